/*
 * Replays a composable call from one captured object and changed, then passes the two invoke
 * arguments after them. Kinds 0, 1 and 2 cast subject to BTab for the tab view, toolbar or overlay
 * content of BrowserScreenKt. Every other kind casts it to MainActivity for
 * ReefRootKt.rootContent.
 */
package com.valtato.browser.ui;

import com.valtato.browser.MainActivity;
import com.valtato.browser.browser.BTab;

// Recomposition lambda that forwards one captured receiver and the changed mask.
public final class BrowserTabLambda implements H2.e_2 {
    public final int kind;
    /**
     * Untyped, so the caller must pair kind with a matching object; a BTab given with kind 3
     * throws ClassCastException on invoke.
     */
    public final Object subject;
    public final int changed;

    public BrowserTabLambda(final int changed, final int kind, final Object subject) {
        this.kind = kind;
        this.subject = subject;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final P.m_2 composer = (P.m_2) o;
        final int intValue = (Integer) o2;
        switch (kind) {
            case 0:
                return BrowserScreenKt.tabViewContent((BTab) this.subject, this.changed, composer, intValue);
            case 1:
                return BrowserScreenKt.tabToolbarContent((BTab) this.subject, this.changed, composer, intValue);
            case 2:
                return BrowserScreenKt.tabOverlayContent((BTab) this.subject, this.changed, composer, intValue);
            default:
                return ReefRootKt.rootContent((MainActivity) this.subject, this.changed, composer, intValue);
        }
    }
}
