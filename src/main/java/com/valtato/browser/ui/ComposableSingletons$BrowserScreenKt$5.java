/*
 * A shared, fieldless two-argument lambda that hands the icon from r0.c_2.G() and the text
 * "Previous" to x0_2.a, with flags 48 and 12.
 */
package com.valtato.browser.ui;

import M.x0_2;

final class ComposableSingletons$BrowserScreenKt$5 implements H2.e_2 {
   public static final ComposableSingletons$BrowserScreenKt$5 INSTANCE = new ComposableSingletons$BrowserScreenKt$5();

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(P.m_2 composer, int changed) {
      // Only (changed & 3) == 2 together with B() true avoids the x0_2.a call; every other case
      // emits the icon.
      if ((changed & 3) != 2 || !((P.q_2) composer).B()) {
         x0_2.a(r0.c_2.G(), "Previous", null, 0L, composer, 48, 12);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$BrowserScreenKt$5() {
   }
}
