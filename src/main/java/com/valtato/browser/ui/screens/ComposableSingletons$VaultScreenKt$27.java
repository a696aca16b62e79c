/*
 * Supplies the fixed label "Cancel" to a button slot that receives a scope, a composer and a
 * changed mask; the class holds no fields, so INSTANCE is shared.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

import P.q_2;

import x.l0_2;

import I2.k_2;

final class ComposableSingletons$VaultScreenKt$27 implements H2.f_2 {
    public static final ComposableSingletons$VaultScreenKt$27 INSTANCE = new ComposableSingletons$VaultScreenKt$27();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Each argument is cast to its concrete type and changed is unboxed with intValue before
        // delegating; the result is always u2.m_2.a.
        invoke((l0_2) scope, (m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(l0_2 buttonScope, m_2 composer, int i) {
        k_2.e("$this$TextButton", buttonScope);
        // Only bit 4 set with bit 0 clear, as in i = 16, can end the call after P().
        if ((i & 17) == 16) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$VaultScreenKt$27() {}
}
