/*
 * Stand-ins for AndroidX activity's edge to edge, which the lowered MainActivity inlines: the default dark-mode
 * check (G_2.e), a system bar style (H_2), the navigation bar's default scrims (p_2), and the setups by API level:
 * q_2 below 26, r_2 from 26, s_2 from 28, t_2 from 29 and u_2 from 30.
 */
package b

import T0.f_2
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager

object G_2 {
    val e: (Resources) -> Boolean =
        { (it.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES }
}

/** A system bar style that follows the mode: its scrim over light and over dark content, and the dark-mode check. */
class H_2(val lightScrim: Int, val darkScrim: Int, val detectDarkMode: (Resources) -> Boolean) {
    fun scrim(isDark: Boolean) = if (isDark) darkScrim else lightScrim
}

object p_2 {
    val a = Color.argb(0xe6, 0xff, 0xff, 0xff)
    val b = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
}

/** Below 26: the status bar's scrim by mode, the navigation bar's dark scrim, dark status bar icons over light content. */
open class q_2 : f_2 {
    override fun V(statusBarStyle: H_2, navigationBarStyle: H_2, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        window.statusBarColor = statusBarStyle.scrim(statusBarIsDark)
        window.navigationBarColor = navigationColor(navigationBarStyle, navigationBarIsDark)
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or lightBars(statusBarIsDark, navigationBarIsDark)
    }

    protected open fun navigationColor(style: H_2, isDark: Boolean) = style.darkScrim

    protected open fun lightBars(statusBarIsDark: Boolean, navigationBarIsDark: Boolean) =
        if (statusBarIsDark) 0 else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

/** From 26 the navigation bar follows the mode too. */
open class r_2 : q_2() {
    override fun navigationColor(style: H_2, isDark: Boolean) = style.scrim(isDark)

    override fun lightBars(statusBarIsDark: Boolean, navigationBarIsDark: Boolean) = super.lightBars(statusBarIsDark, navigationBarIsDark) or
        if (navigationBarIsDark) 0 else View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
}

/** From 28 the window reaches into a cutout on the short edges. */
open class s_2 : r_2() {
    override fun k(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

/** From 29 both bars are transparent, and the platform keeps the navigation bar readable. */
open class t_2 : s_2() {
    override fun V(statusBarStyle: H_2, navigationBarStyle: H_2, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        super.V(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark)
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
class u_2 : t_2() {
    override fun V(statusBarStyle: H_2, navigationBarStyle: H_2, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        window.setDecorFitsSystemWindows(false)
        transparentBars(window)
        val status = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        val navigation = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        window.insetsController?.setSystemBarsAppearance(
            (if (statusBarIsDark) 0 else status) or (if (navigationBarIsDark) 0 else navigation), status or navigation)
    }

    override fun k(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
