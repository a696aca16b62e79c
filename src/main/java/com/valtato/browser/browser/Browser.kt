/*
 * Keeps every tab and the UI-facing browser state in Compose-observable fields, and drives each
 * tab's WebView from that state. init must run first: it stores the application context and Host,
 * probes profile support, then restores sessions. webViewFor builds a tab's WebView lazily, wires
 * the Client and Chrome callbacks, applies settings and replays any queued pendingUrl. Navigation
 * runs navigate, then load, then applySettings and uaForNavigation, then loadUrl, with the focus
 * lock checked at each step and again inside the callbacks. The callback classes write results
 * back into BTab fields and the shared prompt fields, and tab changes end in persist.
 */
package com.valtato.browser.browser

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.webkit.ProfileStore
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.valtato.browser.data.Snap
import com.valtato.browser.data.Store
import com.valtato.browser.data.newId
import java.io.ByteArrayInputStream
import java.util.HashMap
import org.json.JSONObject
import org.json.JSONTokener

// Tab / home state + all navigation logic.
// UI and chrome live in Compose; this is the engine.
@Suppress("MemberVisibilityCanBePrivate")
object Browser {

    // ---------- state (Compose reads these) ----------
    val tabs = mutableStateListOf<BTab>()
    /**
     * An empty or unmatched id leaves `active` null; select and closeTab keep it pointing at a
     * live tab.
     */
    var activeId by mutableStateOf("")
    /**
     * Space filter for non-private tabs in visibleTabs; select changes it only for non-pinned,
     * non-private tabs.
     */
    var activeSpace by mutableStateOf("personal")
    /**
     * While true, visibleTabs shows only private tabs; select overwrites it with the chosen tab's
     * own flag.
     */
    var privateMode by mutableStateOf(false)
    /**
     * Each prompt field below is set by a WebView callback and carries the handler, result or
     * lambda the UI must call to answer the page.
     */
    var permPrompt by mutableStateOf<PermPrompt?>(null)
    var jsDialog by mutableStateOf<JsDialog?>(null)
    var authPrompt by mutableStateOf<AuthPrompt?>(null)
    var externalPrompt by mutableStateOf<ExternalPrompt?>(null)
    var linkMenu by mutableStateOf<LinkMenu?>(null)
    /**
     * Mirrors the custom-view callbacks and exitFullscreen; fullscreenCb holds the matching
     * WebView callback.
     */
    var fullscreen by mutableStateOf(false)
    /**
     * Cleared on every select, so the find bar never carries over to another tab.
     */
    var findOpen by mutableStateOf(false)
    var message by mutableStateOf<String?>(null)
    var picker by mutableStateOf(false)
    var savePrompt by mutableStateOf<SavePrompt?>(null)
    /**
     * Written only by scrollDelta, which forces it true whenever hideOnScroll is off.
     */
    var chromeVisible by mutableStateOf(true)
    var requestEditHome by mutableStateOf(false)
    /**
     * Stays false until init's feature probe succeeds; every private-profile path checks it first.
     */
    private var privateProfileOk = false            // set after init: profile isolation supported
    val hasPrivateProfile: Boolean get() = privateProfileOk
    const val PRIVATE_PROFILE = "reef_private"

    /**
     * Application context, so holding it in this singleton does not keep an Activity alive;
     * download fails before init sets it.
     */
    lateinit var app: Context
    lateinit var host: Host
    /**
     * Non-null only while page content is shown fullscreen; exitFullscreen uses it to tell the
     * page its view was hidden.
     */
    private var fullscreenCb: WebChromeClient.CustomViewCallback? = null

    /**
     * Linear search on every read; returns null when activeId names no tab.
     */
    val active: BTab? get() = tabs.find { it.id == activeId }
    /**
     * With privateMode on, every private tab shows whatever its space; otherwise only non-private
     * tabs whose spaceId equals activeSpace.
     */
    fun visibleTabs(): List<BTab> =
        tabs.filter { if (privateMode) it.private else (!it.private && it.spaceId == activeSpace) }
    /**
     * Pinned tabs are listed across all spaces; closeTab falls back to them when the current space
     * has no tabs left.
     */
    fun pinnedTabs(): List<BTab> =
        tabs.filter { !it.private && it.pinned }

    /**
     * Restore runs last, so any tab it rebuilds already sees app, host and the profile-support
     * flag.
     */
    fun init(context: Context, h: Host) {
        app = context.applicationContext
        host = h
        WebView.setWebContentsDebuggingEnabled(false)
        // Private profile isolation needs a WebView with multi-profile support.
        privateProfileOk = runCatching { WebViewFeature.isFeatureSupported(WebViewFeature.MULTI_PROFILE) }.getOrDefault(false)
        // The blocklist is loaded before sessions restore, so restored tabs can use it from their
        // first request.
        Blocker.INSTANCE.init(context)
        // An activity started again in the same process finds its tabs still open.
        if (tabs.isEmpty()) Sessions.restore()
    }

    // ---------- settings snapshot ----------
    fun snap(): Snap = Store.settings.value

    // ---------- WebView construction ----------
    private var defaultUa = ""

