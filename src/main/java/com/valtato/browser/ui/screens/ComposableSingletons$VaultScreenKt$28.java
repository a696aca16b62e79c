/*
 * Emits the fixed text "Vault passphrase" through a two-argument composer slot that takes only a
 * composer and a changed mask.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

import P.q_2;

final class ComposableSingletons$VaultScreenKt$28 implements H2.e_2 {
    public static final ComposableSingletons$VaultScreenKt$28 INSTANCE = new ComposableSingletons$VaultScreenKt$28();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        // Low bits equal to 2 combined with composerImpl.B() returning true cause P() and an early
        // return; i = 1 or i = 3 always emit the text.
        if ((i & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("Vault passphrase", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$VaultScreenKt$28() {}
}
