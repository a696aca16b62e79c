/*
 * Runs a no-argument action against one shared MutableState, with kind choosing among thirty
 * handlers for the sign-in form, settings, tab switcher, reader and vault screens. Each handler
 * decides what it writes to the state, so the state's value type must match the handler picked by
 * kind.
 */
package com.valtato.browser.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateNoArgDispatcher implements Function0 {
    public final int kind;
    public final MutableState state;

    /**
     * The state comes first and kind second, so constructor calls must use that order.
     */
    public StateNoArgDispatcher(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 14 call nested handler classes, and kinds 15 to 28 call top-level screen
        // functions.
        switch (this.kind) {
            case 0:
                return AccountScreenKt$SignInForm$1$1$3.handle(this.state);
            case 1:
                return SettingsScreenKt$SettingsScreen$2$3.handle(this.state);
            case 2:
                return SettingsScreenKt$SettingsScreen$2$4$1$3.handle(this.state);
            case 3:
                return SettingsScreenKt$SettingsScreen$5.handle(this.state);
            case 4:
                return SettingsScreenKt$SettingsScreen$6.handle(this.state);
            case 5:
                return SettingsScreenKt$SettingsScreen$8.handle(this.state);
            case 6:
                return TabSwitcherKt$TabCard$4$4.handle(this.state);
            case 7:
                return VaultScreenKt$LoginDialog$4$1$4.handle(this.state);
            case 8:
                return VaultScreenKt$VaultScreen$1$1$2$3.handle(this.state);
            case 9:
                return VaultScreenKt$VaultScreen$1$5$1$4.handle(this.state);
            case 10:
                return VaultScreenKt$VaultScreen$11.handle(this.state);
            case 11:
                return VaultScreenKt$VaultScreen$15.handle(this.state);
            case 12:
                return VaultScreenKt$VaultScreen$5.handle(this.state);
            case 13:
                return VaultScreenKt$VaultScreen$7.handle(this.state);
            case 14:
                return VaultScreenKt$VaultScreen$8.handle(this.state);
            case 15:
                return ReaderKt.toggleControls(this.state);
            case 16:
                return SettingsScreenKt.openDialog(this.state);
            // Kinds 16 and 17 open and close a settings dialog through the same state. Both
            // lambdas must be built on one shared state for the dialog to open and close
            // consistently.
            case 17:
                return SettingsScreenKt.closeDialog(this.state);
            case 18:
                return SettingsScreenKt.toggleSection(this.state);
            case 19:
                return TabSwitcherKt.openNewSpace(this.state);
            case 20:
                return TabSwitcherKt.closeNewSpace(this.state);
            // Kinds 21 and 22 open and close the tab switcher menu, while 25 and 26 do the same
            // for the vault menu. Each pair must share one state to stay in step.
            case 21:
                return TabSwitcherKt.openMenu(this.state);
            case 22:
                return TabSwitcherKt.closeMenu(this.state);
            case 23:
                return TabSwitcherKt.toggleView(this.state);
            case 24:
                return VaultScreenKt.openAddLogin(this.state);
            case 25:
                return VaultScreenKt.openMenu(this.state);
            case 26:
                return VaultScreenKt.closeMenu(this.state);
            case 27:
                return VaultScreenKt.openChangePassword(this.state);
            case 28:
                return VaultScreenKt.openSyncDialog(this.state);
            // Kind 29 and any larger value clear the vault search, so new kinds go before this
            // default.
            default:
                return VaultScreenKt.clearSearch(this.state);
        }
    }
}
