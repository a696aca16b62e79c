/*
 * Takes a RowScope receiver, a composer and a changed mask, and passes the literal "Reset all
 * settings" to TextKt.b. It has a receiver check first, then a skip test on mask 17 instead of 3.
 */
package com.valtato.browser.ui.screens;

import M.TextKt;

import P.Composer;

import P.ComposerImpl;

import x.RowScope;

import H2.Function3;

import I2.Intrinsics;

import u2.Unit;

final class ComposableSingletons$SettingsScreenKt$11 implements Function3 {
    public static final ComposableSingletons$SettingsScreenKt$11 INSTANCE = new ComposableSingletons$SettingsScreenKt$11();

    public ComposableSingletons$SettingsScreenKt$11() {
    }

    @Override // H2.Function3
    public Object invoke(Object rowScope, Object composer, Object changed) {
        invoke((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        // The receiver goes to Intrinsics.e under the name "$this$TextButton" before the mask is
        // examined.
        Intrinsics.e("$this$TextButton", rowScope);
        // Nothing changed: skip if the composer allows it
        if ((changed & 17) == 16) {
            // Reached only when changed & 17 equals 16. For example, changed = 16 or 18 both give
            // 16, while 17 gives 17 and 0 gives 0, and those fall through to TextKt.b.
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        TextKt.b("Reset all settings", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }
}
