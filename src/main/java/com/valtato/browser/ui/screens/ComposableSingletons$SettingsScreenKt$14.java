/*
 * Takes only a composer and a changed mask, with no receiver, and passes the literal "Reset all
 * settings?" to TextKt.b.
 */
package com.valtato.browser.ui.screens;

import M.TextKt;

import P.Composer;

import P.ComposerImpl;

import H2.Function2;

import u2.Unit;

final class ComposableSingletons$SettingsScreenKt$14 implements Function2 {
    public static final ComposableSingletons$SettingsScreenKt$14 INSTANCE = new ComposableSingletons$SettingsScreenKt$14();

    public ComposableSingletons$SettingsScreenKt$14() {
    }

    @Override // H2.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Because there is no receiver, the skip test uses mask 3. changed = 2 gives 2 and consults
     * B(); changed = 0 or 3 always emits the text.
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
        TextKt.b("Reset all settings?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }
}
