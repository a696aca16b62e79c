/*
 * Stand-in for AndroidX activity's ActivityResultContracts.OpenDocument: launched with the mime types, the result
 * the chosen document's Uri or null (the open-document contract of f.c_2).
 */
package androidx.activity.result.contract

import android.content.Context
import android.content.Intent
import android.net.Uri
import f.a_2
import f.c_2

class ActivityResultContracts {
    class OpenDocument : a_2<Array<String>, Uri?>() {
        private val open = c_2<Array<String>, Uri?>(0)

        override fun createIntent(context: Context, input: Array<String>): Intent = open.createIntent(context, input)

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? = open.parseResult(resultCode, intent)
    }
}
