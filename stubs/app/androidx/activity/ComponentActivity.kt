/*
 * Stand-in for AndroidX activity's ComponentActivity: activity results through registered contracts and their
 * launchers, and the back dispatcher that BackHandler registers with.
 */
package androidx.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions

open class ComponentActivity : Activity() {
    private val registered = ArrayList<Pair<ActivityResultContract<*, *>, ActivityResultCallback<*>>>()

    /** BackHandler's callbacks, oldest first; back runs the newest enabled one. */
    val backCallbacks = ArrayList<BackCallback>()

    class BackCallback(var enabled: Boolean, var onBack: () -> Unit)

    /**
     * The launcher starts the contract's intent for result, or asks for the permissions it carries, under this
     * registration's request code; the result goes through the contract to the callback.
     */
    fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> {
        val requestCode = registered.size
        registered += contract to callback
        return ActivityResultLauncher { input ->
            val intent = contract.createIntent(this, input)
            if (intent.action == RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
                requestPermissions(intent.getStringArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS)!!, requestCode)
            else startActivityForResult(intent, requestCode)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val (contract, callback) = registered.getOrNull(requestCode) ?: return super.onActivityResult(requestCode, resultCode, data)
        (callback as ActivityResultCallback<Any?>).onActivityResult(contract.parseResult(resultCode, data))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        onActivityResult(requestCode, RESULT_OK, Intent().putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
            .putExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val callback = backCallbacks.lastOrNull { it.enabled }
        if (callback != null) callback.onBack() else super.onBackPressed()
    }
}
