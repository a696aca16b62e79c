/*
 * Routes the single invoke argument, together with the captured object, to a target chosen by
 * kind. Kind 0 passes a String with a BTab to openUrl, and kind 1 an h0.c_2 with an I2.s_2 to
 * onDrag. Kinds 2 and the default hand an i0.G_2 to sidebarLayer with a Y0_2 or to pillLayer with
 * a P.b0_2.
 */
package com.valtato.browser.ui;

import P.Y0_2;

import com.valtato.browser.browser.BTab;

// Single-argument callback over one captured value; kind picks the target.
public final class StateCallback implements H2.c_2 {
    public final int kind;
    public final Object target;

    public StateCallback(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0:
                return BrowserScreenKt$BrowserScreen$3.openUrl((BTab) this.target, (String) o);
            case 1:
                return BrowserScreenKt$BrowserScreen$3$1$5$1.onDrag((I2.s_2) this.target, (h0.c_2) o);
            case 2:
                return ChromeKt$Sidebar$2.sidebarLayer((Y0_2) this.target, (i0.G_2) o);
            default:
                return BrowserScreenKt.pillLayer((P.b0_2) this.target, (i0.G_2) o);
        }
    }
}
