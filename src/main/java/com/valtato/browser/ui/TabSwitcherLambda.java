/*
 * Replays a per-tab composable with tab, index, modifier, action and changed, followed by the two
 * invoke arguments. Both constructors take the same five values in a different order, and the
 * order chosen sets kind. The form (tab, action, modifier, index, changed) gives kind 0 for
 * BrowserScreenKt.tabPreviewContent, and (tab, index, modifier, action, changed) gives kind 1 for
 * TabSwitcherKt.tabCardContent. The stored fields match in both cases, so two instances built from
 * equal values differ only in kind.
 */
package com.valtato.browser.ui;

import H2.a_2;

import com.valtato.browser.browser.BTab;
import com.valtato.browser.ui.screens.TabSwitcherKt;

// Recomposition lambda for a tab preview (kind 0) or a tab switcher card (kind 1).
public final class TabSwitcherLambda implements H2.e_2 {
    public final int kind;
    public final BTab tab;
    public final int index;
    public final b0.q_2 modifier;
    public final a_2 action;
    public final int changed;

    public TabSwitcherLambda(final BTab tab, final a_2 action, final b0.q_2 modifier, final int index, final int changed) {
        this.kind = 0;
        this.tab = tab;
        this.action = action;
        this.modifier = modifier;
        this.index = index;
        this.changed = changed;
    }

    public TabSwitcherLambda(final BTab tab, final int index, final b0.q_2 modifier, final a_2 action, final int changed) {
        this.kind = 1;
        this.tab = tab;
        this.index = index;
        this.modifier = modifier;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final P.m_2 composer = (P.m_2) o;
                final int intValue = (Integer) o2;
                return BrowserScreenKt.tabPreviewContent(this.tab, this.index, this.modifier, this.action, this.changed, composer, intValue);
            }
            default: {
                final P.m_2 composer = (P.m_2) o;
                final int intValue = (Integer) o2;
                return TabSwitcherKt.tabCardContent(this.tab, this.index, this.modifier, this.action, this.changed, composer, intValue);
            }
        }
    }
}
