/*
 * Fills one list slot, with receiver y.d_2, by passing "No downloads" and "Files you download
 * appear here." to LibraryKt.Empty with flag 54. The receiver is checked by name first.
 */
package com.valtato.browser.ui.screens;

import P.m_2;

final class ComposableSingletons$LibraryKt$7 implements H2.f_2 {

    public static final ComposableSingletons$LibraryKt$7 INSTANCE = new ComposableSingletons$LibraryKt$7();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((y.d_2) scope, (m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(y.d_2 $this$item, m_2 composer, int changed) {
        I2.k_2.e("$this$item", $this$item);
        // E.g. changed = 48 gives 16 and may skip; changed = 49 gives 17 and calls
        // LibraryKt.Empty.
        if ((changed & 17) == 16) {
            P.q_2 composerImpl = (P.q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        LibraryKt.Empty("No downloads", "Files you download appear here.", composer, 54);
    }

    public ComposableSingletons$LibraryKt$7() {}
}
