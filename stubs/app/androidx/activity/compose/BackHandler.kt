/*
 * Stand-in for AndroidX activity-compose's BackHandler: while it stays in the composition, onBack is registered,
 * when enabled, with the back dispatcher of the activity found from LocalContext.
 */
package androidx.activity.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val callback = remember { ComponentActivity.BackCallback(enabled, onBack) }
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

/** The activity that this context is, or wraps. */
internal fun Context.activity(): ComponentActivity = generateSequence(this) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<ComponentActivity>().first()
