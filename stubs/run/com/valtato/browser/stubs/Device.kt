/*
 * Stand-in for the Android device. main boots the app in Robolectric as Android starts it: the
 * device parts in place (keystore, focus-lock provider), the "pref" lines at the head of the input
 * written into the app's SharedPreferences files, ReefApp from the manifest, then the activity
 * (MainActivity unless --activity=<class>) with an optional --view=<url> or --send=<text> intent;
 * --debuggable marks the app debuggable before ReefApp starts; --keep=<dir> takes the app's data
 * directory and the keystore's keys from that folder (when it holds them) and writes them back there
 * at the end, so the next run with it is the same phone started again. It then answers one command a line
 * from standard input and prints the texts and content descriptions on screen after each (and
 * new toasts, activities started for other apps and ReefDump log lines):
 *   pref <file> <key> <value>   (before the start; true/false are stored as booleans)
 *   tap <text or content description> | tapxy <x> <y> | longpress <text> | swipe <x1> <y1> <x2> <y2>
 *   type <text> ("\n" presses Enter, "\b" Backspace) | back | intent <url> | page <title>
 *   pick <file> | js <value> | battery <percent> [charging] | focus on <domain>... | focus off
 *   broadcast <action> [k] [v] | console <message> | dialog alert|confirm|prompt <message>
 *   ask camera|microphone|location | allow | deny | auth <host> <realm> | link <url>
 *   popup <url> [gesture] | hold <url> [image] | upload | error <description> | download <url> [mime]
 *   request <url> | fullscreen | close | ssl expired|untrusted|mismatch|notyet|invalid | threat | crash
 *   wait <ms> | shot <file.png> | texts | quit
 * "page" finishes the active tab's load as the web engine would, on the tab's own WebView clients.
 * "pick" answers the document picker the app has open with that file (a create request writes it,
 * an open request reads it); "js" answers the active tab's pending page script with that value;
 * "battery" sets the device's battery state; "focus" sets the companion app's focus lock;
 * "broadcast" sends that broadcast with extras k and v.
 * console ... crash are what the page itself does, on the clients and listeners the app set on the
 * active tab's WebView, as the engine would call them; what the page gets back is printed as a
 * "page got: ..." line. "allow" and "deny" answer the Android permission request the app has open.
 * "download" also fetches the file into the request's destination, as Android's download provider does.
 * While the page's fullscreen view covers the app, that is printed in place of the app's texts and it
 * takes the touches.
 * "back" goes first to an open dialog or popup, as to the dialog window on top of a phone's screen.
 * "quit" (or the end of the input) first closes the activity as the system does when the user leaves.
 * Screen coordinates are those of the ComposeView stand-in (720 x 1560 px).
 * Run: mvn -B -q test-compile exec:java -Dexec.outputFile=target/aapt.log -Dexec.classpathScope=test
 *        -Dexec.mainClass=com.valtato.browser.stubs.DeviceKt [-Dexec.arguments=--view=https://example.com]
 * (exec.outputFile keeps the build's aapt runs from reading standard input.)
 */
package com.valtato.browser.stubs

import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.HttpAuthHandler
import android.webkit.JsPromptResult
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.ui.platform.ComposeView
import com.android.internal.util.XmlUtils
import com.valtato.browser.BuildConfig
import com.valtato.browser.browser.Browser
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.io.File
import java.lang.reflect.Proxy
import java.net.URL
import java.net.URLClassLoader
import java.time.Duration
import kotlin.system.exitProcess

