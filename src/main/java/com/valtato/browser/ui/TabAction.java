/*
 * Defers one of nine operations on the captured BTab, each target getting the tab alone. Kinds 0
 * and 1 reach showTab and dismissForTab in nested classes. Kinds 2 to 7 reach BrowserScreenKt in
 * the order back, forward, reload, stop, home, close. Every other kind, including 8, goes to
 * ChromeKt.selectTab.
 */
package com.valtato.browser.ui;

import H2.a_2;

import com.valtato.browser.browser.BTab;

public final class TabAction implements a_2 {
    public final int kind;
    public final BTab tab;

    public TabAction(final BTab tab, final int kind) {
        this.kind = kind;
        this.tab = tab;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrowserScreenKt$BrowserScreen$3.showTab(this.tab);
            case 1:
                return DialogsKt$PageDialogs$4.dismissForTab(this.tab);
            case 2:
                return BrowserScreenKt.goBack(this.tab);
            case 3:
                return BrowserScreenKt.goForward(this.tab);
            case 4:
                return BrowserScreenKt.reload(this.tab);
            case 5:
                return BrowserScreenKt.stopLoading(this.tab);
            case 6:
                return BrowserScreenKt.goHome(this.tab);
            case 7:
                return BrowserScreenKt.closeTab(this.tab);
            default:
                return ChromeKt.selectTab(this.tab);
        }
    }
}
