/*
 * Emits an icon built from a_2.s(), imported from package a3, with the description "More", through
 * a two-argument composer slot.
 */
package com.valtato.browser.ui.screens;

import M.x0_2;

import P.m_2;

import P.q_2;

import a3.a_2;

final class ComposableSingletons$VaultScreenKt$23 implements H2.e_2 {
    public static final ComposableSingletons$VaultScreenKt$23 INSTANCE = new ComposableSingletons$VaultScreenKt$23();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        // With the low two bits equal to 2 and composerImpl.B() true, P() runs and no icon is
        // emitted; every other mask reaches the icon.
        if ((i & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        x0_2.a(a_2.s(), "More", null, 0L, composer, 48, 12);
    }

    public ComposableSingletons$VaultScreenKt$23() {}
}
