/*
 * Supplies a tab card's menu content. A dismiss callback for menuState is obtained through the
 * composer and passed with the tab to TabMenuItems.
 */
package com.valtato.browser.ui.screens

import P.e0_2
import P.l_2
import P.m_2
import P.q_2
import com.valtato.browser.browser.BTab
import com.valtato.browser.ui.TabMenuItems
import x.w_2

// File: com/valtato/browser/ui/screens/TabCardMenuContent.kt
internal class TabCardMenuContent(
    private val tab: BTab,
    private val menuState: e0_2,
) : Function3<w_2, m_2, Int, Unit> {
    override fun invoke(scope: w_2, composer: m_2, flags: Int) {
        // The body is skipped through P() only when flags masked by 0x11 equal 16 and B() is true.
        if ((flags and 0x11) == 16) {
            val skipper = composer as q_2
            if (skipper.B()) {
                skipper.P()
                return
            }
        }

        val composer = composer as q_2
        composer.U(-637824667)
        val menu = menuState
        var dismissValue: Any? = composer.K()
        // A StateNoArgDispatcher is built and given to e0 only when K() returns l_2.a itself;
        // otherwise the value K() returned is reused.
        if (dismissValue === l_2.a) {
            dismissValue = StateNoArgDispatcher(menu, 6)
            composer.e0(dismissValue)
        }
        val onDismiss = dismissValue as Function0<Unit>
        composer.p(false)

        TabMenuItems(tab, onDismiss, composer, 48)
    }

    companion object {
        @JvmStatic
        fun dismissMenu(menu: e0_2) {
            setMenuExpanded(menu, false)
        }
    }
}