    // Long-press link menu: map the hit-test target to a LinkMenu.
    private fun handleLongPress(tab: BTab, wv: WebView): Boolean {
        // Describes the node under the last touch; `extra` holds the link URL or the image source,
        // depending on type.
        val hit = wv.hitTestResult
        return when (hit.type) {
            WebView.HitTestResult.SRC_ANCHOR_TYPE -> {
                // Returning true marks the long click as handled; the UI shows its own menu from
                // linkMenu.
                linkMenu = LinkMenu(tab.id, hit.extra, null); true
            }
            WebView.HitTestResult.IMAGE_TYPE -> {
                linkMenu = LinkMenu(tab.id, null, hit.extra); true
            }
            WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                // nested image inside a link — ask the renderer for whichever it targeted
                wv.requestFocusNodeHref(Handler(Looper.getMainLooper()) { m ->
                    val u = m.data.getString("url")
                    val s = m.data.getString("src")
                    linkMenu = LinkMenu(tab.id, u, s); true
                }.obtainMessage())
                // Reports the long click as handled at once, before the renderer's reply sets the
                // menu.
                true
            }
            else -> false
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun webViewFor(tab: BTab, context: Context): WebView {
        // One WebView per tab: later calls return the existing instance unchanged.
        tab.wv?.let { return it }
        val wv = WebView(context)
        // Private tabs get their own profile (separate cache/storage).
        if (tab.private && privateProfileOk) {
            runCatching {
                val pm = ProfileStore.getInstance()
                pm.getOrCreateProfile(PRIVATE_PROFILE)
                WebViewCompat.setProfile(wv, PRIVATE_PROFILE)
            }
        }
        // Captured once, before applySettings can replace the UA, so chromeMajor always parses the
        // WebView's own default string.
        if (defaultUa.isEmpty()) defaultUa = wv.settings.userAgentString
        wv.setBackgroundColor(0xFFFFFFFF.toInt())
        wv.isVerticalScrollBarEnabled = false
        wv.setOnLongClickListener { handleLongPress(tab, wv) }
        // Passes the vertical change (new y minus old y) and the new y to scrollDelta.
        wv.setOnScrollChangeListener { _, _, y, _, oy -> scrollDelta(y - oy, y) }
        // Every download the page triggers goes through download with this tab; the content length
        // is ignored.
        wv.setDownloadListener { url, ua, disp, mime, _ -> download(url, ua, disp, mime, tab) }
        wv.webViewClient = Client(tab)
        wv.webChromeClient = Chrome(tab)
        // The WebView is passed explicitly because tab.wv is not assigned until the next line.
        applySettings(tab, wv)
        tab.wv = wv
        // pendingUrl is cleared before load runs, and load needs tab.wv already set, which is why
        // this comes last.
        tab.pendingUrl?.let { tab.pendingUrl = null; load(tab, it) }
        return wv
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun applySettings(tab: BTab, wvIn: WebView? = null) {
        // Uses the given WebView, else the tab's own; a tab with neither is left untouched.
        val wv = wvIn ?: tab.wv ?: return
        val s = snap()
        val st = wv.settings
        val host = tab.host
        // Per-site override first, then the global default; e.g. a site stored as "off" stays off
        // even when jsDefault is true.
        tab.jsOn = when (Store.sitePerm(host, "js")) { "off" -> false; "on" -> true; else -> s.b("jsDefault") }
        st.javaScriptEnabled = tab.jsOn
        st.domStorageEnabled = true
        // tightened sandbox
        st.allowFileAccess = false
        st.allowContentAccess = false
        @Suppress("DEPRECATION") run {
            st.allowFileAccessFromFileURLs = false
            st.allowUniversalAccessFromFileURLs = false
        }
        st.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        st.javaScriptCanOpenWindowsAutomatically = false
        st.setSupportMultipleWindows(true)
        st.mediaPlaybackRequiresUserGesture = true
        st.builtInZoomControls = true
        st.displayZoomControls = false
        st.setSupportZoom(true)
        // Text zoom percentage taken straight from settings.
        st.textZoom = s.i("textZoom")
        // Private tabs without their own profile bypass the cache.
        st.cacheMode = if (tab.private && !privateProfileOk)
            WebSettings.LOAD_NO_CACHE else WebSettings.LOAD_DEFAULT
        // Form data is saved only in non-private tabs.
        st.saveFormData = !tab.private
        st.setGeolocationEnabled(true)
        st.setSupportMultipleWindows(true)

        runCatching {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.SAFE_BROWSING_ENABLE))
                WebSettingsCompat.setSafeBrowsingEnabled(st, s.b("safeBrowsing"))
        }
        runCatching {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING))
                WebSettingsCompat.setAlgorithmicDarkeningAllowed(st, s.b("webDark"))
        }

        // Precedence: the tab's own flag, then a site "on", then the global default unless the
        // site says "off". E.g. desktopDefault true and site "off" gives mobile.
        val wantDesktop = tab.desktop || Store.sitePerm(host, "desktop") == "on" ||
            (s.b("desktopDefault") && Store.sitePerm(host, "desktop") != "off")
        applyDesktop(wv, wantDesktop, tab)

        // cookies: none | all | otherwise first-party only. Third-party cookies are
        // also allowed on Google pages in non-private tabs unless cookies are off.
        val cm = CookieManager.getInstance()
        // Compared against tab.host, the page currently shown, not the host being navigated to.
        val isGooglePage = host == "google.com" || host.endsWith(".google.com") ||
            host.endsWith(".gstatic.com") || host.endsWith(".youtube.com")
        // "none" turns all cookies off; any other value accepts first-party cookies.
        cm.setAcceptCookie(s.s("cookies") != "none")
        cm.setAcceptThirdPartyCookies(wv,
            s.s("cookies") == "all" ||
            (isGooglePage && !tab.private && s.s("cookies") != "none"))

        // Any signinCompat mode other than "off" sends the empty allow-list.
        if (s.s("signinCompat") != "off") {
            runCatching {
                // Empty allow-list = never send X-Requested-With to ANY site.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.REQUESTED_WITH_HEADER_ALLOW_LIST))
                    WebSettingsCompat.setRequestedWithHeaderOriginAllowList(st, emptySet())
            }
        }
    }

    /** UA + viewport for desktop/mobile/firefox. In auto mode, Google's sign-in
     *  flow gets a Firefox-for-Android identity instead of the Chrome string.
     *  tab.authFlow is sticky while navigating within Google's auth flow.
     */
    private fun applyDesktop(wv: WebView, desktop: Boolean, tab: BTab? = null) {
        // Touches only the UA and the viewport settings, so it can run on its own for each
        // navigation.
        val st = wv.settings
        // An unset signinCompat is treated as "auto".
        val mode = snap().s("signinCompat").ifEmpty { "auto" }
        // Prefers the host being navigated to; before a navigation pins it, falls back to the
        // tab's current host.
        val navHost = tab?.navHost ?: tab?.host.orEmpty()
        // sticky auth-flow flag, maintained as navigation enters/leaves google
        if (tab != null) {
            when {
                isGoogleAuth(navHost) -> tab.authFlow = true
                !isGoogleFamily(navHost) -> tab.authFlow = false
            }
        }
        val onGoogleAuth = tab?.authFlow == true && isGoogleFamily(navHost)
        // Checked in order: "off" restores the default UA, desktop beats any mode, then "firefox"
        // mode, then auto sign-in, else the mobile string.
        st.userAgentString = when {
            mode == "off" -> null                                    // default UA
            desktop -> desktopUa()
            mode == "firefox" -> firefoxUa()
            mode == "auto" && onGoogleAuth -> firefoxUa()            // sign-in: Firefox, not the WebView
            else -> mobileUa()
        }
        // Wide viewport and overview mode follow the same desktop flag, so pages lay out at
        // desktop width and fit the screen.
        st.useWideViewPort = desktop
        st.loadWithOverviewMode = desktop
    }

    /**
     * Takes the major version from the default UA's "Chrome/NNN" token, or the literal fallback
     * when none is found, so the built strings follow the installed WebView.
     */
    private fun chromeMajor(): String =
        Regex("""Chrome/(\d+)""").find(defaultUa)?.groupValues?.get(1) ?: "120"
    private const val FF_BASE = 161; private const val FF_BASE_DAY = 20791L
    // Firefox version estimated from the date: one major release every 28 days
    // after the base day.
    private fun ffVersion(): String {
        // Whole days since the Unix epoch.
        val days = System.currentTimeMillis() / 86_400_000L
        // maxOf keeps earlier dates at FF_BASE; e.g. 60 days after FF_BASE_DAY, 60/28 is 2, giving
        // FF_BASE + 2.
        val maj = FF_BASE + maxOf(0L, (days - FF_BASE_DAY) / 28)
        return "$maj.0"
    }
    private fun firefoxUa(): String {
        val v = ffVersion()
        // The same estimated version fills the rv, Gecko and Firefox tokens.
        return "Mozilla/5.0 (Android 10; Mobile; rv:$v) Gecko/$v Firefox/$v"
    }
    private fun mobileUa(): String =
        "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/${chromeMajor()}.0.0.0 Mobile Safari/537.36"
    private fun desktopUa(): String =
        "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/${chromeMajor()}.0.0.0 Safari/537.36"

    /**
     * Broad family test used to keep authFlow alive across the Google and YouTube hosts a sign-in
     * passes through.
     */
    private fun isGoogleFamily(h: String) =
        h == "google.com" || h.endsWith(".google.com") || h.endsWith(".gstatic.com") ||
        h.endsWith(".youtube.com") || h.endsWith(".googleusercontent.com") || h.startsWith("accounts.google.")
    /**
     * Narrow test for the account hosts that start a sign-in and set authFlow.
     */
    private fun isGoogleAuth(h: String) =
        h == "accounts.google.com" || h == "accounts.youtube.com" || h == "myaccount.google.com" ||
        h.startsWith("accounts.google.") || h == "signin.google.com"

    // Local and LAN hosts are never upgraded to HTTPS.
    private fun isLocalHost(url: String): Boolean {
        // Matches exact names or prefixes of the host only, never the path or port.
        val h = Url.host(url)
        return h == "localhost" || h == "10.0.2.2" || h.startsWith("192.168.") || h.startsWith("127.")
    }

    // ---------- navigation ----------
    private fun load(tab: BTab, input: String) {
        // Also runs when the tab has no WebView: the tab's URL and flags change, but nothing
        // loads.
        var url = input
        tab.error = null; tab.isHome = false
        // A blocked target ends here with the focus page; the fields set above stay as they are.
        if (focusBlock(tab, url)) return
        // upgradedFrom keeps the original http URL so onReceivedError can report a failed upgrade
        // and continueInsecure can retry it.
        if (snap().b("httpsOnly") && url.startsWith("http://", true) && !isLocalHost(url)) {
            tab.upgradedFrom = url
            url = Url.upgrade(url)
        } else tab.upgradedFrom = null
        tab.url = url
        // Reset the sticky page-host so this navigation re-picks the right mode.
        tab.navHost = null
        tab.wv?.let { applySettings(tab, it) }
        uaForNavigation(tab, url)
        // DNT / GPC signaling
        val headers = HashMap<String, String>()
        // DNT also sends Sec-GPC; both headers go only with this top-level load, not with later
        // navigations inside the page.
        if (snap().b("dnt")) { headers["DNT"] = "1"; headers["Sec-GPC"] = "1" }
        tab.wv?.loadUrl(url, headers)
    }

    fun navigate(tab: BTab, input: String) {
        // Url.resolve turns the typed input into a URL; an empty result means there is nothing to
        // load.
        val url = Url.resolve(snap(), input)
        if (url.isEmpty()) return
        tab.isHome = false
        tab.error = null
        if (focusBlock(tab, url)) return
        // No WebView yet: load once it is created.
        if (tab.wv == null) { tab.pendingUrl = url; tab.url = url }
        else load(tab, url)
    }

    /** Stop the tab and show the focus-lock page if [url] is currently blocked. */
    fun focusBlock(tab: BTab, url: String): Boolean {
        // blockedBy returns the matching rule, or null when the URL is allowed now.
        val rule = FocusLock.blockedBy(url) ?: return false
        tab.wv?.stopLoading()
        tab.url = url
        tab.isHome = false
        tab.loading = false
        // The Focus error kind is what recheckFocus looks for when the lock changes.
        tab.error = PageError(ErrKind.Focus, url, FocusLock.message(rule))
        return true
    }

    /** Pick the desktop/mobile/firefox UA for the host actually being navigated
     *  to, instead of whatever page we're on. */
    fun uaForNavigation(tab: BTab, url: String) {
        // Without a WebView nothing is pinned, not even navHost.
        val wv = tab.wv ?: return
        // Pin the UA to the host actually being loaded (NOT wv.url, which is the
        // page we navigated FROM).
        tab.navHost = Url.host(url)
        val s = snap()
        val host = tab.navHost.orEmpty()
        val desktop = tab.desktop || Store.sitePerm(host, "desktop") == "on" ||
            (s.b("desktopDefault") && Store.sitePerm(host, "desktop") != "off")
        applyDesktop(wv, desktop, tab)
    }

    /**
     * Home is shown by the isHome flag with an empty URL and title; the WebView keeps its history.
     */
    fun goHome(tab: BTab) { tab.wv?.stopLoading(); tab.isHome = true; tab.error = null; tab.url = ""; tab.title = "" }

    /**
     * Returns true when it handled the press. An error page is left first, then WebView history,
     * then home; a home tab returns false.
     */
    fun back(): Boolean {
        val t = active ?: return false
        if (t.error != null) { t.error = null; if (t.wv?.canGoBack() == true) t.wv?.goBack() else goHome(t); return true }
        if (t.isHome) return false
        if (t.wv?.canGoBack() == true) { t.wv?.goBack(); return true }
        // A private tab, or one with a URL but no history, goes home before back returns false.
        if (t.private || t.url.isNotEmpty()) { goHome(t); return true }
        return false
    }

    fun reload(tab: BTab) {
        // An error page re-runs navigate on the failed URL, so resolution, the focus lock and the
        // HTTPS upgrade all apply again.
        tab.error?.let { err -> navigate(tab, err.url); return }
        // While a page is still loading, the button acts as STOP instead of reload.
        if (tab.loading) tab.wv?.stopLoading() else tab.wv?.reload()
    }
    fun toggleJs(tab: BTab) {
        // Stores a site override only when it differs from the default; e.g. jsDefault on, turning
        // js off stores "off", turning it back on clears it.
        val next = !tab.jsOn
        val def = snap().b("jsDefault")
        Store.setSitePerm(tab.host, "js", if (next == def) null else if (next) "on" else "off")
        // The reload lets the page run again under the new JavaScript setting.
        tab.wv?.let { applySettings(tab, it); it.reload() }
    }
    fun toggleDesktop(tab: BTab) {
        tab.desktop = !tab.desktop
        // Unlike toggleJs, always stores an explicit "on" or "off" for the site.
        Store.setSitePerm(tab.host, "desktop", if (tab.desktop) "on" else "off")
        tab.wv?.let { applySettings(tab, it); it.reload() }
    }

    fun scrollDelta(dy: Int, y: Int) {
        // y at 4 or less, or an upward move over 10, shows the chrome; a downward move over 14
        // hides it; smaller moves leave it unchanged.
        if (!snap().b("hideOnScroll")) { chromeVisible = true; return }
        if (y <= 4 || dy < -10) chromeVisible = true
        else if (dy > 14) chromeVisible = false
    }

    // ---------- tabs ----------
    fun newTab(url: String = "", private: Boolean = privateMode, select: Boolean = true,
               spaceId: String = activeSpace, adoptSpace: Boolean = false): BTab {
        val t = BTab(newId(), spaceId, private, url, "", false)
        // An empty new tab opens the start URL instead of home when homeNewTab is off and startUrl
        // is not blank; it loads once the WebView exists.
        if (url.isEmpty() && !snap().b("homeNewTab") && !snap().s("startUrl").isBlank()) {
            t.pendingUrl = snap().s("startUrl"); t.isHome = false
        }
        tabs.add(t)
        // privateMode is set before select; select then sets it again from the new tab's own flag.
        if (select) { privateMode = private; this.select(t.id) }
        persist()
        return t
    }

    fun select(id: String) {
        // The tab being left gets a thumbnail and a timestamp; reselecting the same tab skips
        // both.
        active?.let { old ->
            if (old.id != id) {
                snapshot(old)
                old.lastActive = System.currentTimeMillis()
            }
        }
        val t = tabs.find { it.id == id } ?: return
        activeId = id
        // Pinned tabs keep the current space, and private tabs never change it.
        if (!t.private) activeSpace = t.spaceId.takeIf { !t.pinned } ?: activeSpace
        privateMode = t.private
        t.lastActive = System.currentTimeMillis()
        findOpen = false
        persist()
    }

    fun snapshot(tab: BTab) {
        val wv = tab.wv ?: return
        // Zero-sized WebViews and home tabs get no thumbnail and keep their old one.
        if (wv.width <= 0 || wv.height <= 0 || tab.isHome) return
        try {
            // Scales to 35%, at least 1 px; e.g. 1080×2000 gives 378×700.
            val w = (wv.width * 0.35f).toInt().coerceAtLeast(1)
            val h = (wv.height * 0.35f).toInt().coerceAtLeast(1)
            val b = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
            // The canvas is scaled before drawing, so the full-size WebView draws into the smaller
            // bitmap.
            val c = Canvas(b); c.scale(0.35f, 0.35f); c.drawColor(Color.WHITE)
            wv.draw(c)
            tab.thumb = b
        } catch (_: Throwable) {}
    }

    fun closeTab(id: String) {
        val idx = tabs.indexOfFirst { it.id == id }
        if (idx < 0) return
        val t = tabs[idx]
        val wasActive = t.id == activeId
        // The WebView is destroyed and detached before the tab leaves the list.
        t.wv?.let { destroy(it) }; t.wv = null
        tabs.removeAt(idx)
        // drop the private profile once the last private tab is gone
        if (t.private && (tabs.isEmpty() || tabs.none { it.private })) dropPrivateProfile()
        if (wasActive) {
            val vis = visibleTabs()
            // vis is computed after removal, while idx is the closed tab's position in the full
            // list; e.g. idx 3 with 5 visible picks vis[2], idx 0 gives -1 and falls back to the
            // last visible tab.
            val next = vis.getOrNull(minOf(idx, vis.size) - 1) ?: vis.lastOrNull() ?: pinnedTabs().firstOrNull()
            if (next != null) select(next.id)
            else { privateMode = false; newTab("", false) }
        }
        persist()
    }

    fun closeAllPrivate() {
        // The ids are copied first because closeTab removes from tabs as it goes.
        tabs.filter { it.private }.map { it.id }.forEach { closeTab(it) }
        privateMode = false
        // Makes sure a tab is active afterwards, reusing a visible tab before creating one.
        if (active == null) { visibleTabs().firstOrNull()?.let { select(it.id) } ?: newTab("") }
    }

    fun closeFind() { findOpen = false; active?.wv?.clearMatches(); active?.let { it.findCount = 0; it.findIndex = 0 } }

    fun find(tab: BTab, q: String) {
        val wv = tab.wv ?: return
        // An empty query clears the highlights and the counters rather than searching.
        if (q.isEmpty()) { wv.clearMatches(); tab.findCount = 0; tab.findIndex = 0; return }
        // findIndex is 1-based for display; e.g. current 0 of count 5 shows 1 of 5, and no matches
        // shows 0.
        wv.setFindListener { current, count, _ -> tab.findIndex = if (count == 0) 0 else current + 1; tab.findCount = count }
        wv.findAllAsync(q)
    }
    fun findNext(tab: BTab, forward: Boolean) { tab.wv?.findNext(forward) }

    fun togglePin(id: String) {
        tabs.find { it.id == id }?.let { it.pinned = !it.pinned; persist() }
    }
    fun moveToSpace(id: String, space: String) {
        tabs.find { it.id == id }?.let { it.spaceId = space; persist() }
    }
    fun removeSpaceTabs(space: String) {
        // Pinned and private tabs in the space are kept.
        tabs.filter { it.spaceId == space && !it.private && !it.pinned }.map { it.id }.forEach { closeTab(it) }
    }

    fun continueInsecure(tab: BTab) {
        // Only an upgraded tab has upgradedFrom; the original URL is loaded directly with loadUrl
        // rather than through load.
        val u = tab.upgradedFrom ?: return
        tab.error = null; tab.upgradedFrom = null
        tab.wv?.let { applySettings(tab, it); it.loadUrl(u) }
    }

    /**
     * Passing null makes applySettings use each tab's own WebView, and tabs without one are
     * skipped.
     */
    fun reapplySettings() { tabs.forEach { applySettings(it, null) } }

    fun switchSpace(space: String) {
        activeSpace = space; privateMode = false
        // Returns to the most recently used tab in the space, or creates one there.
        select((visibleTabs().maxByOrNull { it.lastActive } ?: newTab("", false, spaceId = space)).id)
    }

    fun share(url: String, title: String = "") {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, url)
            .putExtra(Intent.EXTRA_SUBJECT, title)
        // NEW_TASK is added so the chooser can be started from any context.
        host.startExternal(Intent.createChooser(send, "Share link").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Reading mode: pull DOM text paragraphs. */
    fun extractReader(tab: BTab, cb: (title: String, paragraphs: List<String>) -> Unit) {
        // Without a WebView the callback still runs, with the tab title and no paragraphs.
        val wv = tab.wv ?: run { cb(tab.title, emptyList()); return }
        // Uses article, main or role=main; if none is found or it has under 400 characters, takes
        // the longest div or section with at least 3 paragraphs and under 98% of the body text.
        // Keeps headings over 2 characters, prefixed "#", and other blocks over 25 characters, up
        // to 400 entries.
        val js = """(function(){try{var c=document.querySelector('article')||document.querySelector('main')||document.querySelector('[role=main]');
var best=c,bl=c?c.innerText.length:0;if(!c||bl<400){var all=document.querySelectorAll('div,section');best=document.body;bl=0;
for(var i=0;i<all.length;i++){var n=all[i],p=n.querySelectorAll('p').length,l=n.innerText.length;if(p>=3&&l>bl&&l<document.body.innerText.length*0.98){best=n;bl=l}}}
var ps=[];var els=best.querySelectorAll('h1,h2,h3,p,li,blockquote');for(var j=0;j<els.length&&ps.length<400;j++){var tx=(els[j].innerText||'').trim();
if(tx.length>(els[j].tagName[0]=='H'?2:25)){ps.push((els[j].tagName[0]=='H'?'#':'')+tx)}}
return JSON.stringify({title:document.title,p:ps})}catch(e){return JSON.stringify({title:document.title,p:[]})}})()"""
        wv.evaluateJavascript(js) { raw ->
            runCatching {
                // evaluateJavascript hands back the result JSON-encoded, so the returned string
                // literal is decoded first, then parsed as an object.
                val json = JSONTokener(raw).nextValue() as String
                val j = JSONObject(json)
                val arr = j.getJSONArray("p")
                val title = j.optString("title")
                val list = (0 until arr.length()).map { arr.getString(it) }
                cb(title, list)
            }.onFailure { cb(tab.title, emptyList()) }
        }
    }

    fun openElsewhere(url: String) {
        val send = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        host.startExternal(Intent.createChooser(send, "Open in another browser").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun download(url: String, ua: String?, disp: String?, mime: String?, tab: BTab?) {
        // blob: and data: URLs are refused up front with a message.
        if (url.startsWith("blob:") || url.startsWith("data:")) {
            host.toast("This download can't be saved directly"); return
        }
        runCatching {
            val req = DownloadManager.Request(Uri.parse(url))
            // The file name comes from the URL, the Content-Disposition header and the MIME type.
            val name = URLUtil.guessFileName(url, disp, mime)
            req.setMimeType(mime)
            ua?.let { req.addRequestHeader("User-Agent", it) }
            // The page's cookies and UA are forwarded so the download request carries the same
            // session.
            CookieManager.getInstance().getCookie(url)?.let { req.addRequestHeader("Cookie", it) }
            req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
            (app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(req)
            host.toast("Downloading $name")
        }.onFailure { host.toast("Couldn't start the download") }
    }

    /** Re-check every tab against the current focus lock: tabs that are allowed
     *  again are reloaded, the rest are (re)blocked. */
    fun recheckFocus() {
        // Runs over a copy of the list.
        tabs.toList().forEach { t ->
            val e = t.error
            if (e?.kind == ErrKind.Focus) {
                val m = FocusLock.blockedBy(e.url)
                // A now-allowed Focus error is cleared and its URL loaded again; a still-blocked
                // one only gets the current rule's message.
                if (m == null) { t.error = null; navigate(t, e.url) }
                else t.error = e.copy(message = FocusLock.message(m))
            } else if (!t.isHome && t.url.isNotEmpty()) focusBlock(t, t.url)
        }
    }

    fun exitFullscreen() {
        // The page is told its view was hidden before the state is reset.
        fullscreenCb?.onCustomViewHidden(); fullscreen = false
        host.setFullscreen(null); fullscreenCb = null
    }

    // ---------- chrome client (progress, popups, fullscreen, permissions, files) ----------
    class Chrome(val t: BTab) : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Converts the 0–100 progress to 0–1; onPageFinished later sets 1 and clears loading.
            t.progress = newProgress / 100f
            if (newProgress < 100) t.loading = true
        }
        override fun onReceivedTitle(view: WebView, title: String?) {
            // Blank titles and ones starting "about:" are ignored, keeping the previous title.
            if (!title.isNullOrBlank() && !title.startsWith("about:")) t.title = title
        }
        override fun onReceivedIcon(view: WebView, icon: Bitmap?) { t.favicon = icon }
        /**
         * A 1×1 bitmap replaces the default poster shown before video plays.
         */
        override fun getDefaultVideoPoster(): Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)

        override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>,
                                       params: WebChromeClient.FileChooserParams): Boolean {
            val intent = runCatching { params.createIntent() }.getOrNull()
            // When no intent can be built, the callback still gets null, because the chooser must
            // always be answered.
            if (intent == null) { callback.onReceiveValue(null); return true }
            host.pickFiles(intent) { uris -> callback.onReceiveValue(uris) }
            return true
        }

        override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
            // The callback is kept so a later exitFullscreen can notify the page.
            fullscreenCb = callback
            fullscreen = true
            // The lambda Host receives lets it end fullscreen by notifying the page.
            host.setFullscreen(view) { fullscreenCb?.onCustomViewHidden() }
        }
        override fun onHideCustomView() { fullscreen = false; host.setFullscreen(null); fullscreenCb = null }

        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, msg: Message): Boolean {
            val block = snap().b("blockPopups")
            // Blocked only when the setting is on, there was no user gesture and the opener's host
            // does not end in google.com; returning false refuses the window.
            if (block && !isUserGesture && !t.host.endsWith("google.com")) { host.toast("Pop-up blocked"); return false }
            // The popup opens as a selected tab in the opener's private mode and space, and
            // inherits authFlow so a sign-in popup keeps its UA.
            val nt = newTab("", t.private, true, t.spaceId)
            nt.isHome = false; nt.authFlow = t.authFlow
            val child = webViewFor(nt, view.context)
            (msg.obj as WebView.WebViewTransport).webView = child
            msg.sendToTarget()
            return true
        }
        override fun onCloseWindow(window: WebView) {
            // Matches by object identity, so only the tab that owns this exact WebView closes.
            tabs.find { it.wv === window }?.let { closeTab(it.id) }
        }

        override fun onJsAlert(view: WebView, url: String, msg: String, result: JsResult): Boolean {
            // Returning true leaves the result pending until the UI confirms or cancels it from
            // jsDialog.
            jsDialog = JsDialog("alert", msg, null, result, null, Url.host(url)); return true
        }
        override fun onJsConfirm(view: WebView, url: String, msg: String, result: JsResult): Boolean {
            jsDialog = JsDialog("confirm", msg, null, result, null, Url.host(url)); return true
        }
        override fun onJsPrompt(view: WebView, url: String, msg: String, def: String?, result: JsPromptResult): Boolean {
            jsDialog = JsDialog("prompt", msg, def, null, result, Url.host(url)); return true
        }
        override fun onJsBeforeUnload(view: WebView, url: String, msg: String, result: JsResult): Boolean {
            // Leave-page prompts are always accepted without asking.
            result.confirm(); return true
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String, cb: GeolocationPermissions.Callback) {
            val host = Url.host(origin)
            val stored = Store.sitePerm(host, "loc")
            // A stored "allow" still passes through the Android permission request; a stored
            // "deny" answers at once.
            if (stored == "allow") { grant(cb, origin, true, false); return }
            if (stored == "deny") { cb.invoke(origin, false, false); return }
            permPrompt = PermPrompt(host, listOf("know your location"), listOf("loc")) { gAll, remember ->
                if (remember) Store.setSitePerm(host, "loc", if (gAll) "allow" else "deny")
                grant(cb, origin, gAll, remember)
            }
        }
        /**
         * The page is granted location only if Android also grants it; retain is always false, so
         * WebView never remembers the choice.
         */
        private fun grant(cb: GeolocationPermissions.Callback, origin: String, g: Boolean, remember: Boolean) {
            if (!g) { cb.invoke(origin, false, false); return }
            host.requestAndroidPermissions(listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)) { ok -> cb.invoke(origin, ok, false) }
        }

        override fun onPermissionRequest(request: PermissionRequest) {
            val host = Url.host(request.origin.toString())
            // Only camera and microphone are handled; a request with neither is denied outright.
            val res = request.resources.filter { it == PermissionRequest.RESOURCE_VIDEO_CAPTURE || it == PermissionRequest.RESOURCE_AUDIO_CAPTURE }
            if (res.isEmpty()) { request.deny(); return }
            val keys = res.map { if (it == PermissionRequest.RESOURCE_VIDEO_CAPTURE) "cam" else "mic" }
            // Ask Android for the matching app permissions, then answer the page.
            fun grant() {
                val perms = keys.map { if (it == "cam") Manifest.permission.CAMERA else Manifest.permission.RECORD_AUDIO }
                Browser.host.requestAndroidPermissions(perms) { ok ->
                    if (ok) request.grant(res.toTypedArray()) else request.deny()
                }
            }
            // All "allow" grants, any "deny" denies; e.g. camera "allow" with microphone unset
            // falls through to the prompt.
            val stored = keys.map { Store.sitePerm(host, it) }
            if (stored.isNotEmpty()) {
                when {
                    stored.all { it == "allow" } -> { grant(); return }
                    stored.any { it == "deny" } -> { request.deny(); return }
                }
            }
            val labels = keys.map { if (it == "cam") "use your camera" else "use your microphone" }
            permPrompt = PermPrompt(host, labels, keys) { gAll, remember ->
                if (remember) keys.forEach { Store.setSitePerm(host, it, if (gAll) "allow" else "deny") }
                if (gAll) grant() else request.deny()
            }
        }

        override fun onConsoleMessage(msg: ConsoleMessage): Boolean {
            val m = msg.message()
            // Passwords.onConsole decides whether the console message is consumed.
            return Passwords.onConsole(t, m)
        }
    }

    // ---------- webviewclient (navigation rules) ----------
    class Client(val t: BTab) : WebViewClient() {
        // Hand a non-web link to another app after asking the user.
        private fun askExternal(intent: Intent, fallback: String?) {
            // Label shown to the user: the target package, else the URI scheme, else a generic
            // phrase.
            val label = intent.`package` ?: intent.data?.scheme ?: "another app"
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            externalPrompt = ExternalPrompt(label, intent, fallback)
        }

        // intent: links only on a user gesture, stripped of any explicit target.
        private fun handleIntentUrl(url: String, gesture: Boolean) {
            if (!gesture) return
            // Intent URIs that fail to parse are dropped silently.
            val intent = runCatching { Intent.parseUri(url, Intent.URI_INTENT_SCHEME) }.getOrNull() ?: return
            // The fallback is kept only if it is a web URL.
            val fallback = intent.getStringExtra("browser_fallback_url")?.takeIf { Url.isWeb(it) }
            // Clearing the component and selector and adding BROWSABLE leaves only implicit
            // resolution to browsable activities.
            intent.component = null
            intent.selector = null
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Replaces every flag the URI carried with NEW_TASK alone.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val data = intent.data
            // file: and content: data are never handed to another app.
            if (data != null && (data.scheme == "file" || data.scheme == "content")) return
            askExternal(intent, fallback)
        }

        override fun shouldOverrideUrlLoading(view: WebView, req: WebResourceRequest): Boolean {
            val url = req.url.toString()
            val scheme = req.url.scheme?.lowercase().orEmpty()
            // Subframe navigations always proceed here.
            if (!req.isForMainFrame) return false
            // A blocked main-frame http(s) navigation is cancelled and the focus page shown.
            if ((scheme == "http" || scheme == "https") && focusBlock(t, url)) return true
            when (scheme) {
                "http", "https" -> {
                    if (scheme == "http" && snap().b("httpsOnly") && !isLocalHost(url)) {
                        // The plain-http request is cancelled and the https form loaded in its
                        // place.
                        t.upgradedFrom = url; view.loadUrl(Url.upgrade(url)); return true
                    }
                    // Pin THIS host's desktop/firefox preference before it loads,
                    // so a Google-sign-in redirect stays in the requested mode.
                    if (!req.isRedirect) { t.navHost = null; t.wv?.let { applySettings(t, it) } }
                    uaForNavigation(t, url)
                    return false
                }
                "about" -> if (url == "about:blank") return false
                "intent" -> { handleIntentUrl(url, req.hasGesture()); return true }
                "mailto", "tel", "sms", "geo", "market", "smsto" -> {
                    // External schemes open only after a user gesture, and then only once the user
                    // confirms.
                    if (req.hasGesture()) askExternal(Intent(Intent.ACTION_VIEW, req.url), null)
                    return true
                }
            }
            // Any other scheme, and about: other than about:blank, is cancelled.
            return true
        }

        override fun shouldInterceptRequest(view: WebView, req: WebResourceRequest): WebResourceResponse? {
            // Focus lock: documents get the block page, everything else an empty body.
            val sched = FocusLock.blockedBy(req.url.toString())
            if (sched != null) {
                if (req.isForMainFrame) Handler(Looper.getMainLooper())
                    .post { focusBlock(t, req.url.toString()) }
                // Main-frame requests and requests that accept HTML get the block page; everything
                // else gets an empty body.
                val isDoc = req.isForMainFrame || (req.requestHeaders["Accept"]?.contains("text/html") == true)
                return WebResourceResponse(
                    if (isDoc) "text/html" else "text/plain", "utf-8", 200, "OK",
                    mapOf("Cache-Control" to "no-store"),
                    ByteArrayInputStream((if (isDoc) FocusLock.blockedHtml(sched) else "")
                        .toByteArray(Charsets.UTF_8)))
            }
            // Main-frame documents are never ad-blocked, only their subresources.
            if (!req.isForMainFrame && snap().b("blockAds")) {
                val host = req.url.host ?: return null
                if (Blocker.INSTANCE.isBlocked(host)) {
                    // Counts blocked requests for the tab; onPageStarted resets it.
                    t.blocked++
                    return WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream(ByteArray(0)))
                }
            }
            // Null lets WebView fetch the request normally.
            return null
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // A blocked page stops here, before the password hook and the loading flags.
            if (focusBlock(t, url)) return
            Passwords.pageLeft(t, url)
            t.loading = true; t.error = null; t.isHome = false
            if (url != "about:blank") t.url = url
            t.canBack = view.canGoBack(); t.canForward = view.canGoForward()
            // The count resets only when the page starts with progress under 0.2.
            t.blocked = if (t.progress < 0.2f) 0 else t.blocked
        }

        /** Safe Browsing found a threat: go back to safety and explain it. */
        @SuppressLint("NewApi")
        override fun onSafeBrowsingHit(view: WebView, req: WebResourceRequest, threatType: Int, response: android.webkit.SafeBrowsingResponse) {
            // Tells WebView to navigate back away from the flagged page; the tab then shows its
            // own error.
            SafeBrowsingHelper.goBackToSafety(response)
            t.loading = false
            t.error = PageError(ErrKind.SafeBrowsing, req.url.toString(),
                "Google Safe Browsing flagged this site as dangerous (phishing, malware or unwanted software).")
        }

        override fun onPageFinished(view: WebView, url: String) {
            t.loading = false; t.progress = 1f
            // Error pages keep their error URL, and private tabs add nothing to history.
            if (url != "about:blank" && t.error == null) {
                t.url = url
                if (!t.private) Store.visit(url, view.title ?: t.title)
            }
            t.canBack = view.canGoBack(); t.canForward = view.canGoForward()
            // Every finished page persists the session.
            persist()
            Passwords.pageReady(t)
        }

        override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
            t.canBack = view.canGoBack(); t.canForward = view.canGoForward()
        }

        override fun onReceivedError(view: WebView, req: WebResourceRequest, error: WebResourceError) {
            // Subframe errors never replace the page with an error.
            if (!req.isForMainFrame) return
            val https = t.upgradedFrom
            t.loading = false
            if (https != null && req.url.toString() == Url.upgrade(https)) {
                t.error = PageError(ErrKind.Https, https, "This site doesn't support a secure connection (HTTPS). Reef upgraded the address but it didn't work.")
            } else {
                val desc = error.description?.toString().orEmpty().ifBlank { "The page couldn't be loaded" }
                t.error = PageError(ErrKind.Network, req.url.toString(), desc)
            }
        }

        override fun onReceivedHttpError(view: WebView, req: WebResourceRequest, resp: WebResourceResponse) {}

        override fun onReceivedSslError(view: WebView, handler: android.webkit.SslErrorHandler, error: android.net.http.SslError) {
            // Cancelling refuses the connection; the tab then shows its own error page.
            handler.cancel() // never proceed with a bad cert
            t.loading = false
            val reason = when (error.primaryError) {
                android.net.http.SslError.SSL_EXPIRED -> "its security certificate has expired"
                android.net.http.SslError.SSL_UNTRUSTED -> "its certificate isn't trusted"
                android.net.http.SslError.SSL_IDMISMATCH -> "its certificate is for a different site"
                android.net.http.SslError.SSL_NOTYETVALID -> "its certificate isn't valid yet"
                else -> "its certificate has a problem"
            }
            // Uses the certificate error's URL, falling back to the tab's URL.
            t.error = PageError(ErrKind.Ssl, error.url ?: t.url, "Reef blocked this page because $reason.")
        }

        override fun onReceivedHttpAuthRequest(view: WebView, handler: android.webkit.HttpAuthHandler, host: String, realm: String) {
            // The handler waits in authPrompt until the UI answers it.
            Browser.authPrompt = AuthPrompt(host, realm, handler)
        }

        override fun onRenderProcessGone(view: WebView, d: android.webkit.RenderProcessGoneDetail): Boolean {
            // The dead WebView is detached and the URL queued, so the next webViewFor builds a
            // fresh WebView and reloads the page.
            t.wv = null; t.loading = false
            t.pendingUrl = t.url // reloaded when the WebView is recreated
            destroy(view)
            // Returning true reports the crash as handled, so the app keeps running.
            return true
        }
    }

    private fun destroy(wv: WebView) {
        // Removed from its parent before being stopped and destroyed; all failures are ignored.
        runCatching { (wv.parent as? ViewGroup)?.removeView(wv); wv.stopLoading(); wv.destroy() }
    }
    /** Drop the isolated private profile so its storage/cache can't persist.
     *  Only exists on multi-profile WebViews; never touches the default profile. */
    private fun dropPrivateProfile() {
        // Without profile support, private tabs never had their own profile, so there is nothing
        // to delete.
        if (!privateProfileOk) return
        // Deletion is posted to the main looper after a short delay; any failure is ignored.
        Handler(Looper.getMainLooper()).postDelayed({
            runCatching { ProfileStore.getInstance().deleteProfile(PRIVATE_PROFILE) }
        }, 600)
    }
    /**
     * Every tab-changing call ends here, so the Sessions store always follows the tab list.
     */
    fun persist() = Sessions.save()
}
