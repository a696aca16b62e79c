/*
 * Takes a composer and a changed mask and passes one fixed sentence to TextKt.b. The sentence says
 * looks, privacy and layout return to defaults while bookmarks and history are kept.
 */
package com.valtato.browser.ui.screens;

import M.TextKt;

import P.Composer;

import P.ComposerImpl;

import H2.Function2;

import u2.Unit;

final class ComposableSingletons$SettingsScreenKt$15 implements Function2 {
    public static final ComposableSingletons$SettingsScreenKt$15 INSTANCE = new ComposableSingletons$SettingsScreenKt$15();

    public ComposableSingletons$SettingsScreenKt$15() {
    }

    @Override // H2.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The skip test uses mask 3: changed = 2 matches and lets B() decide, while 1 or 3 always pass
     * the sentence on. Editing the literal changes only the shown text, not the skip logic.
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
        TextKt.b("Looks, privacy and layout go back to their defaults. Bookmarks and history are kept.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }
}
