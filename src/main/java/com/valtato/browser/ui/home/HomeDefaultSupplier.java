/*
 * Yields one of two default values from a no-argument invoke(). kind 0 calls resetHome, and every
 * other kind returns WidgetsKt.defaultHaze(); nothing else is captured.
 */
package com.valtato.browser.ui.home;

import H2.a_2;

public final class HomeDefaultSupplier implements a_2 {
    // Selects which target invoke() calls.
    public final int kind;

    public HomeDefaultSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            {
                return HomeEditorKt$HomeEditor$1.resetHome();
            }
            default:
            {
                return WidgetsKt.defaultHaze();
            }
        }
    }
}
