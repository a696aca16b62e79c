/*
 * Composable body with no state that, unless the composer lets this pass be skipped, hands the
 * fixed label "Reef 1.0" and the composer to TextKt.b. The single shared INSTANCE is wrapped as
 * lambda_11 by ComposableSingletons$SettingsScreenKt.
 */
package com.valtato.browser.ui.screens;

import H2.Function2;

import M.TextKt;

import P.Composer;
import P.ComposerImpl;

import u2.Unit;

final class ComposableSingletons$SettingsScreenKt$3 implements Function2 {
    public static final ComposableSingletons$SettingsScreenKt$3 INSTANCE = new ComposableSingletons$SettingsScreenKt$3();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip when nothing changed since the last composition
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        TextKt.b("Reef 1.0", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$SettingsScreenKt$3() {}
}
