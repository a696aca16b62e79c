/*
 * Stand-ins for AndroidX activity's result types: ActivityResult the result of an activity started for result (its
 * result code and data), ActivityResultCallback the callback that a registration hands its results to,
 * ActivityResultLauncher the launcher that starts one.
 */
package androidx.activity.result

import android.content.Intent

class ActivityResult(val resultCode: Int, val data: Intent?)

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}

fun interface ActivityResultLauncher<I> {
    fun launch(input: I)
}
