/*
 * Stand-in for AndroidX core's keyboard controller of a view, which the window insets controllers
 * (WindowInsetsControllerCompat.Impl23…Impl35) take; nothing calls its members.
 */
package androidx.core.view

import android.view.View

class SoftwareKeyboardControllerCompat(view: View)
