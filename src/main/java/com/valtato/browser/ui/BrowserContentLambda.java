/*
 * Replays one of two composable calls, and the constructor used decides kind. The MainActivity
 * constructor sets kind 0 and forwards activity, callback, flag and changed to
 * BrowserScreenKt.browserScreenContent. The BTab constructor sets kind 1 and forwards tab, flag,
 * callback and changed to ChromeKt.tabChromeContent. Both branches append the invoke arguments,
 * cast to P.m_2 and unboxed to int.
 */
package com.valtato.browser.ui;

import H2.a_2;

import com.valtato.browser.MainActivity;
import com.valtato.browser.browser.BTab;

// Recomposition lambda for the browser screen (kind 0) and the tab chrome (kind 1).
public final class BrowserContentLambda implements H2.e_2 {
    public final int kind;
    public final Object owner;
    /**
     * Declared as u2.c_2 and holds either constructor's callback; each branch casts it back to
     * what its constructor accepted, H2.c_2 for kind 0 and a_2 for kind 1.
     */
    public final u2.c_2 callback;
    public final boolean flag;
    public final int changed;

    public BrowserContentLambda(final BTab owner, final boolean flag, final a_2 callback, final int changed) {
        this.kind = 1;
        this.owner = owner;
        this.flag = flag;
        this.callback = callback;
        this.changed = changed;
    }

    public BrowserContentLambda(final MainActivity owner, final H2.c_2 callback, final boolean flag, final int changed) {
        this.kind = 0;
        this.owner = owner;
        this.callback = callback;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final P.m_2 composer = (P.m_2) o;
                final int intValue = (Integer) o2;
                return BrowserScreenKt.browserScreenContent((MainActivity) this.owner, (H2.c_2) this.callback, this.flag, this.changed, composer, intValue);
            }
            default: {
                final P.m_2 composer = (P.m_2) o;
                final int intValue = (Integer) o2;
                final a_2 callback = (a_2) this.callback;
                return ChromeKt.tabChromeContent((BTab) this.owner, this.flag, callback, this.changed, composer, intValue);
            }
        }
    }
}
