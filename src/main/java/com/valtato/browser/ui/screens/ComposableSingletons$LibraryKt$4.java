/*
 * Emits the vector from a3.a_2.u() through x0_2.a with a null description. The generic invoke
 * unboxes changed and delegates.
 */
package com.valtato.browser.ui.screens;

import M.x0_2;

import P.m_2;

final class ComposableSingletons$LibraryKt$4 implements H2.e_2 {

    public static final ComposableSingletons$LibraryKt$4 INSTANCE = new ComposableSingletons$LibraryKt$4();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(m_2 composer, int changed) {
        // Only low bits equal to 2 lead to the B() check; any other value draws the vector.
        if ((changed & 3) == 2) {
            P.q_2 composerImpl = (P.q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        x0_2.a(a3.a_2.u(), null, null, 0L, composer, 48, 12);
    }

    public ComposableSingletons$LibraryKt$4() {}
}
