/*
 * Stand-ins for AndroidX core's window insets controllers by API level (Impl23 below 26, Impl26 from 26, Impl30 from
 * 30, Impl35 from 35), made with the window and the decor view's keyboard controller (SoftwareKeyboardControllerCompat):
 * they hide and show the system bars.
 */
package androidx.core.view

import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager

class WindowInsetsControllerCompat private constructor() {
    /** A window insets controller for one range of API levels. */
    open class Impl {
        /** Hides the system bars of these types (WindowInsets.Type: 1 status, 2 navigation, 4 caption). */
        open fun hide(types: Int) {}

        /** Shows the system bars of these types. */
        open fun show(types: Int) {}

        /** How hidden system bars come back: BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE lets a swipe show them for a while. */
        open fun setSystemBarsBehavior(behavior: Int) {}
    }

    /** Below 30 through the decor view's system UI flags. */
    open class Impl23(private val window: Window, keyboard: SoftwareKeyboardControllerCompat) : Impl() {
        private var flags: Int
            get() = window.decorView.systemUiVisibility
            set(value) { window.decorView.systemUiVisibility = value }

        override fun hide(types: Int) {
            if (types and WindowInsets.Type.statusBars() != 0) flags = flags or View.SYSTEM_UI_FLAG_FULLSCREEN
            if (types and WindowInsets.Type.navigationBars() != 0) flags = flags or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }

        override fun setSystemBarsBehavior(behavior: Int) {
            if (behavior == BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
                flags = flags and View.SYSTEM_UI_FLAG_IMMERSIVE.inv() or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }

        override fun show(types: Int) {
            if (types and WindowInsets.Type.statusBars() != 0) {
                flags = flags and View.SYSTEM_UI_FLAG_FULLSCREEN.inv()
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            if (types and WindowInsets.Type.navigationBars() != 0) flags = flags and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()
        }
    }

    open class Impl26(window: Window, keyboard: SoftwareKeyboardControllerCompat) : Impl23(window, keyboard)

    /** From 30 through the window's insets controller. */
    open class Impl30(private val window: Window, keyboard: SoftwareKeyboardControllerCompat) : Impl() {
        override fun hide(types: Int) {
            window.insetsController!!.hide(types)
        }

        override fun setSystemBarsBehavior(behavior: Int) {
            window.insetsController!!.systemBarsBehavior = behavior
        }

        override fun show(types: Int) {
            window.insetsController!!.show(types)
        }
    }

    class Impl35(window: Window, keyboard: SoftwareKeyboardControllerCompat) : Impl30(window, keyboard)

    companion object {
        /** Hidden system bars come back for a while on a swipe from the edge. */
        const val BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE = 2
    }
}
