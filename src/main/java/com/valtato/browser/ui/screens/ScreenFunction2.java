/*
 * Dispatches a two-argument composable call to one of four screen functions. The kind chosen at
 * construction picks the target, and the stored value and flags are forwarded unchanged together
 * with the composer and changed-flags integer.
 */
package com.valtato.browser.ui.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenFunction2 implements Function2 {
    public final int kind;
    public final Object value;
    public final int flags;

    public ScreenFunction2(int flags, int kind, Object value) {
        this.kind = kind;
        this.value = value;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The composer and changed arguments are cast before the switch, so a wrong argument type
        // fails the same way for every kind.
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                return AccountScreenKt.renderAccountScreen((Function0) this.value, this.flags, composer, intValue);
            case 1:
                return ReaderKt.updateReaderScreen((Function0) this.value, this.flags, composer, intValue);
            case 2:
                return SettingsScreenKt.showClearDataDialog((Function0) this.value, this.flags, composer, intValue);
            default:
                // Any kind other than 0 to 2 lands here, so value must then be a String or the
                // cast throws.
                return AccountScreenKt.renderSignInForm((String) this.value, this.flags, composer, intValue);
        }
    }
}
