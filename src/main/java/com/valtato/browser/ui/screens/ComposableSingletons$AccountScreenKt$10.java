/*
 * Supplies the "Clear synced history" label as a scoped three-argument lambda whose receiver is
 * named $this$OutlinedButton. The generic invoke casts scope and composer and unboxes changed
 * before delegating.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

import x.l0_2;

final class ComposableSingletons$AccountScreenKt$10 implements H2.f_2 {

    public static final ComposableSingletons$AccountScreenKt$10 INSTANCE = new ComposableSingletons$AccountScreenKt$10();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((l0_2) scope, (m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(l0_2 $this$OutlinedButton, m_2 composer, int changed) {
        // The receiver is checked by name through I2.k_2.e before any drawing, even on the
        // skipping path.
        I2.k_2.e("$this$OutlinedButton", $this$OutlinedButton);
        // Mask 17 keeps bits 0 and 4, so 16 or 18 reach the B() check, while 17 or 0 always draw
        // the text.
        if ((changed & 17) == 16) {
            P.q_2 composerImpl = (P.q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("Clear synced history", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$AccountScreenKt$10() {}
}
