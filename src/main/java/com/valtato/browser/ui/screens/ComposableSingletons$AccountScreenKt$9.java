/*
 * Supplies the label "Sign out" as a scoped three-argument lambda with receiver
 * $this$OutlinedButton. It checks the receiver by name, may return early through P(), and
 * otherwise makes a single t2_2.b call.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

import x.l0_2;

final class ComposableSingletons$AccountScreenKt$9 implements H2.f_2 {

    public static final ComposableSingletons$AccountScreenKt$9 INSTANCE = new ComposableSingletons$AccountScreenKt$9();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((l0_2) scope, (m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(l0_2 $this$OutlinedButton, m_2 composer, int changed) {
        I2.k_2.e("$this$OutlinedButton", $this$OutlinedButton);
        // Example: changed = 16 passes and reaches B(); changed = 21 gives 21 & 17 = 17 and goes
        // straight to drawing.
        if ((changed & 17) == 16) {
            P.q_2 composerImpl = (P.q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("Sign out", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$AccountScreenKt$9() {}
}
