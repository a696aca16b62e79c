/*
 * Tracks a card drag in dragState: the drag lambda in invoke adds each delta to the stored offset,
 * and resolveDragEnd later reads that total to decide the outcome.
 */
package com.valtato.browser.ui.screens

import com.valtato.browser.browser.BTab
import com.valtato.browser.browser.Browser

// File: com/valtato/browser/ui/screens/TabCardDragEnd.kt
internal class TabCardDragEnd(
    private val tab: BTab,
    private val dragState: P.b0_2,
) {
    suspend fun invoke(scope: t0.u_2) {
        val thunk = TabActionThunk(tab, 0, dragState)
        // Offsets add up, so deltas of 100 and then 130 leave an offset of 230.
        val onDrag: (t0.r_2, Float) -> Unit = { change, delta ->
            setCardDragOffset(dragState, cardDragOffset(dragState) + delta)
        }
        u.F_2.d(scope, null, thunk, onDrag, 5)
    }

    companion object {
        // Closes the tab once it was dragged far enough sideways, otherwise snaps the card back.
        @JvmStatic
        fun resolveDragEnd(tab: BTab, dragState: P.b0_2) {
            // The test is strict and uses the magnitude: an offset of -250 closes the tab, while
            // exactly 220 snaps back to 0.
            if (java.lang.Math.abs(cardDragOffset(dragState)) > 220.0F) {
                Browser.closeTab(tab.id)
            } else {
                setCardDragOffset(dragState, 0.0F)
            }
        }
    }
}
