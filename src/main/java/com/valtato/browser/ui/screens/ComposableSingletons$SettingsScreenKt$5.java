/*
 * Composable body taking a RowScope receiver plus composer and change flags. Unless it is skipped,
 * it passes the label "Clear" to TextKt.b. The shared INSTANCE is wrapped as lambda_13 by
 * ComposableSingletons$SettingsScreenKt.
 */
package com.valtato.browser.ui.screens;

import H2.Function3;

import M.TextKt;

import P.Composer;
import P.ComposerImpl;

import u2.Unit;

import x.RowScope;

final class ComposableSingletons$SettingsScreenKt$5 implements Function3 {
    public static final ComposableSingletons$SettingsScreenKt$5 INSTANCE = new ComposableSingletons$SettingsScreenKt$5();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        // rowScope goes to Intrinsics.e under the name $this$TextButton before anything else runs;
        // the scope is not used afterwards.
        I2.Intrinsics.e("$this$TextButton", rowScope);
        // Skip when nothing changed since the last composition
        if ((changed & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        TextKt.b("Clear", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$SettingsScreenKt$5() {}
}
