/*
 * Emits the fixed text "Previous password" through one t2_2.b call. The Object-typed invoke casts
 * the composer to m_2 and unboxes changed, so a non-Number changed argument fails at that cast.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

final class ComposableSingletons$AccountScreenKt$5 implements H2.e_2 {

    public static final ComposableSingletons$AccountScreenKt$5 INSTANCE = new ComposableSingletons$AccountScreenKt$5();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(m_2 composer, int changed) {
        // Only the value 2 in the low two bits leads to the B()/P() path; then the method returns
        // before t2_2.b.
        if ((changed & 3) == 2) {
            P.q_2 composerImpl = (P.q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("Previous password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$AccountScreenKt$5() {}
}
