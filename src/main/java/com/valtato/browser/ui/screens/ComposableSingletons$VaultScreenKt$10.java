/*
 * Composable body with a RowScope receiver that, unless skipped, passes the label "Export anyway"
 * and the composer to TextKt.b. It is a single shared INSTANCE with no state.
 */
package com.valtato.browser.ui.screens;

import H2.Function3;

import M.TextKt;

import P.Composer;
import P.ComposerImpl;

import u2.Unit;

import x.RowScope;

final class ComposableSingletons$VaultScreenKt$10 implements Function3 {
    public static final ComposableSingletons$VaultScreenKt$10 INSTANCE = new ComposableSingletons$VaultScreenKt$10();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        // The receiver is handed to Intrinsics.e under the name $this$TextButton before the body
        // does anything else.
        I2.Intrinsics.e("$this$TextButton", rowScope);
        // Skip when nothing changed since the last composition
        if ((changed & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        TextKt.b("Export anyway", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$VaultScreenKt$10() {}
}
