/*
 * Emits the text "Name" as a two-argument composable slot with no receiver scope, reusing one
 * static INSTANCE.
 */
package com.valtato.browser.ui.home;

import H2.Function2;

import M.TextKt;

import P.Composer;
import P.ComposerImpl;

import u2.Unit;

final class ComposableSingletons$HomeScreenKt$5 implements Function2 {
    public static final ComposableSingletons$HomeScreenKt$5 INSTANCE = new ComposableSingletons$HomeScreenKt$5();

    @Override // H2.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // With the two-bit mask, i = 2 may skip when the composer is skipping, while i = 3 gives 3
        // and always emits "Name".
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // The trailing arguments are identical to the other text slots, so only the literal string
        // sets what is shown.
        TextKt.Text("Name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$HomeScreenKt$5() {}
}
