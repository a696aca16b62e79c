/*
 * Draws a 52dp favicon tile for each pinned tab and highlights the tile whose id equals
 * Browser.activeId. Tapping a tile selects that tab in Browser and then calls onClose, so the
 * caller can close whatever hosts the row.
 */
package com.valtato.browser.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.valtato.browser.browser.BTab
import com.valtato.browser.browser.Browser
import com.valtato.browser.ui.theme.ReefLook

@Composable
internal fun PinnedTabsRow(pinned: List<BTab>, look: ReefLook, cs: ColorScheme, onClose: () -> Unit) {
    for (tab in pinned) {
        // This is checked for each tile on its own, so a matching tile gets the primaryContainer
        // background and every other tile gets surfaceContainerHighest.
        val active = tab.id == Browser.activeId
        // Browser.select runs before onClose in the click handler. With look.radius at 12dp the
        // corners use 18dp, and at 24dp they keep 24dp.
        Box(
            Modifier
                .size(52.dp)
                // 圆角不小于 18dp
                .clip(RoundedCornerShape(maxOf(look.radius, 18.dp)))
                .background(if (active) cs.primaryContainer else cs.surfaceContainerHighest)
                .clickable { Browser.select(tab.id); onClose() },
            contentAlignment = Alignment.Center,
        ) { FaviconBox(tab, 26.dp) }
    }
}
