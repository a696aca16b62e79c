/*
 * Binds one H2.a_2 to a tab switcher action so the pair can be passed on as a no-argument H2.a_2.
 */
package com.valtato.browser.ui.screens;

public final class TabSwitcherThunk implements H2.a_2 {
    public final H2.a_2 source;
    public final int mode;

    public TabSwitcherThunk(H2.a_2 source, int mode) {
        this.source = source;
        this.mode = mode;
    }

    @Override public final Object invoke() {
        // Mode 0 closes all private tabs; every other mode opens a new tab.
        switch (mode) {
            case 0:
                return TabSwitcherKt.closeAllPrivateTabs(source);
            default:
                return TabSwitcherKt.openNewTab(source);
        }
    }
}
