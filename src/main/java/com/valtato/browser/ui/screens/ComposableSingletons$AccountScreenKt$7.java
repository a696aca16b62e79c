/*
 * Emits the fixed text "Server (debug)" through one t2_2.b call after the unscoped skip test. The
 * generic invoke always returns u2.m_2.a after delegating, whatever the typed overload did.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

final class ComposableSingletons$AccountScreenKt$7 implements H2.e_2 {

    public static final ComposableSingletons$AccountScreenKt$7 INSTANCE = new ComposableSingletons$AccountScreenKt$7();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(m_2 composer, int changed) {
        // E.g. changed = 10 gives 10 & 3 = 2 and reaches B(); changed = 11 gives 3 and draws
        // directly.
        if ((changed & 3) == 2) {
            P.q_2 composerImpl = (P.q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("Server (debug)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$AccountScreenKt$7() {}
}
