/*
 * Draws the single text "Reset" as the content of a button row. The untyped invoke casts its three
 * arguments and hands them to the typed invoke. One shared INSTANCE is reused for every call.
 */
package com.valtato.browser.ui.home;

import H2.Function3;

import I2.Intrinsics;

import M.TextKt;

import P.Composer;
import P.ComposerImpl;

import u2.Unit;

import x.RowScope;

final class ComposableSingletons$HomeEditorKt$1 implements Function3 {
    public static final ComposableSingletons$HomeEditorKt$1 INSTANCE = new ComposableSingletons$HomeEditorKt$1();

    @Override // H2.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope buttonScope, Composer composer, int i) {
        Intrinsics.e("$this$TextButton", buttonScope);
        // Drawing is skipped only when (i & 17) equals 16 and the composer reports skipping. For
        // example, i = 16 gives 16 and may skip, while i = 17 gives 17 and always draws.
        if ((i & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // Only the label string differs from the sibling text lambdas; the trailing composer, 6, 0
        // and 131070 arguments are identical across them.
        TextKt.Text("Reset", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$HomeEditorKt$1() {}
}
