/*
 * Supplies the fixed label "Delete" to a button slot that receives a scope, a composer and a
 * changed mask; the class holds no fields, so INSTANCE serves every call.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

import P.q_2;

import x.l0_2;

import I2.k_2;

final class ComposableSingletons$VaultScreenKt$31 implements H2.f_2 {
    public static final ComposableSingletons$VaultScreenKt$31 INSTANCE = new ComposableSingletons$VaultScreenKt$31();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((l0_2) scope, (m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(l0_2 buttonScope, m_2 composer, int i) {
        // The receiver name "$this$TextButton" and buttonScope go to k_2.e before the mask is
        // read; the scope is not touched afterwards.
        k_2.e("$this$TextButton", buttonScope);
        // For i = 16 the test passes and composerImpl.B() can end the call after P(); for i = 17
        // it fails because bit 0 makes the result 17.
        if ((i & 17) == 16) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("Delete", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$VaultScreenKt$31() {}
}
