package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

import x.l0_2;

final class ComposableSingletons$AccountScreenKt$6 implements H2.f_2 {

    public static final ComposableSingletons$AccountScreenKt$6 INSTANCE = new ComposableSingletons$AccountScreenKt$6();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((l0_2) scope, (m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(l0_2 $this$TextButton, m_2 composer, int changed) {
        I2.k_2.e("$this$TextButton", $this$TextButton);
        // Tests bits 0 and 4 together: 16 or 20 reach the composer check, while 17 or 1 draw the
        // label without it.
        if ((changed & 17) == 16) {
            P.q_2 composerImpl = (P.q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("I forgot it: start fresh (replaces the synced copy)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$AccountScreenKt$6() {}
}
