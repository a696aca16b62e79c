/*
 * Emits the fixed text "New master password (empty = remove)"; the empty-means-remove rule appears
 * only in this wording, and nothing here acts on it.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

import P.q_2;

final class ComposableSingletons$VaultScreenKt$24 implements H2.e_2 {
    public static final ComposableSingletons$VaultScreenKt$24 INSTANCE = new ComposableSingletons$VaultScreenKt$24();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        // Low bits of 2, as in i = 2, let composerImpl.B() end the call after P(); i = 0 always
        // emits the text.
        if ((i & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("New master password (empty = remove)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$VaultScreenKt$24() {}
}
