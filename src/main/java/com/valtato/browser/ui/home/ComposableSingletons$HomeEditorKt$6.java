/*
 * Shows an icon from r0.c_2.G() labelled "Move up". The untyped invoke unboxes the flag and
 * delegates to the typed invoke.
 */
package com.valtato.browser.ui.home;

import H2.Function2;

import M.IconKt;

import P.Composer;
import P.ComposerImpl;

import u2.Unit;

final class ComposableSingletons$HomeEditorKt$6 implements Function2 {
    public static final ComposableSingletons$HomeEditorKt$6 INSTANCE = new ComposableSingletons$HomeEditorKt$6();

    @Override // H2.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Inverted form of the skip test. The icon is drawn unless (i & 3) == 2 and the composer
        // is skipping, so i = 3 always draws and i = 2 may skip.
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            IconKt.Icon(r0.c_2.G(), "Move up", null, 0L, composer, 48, 12);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }

    public ComposableSingletons$HomeEditorKt$6() {}
}
