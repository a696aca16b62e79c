/*
 * Stand-in for AndroidX core's WindowInsetsCompat: only the inset types that the window insets controllers
 * (WindowInsetsControllerCompat.Impl23…Impl35) take.
 */
package androidx.core.view

import android.os.Build
import android.view.WindowInsets

class WindowInsetsCompat private constructor() {
    object Type {
        /** Every system bar: the status, navigation and caption bars, and from API 30 all that the platform counts. */
        @JvmStatic
        fun systemBars(): Int = if (Build.VERSION.SDK_INT >= 30) WindowInsets.Type.systemBars() else 7
    }
}
