/*
 * Emits one fixed element that takes no inputs of its own. It pairs the vector returned by a_2.o()
 * with the label "Remove" and hands both, with the caller's composer, to IconKt.a.
 */
package com.valtato.browser.ui.screens;

import M.IconKt;

import P.Composer;

import P.ComposerImpl;

import a.a_2;

import H2.Function2;

import u2.Unit;

final class ComposableSingletons$LibraryKt$8 implements Function2 {
    public static final ComposableSingletons$LibraryKt$8 INSTANCE = new ComposableSingletons$LibraryKt$8();

    public ComposableSingletons$LibraryKt$8() {
    }

    @Override // H2.Function2
    public Object invoke(Object composer, Object changed) {
        // The generic bridge unboxes the Number mask and always returns Unit.INSTANCE.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Only the low two bits of changed decide skipping. With changed = 2, 2 & 3 is 2, so B() is
     * consulted; with 0 or 3 the masked value differs and the code goes straight to IconKt.a.
     */
    public final void invoke(Composer composer, int changed) {
        // Nothing changed: skip if the composer allows it
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        IconKt.a(a_2.o(), "Remove", null, 0L, composer, 48, 12);
    }
}
