/*
 * Shows an icon from a3.a_2.r() with the label "Move down", matching the "Move up" slot in
 * structure and arguments.
 */
package com.valtato.browser.ui.home;

import H2.Function2;

import M.IconKt;

import P.Composer;
import P.ComposerImpl;

import a3.a_2;

import u2.Unit;

final class ComposableSingletons$HomeEditorKt$7 implements Function2 {
    public static final ComposableSingletons$HomeEditorKt$7 INSTANCE = new ComposableSingletons$HomeEditorKt$7();

    @Override // H2.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // i = 2 with a skipping composer returns before the icon is emitted; any other value of (i
        // & 3), such as 3, reaches the Icon call.
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // Apart from the icon source and its label, the arguments 0L, 48 and 12 are the same as in
        // the "Move up" slot.
        IconKt.Icon(a_2.r(), "Move down", null, 0L, composer, 48, 12);
    }

    public ComposableSingletons$HomeEditorKt$7() {}
}
