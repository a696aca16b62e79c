/*
 * Defers a call that passes the captured H2.c_2 and e0_2 together to
 * BrowserScreenKt$BrowserScreen$3. Kind 0 goes to openSpaceMenu and any other kind to
 * openSettings; both receive the same pair, so kind alone picks the outcome.
 */
package com.valtato.browser.ui;

import H2.a_2;

import P.e0_2;

public final class ComposeAction implements a_2 {
    public final int kind;
    public final H2.c_2 onEvent;
    public final e0_2 state;

    public ComposeAction(final H2.c_2 onEvent, final e0_2 state, final int kind) {
        this.kind = kind;
        this.onEvent = onEvent;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrowserScreenKt$BrowserScreen$3.openSpaceMenu(this.onEvent, this.state);
            default:
                return BrowserScreenKt$BrowserScreen$3.openSettings(this.onEvent, this.state);
        }
    }
}
