/*
 * Exercises the Browser singleton against a TestHost that records toasts, started intents and
 * Android permission requests. Each test opens a tab and builds its WebView with webViewFor, as
 * the page host would. It then calls the WebViewClient and WebChromeClient callbacks directly
 * through wv.client and wv.chrome, and reads ShadowWebView for loaded URLs, headers and evaluated
 * JavaScript. Store and Browser keep their state across tests in the process, so each test sets
 * every setting it relies on.
 */
package com.valtato.browser.browser

import android.app.DownloadManager
import android.content.Intent
import android.net.http.SslError
import android.os.Looper
import android.os.Message
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.HttpAuthHandler
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valtato.browser.data.Store
import com.valtato.browser.data.Vault
import com.valtato.browser.stubs.FocusProvider
import com.valtato.browser.sync.Sync
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
class BrowserTest {
    private val app = RuntimeEnvironment.getApplication()
    private val host = TestHost()

    @Before fun start() {
        Browser.init(app, host)                     // as MainActivity does; the app itself started the rest
    }

    /** A new selected tab with its WebView, as the page host builds it. */
    private fun open(url: String = "", private: Boolean = false): Pair<BTab, WebView> =
        Browser.newTab(url, private).let { it to Browser.webViewFor(it, app) }

    /**
     * Idles the main looper and then checks the condition, for up to 200 rounds 10 ms apart, about
     * two seconds in all. On timeout it simply returns, so the assertion that follows reports the
     * failure.
     */
    private fun until(done: () -> Boolean) {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
    }

    // ---------- jobs ----------

    @Test fun tabModel() {
        // With homeNewTab off, a new tab takes startUrl as its pending URL and is not marked as
        // home.
        Store.set("homeNewTab", false); Store.set("startUrl", "https://start.example/")
        val a = Browser.newTab(private = false)     // whatever mode an earlier test left
        assertEquals("https://start.example/", a.pendingUrl); assertFalse(a.isHome)
        Store.set("homeNewTab", true)
        val b = Browser.newTab("https://b.example/")
        assertEquals(b, Browser.active)
        Browser.togglePin(a.id)
        assertTrue(a in Browser.pinnedTabs())
        val work = Store.addSpace("Work", 0, "w")
        Browser.moveToSpace(b.id, work.id); Browser.switchSpace(work.id)
        assertEquals(listOf(b), Browser.visibleTabs()); assertEquals(b, Browser.active)
        Browser.closeTab(b.id)                      // the space is empty now: a pinned tab takes over
        assertTrue(Browser.active!!.pinned); assertFalse(b in Browser.tabs)
        // Opening a private tab turns private mode on, and visibleTabs then lists only private
        // tabs. closeAllPrivate removes them, leaves private mode and still leaves a tab selected.
        val p = Browser.newTab("", private = true)
        assertTrue(Browser.privateMode); assertTrue(p in Browser.visibleTabs() && Browser.visibleTabs().all { it.private })
        Browser.closeAllPrivate()
        assertFalse(p in Browser.tabs); assertFalse(Browser.privateMode); assertNotNull(Browser.active)
    }

