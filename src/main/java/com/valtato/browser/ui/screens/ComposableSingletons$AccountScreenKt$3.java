/*
 * Emits the fixed text "Ripple username" through one t2_2.b call. It takes no scope, only composer
 * and changed, and the generic invoke forwards to the typed overload and returns u2.m_2.a.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

final class ComposableSingletons$AccountScreenKt$3 implements H2.e_2 {

    public static final ComposableSingletons$AccountScreenKt$3 INSTANCE = new ComposableSingletons$AccountScreenKt$3();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(m_2 composer, int changed) {
        // With changed = 2, 2 & 3 = 2, so the composer is cast to P.q_2 and, if B() is true, P()
        // runs and nothing is drawn.
        if ((changed & 3) == 2) {
            P.q_2 composerImpl = (P.q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("Ripple username", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$AccountScreenKt$3() {}
}
