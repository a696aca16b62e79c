/*
 * Holds one tab's mutable state. The fields the UI observes are each kept in a holder created by
 * mutableStateOf with the structural policy, and the rest are plain fields with no change tracking. Getters unwrap
 * and cast the holder's value, so each setter must store the boxed type its getter expects. id and
 * the private flag are fixed at construction; the constructor derives the home flag and pending
 * URL from whether url is empty. getHost, getSecure and info compute their results from the
 * current state on each call.
 */
package com.valtato.browser.browser;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Triple;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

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

    private final MutableState spaceId$delegate;
    private final MutableState pinned$delegate;
    private final MutableState url$delegate;
    private final MutableState title$delegate;
    private final MutableState progress$delegate;
    private final MutableState loading$delegate;
    private final MutableState canBack$delegate;
    private final MutableState canForward$delegate;
    private final MutableState favicon$delegate;
    private final MutableState thumb$delegate;
    private final MutableState desktop$delegate;
    private final MutableState error$delegate;
    private final MutableState blocked$delegate;
    private final MutableState isHome$delegate;
    // Find-in-page match count and index.
    private final MutableState findCount$delegate;
    private final MutableState findIndex$delegate;
    private final MutableState loginForm$delegate;

    public final String getSpaceId() { return (String) spaceId$delegate.getValue(); }
    public final void setSpaceId(final String s) { Intrinsics.checkNotNullParameter(s, "<set-?>"); spaceId$delegate.setValue(s); }
    public final boolean getPinned() { return (Boolean) pinned$delegate.getValue(); }
    public final void setPinned(final boolean b) { pinned$delegate.setValue(b); }
    public final String getUrl() { return (String) url$delegate.getValue(); }
    public final void setUrl(final String s) { Intrinsics.checkNotNullParameter(s, "<set-?>"); url$delegate.setValue(s); }
    public final String getTitle() { return (String) title$delegate.getValue(); }
    public final void setTitle(final String s) { Intrinsics.checkNotNullParameter(s, "<set-?>"); title$delegate.setValue(s); }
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
    private Triple<String, String, String> pending;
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
    public final Triple<String, String, String> getPending() { return pending; }
    public final void setPending(final Triple<String, String, String> pending) { this.pending = pending; }
    public final boolean getAuthFlow() { return authFlow; }
    public final void setAuthFlow(final boolean b) { authFlow = b; }

    /**
     * Recomputed from the current url on each call rather than cached.
     */
    public final String getHost() {
        return Url.INSTANCE.host(getUrl());
    }

    public final boolean getSecure() {
        return StringsKt.startsWith(getUrl(), "https://", false);
    }

    /**
     * Builds a TabInfo from the current values; later setter calls do not change it, and progress,
     * error and the other page state are left out.
     */
    public final TabInfo info() {
        return new TabInfo(id, getSpaceId(), getUrl(), getTitle(), getPinned(), lastActive);
    }

    public BTab(String id, String spaceId, boolean isPrivate, String url, String title, boolean pinned) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(spaceId, "spaceId");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.private_ = isPrivate;
        spaceId$delegate = SnapshotStateKt.mutableStateOf(spaceId, SnapshotStateKt.structuralEqualityPolicy());
        pinned$delegate = SnapshotStateKt.mutableStateOf(Boolean.valueOf(pinned), SnapshotStateKt.structuralEqualityPolicy());
        url$delegate = SnapshotStateKt.mutableStateOf(url, SnapshotStateKt.structuralEqualityPolicy());
        title$delegate = SnapshotStateKt.mutableStateOf(title, SnapshotStateKt.structuralEqualityPolicy());
        progress$delegate = SnapshotStateKt.mutableStateOf(Float.valueOf(0.0f), SnapshotStateKt.structuralEqualityPolicy());
        loading$delegate = SnapshotStateKt.mutableStateOf(Boolean.valueOf(false), SnapshotStateKt.structuralEqualityPolicy());
        canBack$delegate = SnapshotStateKt.mutableStateOf(Boolean.valueOf(false), SnapshotStateKt.structuralEqualityPolicy());
        canForward$delegate = SnapshotStateKt.mutableStateOf(Boolean.valueOf(false), SnapshotStateKt.structuralEqualityPolicy());
        favicon$delegate = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        thumb$delegate = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        desktop$delegate = SnapshotStateKt.mutableStateOf(Boolean.valueOf(false), SnapshotStateKt.structuralEqualityPolicy());
        error$delegate = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        blocked$delegate = SnapshotStateKt.mutableStateOf(Integer.valueOf(0), SnapshotStateKt.structuralEqualityPolicy());
        isHome$delegate = SnapshotStateKt.mutableStateOf(Boolean.valueOf(url.length() == 0), SnapshotStateKt.structuralEqualityPolicy());
        lastActive = System.currentTimeMillis();
        pendingUrl = url.length() > 0 ? url : null;
        jsOn = true;
        findCount$delegate = SnapshotStateKt.mutableStateOf(Integer.valueOf(0), SnapshotStateKt.structuralEqualityPolicy());
        findIndex$delegate = SnapshotStateKt.mutableStateOf(Integer.valueOf(0), SnapshotStateKt.structuralEqualityPolicy());
        loginForm$delegate = SnapshotStateKt.mutableStateOf(Boolean.valueOf(false), SnapshotStateKt.structuralEqualityPolicy());
    }

    // Default-arguments constructor: set bits in mask replace url, title and pinned with their defaults.
    public BTab(String id, String spaceId, boolean isPrivate, String url, String title, boolean pinned, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x18 clears both url and title, so the tab starts as a home tab with an
        // empty title.
        this(id, spaceId, isPrivate, (mask & 8) != 0 ? "" : url, (mask & 0x10) != 0 ? "" : title, (mask & 0x20) != 0 ? false : pinned);
    }
}
