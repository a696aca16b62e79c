/*
 * Draws the text "Cancel" inside a button row. The untyped invoke casts and unboxes its arguments,
 * then delegates to the typed invoke.
 */
package com.valtato.browser.ui.home;

import H2.Function3;

import I2.Intrinsics;

import M.TextKt;

import P.Composer;
import P.ComposerImpl;

import u2.Unit;

import x.RowScope;

final class ComposableSingletons$HomeScreenKt$4 implements Function3 {
    public static final ComposableSingletons$HomeScreenKt$4 INSTANCE = new ComposableSingletons$HomeScreenKt$4();

    @Override // H2.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope buttonScope, Composer composer, int i) {
        Intrinsics.e("$this$TextButton", buttonScope);
        // i = 16 allows the early return through skipToGroupEnd, while i = 0 gives 0, fails the
        // test, and emits the label.
        if ((i & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // The string is the only value to change when editing this button's text.
        TextKt.Text("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$HomeScreenKt$4() {}
}
