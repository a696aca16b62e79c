/*
 * Wraps one of two deferred calls behind a no-argument invoke(), so the call can be handed around
 * and run later with arguments captured now. The constructor used fixes kind, and invoke() casts
 * the stored Objects back to the types that constructor took.
 */
package com.valtato.browser.ui;

import H2.a_2;

import P.e0_2;

import com.valtato.browser.browser.BTab;

public final class DeferredUiAction implements a_2 {
    // Selects which target invoke() calls.
    public final int kind;
    public final boolean hw;
    public final Object dwfw;
    public final Object nts;

    public DeferredUiAction(boolean hw, I2.s_2 dwfw, e0_2 nts) {
        this.kind = 0;
        this.hw = hw;
        this.dwfw = dwfw;
        this.nts = nts;
    }

    public DeferredUiAction(BTab dwfw, boolean hw, a_2 nts) {
        this.kind = 1;
        this.dwfw = dwfw;
        this.hw = hw;
        this.nts = nts;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return BrowserScreenKt$BrowserScreen$3$1$5$1.openSidebarIfDragged(hw, (I2.s_2) dwfw, (e0_2) nts);
            default:
                // Reached only for kind 1, which only the BTab constructor sets.
                return ChromeKt.onTabSelected((BTab) dwfw, hw, (a_2) nts);
        }
    }
}
