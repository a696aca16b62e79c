/*
 * Stand-ins for AndroidX core's window insets controllers by API level (j0_2 below 26, k0_2 from 26, l0_2 from 30,
 * m0_2 from 35), made with the window and the decor view's keyboard controller (k.e_2): they hide and show the
 * system bars.
 */
package u1

import T0.f_2
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import k.e_2

/** Below 30 through the decor view's system UI flags. */
open class j0_2(private val window: Window, keyboard: e_2) : f_2 {
    private var flags: Int
        get() = window.decorView.systemUiVisibility
        set(value) { window.decorView.systemUiVisibility = value }

    override fun U() {
        flags = flags or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    override fun E() {
        flags = flags and View.SYSTEM_UI_FLAG_IMMERSIVE.inv() or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    override fun X(types: Int) {
        if (types and WindowInsets.Type.statusBars() != 0) {
            flags = flags and View.SYSTEM_UI_FLAG_FULLSCREEN.inv()
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        if (types and WindowInsets.Type.navigationBars() != 0) flags = flags and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()
    }
}

open class k0_2(window: Window, keyboard: e_2) : j0_2(window, keyboard)

/** From 30 through the window's insets controller. */
open class l0_2(private val window: Window, keyboard: e_2) : f_2 {
    override fun U() {
        window.insetsController!!.hide(WindowInsets.Type.systemBars())
    }

    override fun E() {
        window.insetsController!!.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    override fun X(types: Int) {
        window.insetsController!!.show(types)
    }
}

class m0_2(window: Window, keyboard: e_2) : l0_2(window, keyboard)
