/*
 * Emits a fixed warning that an exported CSV holds every password in plain text and should be
 * deleted once imported, through a stateless composer slot.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;

import P.m_2;

import P.q_2;

final class ComposableSingletons$VaultScreenKt$14 implements H2.e_2 {
    public static final ComposableSingletons$VaultScreenKt$14 INSTANCE = new ComposableSingletons$VaultScreenKt$14();

    @Override
    public Object invoke(Object composer, Object changed) {
        // The cast to m_2 and the unboxing through Number.intValue mean an argument of the wrong
        // type fails with ClassCastException before any text is emitted.
        invoke((m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        // A mask of 2 in the low bits, together with composerImpl.B() returning true, skips the
        // warning after P().
        if ((i & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        t2_2.b("The CSV file contains every password in plain text. Anyone who gets the file can read them. Delete it as soon as you've imported it.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$VaultScreenKt$14() {}
}
