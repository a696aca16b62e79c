/*
 * Adds each drag amount to the offset held in drag, and on drag end may call onClose, then resets
 * the offset to 0f.
 */
package com.valtato.browser.ui

import t0.u_2
import u.d

/**
 * Horizontal drag on the sidebar: accumulates the drag offset and, when the drag ends
 * past a quarter of `w` times the width in direction [dir], closes the sidebar.
 */
internal suspend fun sidebarDragGesture(
    scope: u_2,
    dir: Float,
    w: Float,
    onClose: () -> Unit,
    drag: P.b0_2,
) {
    // For example, with dir -1, offset -100, e() 800 and w 0.5, the values are 100 against 100;
    // 100 is not greater, so the sidebar stays open.
    val onDragEnd: () -> Unit = {
        if (dir * sidebarDragOffset(drag) > (scope as t0.F_2).e() * w * 0.25f) onClose()
        setSidebarDragOffset(drag, 0f)
    }
    scope.d(onDragEnd = onDragEnd) { _: t0.r_2, amount: Float ->
        setSidebarDragOffset(drag, sidebarDragOffset(drag) + amount)
    }
}
