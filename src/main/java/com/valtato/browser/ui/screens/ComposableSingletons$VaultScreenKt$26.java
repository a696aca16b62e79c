/*
 * Supplies the fixed label "Turn on" to a button slot that receives a scope, a composer and a
 * changed mask, through one shared stateless INSTANCE.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

import P.q_2;

import x.l0_2;

import I2.k_2;

final class ComposableSingletons$VaultScreenKt$26 implements H2.f_2 {
    public static final ComposableSingletons$VaultScreenKt$26 INSTANCE = new ComposableSingletons$VaultScreenKt$26();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((l0_2) scope, (m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(l0_2 buttonScope, m_2 composer, int i) {
        // k_2.e is called with the receiver name "$this$TextButton" and buttonScope before the
        // mask check; the scope serves no other purpose here.
        k_2.e("$this$TextButton", buttonScope);
        // 16 & 17 = 16 opens the P() early-return path when composerImpl.B() holds; 1, 17 or 0
        // leave it closed.
        if ((i & 17) == 16) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("Turn on", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$VaultScreenKt$26() {}
}
