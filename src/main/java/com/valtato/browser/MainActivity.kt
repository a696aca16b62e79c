/*
 * Hosts the browser: onCreate installs the splash screen and edge-to-edge bars, initialises
 * Browser with this activity as its Host, and shows the Compose UI inside a FrameLayout root that
 * fullscreen views are later stacked on. Each system picker or permission request has one launcher
 * and one pending callback field, which is set before launching and cleared once the result
 * arrives, so a newer request replaces an older unanswered one. Incoming VIEW, SEND and web-search
 * intents open a new tab, and onStop saves cookies, browser state and settings.
 */
package com.valtato.browser

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.DefaultDarkScrim
import androidx.activity.DefaultLightScrim
import androidx.activity.EdgeToEdgeApi23
import androidx.activity.EdgeToEdgeApi26
import androidx.activity.EdgeToEdgeApi28
import androidx.activity.EdgeToEdgeApi29
import androidx.activity.EdgeToEdgeApi30
import androidx.activity.EdgeToEdgeImpl
import androidx.activity.SystemBarStyle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.splashscreen.SplashScreen
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.valtato.browser.browser.Browser
import com.valtato.browser.browser.Host

class MainActivity : ComponentActivity(), Host {
    private lateinit var root: FrameLayout
    /**
     * A non-null fsView means fullscreen is showing; back then runs fsExit and removes it.
     */
    private var fsView: View? = null
    private var fsExit: (() -> Unit)? = null


