/*
 * Emits the fixed text "Passphrase (8+ characters)"; the eight-character minimum exists here only
 * as wording, and no length is checked.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

import P.q_2;

final class ComposableSingletons$VaultScreenKt$29 implements H2.e_2 {
    public static final ComposableSingletons$VaultScreenKt$29 INSTANCE = new ComposableSingletons$VaultScreenKt$29();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        // i = 2 gives 2 & 3 = 2, so composerImpl.B() may stop the call after P(); any other
        // low-bit value emits the text.
        if ((i & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("Passphrase (8+ characters)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$VaultScreenKt$29() {}
}
