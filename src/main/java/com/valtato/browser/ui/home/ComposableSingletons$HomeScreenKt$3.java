/*
 * Draws the text "Delete" inside a button row, forwarding the untyped call to the typed invoke
 * after casting.
 */
package com.valtato.browser.ui.home;

import H2.Function3;

import I2.Intrinsics;

import M.TextKt;

import P.Composer;
import P.ComposerImpl;

import u2.Unit;

import x.RowScope;

final class ComposableSingletons$HomeScreenKt$3 implements Function3 {
    public static final ComposableSingletons$HomeScreenKt$3 INSTANCE = new ComposableSingletons$HomeScreenKt$3();

    @Override // H2.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope buttonScope, Composer composer, int i) {
        Intrinsics.e("$this$TextButton", buttonScope);
        // A skip happens only for (i & 17) == 16 with a skipping composer. For example, i = 16
        // returns early, while i = 1 gives 1 and draws.
        if ((i & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // The label is the only argument that differs from the other button texts in this package.
        TextKt.Text("Delete", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$HomeScreenKt$3() {}
}
