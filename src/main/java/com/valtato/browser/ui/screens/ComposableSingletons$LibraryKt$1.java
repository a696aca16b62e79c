/*
 * Emits one element: after an optional early return, it hands the vector from r0.c_2.D() to x0_2.a
 * with the description "Back". The generic invoke unboxes changed and delegates.
 */
package com.valtato.browser.ui.screens;

import M.x0_2;

import P.m_2;

final class ComposableSingletons$LibraryKt$1 implements H2.e_2 {

    public static final ComposableSingletons$LibraryKt$1 INSTANCE = new ComposableSingletons$LibraryKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(m_2 composer, int changed) {
        // True only for low bits 10 in binary, e.g. changed = 2; then P() runs if B() is true and
        // nothing is drawn.
        if ((changed & 3) == 2) {
            P.q_2 composerImpl = (P.q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        x0_2.a(r0.c_2.D(), "Back", null, 0L, composer, 48, 12);
    }

    public ComposableSingletons$LibraryKt$1() {}
}
