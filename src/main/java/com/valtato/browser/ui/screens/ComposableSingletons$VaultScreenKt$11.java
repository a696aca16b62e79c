/*
 * Supplies the fixed label "Cancel" to a slot that takes a scope, a composer and a changed mask;
 * the class has no fields, so one INSTANCE serves every call.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

import P.q_2;

import x.l0_2;

import I2.k_2;

final class ComposableSingletons$VaultScreenKt$11 implements H2.f_2 {
    public static final ComposableSingletons$VaultScreenKt$11 INSTANCE = new ComposableSingletons$VaultScreenKt$11();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((l0_2) scope, (m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(l0_2 buttonScope, m_2 composer, int i) {
        k_2.e("$this$TextButton", buttonScope);
        // The early exit is considered only when bit 4 is set and bit 0 is clear: 16 & 17 = 16
        // enters, while 17 & 17 = 17 and 0 & 17 = 0 go straight to the text.
        if ((i & 17) == 16) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$VaultScreenKt$11() {}
}
