/*
 * Test fixtures that let the browser engine run under Robolectric without an activity or a
 * network. `TestHost` stands in for the `Host` the engine calls back into: it records toasts,
 * started intents and permission requests, and answers each request at once. `req` builds the
 * `WebResourceRequest` a test hands to the `WebView` client. `client` and `chrome` read back the
 * clients the engine set, through Robolectric's shadow. `FakeEngine` takes over every https
 * connection in the JVM, so suggestion lookups get a fixed answer and each address asked is
 * logged.
 */
package com.valtato.browser.browser

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.net.URLStreamHandler
import org.robolectric.Shadows.shadowOf

/** Plays MainActivity's part: records what the engine asks and answers permission requests with [grant]. */
class TestHost : Host {
    /**
     * Messages passed to `toast`, in call order.
     */
    val toasts = mutableListOf<String>()
    /**
     * Intents the engine tried to hand to another app, kept so a test can inspect them instead of
     * launching anything.
     */
    val started = mutableListOf<Intent>()
    /**
     * One entry per permission request, holding the whole list asked for in that call.
     */
    val asked = mutableListOf<List<String>>()
    /**
     * The answer every later permission request gets; set it to false to test the denied path.
     */
    var grant = true
    override fun toast(message: String) { toasts += message }
    override fun startExternal(intent: Intent) = started.add(intent)
    /**
     * Answers at once, before returning, with a single fixed content URI, so tests see a picked
     * file without any chooser.
     */
    override fun pickFiles(intent: Intent, callback: (Array<Uri>?) -> Unit) = callback(arrayOf(Uri.parse("content://picked/1")))
    override fun setFullscreen(view: View?, onExit: (() -> Unit)?) {}
    /**
     * Logs the request first and then calls back on the same thread, so the engine's callback has
     * run before this method returns.
     */
    override fun requestAndroidPermissions(permissions: List<String>, callback: (Boolean) -> Unit) { asked += permissions; callback(grant) }
}

/** A request as WebView hands it to the client. */
fun req(url: String, main: Boolean = true, gesture: Boolean = false) = object : WebResourceRequest {
    // A new `Uri` is parsed on each call from the string captured when `req` was called.
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = main
    // Never a redirect and always GET with no headers; only the URL, the main-frame flag and the
    // gesture flag change between requests.
    override fun isRedirect() = false
    override fun hasGesture() = gesture
    override fun getMethod() = "GET"
    override fun getRequestHeaders(): Map<String, String> = emptyMap()
}

/**
 * The `WebViewClient` last set on this view, read through Robolectric's shadow, so tests can call
 * its callbacks directly.
 */
val WebView.client get() = shadowOf(this).webViewClient
val WebView.chrome get() = shadowOf(this).webChromeClient

/** Plays the search engine for https: answers ["q",[q 1 … q 8]] and records each address asked. */
object FakeEngine {
    val asked = mutableListOf<String>()
    /**
     * `URL.setURLStreamHandlerFactory` may be set only once per JVM and throws on a second call;
     * `runCatching` swallows that, so every test can call `install` and the first call wins.
     */
    fun install() = runCatching {
        // Returning null for any protocol other than https leaves those protocols to the JDK's own
        // handlers.
        URL.setURLStreamHandlerFactory { p -> if (p != "https") null else object : URLStreamHandler() {
            override fun openConnection(u: URL) = object : HttpURLConnection(u) {
                override fun connect() {}
                override fun disconnect() {}
                override fun usingProxy() = false
                override fun getInputStream(): InputStream {
                    // The full address is logged when the body is read, not on connect, so only
                    // lookups that actually read an answer appear in `asked`.
                    asked += u.toString()
                    // Only the text after the last '=' is used, so the search term must be the
                    // last query parameter. For example, `...&q=red%20fish` gives "red fish" and
                    // the body `["red fish",["red fish 1",…,"red fish 8"]]`.
                    val q = URLDecoder.decode(u.query.substringAfterLast('='), "UTF-8")
                    return "[\"$q\",[${(1..8).joinToString(",") { "\"$q $it\"" }}]]".byteInputStream()
                }
            }
        } }
    }
}
