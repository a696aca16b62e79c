/*
 * Stand-in for AndroidX activity-compose's rememberLauncherForActivityResult: the launcher registers the contract,
 * on its first launch, with the activity (b.o_2) found from LocalContext, and hands each result to the latest
 * onResult.
 */
package androidx.activity.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import e.d_2
import f.a_2

class ManagedActivityResultLauncher<I, O>(register: () -> d_2<I>) {
    private val launcher by lazy(register)

    fun launch(input: I) = launcher.a(input)
}

@Composable
fun <I, O> rememberLauncherForActivityResult(contract: a_2<I, O>, onResult: (O) -> Unit): ManagedActivityResultLauncher<I, O> {
    val context = LocalContext.current
    val current = rememberUpdatedState(onResult)
    return remember(context) {
        ManagedActivityResultLauncher {
            context.activity().registerForActivityResult(contract) { current.value(it) }
        }
    }
}
