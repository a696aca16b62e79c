/*
 * Emits the text "Your name (for the greeting)" as a two-argument composable slot with no receiver
 * scope. A single cached INSTANCE is shared by every caller.
 */
package com.valtato.browser.ui.home;

import H2.Function2;

import M.TextKt;

import P.Composer;
import P.ComposerImpl;

import u2.Unit;

final class ComposableSingletons$HomeEditorKt$5 implements Function2 {
    public static final ComposableSingletons$HomeEditorKt$5 INSTANCE = new ComposableSingletons$HomeEditorKt$5();

    @Override // H2.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The mask 3 is used because this slot has no scope parameter. For example, i = 2 may
        // skip, while i = 3 or i = 0 always emits the text.
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // The string is the only value that differs from the other text slots; the trailing
        // arguments match theirs exactly.
        TextKt.Text("Your name (for the greeting)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$HomeEditorKt$5() {}
}
