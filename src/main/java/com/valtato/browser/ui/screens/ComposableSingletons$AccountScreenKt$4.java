/*
 * Emits the fixed text "Password" through one t2_2.b call, after the same two-bit skip test as the
 * other unscoped labels. The generic invoke unboxes changed with Number.intValue before
 * delegating.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

final class ComposableSingletons$AccountScreenKt$4 implements H2.e_2 {

    public static final ComposableSingletons$AccountScreenKt$4 INSTANCE = new ComposableSingletons$AccountScreenKt$4();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(m_2 composer, int changed) {
        // Any changed value whose low two bits are not exactly 2, e.g. 0, 1 or 3, skips the
        // composer check and always draws.
        if ((changed & 3) == 2) {
            P.q_2 composerImpl = (P.q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("Password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$AccountScreenKt$4() {}
}
