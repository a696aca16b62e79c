/*
 * Composable body with a RowScope receiver that, when not skipped, passes the label "Close all
 * private" to TextKt.b. ComposableSingletons$TabSwitcherKt wraps its INSTANCE as lambda_2.
 */
package com.valtato.browser.ui.screens;

import H2.Function3;

import M.TextKt;

import P.Composer;
import P.ComposerImpl;

import u2.Unit;

import x.RowScope;

final class ComposableSingletons$TabSwitcherKt$2 implements Function3 {
    public static final ComposableSingletons$TabSwitcherKt$2 INSTANCE = new ComposableSingletons$TabSwitcherKt$2();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        // The receiver goes to Intrinsics.e under the name $this$TextButton; the body uses it for
        // nothing else.
        I2.Intrinsics.e("$this$TextButton", rowScope);
        // Skip when nothing changed since the last composition
        if ((changed & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        TextKt.b("Close all private", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$TabSwitcherKt$2() {}
}
