/*
 * Takes a RowScope receiver, a composer and a changed mask, and passes the literal "OK" to
 * TextKt.b. It shares the receiver check and the mask-17 skip test with the "Reset", "Cancel" and
 * "Reset all settings" lambdas.
 */
package com.valtato.browser.ui.screens;

import M.TextKt;

import P.Composer;

import P.ComposerImpl;

import x.RowScope;

import H2.Function3;

import I2.Intrinsics;

import u2.Unit;

final class ComposableSingletons$SettingsScreenKt$2 implements Function3 {
    public static final ComposableSingletons$SettingsScreenKt$2 INSTANCE = new ComposableSingletons$SettingsScreenKt$2();

    public ComposableSingletons$SettingsScreenKt$2() {
    }

    @Override // H2.Function3
    public Object invoke(Object rowScope, Object composer, Object changed) {
        invoke((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        // The receiver is handed to Intrinsics.e under the name "$this$TextButton" before the mask
        // is read.
        Intrinsics.e("$this$TextButton", rowScope);
        // Nothing changed: skip if the composer allows it
        if ((changed & 17) == 16) {
            // Example: changed = 16 or 48 both mask to 16, so B() is consulted. changed = 17 masks
            // to 17, so "OK" is always emitted.
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        TextKt.b("OK", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }
}
