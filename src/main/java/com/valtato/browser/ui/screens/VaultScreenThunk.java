/*
 * Wraps one e0_2 so that enableFlag or disableFlag on it can be handed on as a no-argument H2.a_2.
 */
package com.valtato.browser.ui.screens;

import P.e0_2;

public final class VaultScreenThunk implements H2.a_2 {
    public final e0_2 state;
    public final int mode;

    public VaultScreenThunk(e0_2 state, int mode) {
        this.state = state;
        this.mode = mode;
    }

    @Override public final Object invoke() {
        // Only mode 0 enables the flag; any other mode disables it.
        switch (mode) {
            case 0:
                return VaultScreenKt.enableFlag(state);
            default:
                return VaultScreenKt.disableFlag(state);
        }
    }
}
