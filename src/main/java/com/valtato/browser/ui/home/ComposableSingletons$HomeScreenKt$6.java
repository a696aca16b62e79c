/*
 * Emits the text "Address" as a two-argument composable slot. The untyped invoke unboxes the flag
 * and calls the typed invoke.
 */
package com.valtato.browser.ui.home;

import H2.Function2;

import M.TextKt;

import P.Composer;
import P.ComposerImpl;

import u2.Unit;

final class ComposableSingletons$HomeScreenKt$6 implements Function2 {
    public static final ComposableSingletons$HomeScreenKt$6 INSTANCE = new ComposableSingletons$HomeScreenKt$6();

    @Override // H2.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // For example, i = 2 with a skipping composer returns early, while i = 0 gives 0 and emits
        // "Address".
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // Only the literal differs from the "Name" slot; the rest of the call is the same.
        TextKt.Text("Address", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$HomeScreenKt$6() {}
}
