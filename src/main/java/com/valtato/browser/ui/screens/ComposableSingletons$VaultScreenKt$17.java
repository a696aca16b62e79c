/*
 * Emits the fixed dialog title "Delete all passwords?" through a two-argument composer slot; no
 * fields exist, so INSTANCE is shared by every caller.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

import P.q_2;

final class ComposableSingletons$VaultScreenKt$17 implements H2.e_2 {
    public static final ComposableSingletons$VaultScreenKt$17 INSTANCE = new ComposableSingletons$VaultScreenKt$17();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        // When (i & 3) equals 2 and composerImpl.B() returns true, the method calls P() and
        // returns with no text; masks 0, 1 or 3 always emit the title.
        if ((i & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("Delete all passwords?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$VaultScreenKt$17() {}
}
