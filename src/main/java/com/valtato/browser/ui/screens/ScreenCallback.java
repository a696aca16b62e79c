/*
 * Sends one invoke argument, with two captured values, to one of four handlers in the settings,
 * tab switcher and vault screens. The caller passes mode directly instead of choosing it through
 * an overload. The caller must therefore give arg1 and arg2 the types the chosen case casts them
 * to.
 */
package com.valtato.browser.ui.screens;

import P.b0_2;
import P.e0_2;

import android.net.Uri;

import com.valtato.browser.MainActivity;
import com.valtato.browser.data.Def;

import i0.G_2;

public final class ScreenCallback implements H2.c_2 {
    public final Object arg1;
    public final int mode;
    public final Object arg2;

    public ScreenCallback(Object arg1, int mode, Object arg2) {
        this.arg1 = arg1;
        this.mode = mode;
        this.arg2 = arg2;
    }

    @Override public final Object invoke(Object value) {
        // Mode 0 expects a Uri, modes 1 and 3 expect a String, and mode 2 expects a G_2. A mode
        // above 2 or below 0 runs case 3's casts. A type mismatch shows up as ClassCastException
        // only when invoke runs.
        switch (mode) {
            case 0:
                return SettingsScreenKt$SettingsScreen$2$4$1$1$2.importSettingsFile(
                        (y.d_2) arg1, (MainActivity) arg2, (Uri) value);
            case 1:
                return SettingsScreenKt.onTextEntered((e0_2) arg1,
                        (Def) arg2, (String) value);
            case 2:
                return TabSwitcherKt.applyCardTransform((r.d_2) arg1,
                        (b0_2) arg2, (G_2) value);
            default:
                return VaultScreenKt.onMasterPasswordChanged(
                        (e0_2) arg1, (e0_2) arg2, (String) value);
        }
    }
}
