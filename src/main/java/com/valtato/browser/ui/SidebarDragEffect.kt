/*
 * Adds up horizontal drag in a local total that resets at each drag start. When the drag ends, it
 * opens the sidebar if the inward distance is over 40.
 */
package com.valtato.browser.ui

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/** Swipe the reading area inward to open the sidebar. */
internal suspend fun PointerInputScope.sidebarDragEffect(right: Boolean, sidebar: MutableState<Boolean>) {
    // For a right-hand sidebar, leftward movement counts as inward: a drag of -50 gives open 50,
    // which opens it.
    var drag = 0.0f
    detectHorizontalDragGestures(
        onDragStart = {
            drag = 0.0f
        },
        onDragEnd = {
            val open = if (right) -drag else drag
            if (open > 40) sidebar.value = true
        },
    ) { _, dragAmount ->
        drag += dragAmount
    }
}
