/*
 * Zero-argument action selected by screenId: 0 calls disableSyncAction, 1 calls
 * clearHistoryAction, and any other value falls through to noopAction.
 */
package com.valtato.browser.ui.screens;

public final class ScreenLauncher implements H2.a_2 {
    public final int screenId;

    public ScreenLauncher(int screenId) {
        this.screenId = screenId;
    }

    @Override
    public final Object invoke() {
        switch (this.screenId) {
            case 0:
                return VaultScreenKt$VaultScreen$1$5$1$4.disableSyncAction();
            case 1:
                return LibraryKt.clearHistoryAction();
            default:
                return SettingsScreenKt.noopAction();
        }
    }
}
