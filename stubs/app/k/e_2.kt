/*
 * Stand-in for two AndroidX classes that the lowered MainActivity names k.e_2. Made with 13 and an activity it is
 * the splash screen below API 31, whose B() installs it. Made with a view it is that view's keyboard controller,
 * which the window insets controllers (u1.j0_2…m0_2) take; nothing calls its members.
 */
package k

import android.app.Activity
import android.view.View

open class e_2 private constructor(private val activity: Activity?) {
    constructor(kind: Int, activity: Activity) : this(activity)

    constructor(view: View) : this(null)

    /**
     * Installs the splash screen: the activity leaves its starting theme for the one that follows the splash, the
     * application's theme (the splash library's postSplashScreenTheme attribute isn't to be had here).
     */
    fun B() {
        activity!!.setTheme(activity.applicationInfo.theme)
    }
}
