/*
 * Supplies the fixed label "Cancel" to a button slot that receives a scope, a composer and a
 * changed mask; the same singleton handles every invocation.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

import P.q_2;

import x.l0_2;

import I2.k_2;

final class ComposableSingletons$VaultScreenKt$16 implements H2.f_2 {
    public static final ComposableSingletons$VaultScreenKt$16 INSTANCE = new ComposableSingletons$VaultScreenKt$16();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The untyped bridge casts each argument, unboxes changed with intValue, delegates to the
        // typed invoke and always returns u2.m_2.a, whatever path the typed call took.
        invoke((l0_2) scope, (m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(l0_2 buttonScope, m_2 composer, int i) {
        k_2.e("$this$TextButton", buttonScope);
        // Only masks with bit 4 set and bit 0 clear, such as 16, can stop after P().
        if ((i & 17) == 16) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$VaultScreenKt$16() {}
}
