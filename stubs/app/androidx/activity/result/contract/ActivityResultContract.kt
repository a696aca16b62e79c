/*
 * Stand-in for AndroidX activity's ActivityResultContract: the intent that an input starts, and the output that the
 * result code and data make. ActivityResultContracts holds the contracts the app uses.
 */
package androidx.activity.result.contract

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
