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
    public final boolean flag;
    public final Object subject;
    public final Object extra;

    public DeferredUiAction(boolean right, I2.s_2 drag, e0_2 sidebar) {
        this.kind = 0;
        this.flag = right;
        this.subject = drag;
        this.extra = sidebar;
    }

    public DeferredUiAction(BTab tab, boolean flag, a_2 action) {
        this.kind = 1;
        this.subject = tab;
        this.flag = flag;
        this.extra = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return BrowserScreenKt$BrowserScreen$3$1$5$1.openSidebarIfDragged(flag, (I2.s_2) subject, (e0_2) extra);
            default:
                // Reached only for kind 1, which only the BTab constructor sets.
                return ChromeKt.onTabSelected((BTab) subject, flag, (a_2) extra);
        }
    }
}
