/*
 * Composable body that, if not skipped, passes the Closeables.getAdd() vector described as "New
 * tab" to IconKt.a. Its INSTANCE is wrapped as lambda_4 in ComposableSingletons$TabSwitcherKt.
 */
package com.valtato.browser.ui.screens;

import H2.Function2;

import M.IconKt;

import P.Composer;
import P.ComposerImpl;

import a.Closeables;

import u2.Unit;

final class ComposableSingletons$TabSwitcherKt$4 implements Function2 {
    public static final ComposableSingletons$TabSwitcherKt$4 INSTANCE = new ComposableSingletons$TabSwitcherKt$4();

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
        // Uses the same trailing arguments (48, 12) as the other described icons; only the vector
        // and the text differ.
        IconKt.a(Closeables.getAdd(), "New tab", null, 0L, composer, 48, 12);
    }

    public ComposableSingletons$TabSwitcherKt$4() {}
}
