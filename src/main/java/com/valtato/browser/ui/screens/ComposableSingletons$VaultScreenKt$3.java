/*
 * Supplies the fixed label "Unlock" to a button slot that receives a scope, a composer and a
 * changed mask; unlike its siblings, it passes the receiver name "$this$Button".
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

import P.q_2;

import x.l0_2;

import I2.k_2;

final class ComposableSingletons$VaultScreenKt$3 implements H2.f_2 {
    public static final ComposableSingletons$VaultScreenKt$3 INSTANCE = new ComposableSingletons$VaultScreenKt$3();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((l0_2) scope, (m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(l0_2 buttonScope, m_2 composer, int i) {
        // k_2.e gets "$this$Button" together with buttonScope, and buttonScope is not read again.
        k_2.e("$this$Button", buttonScope);
        // With i = 16 the masked value equals 16 and composerImpl.B() decides the early return;
        // with i = 17 or 0 the label is always emitted.
        if ((i & 17) == 16) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("Unlock", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$VaultScreenKt$3() {}
}
