/*
 * Draws the text "Save" inside a button row. One static INSTANCE is reused, and the untyped invoke
 * forwards to the typed invoke after casting.
 */
package com.valtato.browser.ui.home;

import H2.Function3;

import I2.Intrinsics;

import M.TextKt;

import P.Composer;
import P.ComposerImpl;

import u2.Unit;

import x.RowScope;

final class ComposableSingletons$HomeScreenKt$2 implements Function3 {
    public static final ComposableSingletons$HomeScreenKt$2 INSTANCE = new ComposableSingletons$HomeScreenKt$2();

    @Override // H2.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope buttonScope, Composer composer, int i) {
        Intrinsics.e("$this$TextButton", buttonScope);
        // The masked value must be exactly 16 for a skip. With i = 17 the result is 17, so "Save"
        // is emitted even if the composer is skipping.
        if ((i & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // The label is a literal, so changing the button text means editing only this string.
        TextKt.Text("Save", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$HomeScreenKt$2() {}
}
