/*
 * Emits one fixed element: the vector from c_2.D() paired with the label "Back", passed to
 * IconKt.a. The body matches ComposableSingletons$SettingsScreenKt$1.
 */
package com.valtato.browser.ui.screens;

import M.IconKt;

import P.Composer;

import P.ComposerImpl;

import H2.Function2;

import r0.c_2;

import u2.Unit;

final class ComposableSingletons$ReaderKt$1 implements Function2 {
    public static final ComposableSingletons$ReaderKt$1 INSTANCE = new ComposableSingletons$ReaderKt$1();

    public ComposableSingletons$ReaderKt$1() {
    }

    @Override // H2.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * With changed = 2 the masked value is 2, and B() decides whether P() runs and the call
     * returns early. Any other low-bit pattern, such as 0 or 1, always reaches IconKt.a.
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
        IconKt.a(c_2.D(), "Back", null, 0L, composer, 48, 12);
    }
}
