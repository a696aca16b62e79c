/*
 * Stand-ins for AndroidX activity's result contracts: a_2 a contract; b_2 create document (made with its mime type,
 * launched with the suggested name, the result the new document's Uri or null); c_2, under which the lowered code
 * merges three: 0 open document (launched with the mime types, the result its Uri or null), 1 request permissions
 * (launched with the permissions, the result each one's grant) and 2 start activity for result (launched with the
 * intent, the result an e.a_2).
 */
package f

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import e.a_2 as ActivityResult

abstract class a_2<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}

class b_2(private val mimeType: String) : a_2<String, Uri?>() {
    override fun createIntent(context: Context, input: String): Intent =
        Intent(Intent.ACTION_CREATE_DOCUMENT).setType(mimeType).putExtra(Intent.EXTRA_TITLE, input)

    override fun parseResult(resultCode: Int, intent: Intent?) = intent.takeIf { resultCode == Activity.RESULT_OK }?.data
}

@Suppress("UNCHECKED_CAST")
class c_2<I, O>(private val kind: Int) : a_2<I, O>() {
    override fun createIntent(context: Context, input: I): Intent = when (kind) {
        0 -> Intent(Intent.ACTION_OPEN_DOCUMENT).putExtra(Intent.EXTRA_MIME_TYPES, input as Array<String>).setType("*/*")
        1 -> Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, input as Array<String>)
        else -> input as Intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): O = when (kind) {
        0 -> intent.takeIf { resultCode == Activity.RESULT_OK }?.data
        1 -> {
            val permissions = intent?.getStringArrayExtra(EXTRA_PERMISSIONS)
            val grants = intent?.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
            if (resultCode != Activity.RESULT_OK || permissions == null || grants == null) emptyMap()
            else permissions.zip(grants.map { it == PackageManager.PERMISSION_GRANTED }).toMap()
        }
        else -> ActivityResult(resultCode, intent)
    } as O

    companion object {
        const val ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
        const val EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
        const val EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
    }
}
