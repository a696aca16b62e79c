/*
 * Stand-in for AndroidX activity's ComponentActivity (b.o_2 in the lowered MainActivity): activity results through
 * registered contracts and their launchers, and the back dispatcher that BackHandler registers with.
 */
package b

import android.app.Activity
import android.content.Intent
import e.b_2
import e.d_2
import f.a_2
import f.c_2

open class o_2 : Activity() {
    private val registered = ArrayList<Pair<a_2<*, *>, b_2<*>>>()

    /** BackHandler's callbacks, oldest first; back runs the newest enabled one. */
    val backCallbacks = ArrayList<BackCallback>()

    class BackCallback(var enabled: Boolean, var onBack: () -> Unit)

    /**
     * The launcher starts the contract's intent for result, or asks for the permissions it carries, under this
     * registration's request code; the result goes through the contract to the callback.
     */
    fun <I, O> registerForActivityResult(contract: a_2<I, O>, callback: b_2<O>): d_2<I> {
        val requestCode = registered.size
        registered += contract to callback
        return d_2 { input ->
            val intent = contract.createIntent(this, input)
            if (intent.action == c_2.ACTION_REQUEST_PERMISSIONS)
                requestPermissions(intent.getStringArrayExtra(c_2.EXTRA_PERMISSIONS)!!, requestCode)
            else startActivityForResult(intent, requestCode)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val (contract, callback) = registered.getOrNull(requestCode) ?: return super.onActivityResult(requestCode, resultCode, data)
        (callback as b_2<Any?>).a(contract.parseResult(resultCode, data))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        onActivityResult(requestCode, RESULT_OK, Intent().putExtra(c_2.EXTRA_PERMISSIONS, permissions)
            .putExtra(c_2.EXTRA_PERMISSION_GRANT_RESULTS, grantResults))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val callback = backCallbacks.lastOrNull { it.enabled }
        if (callback != null) callback.onBack() else super.onBackPressed()
    }
}
