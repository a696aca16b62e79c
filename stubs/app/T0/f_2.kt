/*
 * Stand-in for the one AndroidX type under which the lowered MainActivity holds both the edge-to-edge setups
 * (b.q_2…u_2: V and k) and the window insets controllers (u1.j0_2…m0_2: U, E and X); each implements its own part.
 */
package T0

import android.view.View
import android.view.Window
import b.H_2

interface f_2 {
    /** Lays the window out behind the system bars and sets their scrims and icon appearance. */
    fun V(statusBarStyle: H_2, navigationBarStyle: H_2, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {}

    /** Lets the window extend into the display cutout. */
    fun k(window: Window) {}

    /** Hides the system bars. */
    fun U() {}

    /** Lets a swipe show hidden system bars for a while. */
    fun E() {}

    /** Shows the system bars of these types (WindowInsets.Type: 1 status, 2 navigation, 4 caption). */
    fun X(types: Int) {}
}
