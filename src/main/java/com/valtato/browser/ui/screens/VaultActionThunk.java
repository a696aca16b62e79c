/*
 * Runs one of six vault actions, chosen by a mode set at construction. Every action receives the
 * same two e0_2 values in the same order.
 */
package com.valtato.browser.ui.screens;

import P.e0_2;

public final class VaultActionThunk implements H2.a_2 {
    public final e0_2 first;
    public final int mode;
    public final e0_2 second;

    /**
     * Mode is the last constructor parameter here, unlike VaultScreenThunk and TabActionThunk.
     * Both e0_2 values must therefore come before it.
     */
    public VaultActionThunk(e0_2 first, e0_2 second, int mode) {
        this.first = first;
        this.mode = mode;
        this.second = second;
    }

    @Override public final Object invoke() {
        // Cases 1 to 4 call methods on the same handler class. Any mode above 4 or below 0 falls
        // through to unlockVault.
        switch (mode) {
            case 0:
                return VaultScreenKt$LoginDialog$4$1$4.generatePassword(
                        first, second);
            case 1:
                return VaultScreenKt$VaultScreen$1$1$2$3.openExportWarning(
                        first, second);
            case 2:
                return VaultScreenKt$VaultScreen$1$1$2$3.confirmWipeVault(
                        first, second);
            case 3:
                return VaultScreenKt$VaultScreen$1$1$2$3.openMasterDialog(
                        first, second);
            case 4:
                return VaultScreenKt$VaultScreen$1$1$2$3.clearNeverSaved(
                        first, second);
            default:
                return VaultScreenKt.unlockVault(first, second);
        }
    }
}