    @Test fun navigation() {
        Store.set("httpsOnly", true); Store.set("dnt", true); Store.set("engine", "ddg")
        val (t, wv) = open()
        // The input is trimmed and, with httpsOnly on, loaded over https with no slash appended.
        // dnt adds both the DNT and the Sec-GPC header.
        Browser.navigate(t, " nav.example ")
        val sh = shadowOf(wv)
        assertEquals("https://nav.example", sh.lastLoadedUrl)
        assertEquals(mapOf("DNT" to "1", "Sec-GPC" to "1"), sh.lastAdditionalHttpHeaders)
        assertTrue(wv.settings.userAgentString.contains("Mobile"))
        // A connect error on the upgraded URL is reported as an Https error. continueInsecure
        // reloads over http and clears that error.
        wv.client.onReceivedError(wv, req("https://nav.example"), object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_CONNECT
            override fun getDescription() = "refused"
        })
        assertEquals(ErrKind.Https, t.error!!.kind)
        Browser.continueInsecure(t)
        assertEquals("http://nav.example", sh.lastLoadedUrl); assertNull(t.error)
        // Text containing a space counts as a search and goes to the ddg engine, with the space
        // encoded as "+".
        Browser.navigate(t, "reef browser")
        assertEquals("https://duckduckgo.com/?q=reef+browser", sh.lastLoadedUrl)
        Browser.toggleDesktop(t)
        assertTrue(wv.settings.userAgentString.contains("X11"))
        // Turning JavaScript off for the tab is also stored per host, as "off" under the js
        // permission.
        Browser.toggleJs(t)
        assertFalse(wv.settings.javaScriptEnabled); assertEquals("off", Store.sitePerm("duckduckgo.com", "js"))
    }

    @Test fun webViewPolicies() {
        Store.set("blockPopups", true); Store.set("textZoom", 130); Store.set("safeBrowsing", false)
        val (t, wv) = open("https://pol.example/")
        assertEquals(130, wv.settings.textZoom); assertFalse(wv.settings.safeBrowsingEnabled)
        // With blockPopups on, onCreateWindow refuses the window by returning false, and the host
        // shows a toast. A JS alert is taken over and queued as jsDialog for its host.
        assertFalse(wv.chrome.onCreateWindow(wv, false, false, Message.obtain()))
        assertTrue("Pop-up blocked" in host.toasts)
        assertTrue(wv.chrome.onJsAlert(wv, "https://pol.example/", "hi", JsResult(null)))
        assertEquals("pol.example", Browser.jsDialog!!.host)
        val intent = "intent://scan/#Intent;scheme=zxing;package=com.scan;S.browser_fallback_url=https%3A%2F%2Ffb.example%2F;end"
        // An intent URL from a user gesture is intercepted. The prompt is labelled with the
        // package value, and its fallback is the percent-decoded browser_fallback_url.
        assertTrue(wv.client.shouldOverrideUrlLoading(wv, req(intent, gesture = true)))
        assertEquals("com.scan", Browser.externalPrompt!!.label); assertEquals("https://fb.example/", Browser.externalPrompt!!.fallback)
        var cancelled = false
        // An SSL error cancels the load through the handler and records an Ssl error on the tab; a
        // safe browsing hit goes back through backToSafety and records its own error kind.
        wv.client.onReceivedSslError(wv, object : SslErrorHandler() { override fun cancel() { cancelled = true } },
            SslError(SslError.SSL_EXPIRED, null as android.net.http.SslCertificate?, "https://pol.example/"))
        assertTrue(cancelled); assertEquals(ErrKind.Ssl, t.error!!.kind)
        var backToSafety = false
        wv.client.onSafeBrowsingHit(wv, req("https://pol.example/"), WebViewClient.SAFE_BROWSING_THREAT_PHISHING, object : SafeBrowsingResponse() {
            override fun showInterstitial(allowReporting: Boolean) {}
            override fun proceed(report: Boolean) {}
            override fun backToSafety(report: Boolean) { backToSafety = true }
        })
        assertTrue(backToSafety); assertEquals(ErrKind.SafeBrowsing, t.error!!.kind)
        wv.client.onReceivedHttpAuthRequest(wv, object : HttpAuthHandler() {}, "pol.example", "Staff")
        // Prompts are cleared after each check, so later steps and tests start with none showing.
        assertEquals("Staff", Browser.authPrompt!!.realm); Browser.authPrompt = null
        shadowOf(wv).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://link.example/"))
        // Long-pressing an anchor opens a LinkMenu holding the tab id and the link URL, with null
        // as its third value.
        assertTrue(shadowOf(wv).onLongClickListener.onLongClick(wv))
        assertEquals(LinkMenu(t.id, "https://link.example/", null), Browser.linkMenu); Browser.linkMenu = null
        // CookieManager is process-wide. "none" makes it refuse cookies, and "firstParty" makes it
        // accept them again.
        Store.set("cookies", "none"); Browser.applySettings(t)
        assertFalse(CookieManager.getInstance().acceptCookie())
        Store.set("cookies", "firstParty"); Browser.applySettings(t)
        assertTrue(CookieManager.getInstance().acceptCookie())
        var files: Array<android.net.Uri>? = null
        wv.chrome.onShowFileChooser(wv, { files = it }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        })
        assertEquals("content://picked/1", files!!.single().toString())
        // After a renderer crash the client reports the crash as handled, drops the tab's WebView
        // and keeps the URL as pendingUrl. The next webViewFor call therefore reloads that URL.
        assertTrue(wv.client.onRenderProcessGone(wv, object : RenderProcessGoneDetail() {
            override fun didCrash() = true
            override fun rendererPriorityAtExit() = 0
        }))
        assertNull(t.wv); assertEquals("https://pol.example/", t.pendingUrl)
        Browser.webViewFor(t, app)                  // the page host builds a fresh WebView, which reloads
        assertEquals("https://pol.example/", shadowOf(t.wv).lastLoadedUrl)
    }

    @Test fun downloads() {
        val (t, _) = open("https://dl.example/")
        // The request is queued with DownloadManager and carries the page's user agent as a
        // header. The toast names the file taken from the URL path.
        Browser.download("https://dl.example/a.pdf", "UA/1", null, "application/pdf", t)
        val dm = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertEquals(1, dm.requestCount)
        assertTrue(shadowOf(dm.getRequest(0)).requestHeaders.any { it.first == "User-Agent" && it.second == "UA/1" })
        assertEquals("Downloading a.pdf", host.toasts.last())
        // A blob: URL is not queued: the request count stays at 1, and a toast explains why.
        Browser.download("blob:https://dl.example/1", null, null, null, t)
        assertEquals(1, dm.requestCount); assertEquals("This download can't be saved directly", host.toasts.last())
    }

    @Test fun readerThumbnailShare() {
        val (t, wv) = open("https://read.example/")
        var got: List<String>? = null
        // extractReader runs a script whose result arrives JSON-quoted, as evaluateJavascript
        // returns strings. Once decoded, the title and the paragraphs reach the callback in order.
        Browser.extractReader(t) { title, p -> got = listOf(title) + p }
        shadowOf(wv).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote("""{"title":"T","p":["#Head","Body"]}"""))
        assertEquals(listOf("T", "#Head", "Body"), got)
        // A view 200 by 400 pixels gives a thumbnail 70 pixels wide.
        wv.right = 200; wv.bottom = 400; Browser.snapshot(t)
        assertEquals(70, t.thumb!!.width)
        Browser.share("https://read.example/", "Read")
        // Sharing starts an intent that wraps the send intent in EXTRA_INTENT, and the URL is
        // carried as its text.
        val sent = host.started.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://read.example/", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test fun sessionSaveAndRestore() {
        val (t, wv) = open("https://kept.example/")
        wv.client.onPageFinished(wv, "https://kept.example/")
        // A finished page schedules a delayed session write, so the test polls until the saved
        // session lists this tab.
        until { Store.loadSession()?.first?.any { it.id == t.id } == true }      // written after its debounce
        // Clearing the tabs and restoring must bring back the URL and the selected tab id, and
        // sync must list the tab too.
        Browser.tabs.clear(); Sessions.restore()
        assertEquals("https://kept.example/", Browser.tabs.single { it.id == t.id }.url)
        assertEquals(t.id, Browser.activeId)
        assertTrue(Sync.currentTabs().any { it.id == t.id })
    }

    @Test fun adBlocking() {
        Store.set("blockAds", true)
        val (t, wv) = open("https://news.example/")
        // With blockAds on, a subresource from a listed ad host gets an empty response. Other
        // hosts get null, so the WebView loads them itself, and a main-frame request is not
        // intercepted. Only the first request counts toward blocked.
        val r = wv.client.shouldInterceptRequest(wv, req("https://ads.doubleclick.net/a.js", main = false))
        assertEquals(0, r!!.data.available())
        assertNull(wv.client.shouldInterceptRequest(wv, req("https://cdn.example/a.js", main = false)))
        assertNull(wv.client.shouldInterceptRequest(wv, req("https://doubleclick.net/", main = true)))
        assertEquals(1, t.blocked)
    }

    @Test fun focusLock() {
        // The stub provider turns focus mode on for one domain, and the test waits until the lock
        // reports active. A subdomain page then gets a Focus error, and its subresources get a
        // text/plain reply. Turning focus off clears the error and reloads the page.
        FocusProvider.install(); FocusProvider.set(app, true, listOf("focus.example"))
        FocusLock.refresh(); until { FocusLock.state.active }
        val (t, wv) = open()
        Browser.navigate(t, "https://www.focus.example/page")
        assertEquals(ErrKind.Focus, t.error!!.kind)
        assertEquals("text/plain", wv.client.shouldInterceptRequest(wv, req("https://img.focus.example/a.png", main = false))!!.mimeType)
        FocusProvider.set(app, false); FocusLock.refresh()
        until { t.error == null }
        assertEquals("https://www.focus.example/page", shadowOf(wv).lastLoadedUrl)
    }

    @Test fun searchSuggestions() = runBlocking {
        // FakeEngine records the requested URLs and answers them. The query is encoded with "+",
        // and six suggestions come back in order.
        FakeEngine.install()
        Store.set("engine", "brave"); Store.set("suggest", true)
        val got = Suggest.fetch(Browser.snap(), "reef b")
        assertEquals("https://search.brave.com/api/suggest?q=reef+b", FakeEngine.asked.last())
        assertEquals((1..6).map { "reef b $it" }, got)
    }

    @Test fun passwordCaptureAndFill() {
        // Prompt state lives on Browser, so it is reset before the test runs.
        Browser.savePrompt = null; Browser.picker = false
        val (t, wv) = open("https://login.example/")
        wv.client.onPageFinished(wv, "https://login.example/")
        // The finished page gets a script containing the reef:pw:form marker. Console lines with
        // the reef:pw: prefix are consumed and return true; other lines return false.
        assertTrue(shadowOf(wv).lastEvaluatedJavascript.contains("reef:pw:form"))
        fun console(m: String) = wv.chrome.onConsoleMessage(ConsoleMessage(m, "", 1, ConsoleMessage.MessageLevel.LOG))
        assertTrue(console("reef:pw:form")); assertTrue(t.loginForm)
        assertFalse(console("page log"))
        // The submit message carries the user and the password. The save prompt appears only when
        // the next page starts, and it holds the host, the origin URL, the credentials and false.
        console("""reef:pw:submit {"u":"ann","p":"pw1"}""")
        wv.client.onPageStarted(wv, "https://login.example/home", null)
        assertEquals(SavePrompt("login.example", "https://login.example/", "ann", "pw1", false), Browser.savePrompt)
        console("reef:pw:focus")                                                // offered with or without saved logins
        assertTrue(Browser.picker)
        Vault.put("login.example", "https://login.example/", "ann", "pw1")     // the prompt's Save
        Passwords.fill(t, Vault.forHost("login.example").single())
        assertTrue(shadowOf(wv).lastEvaluatedJavascript.contains("set(p,\"pw1\")"))
    }

    // ---------- rules ----------

    @Test fun blockedSchemesNeverLoad() {
        val (t, wv) = open()
        // Every URL here must be blocked despite uppercase letters or leading spaces, so navigate
        // loads none of them and the client swallows the javascript: link.
        for (u in listOf("javascript:alert(1)", " FILE:///sdcard/x", "content://x/y", "data:text/html,hi")) {
            assertTrue(Url.isBlockedScheme(u))
            Browser.navigate(t, u)
        }
        assertNull(shadowOf(wv).lastLoadedUrl)
        assertTrue(wv.client.shouldOverrideUrlLoading(wv, req("javascript:alert(1)")))
    }

    @Test fun httpsOnlyLeavesLanHosts() {
        Store.set("httpsOnly", true)
        val (t, wv) = open()
        // httpsOnly leaves private-range, loopback and localhost addresses on http. A named host
        // is intercepted and reloaded over https.
        for (u in listOf("http://192.168.1.20/", "http://localhost:8080/", "http://10.0.2.2/", "http://127.0.0.1/")) {
            Browser.navigate(t, u); assertEquals(u, shadowOf(wv).lastLoadedUrl)
        }
        assertFalse(wv.client.shouldOverrideUrlLoading(wv, req("http://192.168.1.20/x")))
        assertTrue(wv.client.shouldOverrideUrlLoading(wv, req("http://lan.example/")))
        assertEquals("https://lan.example/", shadowOf(wv).lastLoadedUrl)
    }

    @Test fun blockListMatchesParentDomainsNotLastLabel() {
        Blocker.INSTANCE.init(app)
        // Matching checks parent domains whatever the letter case. A host that only ends with the
        // same letters does not match, and neither does a bare last label.
        assertTrue(Blocker.INSTANCE.isBlocked("a.b.DoubleClick.net"))
        assertFalse(Blocker.INSTANCE.isBlocked("notdoubleclick.net"))
        assertFalse(Blocker.INSTANCE.isBlocked("net"))
    }

    @Test fun privateTabNeverReachesHistoryOrSession() {
        Store.set("saveHistory", true)
        val (p, wv) = open("https://secret.example/", private = true)
        // Private tabs use LOAD_NO_CACHE. After the page finishes and 500 ms pass, which is longer
        // than the session write delay, the URL must be absent from history, the saved session and
        // sync's tab list. The tab is closed afterwards so private mode does not carry over.
        assertEquals(WebSettings.LOAD_NO_CACHE, wv.settings.cacheMode)
        wv.client.onPageFinished(wv, "https://secret.example/")
        Thread.sleep(500)
        assertTrue(Store.history.value.none { it.url == "https://secret.example/" })
        assertTrue(Store.loadSession()!!.first.none { it.id == p.id })
        assertTrue(Sync.currentTabs().none { it.id == p.id })
        Browser.closeTab(p.id)
    }

    @Test fun deniedPermissionIsRememberedPerSite() {
        val (_, wv) = open()
        val answers = mutableListOf<Boolean>()
        val cb = GeolocationPermissions.Callback { _, allow, _ -> answers += allow }
        wv.chrome.onGeolocationPermissionsShowPrompt("https://where.example", cb)
        // onResult takes allow first, then remember. Block with remember stores a denial, so the
        // second prompt for the same origin is answered false at once, without a prompt.
        Browser.permPrompt!!.onResult(false, true); Browser.permPrompt = null       // Block, remember
        wv.chrome.onGeolocationPermissionsShowPrompt("https://where.example", cb)
        assertNull(Browser.permPrompt); assertEquals(listOf(false, false), answers)
        wv.chrome.onGeolocationPermissionsShowPrompt("https://elsewhere.example", cb)
        // Allow with remember is stored as "allow" under loc for that host.
        Browser.permPrompt!!.onResult(true, true)                                   // Allow goes on to Android's grant
        assertEquals(listOf(false, false, true), answers); assertEquals("allow", Store.sitePerm("elsewhere.example", "loc"))
        var granted = false
        wv.chrome.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin() = android.net.Uri.parse("https://elsewhere.example")
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
            override fun grant(r: Array<String>) { granted = true }
            override fun deny() {}
        })
        // An allowed camera request is granted to the page, and the host is asked for Android's
        // CAMERA permission.
        Browser.permPrompt!!.onResult(true, false)
        assertTrue(granted); assertEquals(listOf(android.Manifest.permission.CAMERA), host.asked.last())
    }
}
