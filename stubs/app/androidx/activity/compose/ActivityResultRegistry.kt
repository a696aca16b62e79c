/*
 * Stand-in for AndroidX activity-compose's rememberLauncherForActivityResult: the launcher registers the contract,
 * on its first launch, with the activity found from LocalContext, and hands each result to the latest onResult.
 */
package androidx.activity.compose

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

class ManagedActivityResultLauncher<I, O>(register: () -> ActivityResultLauncher<I>) {
    private val launcher by lazy(register)

    fun launch(input: I) = launcher.launch(input)
}

@Composable
fun <I, O> rememberLauncherForActivityResult(contract: ActivityResultContract<I, O>, onResult: (O) -> Unit): ManagedActivityResultLauncher<I, O> {
    val context = LocalContext.current
    val current = rememberUpdatedState(onResult)
    return remember(context) {
        ManagedActivityResultLauncher {
            context.activity().registerForActivityResult(contract) { current.value(it) }
        }
    }
}
