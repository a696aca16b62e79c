/*
 * Emits one fixed element: the vector from c_2.D() with the label "Back", passed to IconKt.a. The
 * body matches ComposableSingletons$ReaderKt$1.
 */
package com.valtato.browser.ui.screens;

import M.IconKt;

import P.Composer;

import P.ComposerImpl;

import H2.Function2;

import r0.c_2;

import u2.Unit;

final class ComposableSingletons$SettingsScreenKt$1 implements Function2 {
    public static final ComposableSingletons$SettingsScreenKt$1 INSTANCE = new ComposableSingletons$SettingsScreenKt$1();

    public ComposableSingletons$SettingsScreenKt$1() {
    }

    @Override // H2.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Example: changed = 2 gives 2 & 3 = 2, so B() is asked and a true result makes P() run and
     * the method return. changed = 0 gives 0, so IconKt.a always runs.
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
