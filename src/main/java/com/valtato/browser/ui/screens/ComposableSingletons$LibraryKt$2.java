/*
 * Supplies the label "Clear" as a scoped three-argument lambda with receiver $this$TextButton. The
 * generic invoke casts scope to l0_2 and composer to m_2 before delegating.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

import x.l0_2;

final class ComposableSingletons$LibraryKt$2 implements H2.f_2 {

    public static final ComposableSingletons$LibraryKt$2 INSTANCE = new ComposableSingletons$LibraryKt$2();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((l0_2) scope, (m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(l0_2 $this$TextButton, m_2 composer, int changed) {
        // Receiver is checked by name through I2.k_2.e before the skip test.
        I2.k_2.e("$this$TextButton", $this$TextButton);
        // 16 & 17 = 16 allows skipping; 1 & 17 = 1 draws "Clear" directly.
        if ((changed & 17) == 16) {
            P.q_2 composerImpl = (P.q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("Clear", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$LibraryKt$2() {}
}
