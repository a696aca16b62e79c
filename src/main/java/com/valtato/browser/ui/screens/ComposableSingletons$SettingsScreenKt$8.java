/*
 * Composable body that, unless skipped, passes the fixed label "Search settings" and the composer
 * to TextKt.b. Its single INSTANCE is wrapped as lambda_2 in
 * ComposableSingletons$SettingsScreenKt.
 */
package com.valtato.browser.ui.screens;

import H2.Function2;

import M.TextKt;

import P.Composer;
import P.ComposerImpl;

import u2.Unit;

final class ComposableSingletons$SettingsScreenKt$8 implements Function2 {
    public static final ComposableSingletons$SettingsScreenKt$8 INSTANCE = new ComposableSingletons$SettingsScreenKt$8();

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
        // The string is a literal, so the output of this body depends only on the composer passed
        // in.
        TextKt.b("Search settings", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$SettingsScreenKt$8() {}
}
