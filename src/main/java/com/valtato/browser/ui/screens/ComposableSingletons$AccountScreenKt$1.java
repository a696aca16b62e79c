/*
 * Emits one element: after an optional early return, it hands the vector from r0.c_2.D() to x0_2.a
 * with the description "Back". The generic two-argument invoke unboxes changed and delegates here.
 */
package com.valtato.browser.ui.screens;

import M.x0_2;

import P.m_2;

final class ComposableSingletons$AccountScreenKt$1 implements H2.e_2 {

    public static final ComposableSingletons$AccountScreenKt$1 INSTANCE = new ComposableSingletons$AccountScreenKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(m_2 composer, int changed) {
        // Passes only when bit 1 of changed is set and bit 0 is clear, e.g. 2 or 6 (6 & 3 = 2); 3
        // gives 3 and goes straight to x0_2.a.
        if ((changed & 3) == 2) {
            P.q_2 composerImpl = (P.q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        x0_2.a(r0.c_2.D(), "Back", null, 0L, composer, 48, 12);
    }

    public ComposableSingletons$AccountScreenKt$1() {}
}
