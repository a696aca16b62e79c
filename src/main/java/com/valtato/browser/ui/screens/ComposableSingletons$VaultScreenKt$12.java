/*
 * Emits an icon built from a_2.m() with the description "Add", through a two-argument slot taking
 * a composer and a changed mask.
 */
package com.valtato.browser.ui.screens;

import M.x0_2;

import P.m_2;

import P.q_2;

import a.a_2;

final class ComposableSingletons$VaultScreenKt$12 implements H2.e_2 {
    public static final ComposableSingletons$VaultScreenKt$12 INSTANCE = new ComposableSingletons$VaultScreenKt$12();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        // The low two bits decide the early exit: 2 & 3 = 2 lets composerImpl.B() choose whether
        // to stop after P(), while masks 0, 1 and 3 always reach the icon.
        if ((i & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        x0_2.a(a_2.m(), "Add", null, 0L, composer, 48, 12);
    }

    public ComposableSingletons$VaultScreenKt$12() {}
}
