/*
 * Composable body that, when not skipped, passes the LongOps.getArrowBack() vector described as
 * "Back" to IconKt.a. Its INSTANCE can be wrapped and shared because the body holds no state of
 * its own.
 */
package com.valtato.browser.ui.screens;

import H2.Function2;

import M.IconKt;

import P.Composer;
import P.ComposerImpl;

import r0.LongOps;

import u2.Unit;

final class ComposableSingletons$VaultScreenKt$1 implements Function2 {
    public static final ComposableSingletons$VaultScreenKt$1 INSTANCE = new ComposableSingletons$VaultScreenKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip when nothing changed since the last composition
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // This call has the same shape as the settings icon in the tab switcher, with only the
        // vector getter and the description changed.
        IconKt.a(LongOps.getArrowBack(), "Back", null, 0L, composer, 48, 12);
    }

    public ComposableSingletons$VaultScreenKt$1() {}
}
