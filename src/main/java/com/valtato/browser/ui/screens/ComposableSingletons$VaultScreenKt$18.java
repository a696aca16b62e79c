/*
 * Emits a fixed warning that every saved login is removed from the phone, and from synced devices
 * when sync is on, through a stateless composer slot.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

import P.q_2;

final class ComposableSingletons$VaultScreenKt$18 implements H2.e_2 {
    public static final ComposableSingletons$VaultScreenKt$18 INSTANCE = new ComposableSingletons$VaultScreenKt$18();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        // The early exit needs both conditions: the low two bits equal 2, as in i = 2 or i = 6,
        // and composerImpl.B() returning true before P() is called.
        if ((i & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("This removes every saved login from this phone (and from synced devices if sync is on).", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$VaultScreenKt$18() {}
}
