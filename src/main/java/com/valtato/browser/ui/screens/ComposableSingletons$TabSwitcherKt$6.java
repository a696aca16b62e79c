/*
 * Composable body that, unless skipped, passes the Closeables.getClose() vector described as
 * "Close tab" to IconKt.a, together with a value built by PaddingKt.j. Its INSTANCE is wrapped as
 * lambda_6 in ComposableSingletons$TabSwitcherKt.
 */
package com.valtato.browser.ui.screens;

import H2.Function2;

import M.IconKt;

import P.Composer;
import P.ComposerImpl;

import a.Closeables;

import androidx.compose.foundation.layout.PaddingKt;

import u2.Unit;

final class ComposableSingletons$TabSwitcherKt$6 implements Function2 {
    public static final ComposableSingletons$TabSwitcherKt$6 INSTANCE = new ComposableSingletons$TabSwitcherKt$6();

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
        // This is the only icon call shown that fills the third argument, here with
        // PaddingKt.j(b0.n_2.a, 16), and its trailing integers (432, 8) differ from the 48, 12
        // used by the other icon calls.
        IconKt.a(Closeables.getClose(), "Close tab", PaddingKt.j(b0.n_2.a, 16), 0L, composer, 432, 8);
    }

    public ComposableSingletons$TabSwitcherKt$6() {}
}
