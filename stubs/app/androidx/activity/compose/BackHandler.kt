/*
 * Stand-in for AndroidX activity-compose's BackHandler: while it stays in the composition, onBack is registered,
 * when enabled, with the back dispatcher of the activity (b.o_2) found from LocalContext.
 */
package androidx.activity.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import b.o_2

@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val callback = remember { o_2.BackCallback(enabled, onBack) }
    SideEffect {
        callback.enabled = enabled
        callback.onBack = onBack
    }
    val activity = LocalContext.current.activity()
    DisposableEffect(activity) {
        activity.backCallbacks += callback
        onDispose { activity.backCallbacks -= callback }
    }
}

/** The activity (b.o_2) that this context is, or wraps. */
internal fun Context.activity(): o_2 = generateSequence(this) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<o_2>().first()
