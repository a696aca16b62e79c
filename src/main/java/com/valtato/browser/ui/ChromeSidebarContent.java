/*
 * Replays one of three sidebar drawing calls from invoke(composer, changed), using arguments
 * captured at construction. The six-argument constructor lets the caller pick kind 0 or 1; these
 * store three a_2 callbacks and route to renderSidebar or updateSidebar with the same argument
 * order. The BTab constructor fixes kind 2, reusing subject for the tab and extra for a
 * b0.q_2.
 */
package com.valtato.browser.ui;

import H2.a_2;

import com.valtato.browser.browser.BTab;

public final class ChromeSidebarContent implements H2.e_2 {
    public final boolean flag;
    public final a_2 action;
    public final Object subject;
    public final Object extra;
    public final int changed;
    // Selects which target invoke() calls.
    public final int kind;

    /**
     * kind is taken from the caller. Only 0 and 1 reach the sidebar branches, and any other value
     * takes the default tab branch.
     */
    public ChromeSidebarContent(boolean open, a_2 onClose, a_2 onSwitcher, a_2 onSettings, int changed, int kind) {
        this.kind = kind;
        this.flag = open;
        this.action = onClose;
        this.subject = onSwitcher;
        this.extra = onSettings;
        this.changed = changed;
    }

    /**
     * Kind 2: the tab lands in subject and a b0.q_2 in extra, and the default branch casts
     * both back for renderTabItem.
     */
    public ChromeSidebarContent(BTab tab, boolean active, b0.q_2 modifier, a_2 onClick, int changed) {
        this.kind = 2;
        this.subject = tab;
        this.flag = active;
        this.extra = modifier;
        this.action = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        switch (kind) {
            case 0:
            {
                P.m_2 composer = (P.m_2) objComposer;
                int intValue = (Integer) objChanged;
                a_2 onSettings = (a_2) extra;
                int changed = this.changed;
                return ChromeKt.renderSidebar(flag, action, (a_2) subject, onSettings, changed, composer, intValue);
            }
            case 1:
            {
                P.m_2 composer = (P.m_2) objComposer;
                int intValue = (Integer) objChanged;
                a_2 onSettings = (a_2) extra;
                int changed = this.changed;
                return ChromeKt.updateSidebar(flag, action, (a_2) subject, onSettings, changed, composer, intValue);
            }
            default:
            {
                P.m_2 composer = (P.m_2) objComposer;
                int intValue = (Integer) objChanged;
                int changed = this.changed;
                return ChromeKt.renderTabItem((BTab) subject, flag, (b0.q_2) extra, action, changed, composer, intValue);
            }
        }
    }
}
