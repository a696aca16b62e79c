/*
 * Composable body that, unless the composer allows a skip, passes the LongOps.getSettings() vector
 * with the description "Settings" to IconKt.a. Its shared INSTANCE is wrapped as lambda_1 by
 * ComposableSingletons$TabSwitcherKt.
 */
package com.valtato.browser.ui.screens;

import H2.Function2;

import M.IconKt;

import P.Composer;
import P.ComposerImpl;

import r0.LongOps;

import u2.Unit;

final class ComposableSingletons$TabSwitcherKt$1 implements Function2 {
    public static final ComposableSingletons$TabSwitcherKt$1 INSTANCE = new ComposableSingletons$TabSwitcherKt$1();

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
        // Unlike the settings-screen icon body, this call supplies a non-null description string.
        IconKt.a(LongOps.getSettings(), "Settings", null, 0L, composer, 48, 12);
    }

    public ComposableSingletons$TabSwitcherKt$1() {}
}
