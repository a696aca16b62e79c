/*
 * Emits the fixed text "Search" through one t2_2.b call, after the unscoped two-bit skip test. The
 * generic invoke returns u2.m_2.a once the typed overload finishes.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

final class ComposableSingletons$LibraryKt$3 implements H2.e_2 {

    public static final ComposableSingletons$LibraryKt$3 INSTANCE = new ComposableSingletons$LibraryKt$3();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(m_2 composer, int changed) {
        // E.g. changed = 6 gives 2 and may skip; changed = 7 gives 3 and draws.
        if ((changed & 3) == 2) {
            P.q_2 composerImpl = (P.q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("Search", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$LibraryKt$3() {}
}