fun main(args: Array<String>) {
    // What surefire gives the tests: its argLine's properties, and its additional class path (the
    // androidx.test monitor's classes, unpacked by test-compile).
    System.setProperty("robolectric.usePreinstrumentedJars", "false")
    System.setProperty("java.awt.headless", "true")
    val loader = Thread.currentThread().contextClassLoader as URLClassLoader
    Thread.currentThread().contextClassLoader =
        URLClassLoader(loader.urLs + File("target/aar/monitor/classes.jar").toURI().toURL(), loader)
    for (arg in args) {
        val (key, value) = arg.removePrefix("--").split("=", limit = 2).plus("").take(2)
        if (key !in listOf("activity", "view", "send", "debuggable", "keep")) {
            System.err.println("options: --activity=<class> --view=<url> --send=<text> --debuggable --keep=<dir>"); exitProcess(2)
        }
        System.setProperty("device.$key", value)
    }
    val keys = System.getProperty("device.keep")?.let { File(it).apply { mkdirs() }.resolve("keystore") }
    keys?.let(DeviceKeyStore::load)
    val junit = JUnitCore()
    junit.addListener(InstallDeviceParts())
    val result = junit.run(Device::class.java)
    keys?.let(DeviceKeyStore::save)
    result.failures.forEach { System.err.println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

// The app starts only when the test asks for it, so the "pref" lines are written before ReefApp runs.
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-280dpi")
class Device {
    private val input = System.`in`.bufferedReader()
    private lateinit var controller: ActivityController<out Activity>
    private var toasts = 0
    private var dumps = 0
    /** The --debuggable hook; the lifecycle monitor holds its callbacks only weakly. */
    private var debuggable: Any? = null
    /** The page dialog's result that is still waiting for an answer. */
    private var jsResult: JsPromptResult? = null
    /** The page's fullscreen view, once the page has asked for it. */
    private var pageView: View? = null
    private val data by lazy { RuntimeEnvironment.getTempDirectory().createIfNotExists(BuildConfig.APPLICATION_ID + "-dataDir").toFile() }
    private val keep = System.getProperty("device.keep")?.let { File(it, "data") }

    @Test
    fun run() {
        var line = next()
        val prefs = HashMap<String, HashMap<String, Any>>()
        while (line != null && line.startsWith("pref ")) {
            println("> $line")
            val (file, key, value) = line.split(" ", limit = 4).drop(1)
            prefs.getOrPut(file) { HashMap() }[key] = value.toBooleanStrictOrNull() ?: value
            line = next()
        }
        start(prefs)
        while (line != null) {
            println("> $line")
            val done = try {
                command(line.substringBefore(' '), line.substringAfter(' ', ""))
            } catch (e: Throwable) {
                e.printStackTrace(); say("crashed: $e")
            }
            if (done) break
            show()
            line = next()
        }
        if (!controller.get().isDestroyed) controller.pause().stop().destroy()
        frames(1000)
        keep?.let { it.deleteRecursively(); data.copyRecursively(it) }
    }

    private fun next(): String? {
        var line = input.readLine()
        while (line != null && (line.isBlank() || line.startsWith("#"))) line = input.readLine()
        return line
    }

    private fun start(prefs: Map<String, Map<String, Any>>) {
        // The files go where Robolectric puts the app's data directory, in SharedPreferences' own format,
        // beside the values the kept phone holds.
        keep?.takeIf { it.isDirectory }?.copyRecursively(data, overwrite = true)
        val dir = File(data, "shared_prefs")
        dir.mkdirs()
        for ((file, values) in prefs) File(dir, "$file.xml").let { f ->
            @Suppress("UNCHECKED_CAST")
            val all = if (f.exists()) f.inputStream().use { XmlUtils.readMapXml(it) as HashMap<String, Any?> } else HashMap()
            all.putAll(values)
            f.outputStream().use { XmlUtils.writeMapXml(all, it) }
        }
        if (System.getProperty("device.debuggable") != null) debuggable = beforeAppCreate {
            it.applicationInfo.flags = it.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        }
        RuntimeEnvironment.getApplication()
        FocusProvider.install()
        val intent = System.getProperty("device.view")?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
            ?: System.getProperty("device.send")?.let { Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, it) }
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val name = System.getProperty("device.activity") ?: "com.valtato.browser.MainActivity"
        controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup()
        frames(16)
        show()
    }

    /**
     * Runs [block] on the application just before its onCreate, as Robolectric's instrumentation tells
     * the androidx.test monitor (whose classes are on the class path only at run time).
     */
    private fun beforeAppCreate(block: (Application) -> Unit): Any {
        val type = Class.forName("androidx.test.runner.lifecycle.ApplicationLifecycleCallback")
        val callback = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.name == "onApplicationLifecycleChanged" && args[1].toString() == "PRE_ON_CREATE") block(args[0] as Application)
        }
        val monitor = Class.forName("androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry").getMethod("getInstance").invoke(null)
        monitor.javaClass.getMethod("addLifecycleCallback", type).invoke(monitor, callback)
        return callback
    }

    /** Runs one command; true ends the run. */
    private fun command(word: String, arg: String): Boolean {
        if (word == "quit") return true
        val activity = controller.get()
        val view = screen() ?: return say("no ComposeView on screen")
        if (word in listOf("tap", "tapxy", "longpress", "swipe") && covered()) return say("the page's fullscreen view takes the touch")
        val numbers by lazy { arg.split(' ').filter { it.isNotEmpty() }.map { it.toFloat() } }
        when (word) {
            "tap", "longpress" -> {
                val at = view.find(arg)?.bounds?.center ?: return say("no \"$arg\" on screen")
                if (word == "tap") view.tap(at.x, at.y)
                else { view.press(at.x, at.y); frames(600); view.release(at.x, at.y) }
            }
            "tapxy" -> view.tap(numbers[0], numbers[1])
            "swipe" -> view.swipe(numbers[0], numbers[1], numbers[2], numbers[3])
            "type" -> view.type(arg.replace("\\n", "\n").replace("\\b", "\b"))
            "back" -> if (!view.back()) {
                @Suppress("DEPRECATION") activity.onBackPressed()
                if (activity.isFinishing) {
                    controller.pause().stop().destroy()
                    println("  (the activity finished)")
                    return true
                }
            }
            "intent" -> controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(arg)))
            "pick" -> {
                val asked = shadowOf(activity).nextStartedActivityForResult ?: return say("no picker open")
                val file = File(arg).absoluteFile
                val uri = Uri.fromFile(file)
                shadowOf(activity.contentResolver).registerOutputStreamSupplier(uri) { file.outputStream() }
                shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
                shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(uri))
            }
            "js" -> {
                val wv = Browser.active?.wv ?: return say("the active tab has no WebView")
                val script = shadowOf(wv).lastEvaluatedJavascriptCallback ?: return say("no page script waiting")
                script.onReceiveValue(arg)
            }
            "battery" -> activity.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, arg.substringBefore(' ').toInt()).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, if (arg.endsWith(" charging")) BatteryManager.BATTERY_STATUS_CHARGING
                    else BatteryManager.BATTERY_STATUS_DISCHARGING))
            "focus" -> arg.split(' ').let { FocusProvider.set(activity, it[0] == "on", it.drop(1).filter(String::isNotEmpty)) }
            "broadcast" -> {
                val (action, k, v) = arg.split(' ', limit = 3).plus(listOf(null, null)).take(3)
                activity.sendBroadcast(Intent(action).apply { k?.let { putExtra("k", it) }; v?.let { putExtra("v", it) } })
            }
            "page", "console", "dialog", "ask", "auth", "link", "popup", "hold", "upload", "error", "download", "request",
            "fullscreen", "close", "ssl", "threat", "crash" ->
                pageDoes(word, arg, Browser.active?.wv ?: return say("the active tab has no WebView"))
            "allow", "deny" -> {
                val asked = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
                    .firstOrNull { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS } ?: return say("no permission request open")
                val perms = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
                if (word == "allow") shadowOf(activity.application).grantPermissions(*perms)
                else shadowOf(activity.application).denyPermissions(*perms)
                val result = if (word == "allow") PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
                shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, perms)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(perms.size) { result }))
            }
            "wait" -> frames(arg.toLong())
            "shot" -> view.shot(File(arg))
            "texts" -> {}
            "pref" -> return say("pref comes before the start")
            else -> return say("unknown command")
        }
        // A person's pace: transitions and a closing dialog's exit animation end before the next
        // command, or the dialog's layer would still take the next tap.
        frames(500)
        return false
    }

    /** What the page and its load do, on the clients and listeners the app set on [wv], as the engine would call them. */
    private fun pageDoes(word: String, arg: String, wv: WebView) {
        val web = shadowOf(wv)
        val chrome = web.webChromeClient
        val client = web.webViewClient
        val url = wv.url ?: Browser.active?.url.orEmpty()
        val first = arg.substringBefore(' ')
        val rest = arg.substringAfter(' ', "")
        when (word) {
            "page" -> { client.onPageStarted(wv, url, null); chrome.onReceivedTitle(wv, arg); client.onPageFinished(wv, url) }
            "console" -> chrome.onConsoleMessage(ConsoleMessage(arg, url, 0, ConsoleMessage.MessageLevel.LOG))
            "dialog" -> {
                // Robolectric's JsResult takes cancel itself, so show() reports that one.
                val result = JsPromptResult {
                    jsResult = null; got(if (first == "prompt") "\"${(it as JsPromptResult).stringResult}\"" else "confirmed")
                }
                jsResult = result
                when (first) {
                    "alert" -> chrome.onJsAlert(wv, url, rest, result)
                    "confirm" -> chrome.onJsConfirm(wv, url, rest, result)
                    "prompt" -> chrome.onJsPrompt(wv, url, rest, "", result)
                    else -> say("dialog alert|confirm|prompt <message>")
                }
            }
            "ask" -> if (first == "location") chrome.onGeolocationPermissionsShowPrompt(url) { _, allow, _ ->
                got(if (allow) "location granted" else "location denied")
            } else chrome.onPermissionRequest(object : PermissionRequest() {
                override fun getOrigin() = Uri.parse(url)
                override fun getResources() = arrayOf(if (first == "camera") RESOURCE_VIDEO_CAPTURE else RESOURCE_AUDIO_CAPTURE)
                override fun grant(resources: Array<String>) = got("$first granted")
                override fun deny() = got("$first denied")
            })
            "auth" -> client.onReceivedHttpAuthRequest(wv, object : HttpAuthHandler() {
                override fun proceed(username: String, password: String) = got("user \"$username\", password \"$password\"")
                override fun cancel() = got("sign-in cancelled")
            }, first, rest)
            "link" -> if (!client.shouldOverrideUrlLoading(wv, request(arg, mainFrame = true, gesture = true))) wv.loadUrl(arg)
            "popup" -> {
                val transport = wv.WebViewTransport()
                val opened = Handler(Looper.getMainLooper()) { got("a window"); transport.webView?.loadUrl(first); true }
                if (!chrome.onCreateWindow(wv, false, rest == "gesture", Message.obtain(opened, 0, transport))) got("no window")
            }
            "hold" -> {
                val type = if (rest == "image") WebView.HitTestResult.IMAGE_TYPE else WebView.HitTestResult.SRC_ANCHOR_TYPE
                web.setHitTestResult(ShadowWebView.createHitTestResult(type, first))
                web.onLongClickListener?.onLongClick(wv)
            }
            "upload" -> chrome.onShowFileChooser(wv, { got(it?.joinToString() ?: "no file") }, object : WebChromeClient.FileChooserParams() {
                override fun getMode() = MODE_OPEN
                override fun getAcceptTypes() = arrayOf("*/*")
                override fun isCaptureEnabled() = false
                override fun getTitle(): CharSequence? = null
                override fun getFilenameHint(): String? = null
                override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
            })
            "error" -> client.onReceivedError(wv, request(url, mainFrame = true), object : WebResourceError() {
                override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
                override fun getDescription() = arg
            })
            "download" -> {
                web.downloadListener.onDownloadStart(first, wv.settings.userAgentString, null, rest.ifEmpty { null }, 0)
                // Android's download provider stores a request without a title with an empty one (Robolectric's keeps null),
                // and fetches the file into its destination; a request it hasn't taken up yet has Robolectric's status 0.
                val downloads = shadowOf(wv.context.getSystemService(DownloadManager::class.java))
                (0..downloads.requestCount.toLong()).mapNotNull(downloads::getRequest).filter { shadowOf(it).status == 0 }.forEach {
                    val asked = shadowOf(it)
                    if (asked.title == null) it.setTitle("")
                    val file = File(asked.destination.path!!).apply { parentFile.mkdirs() }
                    val size = runCatching { URL(asked.uri.toString()).openStream().use { from -> file.outputStream().use(from::copyTo) } }
                    asked.status = if (size.isSuccess) DownloadManager.STATUS_SUCCESSFUL else DownloadManager.STATUS_FAILED
                    asked.totalSize = size.getOrDefault(0); asked.bytesSoFar = asked.totalSize
                }
            }
            // The engine answers the app's onCustomViewHidden by leaving fullscreen, which it reports with onHideCustomView.
            "fullscreen" -> chrome.onShowCustomView(View(wv.context).also { pageView = it }) {
                got("left fullscreen"); Handler(Looper.getMainLooper()).post(chrome::onHideCustomView)
            }
            "close" -> chrome.onCloseWindow(wv)
            "ssl" -> mapOf("expired" to SslError.SSL_EXPIRED, "untrusted" to SslError.SSL_UNTRUSTED, "mismatch" to SslError.SSL_IDMISMATCH,
                "notyet" to SslError.SSL_NOTYETVALID, "invalid" to SslError.SSL_INVALID)[first]?.let { primary ->
                @Suppress("DEPRECATION") val certificate = SslCertificate(Uri.parse(url).host, "Device CA", null as java.util.Date?, null)
                client.onReceivedSslError(wv, object : SslErrorHandler() {
                    override fun proceed() = got("the connection went on")
                    override fun cancel() = got("the connection was cancelled")
                }, SslError(primary, certificate, url))
            } ?: say("ssl expired|untrusted|mismatch|notyet|invalid")
            "threat" -> client.onSafeBrowsingHit(wv, request(url, mainFrame = true), WebViewClient.SAFE_BROWSING_THREAT_PHISHING,
                object : SafeBrowsingResponse() {
                    override fun showInterstitial(allowReporting: Boolean) = got("the interstitial")
                    override fun proceed(report: Boolean) = got("proceed")
                    override fun backToSafety(report: Boolean) = got("back to safety")
                })
            "crash" -> if (!client.onRenderProcessGone(wv, object : RenderProcessGoneDetail() {
                override fun didCrash() = true
                override fun rendererPriorityAtExit() = WebView.RENDERER_PRIORITY_IMPORTANT
            })) say("the app left the renderer's crash unhandled, so Android would end it")
            "request" -> got(client.shouldInterceptRequest(wv, request(arg, mainFrame = false))
                ?.let { "the app's answer of ${it.data.available()} bytes (blocked)" } ?: "the network's answer")
        }
    }

    /** A GET request for [url] as the engine hands it to the WebViewClient. */
    private fun request(url: String, mainFrame: Boolean, gesture: Boolean = false) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = gesture
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** An intent's action and its data, type, text, chooser title and chooser's intent. */
    private fun describe(intent: Intent): String = listOfNotNull(intent.action, intent.dataString, intent.type,
        intent.getStringExtra(Intent.EXTRA_TEXT)?.let { "text \"$it\"" }, intent.getCharSequenceExtra(Intent.EXTRA_TITLE)?.let { "\"$it\"" },
        intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.let { "for " + describe(it) }).joinToString(" ")

    private fun covered() = pageView?.isAttachedToWindow == true

    private fun got(answer: String) = println("  page got: $answer")

    private fun say(message: String): Boolean {
        println("! $message")
        return false
    }

    /** Advances the main looper and the frames together, ms of virtual time, no faster than real time. */
    private fun frames(ms: Long) {
        val view = screen()
        val start = System.currentTimeMillis()
        var done = 0L
        while (done < ms) {
            val step = minOf(16L, ms - done)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            view?.renderFrame(step)
            done += step
            val ahead = start + done - System.currentTimeMillis()
            if (ahead > 0) Thread.sleep(ahead)
        }
    }

    private fun screen(): ComposeView? {
        fun find(v: View): ComposeView? = v as? ComposeView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(controller.get().window.decorView)
    }

    private fun show() {
        jsResult?.takeIf { shadowOf(it).wasCancelled() }?.let { jsResult = null; got("cancelled") }
        if (covered()) println("  (the page's fullscreen view covers the app" +
            (if (controller.get().window.insetsController!!.requestedVisibleTypes and WindowInsets.Type.systemBars() == 0) ", the system bars hidden)" else ")"))
        else screen()?.texts()?.filter { it.isNotBlank() }?.forEach { println("  " + it.replace("\n", "\\n")) }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            println("  toast: ${ShadowToast.getTextOfLatestToast()}")
        }
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.forEach { println("  started: ${describe(it)}") }
        ShadowLog.getLogsForTag("ReefDump").drop(dumps).forEach { dumps++; println("  log: ${it.msg}") }
        System.out.flush()
    }
}
