/*
 * Fills one list slot, with receiver y.d_2, by passing "Nothing here" and a note that private tabs
 * are never listed to LibraryKt.Empty. The generic invoke casts scope to y.d_2 before delegating.
 */
package com.valtato.browser.ui.screens;

import P.m_2;

final class ComposableSingletons$LibraryKt$6 implements H2.f_2 {

    public static final ComposableSingletons$LibraryKt$6 INSTANCE = new ComposableSingletons$LibraryKt$6();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((y.d_2) scope, (m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(y.d_2 $this$item, m_2 composer, int changed) {
        I2.k_2.e("$this$item", $this$item);
        // Bit 4 set with bit 0 clear, e.g. 16, reaches B(); otherwise LibraryKt.Empty always runs.
        if ((changed & 17) == 16) {
            P.q_2 composerImpl = (P.q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        LibraryKt.Empty("Nothing here", "Pages you visit show up here. Private tabs never do.", composer, 54);
    }

    public ComposableSingletons$LibraryKt$6() {}
}
