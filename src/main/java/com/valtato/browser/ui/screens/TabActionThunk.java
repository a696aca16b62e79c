/*
 * Pairs two captured values with a mode to run one of nine no-argument handlers. These cover tab
 * dragging, tab selection, logins, vault sync, synced history, setting defaults and spaces.
 * Nothing is checked at construction. If arg1 or arg2 does not match the types the chosen case
 * casts to, ClassCastException is thrown on invoke.
 */
package com.valtato.browser.ui.screens;

import P.b0_2;
import P.e0_2;

import R2.v;

import com.valtato.browser.browser.BTab;
import com.valtato.browser.data.Def;
import com.valtato.browser.data.Login;
import com.valtato.browser.data.Space;
import com.valtato.browser.data.TabInfo;

import java.util.List;

public final class TabActionThunk implements H2.a_2 {
    public final Object arg1;
    public final int mode;
    public final Object arg2;

    public TabActionThunk(Object arg1, int mode, Object arg2) {
        this.arg1 = arg1;
        this.mode = mode;
        this.arg2 = arg2;
    }

    @Override public final Object invoke() {
        // Modes 0 to 7 map one-to-one to the cases below. Any other value, 8 or a negative one,
        // runs setEditingSpace with arg1 as a Space.
        switch (mode) {
            case 0:
                return TabSwitcherKt$TabCard$3$1.resolveDragEnd(
                        (BTab) arg1, (b0_2) arg2);
            case 1:
                return TabSwitcherKt$TabSwitcher$1$1$2$1$2.selectTabAndClose(
                        (BTab) arg1, (H2.a_2) arg2);
            case 2:
                return TabSwitcherKt$TabSwitcher$1$1$2$1$6$2.openTabAndClose(
                        (TabInfo) arg1, (H2.a_2) arg2);
            case 3:
                return VaultScreenKt$LoginDialog$2.deleteLoginAndDismiss(
                        (Login) arg1, (H2.a_2) arg2);
            case 4:
                return VaultScreenKt$VaultScreen$1$5$1$4.launchVaultSync(
                        (v) arg1, (e0_2) arg2);
            case 5:
                return AccountScreenKt.launchClearSyncedHistory(
                        (W2.d_2) arg1, (e0_2) arg2);
            case 6:
                // For mode 6, arg1 must be an H2.c_2 and arg2 a Def. This is the reverse of the
                // order in which SettingsCallback takes its Def first.
                return SettingsScreenKt.onResetDefault(
                        (H2.c_2) arg1, (Def) arg2);
            case 7:
                return TabSwitcherKt.closeUnpinnedTabs(
                        (List) arg1, (H2.a_2) arg2);
            default:
                return TabSwitcherKt.setEditingSpace((Space) arg1,
                        (e0_2) arg2);
        }
    }
}
