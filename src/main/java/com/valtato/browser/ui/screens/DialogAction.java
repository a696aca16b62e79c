/*
 * Wraps one of three no-argument dialog handlers behind invoke, and the constructor overload used
 * decides which one. The (H2.a_2, four e0_2) form calls clearBrowsingDataAction. The (Login, ...)
 * form calls saveLoginAndDismiss. The five-e0_2 form calls changeMasterPassword. The fields
 * callback and target are typed Object so that all three shapes can share them, and invoke casts
 * them back per mode.
 */
package com.valtato.browser.ui.screens;

import P.e0_2;

import com.valtato.browser.data.Login;

/** Dialog button actions; the constructor used sets {@code mode}. */
public final class DialogAction implements H2.a_2 {
    public final int mode;
    public final Object callback;
    public final e0_2 first;
    public final e0_2 second;
    public final e0_2 third;
    public final Object target;

    public DialogAction(H2.a_2 callback, e0_2 first, e0_2 second,
                        e0_2 third, e0_2 target) {
        this.mode = 0;
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.third = third;
        this.target = target;
    }

    @Override public final Object invoke() {
        // Mode is fixed per constructor as 0, 1 or 2. Each case's casts match exactly the types
        // that the overload setting that mode stores into callback and target.
        switch (mode) {
            case 0:
                return SettingsScreenKt$ClearDataDialog$1.clearBrowsingDataAction(
                        (H2.a_2) callback, first, second, third,
                        (e0_2) target);
            case 1:
                return VaultScreenKt$LoginDialog$1.saveLoginAndDismiss(
                        (Login) target, (H2.a_2) callback, first, second,
                        third);
            default:
                // In mode 2, callback holds an e0_2 rather than an H2.a_2, and it is passed last,
                // after target.
                return VaultScreenKt$VaultScreen$10.changeMasterPassword(first,
                        second, third, (e0_2) target, (e0_2) callback);
        }
    }

    /**
     * Differs from the first constructor only in taking an e0_2 where that one takes an H2.a_2.
     * Passing five e0_2 values therefore selects this overload and mode 2.
     */
    public DialogAction(e0_2 first, e0_2 second, e0_2 third,
                        e0_2 target, e0_2 callback) {
        this.mode = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.target = target;
        this.callback = callback;
    }

    public DialogAction(Login target, H2.a_2 callback, e0_2 first,
                        e0_2 second, e0_2 third) {
        this.mode = 1;
        this.target = target;
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
