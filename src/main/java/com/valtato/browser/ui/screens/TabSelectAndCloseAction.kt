/*
 * Wraps the steps of PinnedTabsItem.selectTabAndClose as a function object: the tab is selected
 * first, and then onClose runs.
 */
package com.valtato.browser.ui.screens

import com.valtato.browser.browser.BTab
import com.valtato.browser.browser.Browser

// File: com/valtato/browser/ui/screens/TabSelectAndCloseAction.kt
internal class TabSelectAndCloseAction(
    private val tab: BTab,
    private val onClose: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        Browser.select(tab.id)
        onClose.invoke()
    }
}
