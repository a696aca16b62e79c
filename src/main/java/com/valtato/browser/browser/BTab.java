/*
 * Holds one tab's mutable state. The fields the UI observes are each kept in a holder created by
 * d_2.N with policy W_2.i, and the rest are plain fields with no change tracking. Getters unwrap
 * and cast the holder's value, so each setter must store the boxed type its getter expects. id and
 * the private flag are fixed at construction; the constructor derives the home flag and pending
 * URL from whether url is empty. getHost, getSecure and info compute their results from the
 * current state on each call.
 */
package com.valtato.browser.browser;

import P.W_2;
import P.d_2;
import P.e0_2;

import Q2.p_2;

import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.WebView;

import com.valtato.browser.data.TabInfo;

/** Live state for one tab. */
public final class BTab {
    public static final int $stable = 8;
    private final String id;
    private final boolean private_;

    public final String getId() { return id; }
    public final boolean getPrivate() { return private_; }

    private final e0_2 spaceId$delegate;
    private final e0_2 pinned$delegate;
    private final e0_2 url$delegate;
    private final e0_2 title$delegate;
    private final e0_2 progress$delegate;
    private final e0_2 loading$delegate;
    private final e0_2 canBack$delegate;
    private final e0_2 canForward$delegate;
    private final e0_2 favicon$delegate;
    private final e0_2 thumb$delegate;
    private final e0_2 desktop$delegate;
    private final e0_2 error$delegate;
    private final e0_2 blocked$delegate;
    private final e0_2 isHome$delegate;
    // Find-in-page match count and index.
    private final e0_2 findCount$delegate;
    private final e0_2 findIndex$delegate;
    private final e0_2 loginForm$delegate;

    public final String getSpaceId() { return (String) spaceId$delegate.getValue(); }
    public final void setSpaceId(final String s) { I2.k_2.e("<set-?>", s); spaceId$delegate.setValue(s); }
    public final boolean getPinned() { return (Boolean) pinned$delegate.getValue(); }
    public final void setPinned(final boolean b) { pinned$delegate.setValue(b); }
    public final String getUrl() { return (String) url$delegate.getValue(); }
    public final void setUrl(final String s) { I2.k_2.e("<set-?>", s); url$delegate.setValue(s); }
    public final String getTitle() { return (String) title$delegate.getValue(); }
    public final void setTitle(final String s) { I2.k_2.e("<set-?>", s); title$delegate.setValue(s); }
    /**
     * The holder starts with a Float and setProgress boxes a float, so reading through Number
     * always yields the stored value.
     */
    public final float getProgress() { return ((Number) progress$delegate.getValue()).floatValue(); }
    public final void setProgress(final float f) { progress$delegate.setValue(f); }
    public final boolean getLoading() { return (Boolean) loading$delegate.getValue(); }
    public final void setLoading(final boolean b) { loading$delegate.setValue(b); }
    public final boolean getCanBack() { return (Boolean) canBack$delegate.getValue(); }
    public final void setCanBack(final boolean b) { canBack$delegate.setValue(b); }
    public final boolean getCanForward() { return (Boolean) canForward$delegate.getValue(); }
    public final void setCanForward(final boolean b) { canForward$delegate.setValue(b); }
    public final Bitmap getFavicon() { return (Bitmap) favicon$delegate.getValue(); }
    public final void setFavicon(final Bitmap bitmap) { favicon$delegate.setValue(bitmap); }
    public final Bitmap getThumb() { return (Bitmap) thumb$delegate.getValue(); }
    public final void setThumb(final Bitmap bitmap) { thumb$delegate.setValue(bitmap); }
    public final boolean getDesktop() { return (Boolean) desktop$delegate.getValue(); }
    public final void setDesktop(final boolean b) { desktop$delegate.setValue(b); }
    public final PageError getError() { return (PageError) error$delegate.getValue(); }
    public final void setError(final PageError err) { error$delegate.setValue(err); }
    /**
     * A count that starts at 0 and changes only through setBlocked.
     */
    public final int getBlocked() { return ((Number) blocked$delegate.getValue()).intValue(); }
    public final void setBlocked(final int i) { blocked$delegate.setValue(i); }
    /**
     * True at construction exactly when url is empty; setUrl does not update it, so it changes
     * only through setHome.
     */
    public final boolean isHome() { return (Boolean) isHome$delegate.getValue(); }
    public final void setHome(final boolean b) { isHome$delegate.setValue(b); }
    public final int getFindCount() { return ((Number) findCount$delegate.getValue()).intValue(); }
    public final void setFindCount(final int i) { findCount$delegate.setValue(i); }
    public final int getFindIndex() { return ((Number) findIndex$delegate.getValue()).intValue(); }
    public final void setFindIndex(final int i) { findIndex$delegate.setValue(i); }
    public final boolean getLoginForm() { return (Boolean) loginForm$delegate.getValue(); }
    public final void setLoginForm(final boolean b) { loginForm$delegate.setValue(b); }

