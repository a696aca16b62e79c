/*
 * Supplies the body of a side tab row's dropdown: one cached lambda calls setSideTabRowMenu(menu,
 * false), and it goes with tab to TabMenuItems as the item action.
 */
package com.valtato.browser.ui

import P.e0_2
import P.l_2
import com.valtato.browser.browser.BTab
import x.w_2

/** Content of a side tab row's dropdown menu; dismissing it closes the menu. */
internal class SideTabRowMenu(private val tab: BTab, private val menu: e0_2) : (w_2, P.m_2, Int) -> Unit {
    override fun invoke(scope: w_2, composer: P.m_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val skipping = composer as P.q_2
            if (skipping.B()) {
                skipping.P()
                return
            }
        }
        val impl = composer as P.q_2
        impl.U(-772947023)
        var dismiss: Any? = impl.K()
        // The lambda has no keys and is built only while nothing is cached, since menu never
        // changes for this instance.
        if (dismiss === l_2.a) {
            val closeMenu: () -> Unit = { setSideTabRowMenu(menu, false) }
            dismiss = closeMenu
            impl.e0(dismiss)
        }
        impl.p(false)
        TabMenuItems(tab, dismiss as () -> Unit, impl, 48)
    }
}
