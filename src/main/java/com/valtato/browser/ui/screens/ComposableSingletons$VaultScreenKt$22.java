/*
 * Emits the fixed text "Current master password" through a two-argument composer slot; the text
 * never depends on its inputs.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

import P.q_2;

final class ComposableSingletons$VaultScreenKt$22 implements H2.e_2 {
    public static final ComposableSingletons$VaultScreenKt$22 INSTANCE = new ComposableSingletons$VaultScreenKt$22();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        // The early exit is considered only when the low two bits equal 2; if composerImpl.B()
        // then returns true, P() runs and nothing is emitted.
        if ((i & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("Current master password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$VaultScreenKt$22() {}
}