    // Plain (non-observable) fields.
    private WebView wv;
    /**
     * Set to the creation time in milliseconds and copied into every TabInfo built by info().
     */
    private long lastActive;
    private int gen;
    private Message extraWindow;
    private String upgradedFrom;
    /**
     * The constructor sets it to url when url is non-empty, else null.
     */
    private String pendingUrl;
    private String navHost;
    /**
     * Starts true for every new tab.
     */
    private boolean jsOn;
    private u2.k_2 pending;
    private boolean authFlow;

    public final WebView getWv() { return wv; }
    public final void setWv(final WebView webView) { this.wv = webView; }
    public final long getLastActive() { return lastActive; }
    public final void setLastActive(final long l) { lastActive = l; }
    public final int getGen() { return gen; }
    public final void setGen(final int i) { gen = i; }
    public final Message getExtraWindow() { return extraWindow; }
    public final void setExtraWindow(final Message message) { extraWindow = message; }
    public final String getUpgradedFrom() { return upgradedFrom; }
    public final void setUpgradedFrom(final String s) { upgradedFrom = s; }
    public final String getPendingUrl() { return pendingUrl; }
    public final void setPendingUrl(final String s) { pendingUrl = s; }
    public final String getNavHost() { return navHost; }
    public final void setNavHost(final String s) { navHost = s; }
    public final boolean getJsOn() { return jsOn; }
    public final void setJsOn(final boolean b) { jsOn = b; }
    public final u2.k_2 getPending() { return pending; }
    public final void setPending(final u2.k_2 notification) { this.pending = notification; }
    public final boolean getAuthFlow() { return authFlow; }
    public final void setAuthFlow(final boolean b) { authFlow = b; }

    /**
     * Recomputed from the current url on each call rather than cached.
     */
    public final String getHost() {
        return Url.INSTANCE.host(getUrl());
    }

    public final boolean getSecure() {
        return p_2.I(getUrl(), "https://", false);
    }

    /**
     * Builds a TabInfo from the current values; later setter calls do not change it, and progress,
     * error and the other page state are left out.
     */
    public final TabInfo info() {
        return new TabInfo(id, getSpaceId(), getUrl(), getTitle(), getPinned(), lastActive);
    }

    public BTab(String id, String spaceId, boolean mode, String url, String title, boolean pinned) {
        I2.k_2.e("id", id);
        I2.k_2.e("spaceId", spaceId);
        I2.k_2.e("url", url);
        I2.k_2.e("title", title);
        this.id = id;
        this.private_ = mode;
        spaceId$delegate = d_2.N(spaceId, W_2.i);
        pinned$delegate = d_2.N(Boolean.valueOf(pinned), W_2.i);
        url$delegate = d_2.N(url, W_2.i);
        title$delegate = d_2.N(title, W_2.i);
        progress$delegate = d_2.N(Float.valueOf(0.0f), W_2.i);
        loading$delegate = d_2.N(Boolean.valueOf(false), W_2.i);
        canBack$delegate = d_2.N(Boolean.valueOf(false), W_2.i);
        canForward$delegate = d_2.N(Boolean.valueOf(false), W_2.i);
        favicon$delegate = d_2.N(null, W_2.i);
        thumb$delegate = d_2.N(null, W_2.i);
        desktop$delegate = d_2.N(Boolean.valueOf(false), W_2.i);
        error$delegate = d_2.N(null, W_2.i);
        blocked$delegate = d_2.N(Integer.valueOf(0), W_2.i);
        isHome$delegate = d_2.N(Boolean.valueOf(url.length() == 0), W_2.i);
        lastActive = System.currentTimeMillis();
        String stable = url.length() > 0 ? url : (String)null;
        pendingUrl = stable;
        jsOn = true;
        findCount$delegate = d_2.N(Integer.valueOf(0), W_2.i);
        findIndex$delegate = d_2.N(Integer.valueOf(0), W_2.i);
        loginForm$delegate = d_2.N(Boolean.valueOf(false), W_2.i);
    }

    // Default-arguments constructor: set bits in mask replace url, title and pinned with their defaults.
    public BTab(String id, String spaceId, boolean mode, String url, String title, boolean pinned, int mask, I2.f_2 marker) {
        // Example: mask 0x18 clears both url and title, so the tab starts as a home tab with an
        // empty title.
        this(id, spaceId, mode, (mask & 8) != 0 ? "" : url, (mask & 0x10) != 0 ? "" : title, (mask & 0x20) != 0 ? false : pinned);
    }
}
