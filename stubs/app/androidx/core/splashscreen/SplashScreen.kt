/*
 * Stand-in for AndroidX's splash screen, whose implementations the lowered MainActivity makes by API level: Impl below
 * API 31 and Impl31 from 31, where the platform draws it; install() installs it.
 */
package androidx.core.splashscreen

import android.app.Activity

class SplashScreen private constructor() {
    open class Impl(private val activity: Activity) {
        /**
         * Installs the splash screen: the activity leaves its starting theme for the one that follows the splash, the
         * application's theme (the splash library's postSplashScreenTheme attribute isn't to be had here).
         */
        fun install() {
            activity.setTheme(activity.applicationInfo.theme)
        }
    }

    class Impl31(activity: Activity) : Impl(activity)
}
