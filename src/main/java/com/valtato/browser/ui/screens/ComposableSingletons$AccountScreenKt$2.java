/*
 * Supplies the label "Delete my synced Reef data and sign out" as a scoped three-argument lambda
 * that receives $this$OutlinedButton. It runs the same receiver check and skip test as the other
 * button labels, then makes one t2_2.b call.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

import x.l0_2;

final class ComposableSingletons$AccountScreenKt$2 implements H2.f_2 {

    public static final ComposableSingletons$AccountScreenKt$2 INSTANCE = new ComposableSingletons$AccountScreenKt$2();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((l0_2) scope, (m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(l0_2 $this$OutlinedButton, m_2 composer, int changed) {
        I2.k_2.e("$this$OutlinedButton", $this$OutlinedButton);
        // Equal to 16 only when bit 4 is set and bit 0 is clear; e.g. 48 & 17 = 16 passes, 49 & 17
        // = 17 does not.
        if ((changed & 17) == 16) {
            P.q_2 composerImpl = (P.q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("Delete my synced Reef data and sign out", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$AccountScreenKt$2() {}
}
