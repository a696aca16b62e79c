/*
 * Composable body, taking a RowScope receiver, that passes the label "Close all" and the composer
 * to TextKt.b unless skipped. It is wrapped as lambda_3 in ComposableSingletons$TabSwitcherKt.
 */
package com.valtato.browser.ui.screens;

import H2.Function3;

import M.TextKt;

import P.Composer;
import P.ComposerImpl;

import u2.Unit;

import x.RowScope;

final class ComposableSingletons$TabSwitcherKt$3 implements Function3 {
    public static final ComposableSingletons$TabSwitcherKt$3 INSTANCE = new ComposableSingletons$TabSwitcherKt$3();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        // Runs Intrinsics.e on the receiver with the name $this$TextButton before the skip test.
        I2.Intrinsics.e("$this$TextButton", rowScope);
        // Skip when nothing changed since the last composition
        if ((changed & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        TextKt.b("Close all", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$TabSwitcherKt$3() {}
}
