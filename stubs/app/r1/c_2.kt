/*
 * Stand-in for AndroidX's splash screen from API 31, where the platform draws it: B() installs it as k.e_2 does
 * below 31.
 */
package r1

import android.app.Activity
import k.e_2

class c_2(activity: Activity) : e_2(13, activity)
