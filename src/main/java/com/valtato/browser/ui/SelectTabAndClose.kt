/*
 * Implements () -> Unit, so the sidebar list can remember one instance per tab and onClose pair.
 */
package com.valtato.browser.ui

import com.valtato.browser.browser.BTab
import com.valtato.browser.browser.Browser

/** 选中 tab，再调用 onClose */
internal class SelectTabAndClose(
    private val tab: BTab,
    private val onClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        Browser.select(tab.id)
        onClose()
    }
}
