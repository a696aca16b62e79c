/*
 * Adds one animated SideTabRow per tab to a lazy list and marks the tab whose id equals
 * Browser.activeId.
 */
package com.valtato.browser.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.valtato.browser.browser.BTab
import com.valtato.browser.browser.Browser

internal fun LazyListScope.sideTabItems(tabs: List<BTab>, onClose: () -> Unit) {
    items(tabs) { tab ->
        val active = tab.id == Browser.activeId
        // Keying remember on tab and onClose keeps the same SelectTabAndClose until either one
        // changes.
        SideTabRow(
            tab, active, Modifier.animateItem(),
            remember(tab, onClose) { SelectTabAndClose(tab, onClose) },
        )
    }
}
