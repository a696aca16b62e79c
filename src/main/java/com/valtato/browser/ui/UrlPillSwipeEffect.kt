/*
 * Adds each drag step into a shared float state that callers can read. On release, it switches to
 * the adjacent space if the total passed 60 outside private mode. The state always resets to 0 at
 * drag end, and when the drag is cancelled.
 */
package com.valtato.browser.ui

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import com.valtato.browser.browser.Browser
import com.valtato.browser.data.Space
import kotlin.math.abs

/** Swiping the URL pill far enough switches to the neighbouring space (not in private mode). */
internal suspend fun PointerInputScope.urlPillSwipeEffect(drag: MutableFloatState, spaces: State<List<Space>>) {
    detectHorizontalDragGestures(
        onDragEnd = {
            if (abs(drag.floatValue) > 60 && !Browser.privateMode) {
                val all = spaces.value
                // If the active space is not found, cur is -1 and either direction lands on index
                // 0, so the first space is chosen.
                val cur = all.indexOfFirst { it.id == Browser.activeSpace }
                // A leftward (negative) drag moves to the next index, and a rightward drag moves
                // to the previous one. With cur 2 of 3 spaces, a left drag gives 3, clamped to 2,
                // so nothing switches.
                val next =
                    ((if (drag.floatValue < 0) +1 else -1) + cur).coerceIn(0, all.size - 1)
                if (next != cur) Browser.switchSpace(all[next].id)
            }
            drag.floatValue = 0.0f
        },
        onDragCancel = { drag.floatValue = 0.0f },
    ) { _, dragAmount ->
        drag.floatValue = drag.floatValue + dragAmount
    }
}
