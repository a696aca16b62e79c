/*
 * Fills one list slot, with receiver y.d_2 named $this$item, by calling LibraryKt.Empty with "No
 * bookmarks yet" and a hint about the star in the page menu. The receiver is checked by name, then
 * the skip test runs.
 */
package com.valtato.browser.ui.screens;

import P.m_2;

final class ComposableSingletons$LibraryKt$5 implements H2.f_2 {

    public static final ComposableSingletons$LibraryKt$5 INSTANCE = new ComposableSingletons$LibraryKt$5();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((y.d_2) scope, (m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(y.d_2 $this$item, m_2 composer, int changed) {
        I2.k_2.e("$this$item", $this$item);
        // 16 or 18 may skip via P(); 17 always calls LibraryKt.Empty.
        if ((changed & 17) == 16) {
            P.q_2 composerImpl = (P.q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        LibraryKt.Empty("No bookmarks yet", "Tap the star in the page menu to save one.", composer, 54);
    }

    public ComposableSingletons$LibraryKt$5() {}
}
