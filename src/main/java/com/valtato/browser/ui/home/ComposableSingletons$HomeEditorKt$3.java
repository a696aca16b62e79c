/*
 * Two-argument composable body that emits no content of its own. The untyped invoke casts the
 * composer and unboxes the flag before delegating.
 */
package com.valtato.browser.ui.home;

import H2.Function2;

import P.Composer;
import P.ComposerImpl;

import u2.Unit;

final class ComposableSingletons$HomeEditorKt$3 implements Function2 {
    public static final ComposableSingletons$HomeEditorKt$3 INSTANCE = new ComposableSingletons$HomeEditorKt$3();

    @Override // H2.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // For i = 2, (i & 3) is 2, so a skipping composer jumps to the group end. For i = 3 or i =
        // 0, control falls through and the method ends having emitted nothing.
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
    }

    public ComposableSingletons$HomeEditorKt$3() {}
}
