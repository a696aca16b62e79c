/*
 * Takes a RowScope receiver, a composer and a changed mask, and passes the literal "Cancel" to
 * TextKt.b. Before that it runs the usual receiver check and the skip test on mask 17.
 */
package com.valtato.browser.ui.screens;

import M.TextKt;

import P.Composer;

import P.ComposerImpl;

import x.RowScope;

import H2.Function3;

import I2.Intrinsics;

import u2.Unit;

final class ComposableSingletons$SettingsScreenKt$13 implements Function3 {
    public static final ComposableSingletons$SettingsScreenKt$13 INSTANCE = new ComposableSingletons$SettingsScreenKt$13();

    public ComposableSingletons$SettingsScreenKt$13() {
    }

    @Override // H2.Function3
    public Object invoke(Object rowScope, Object composer, Object changed) {
        invoke((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        // The receiver is passed to Intrinsics.e as "$this$TextButton" before anything else runs.
        Intrinsics.e("$this$TextButton", rowScope);
        // Nothing changed: skip if the composer allows it
        if ((changed & 17) == 16) {
            // Entered only when changed & 17 is 16, as with changed = 16. changed = 1 gives 1 and
            // always emits the text.
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        TextKt.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }
}
