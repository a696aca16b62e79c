/*
 * Emits the fixed text "Master password" through a two-argument composer slot; this class holds no
 * state, so INSTANCE is the only object needed.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

import P.q_2;

final class ComposableSingletons$VaultScreenKt$21 implements H2.e_2 {
    public static final ComposableSingletons$VaultScreenKt$21 INSTANCE = new ComposableSingletons$VaultScreenKt$21();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        // i = 2 gives 2 & 3 = 2, so composerImpl.B() decides whether to stop after P(); i = 3
        // gives 3 and always emits the text.
        if ((i & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("Master password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$VaultScreenKt$21() {}
}