    // a single permission launcher for every runtime grant
    private var permCb: ((Boolean) -> Unit)? = null
    /**
     * ok is true only when every requested permission was granted.
     */
    private val permLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        val ok = result.values.all { granted -> granted }
        permCb?.invoke(ok); permCb = null
    }

    // Single file-upload picker
    private var fileCb: ((Array<Uri>?) -> Unit)? = null

    private val fileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val cb = fileCb; fileCb = null
        // Any result other than RESULT_OK reports null, the same as a cancelled pick.
        cb?.invoke(if (result.resultCode == Activity.RESULT_OK) WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data) else null)
    }

    var importCb: ((Uri?) -> Unit)? = null


    private val docPick = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        importCb?.invoke(uri); importCb = null
    }

    fun pickImport(cb: (Uri?) -> Unit) {
        importCb = cb; docPick.launch(arrayOf("application/json", "text/*", "*/*"))
    }

    /**
     * A null uri does nothing; an exception while opening or writing shows the failure toast
     * instead.
     */
    private val docCreate = registerForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
        if (uri != null) runCatching {
            contentResolver.openOutputStream(uri)?.use {
                it.write(com.valtato.browser.data.Store.exportAll().toByteArray())
            }; toast("Settings exported")
        }.onFailure { toast("Export failed") }
    }
    /**
     * Holds the text from exportText until the CSV document result arrives, and is reset
     * afterwards whether or not writing succeeded.
     */
    private var pendingText = ""

    private val docCreateCsv = registerForActivityResult(ActivityResultContracts.CreateDocument("text/csv")) { uri ->
        if (uri != null) runCatching {
            contentResolver.openOutputStream(uri)?.use {
                it.write(pendingText.toByteArray())
            }
        }.onFailure { toast("Export failed") }
        pendingText = ""
    }

    fun exportSettings() {
        docCreate.launch("reef-settings.json")
    }

    fun exportText(name: String, mime: String, text: String) {
        pendingText = text; docCreateCsv.launch(name)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (fsView != null) {
            fsExit?.invoke(); setFullscreen(null)
        } else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // Splash screen, by API level
        if (android.os.Build.VERSION.SDK_INT >= 31) SplashScreen.Impl31(this)
            .install() else SplashScreen.Impl(this).install()
        super.onCreate(savedInstanceState)

        // Edge-to-edge system bars
        val darkCheck = SystemBarStyle.defaultDetectDarkMode
        val sb = SystemBarStyle(0, 0, darkCheck)
        val nb = SystemBarStyle(DefaultLightScrim, DefaultDarkScrim, darkCheck)
        val dv = window.decorView
        val statusBarIsDark = darkCheck.invoke(dv.resources)
        val navigationBarIsDark = darkCheck.invoke(dv.resources)
        // The first matching branch wins, so API 29 gets EdgeToEdgeApi29 and anything below 26 gets EdgeToEdgeApi23.
        val edge: EdgeToEdgeImpl = if (android.os.Build.VERSION.SDK_INT >= 30) {
            EdgeToEdgeApi30()
        } else if (android.os.Build.VERSION.SDK_INT >= 29) {
            EdgeToEdgeApi29()
        } else if (android.os.Build.VERSION.SDK_INT >= 28) {
            EdgeToEdgeApi28()
        } else if (android.os.Build.VERSION.SDK_INT >= 26) {
            EdgeToEdgeApi26()
        } else {
            EdgeToEdgeApi23()
        }

        edge.setUp(sb, nb, window, dv, statusBarIsDark, navigationBarIsDark)

        edge.adjustLayoutInDisplayCutoutMode(window)
        Browser.init(this, this)
        root = FrameLayout(this)


        val compose = ComposeView(this)


        compose.setContent {


            com.valtato.browser.ui.theme.ReefTheme {

                com.valtato.browser.ui.ReefRoot(this)
            }
        }
        root.addView(
            compose,
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        setContentView(root)
        // Ask for this screen's highest refresh rate.
        com.valtato.browser.ui.liquid.requestHighestRefreshRate(this)
        // Open a URL if launched with one (VIEW/SEND/WEB_SEARCH).
        handleIntent(intent)
    }


    override fun onResume() {
        super.onResume(); com.valtato.browser.ui.liquid.requestHighestRefreshRate(this)
    }



    override fun onStart() {
        super.onStart(); com.valtato.browser.sync.Sync.onForeground()
    }

    override fun onStop() {
        super.onStop()
        // Flushes cookies, browser state, pending store writes and a snapshot of the active tab
        // whenever the activity leaves the foreground.
        android.webkit.CookieManager.getInstance().flush()
        Browser.persist()
        // Write pending store changes now.
        com.valtato.browser.data.Store.flushNow()
        Browser.active?.let { Browser.snapshot(it) }
    }

    override fun onDestroy() {
        // Clear browsing data when finishing with the "clearOnExit" setting on.
        if (isFinishing && com.valtato.browser.data.Store.settings.value.getBoolean("clearOnExit")) {
            // isFinishing is false during a configuration-change recreation, so only a real exit
            // clears data here.
            com.valtato.browser.ui.clearBrowsingData(all = true)
        }
        super.onDestroy()
    }


    private fun handleIntent(intent: Intent?) {


        val received = intent ?: return
        // Only VIEW, SEND and WEB_SEARCH yield a url; any other action, or a missing value,
        // returns without opening a tab.
        val url = when (received.action) {
            Intent.ACTION_VIEW -> received.data?.toString()
            Intent.ACTION_SEND -> received.getStringExtra(Intent.EXTRA_TEXT)
            Intent.ACTION_WEB_SEARCH -> received.getStringExtra(
                android.app.SearchManager.QUERY
            )

            else -> null
        } ?: return
        // Blocked schemes are ignored; the rest open in a new tab with surrounding whitespace
        // trimmed.
        if (com.valtato.browser.browser.Url.isBlockedScheme(url)) return
        com.valtato.browser.browser.Browser.navigate(
            com.valtato.browser.browser.Browser.newTab(
                "",
                false
            ), url.trim()
        )
        // consume so a recreation (rotation/theme) doesn't reopen the same intent
        received.action = null; received.data = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent); handleIntent(intent)
    }

    override fun toast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun pickFiles(intent: Intent, cb: (Array<Uri>?) -> Unit) {
        fileCb = cb
        try {
            fileLauncher.launch(intent)
        } catch (_: Throwable) {
            // If launching throws, the callback gets null at once and is cleared so no pick stays
            // pending.
            cb(null); fileCb = null
        }
    }

    override fun requestAndroidPermissions(perms: List<String>, cb: (Boolean) -> Unit) {
        val toAsk = perms.filter {
            checkSelfPermission(
                it
            ) != PackageManager.PERMISSION_GRANTED
        }
        // When every requested permission is a location one and some are already
        // granted, report success without prompting; otherwise ask for the missing ones.
        val allLocation = perms.all { it.contains("LOCATION") }
        // Example: perms of fine and coarse location with coarse already granted gives toAsk of
        // size 1, less than 2, so the callback gets true without a prompt.
        if (toAsk.isEmpty() || (allLocation && toAsk.size < perms.size)) {
            cb(true); return
        }
        // Only the missing permissions are requested; a new request before the result replaces
        // permCb.
        permCb = cb; permLauncher.launch(toAsk.toTypedArray())
    }

    override fun setFullscreen(view: View?, onExit: (() -> Unit)?) {
        val w = window
        val keyboard = SoftwareKeyboardControllerCompat(w.decorView)
        // The window controller is chosen by API level, newest first.
        val ctl: WindowInsetsControllerCompat.Impl = if (Build.VERSION.SDK_INT >= 35) {
            WindowInsetsControllerCompat.Impl35(w, keyboard)
        } else if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsControllerCompat.Impl30(w, keyboard)
        } else if (Build.VERSION.SDK_INT >= 26) {
            WindowInsetsControllerCompat.Impl26(w, keyboard)
        } else {
            WindowInsetsControllerCompat.Impl23(w, keyboard)
        }
        // A non-null view is overlaid on the Compose view with a black background and hides the
        // system bars; null removes the current overlay, forgets its exit callback and shows them.
        if (view != null) {

            fsView =
                view; fsExit = onExit; root.addView(
                view,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            ); view.setBackgroundColor(
                android.graphics.Color.BLACK
            ); ctl.hide(WindowInsetsCompat.Type.systemBars()); ctl.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)

        } else {
            // 7: all system bars
            fsView?.let { root.removeView(it) }; fsView =
                null; fsExit = null; ctl.show(7) }
    }

    /**
     * Reports false instead of throwing when the intent cannot be started, for example when no app
     * handles it.
     */
    override fun startExternal(intent: Intent): Boolean = try {
        startActivity(intent); true
    } catch (_: Throwable) {
        false
    }
}
