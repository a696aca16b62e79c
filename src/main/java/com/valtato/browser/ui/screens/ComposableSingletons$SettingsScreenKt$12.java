/*
 * Takes a RowScope receiver, a composer and a changed mask, and passes the literal "Reset" to
 * TextKt.b. It has the same receiver check and skip test as the other three-argument lambdas.
 */
package com.valtato.browser.ui.screens;

import M.TextKt;

import P.Composer;

import P.ComposerImpl;

import x.RowScope;

import H2.Function3;

import I2.Intrinsics;

import u2.Unit;

final class ComposableSingletons$SettingsScreenKt$12 implements Function3 {
    public static final ComposableSingletons$SettingsScreenKt$12 INSTANCE = new ComposableSingletons$SettingsScreenKt$12();

    public ComposableSingletons$SettingsScreenKt$12() {
    }

    @Override // H2.Function3
    public Object invoke(Object rowScope, Object composer, Object changed) {
        invoke((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        // Intrinsics.e receives the receiver under the name "$this$TextButton" ahead of the skip
        // test.
        Intrinsics.e("$this$TextButton", rowScope);
        // Nothing changed: skip if the composer allows it
        if ((changed & 17) == 16) {
            // Example: changed = 16 masks to 16, so B() decides the early return. changed = 17
            // masks to 17 and always reaches TextKt.b.
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        TextKt.b("Reset", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }
}
