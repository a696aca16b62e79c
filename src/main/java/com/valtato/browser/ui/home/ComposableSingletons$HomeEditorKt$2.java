/*
 * Draws the text "Done" inside a button row. The untyped invoke unboxes the flag Number and
 * forwards to the typed invoke, which returns nothing. A single static INSTANCE serves all
 * callers.
 */
package com.valtato.browser.ui.home;

import H2.Function3;

import I2.Intrinsics;

import M.TextKt;

import P.Composer;
import P.ComposerImpl;

import u2.Unit;

import x.RowScope;

final class ComposableSingletons$HomeEditorKt$2 implements Function3 {
    public static final ComposableSingletons$HomeEditorKt$2 INSTANCE = new ComposableSingletons$HomeEditorKt$2();

    @Override // H2.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope buttonScope, Composer composer, int i) {
        Intrinsics.e("$this$TextButton", buttonScope);
        // The mask 17 keeps two bits. i = 16 passes the test and returns early if the composer is
        // skipping; i = 0 or i = 1 fails it, so the label is emitted.
        if ((i & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // If the string is changed here, the text of this button changes wherever the shared
        // wrapper is used.
        TextKt.Text("Done", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$HomeEditorKt$2() {}
}
