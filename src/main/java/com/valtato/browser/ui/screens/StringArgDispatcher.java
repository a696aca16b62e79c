/*
 * Forwards a single field-edit value into one shared MutableState through a helper chosen by kind.
 * Covers the sign-in form fields, the clear-data dialog checkboxes, the login dialog fields, the
 * vault password and passphrase fields, and three search boxes. The helper named for each case
 * decides what is written to the state.
 */
package com.valtato.browser.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class StringArgDispatcher implements Function1 {
    public final int kind;
    public final MutableState state;

    /**
     * The state comes first and kind last, the reverse of the field order.
     */
    public StringArgDispatcher(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Despite the class name, not every kind takes a String: kinds 3 to 6 take a Boolean.
        switch (this.kind) {
            case 0:
                return AccountScreenKt$SignInForm$1.updateUsername(this.state, (String) obj);
            case 1:
                return AccountScreenKt$SignInForm$1.updatePassword(this.state, (String) obj);
            case 2:
                return AccountScreenKt$SignInForm$1.updateServerField(this.state, (String) obj);
            // Kinds 3 to 6 unbox the argument with booleanValue, so a null argument throws
            // NullPointerException rather than being passed on.
            case 3:
                return SettingsScreenKt$ClearDataDialog$3.setHistoryChecked(this.state, ((Boolean) obj).booleanValue());
            case 4:
                return SettingsScreenKt$ClearDataDialog$3.setCookiesChecked(this.state, ((Boolean) obj).booleanValue());
            case 5:
                return SettingsScreenKt$ClearDataDialog$3.setCacheChecked(this.state, ((Boolean) obj).booleanValue());
            case 6:
                return SettingsScreenKt$ClearDataDialog$3.setPermsChecked(this.state, ((Boolean) obj).booleanValue());
            case 7:
                return VaultScreenKt$LoginDialog$4.updateHost(this.state, (String) obj);
            case 8:
                return VaultScreenKt$LoginDialog$4.updateUser(this.state, (String) obj);
            case 9:
                return VaultScreenKt$LoginDialog$4.updatePassword(this.state, (String) obj);
            // Kinds 10 to 12 feed the change-password fields, and kind 13 feeds the sync
            // passphrase; each targets a different helper class.
            case 10:
                return VaultScreenKt$VaultScreen$12.updateCurrentPassword(this.state, (String) obj);
            case 11:
                return VaultScreenKt$VaultScreen$12.updateConfirmPassword(this.state, (String) obj);
            case 12:
                return VaultScreenKt$VaultScreen$12.updateNewPassword(this.state, (String) obj);
            case 13:
                return VaultScreenKt$VaultScreen$16.updateSyncPassphrase(this.state, (String) obj);
            case 14:
                return LibraryKt.updateSearchQuery(this.state, (String) obj);
            case 15:
                return SettingsScreenKt.onSearchChanged(this.state, (String) obj);
            // Any kind from 16 upward reaches the vault search helper, so new kinds must be
            // inserted before this default.
            default:
                return VaultScreenKt.setSearchQuery(this.state, (String) obj);
        }
    }
}
