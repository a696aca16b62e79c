/*
 * Emits the fixed text "Repeat" through a two-argument composer slot; the class has no fields, so
 * the single INSTANCE is reused for every call.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

import P.q_2;

final class ComposableSingletons$VaultScreenKt$25 implements H2.e_2 {
    public static final ComposableSingletons$VaultScreenKt$25 INSTANCE = new ComposableSingletons$VaultScreenKt$25();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        // Only the mask pattern 2 in bits 0 and 1, together with composerImpl.B() returning true,
        // skips the text after P().
        if ((i & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("Repeat", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$VaultScreenKt$25() {}
}
