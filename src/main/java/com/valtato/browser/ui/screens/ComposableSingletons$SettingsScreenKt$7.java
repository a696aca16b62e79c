/*
 * Composable body with no state that passes the fixed label "Clear browsing data" to TextKt.b,
 * except on passes the composer lets it skip. ComposableSingletons$SettingsScreenKt keeps its
 * INSTANCE wrapped as lambda_15.
 */
package com.valtato.browser.ui.screens;

import H2.Function2;

import M.TextKt;

import P.Composer;
import P.ComposerImpl;

import u2.Unit;

final class ComposableSingletons$SettingsScreenKt$7 implements Function2 {
    public static final ComposableSingletons$SettingsScreenKt$7 INSTANCE = new ComposableSingletons$SettingsScreenKt$7();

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
        // The trailing integers 6, 0, 131070 match those of the other fixed-label bodies in these
        // files; only the string differs.
        TextKt.b("Clear browsing data", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$SettingsScreenKt$7() {}
}
