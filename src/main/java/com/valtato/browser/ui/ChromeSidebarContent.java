/*
 * Replays one of three sidebar drawing calls from invoke(composer, changed), using arguments
 * captured at construction. The six-argument constructor lets the caller pick kind 0 or 1; these
 * store three a_2 callbacks and route to renderSidebar or updateSidebar with the same argument
 * order. The BTab constructor fixes kind 2, reusing onLongClick for the tab and alpha for a
 * b0.q_2.
 */
package com.valtato.browser.ui;

import H2.a_2;

import com.valtato.browser.browser.BTab;

public final class ChromeSidebarContent implements H2.e_2 {
    public final boolean targetValue;
    public final a_2 onClick;
    public final Object onLongClick;
    public final Object alpha;
    public final int colorSrc;
    // Selects which target invoke() calls.
    public final int kind;

    /**
     * kind is taken from the caller. Only 0 and 1 reach the sidebar branches, and any other value
     * takes the default tab branch.
     */
    public ChromeSidebarContent(boolean targetValue, a_2 onClick, a_2 onLongClick, a_2 alpha, int colorSrc, int kind) {
        this.kind = kind;
        this.targetValue = targetValue;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.alpha = alpha;
        this.colorSrc = colorSrc;
    }

    /**
     * Kind 2: the tab lands in onLongClick and a b0.q_2 in alpha, and the default branch casts
     * both back for renderTabItem.
     */
    public ChromeSidebarContent(BTab onLongClick, boolean targetValue, b0.q_2 alpha, a_2 onClick, int colorSrc) {
        this.kind = 2;
        this.onLongClick = onLongClick;
        this.targetValue = targetValue;
        this.alpha = alpha;
        this.onClick = onClick;
        this.colorSrc = colorSrc;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        switch (kind) {
            case 0:
            {
                P.m_2 composer = (P.m_2) objComposer;
                int changed = (Integer) objChanged;
                a_2 menuState = (a_2) alpha;
                int colorSrc = this.colorSrc;
                return ChromeKt.renderSidebar(targetValue, onClick, (a_2) onLongClick, menuState, colorSrc, composer, changed);
            }
            case 1:
            {
                P.m_2 composer = (P.m_2) objComposer;
                int changed = (Integer) objChanged;
                a_2 menuState = (a_2) alpha;
                int colorSrc = this.colorSrc;
                return ChromeKt.updateSidebar(targetValue, onClick, (a_2) onLongClick, menuState, colorSrc, composer, changed);
            }
            default:
            {
                P.m_2 composer = (P.m_2) objComposer;
                int changed = (Integer) objChanged;
                int colorSrc = this.colorSrc;
                return ChromeKt.renderTabItem((BTab) onLongClick, targetValue, (b0.q_2) alpha, onClick, colorSrc, composer, changed);
            }
        }
    }
}
