/*
 * Emits one fixed element: the vector from a_2.o() with the label "Clear", passed to IconKt.a. It
 * uses the same vector source as the library screen's "Remove" lambda.
 */
package com.valtato.browser.ui.screens;

import M.IconKt;

import P.Composer;

import P.ComposerImpl;

import H2.Function2;

import a.a_2;

import u2.Unit;

final class ComposableSingletons$SettingsScreenKt$10 implements Function2 {
    public static final ComposableSingletons$SettingsScreenKt$10 INSTANCE = new ComposableSingletons$SettingsScreenKt$10();

    public ComposableSingletons$SettingsScreenKt$10() {
    }

    @Override // H2.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * With changed = 2 the masked value matches, and B() decides whether P() runs and the call
     * returns early. Values whose low two bits are 0, 1 or 3 always emit.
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
        IconKt.a(a_2.o(), "Clear", null, 0L, composer, 48, 12);
    }
}
