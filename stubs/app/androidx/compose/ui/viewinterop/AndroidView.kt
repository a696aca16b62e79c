/*
 * Stand-in for Compose UI's AndroidView, which desktop Compose lacks: the view that factory makes is laid out over
 * the composed frame, in the ComposeView stand-in's parent, at this composable's bounds; update runs after
 * each composition of it.
 */
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.toSize

@Composable
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) {
    val host = LocalView.current as ComposeView
    val context = LocalContext.current
    val view = remember { factory(context) }
    SideEffect { update(view) }
    DisposableEffect(view) { onDispose { host.release(view) } }
    Box(modifier.onGloballyPositioned { host.place(view, Rect(it.positionInRoot(), it.size.toSize())) })
}
