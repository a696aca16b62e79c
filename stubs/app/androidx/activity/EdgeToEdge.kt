/*
 * Stand-ins for AndroidX activity's edge to edge, which the lowered MainActivity inlines: a system bar style with the
 * default dark-mode check, the navigation bar's default scrims, and the setups by API level (EdgeToEdgeImpl):
 * EdgeToEdgeApi23 below 26, EdgeToEdgeApi26 from 26, EdgeToEdgeApi28 from 28, EdgeToEdgeApi29 from 29 and
 * EdgeToEdgeApi30 from 30.
 */
package androidx.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager

/** A system bar style that follows the mode: its scrim over light and over dark content, and the dark-mode check. */
class SystemBarStyle(val lightScrim: Int, val darkScrim: Int, val detectDarkMode: (Resources) -> Boolean) {
    fun getScrim(isDark: Boolean) = if (isDark) darkScrim else lightScrim

    companion object {
        /** The dark-mode check that SystemBarStyle.auto uses unless given one: the configuration's night mode. */
        val defaultDetectDarkMode: (Resources) -> Boolean =
            { (it.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES }
    }
}

val DefaultLightScrim = Color.argb(0xe6, 0xff, 0xff, 0xff)
val DefaultDarkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)

/** An edge-to-edge setup for one range of API levels. */
interface EdgeToEdgeImpl {
    /** Lays the window out behind the system bars and sets their scrims and icon appearance. */
    fun setUp(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {}

    /** Lets the window extend into the display cutout. */
    fun adjustLayoutInDisplayCutoutMode(window: Window) {}
}

/** Below 26: the status bar's scrim by mode, the navigation bar's dark scrim, dark status bar icons over light content. */
open class EdgeToEdgeApi23 : EdgeToEdgeImpl {
    override fun setUp(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        window.statusBarColor = statusBarStyle.getScrim(statusBarIsDark)
        window.navigationBarColor = navigationColor(navigationBarStyle, navigationBarIsDark)
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or lightBars(statusBarIsDark, navigationBarIsDark)
    }

    protected open fun navigationColor(style: SystemBarStyle, isDark: Boolean) = style.darkScrim

    protected open fun lightBars(statusBarIsDark: Boolean, navigationBarIsDark: Boolean) =
        if (statusBarIsDark) 0 else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

/** From 26 the navigation bar follows the mode too. */
open class EdgeToEdgeApi26 : EdgeToEdgeApi23() {
    override fun navigationColor(style: SystemBarStyle, isDark: Boolean) = style.getScrim(isDark)

    override fun lightBars(statusBarIsDark: Boolean, navigationBarIsDark: Boolean) = super.lightBars(statusBarIsDark, navigationBarIsDark) or
        if (navigationBarIsDark) 0 else View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
}

/** From 28 the window reaches into a cutout on the short edges. */
open class EdgeToEdgeApi28 : EdgeToEdgeApi26() {
    override fun adjustLayoutInDisplayCutoutMode(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

/** From 29 both bars are transparent, and the platform keeps the navigation bar readable. */
open class EdgeToEdgeApi29 : EdgeToEdgeApi28() {
    override fun setUp(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark)
        transparentBars(window)
    }

    protected fun transparentBars(window: Window) {
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = true
    }
}

/** From 30 through the window's insets controller, and into every cutout. */
class EdgeToEdgeApi30 : EdgeToEdgeApi29() {
    override fun setUp(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        window.setDecorFitsSystemWindows(false)
        transparentBars(window)
        val status = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        val navigation = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        window.insetsController?.setSystemBarsAppearance(
            (if (statusBarIsDark) 0 else status) or (if (navigationBarIsDark) 0 else navigation), status or navigation)
    }

    override fun adjustLayoutInDisplayCutoutMode(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
