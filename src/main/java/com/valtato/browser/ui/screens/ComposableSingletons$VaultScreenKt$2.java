/*
 * Emits the fixed text "Master password" for a two-argument composer slot, so the composer and
 * changed mask are its only inputs.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

import P.q_2;

final class ComposableSingletons$VaultScreenKt$2 implements H2.e_2 {
    public static final ComposableSingletons$VaultScreenKt$2 INSTANCE = new ComposableSingletons$VaultScreenKt$2();

    @Override
    public Object invoke(Object composer, Object changed) {
        // Unboxing through Number rather than a cast to Integer accepts any boxed numeric type for
        // changed; a wrong type for the composer fails with ClassCastException.
        invoke((m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        // Only a low-bit value of 2 allows the P() early return, and then only if composerImpl.B()
        // is true.
        if ((i & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("Master password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$VaultScreenKt$2() {}
}
