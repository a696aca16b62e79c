/*
 * Composable body with a RowScope receiver that, when not skipped, passes the label "Cancel" and
 * the composer to TextKt.b. Its INSTANCE is held by ComposableSingletons$SettingsScreenKt as
 * lambda_14.
 */
package com.valtato.browser.ui.screens;

import H2.Function3;

import M.TextKt;

import P.Composer;
import P.ComposerImpl;

import u2.Unit;

import x.RowScope;

final class ComposableSingletons$SettingsScreenKt$6 implements Function3 {
    public static final ComposableSingletons$SettingsScreenKt$6 INSTANCE = new ComposableSingletons$SettingsScreenKt$6();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        // The receiver is passed to Intrinsics.e, together with the name $this$TextButton, ahead
        // of the skip check.
        I2.Intrinsics.e("$this$TextButton", rowScope);
        // Skip when nothing changed since the last composition
        if ((changed & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        TextKt.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$SettingsScreenKt$6() {}
}
