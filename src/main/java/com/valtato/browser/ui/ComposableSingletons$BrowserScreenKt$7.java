/*
 * A shared, fieldless two-argument lambda that passes the icon from a_2.o() and the text "Close"
 * to x0_2.a, with a null third argument.
 */
package com.valtato.browser.ui;

import M.x0_2;

import a.a_2;

final class ComposableSingletons$BrowserScreenKt$7 implements H2.e_2 {
   public static final ComposableSingletons$BrowserScreenKt$7 INSTANCE = new ComposableSingletons$BrowserScreenKt$7();

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(P.m_2 composer, int changed) {
      // With changed 3 the masked value is 3, not 2, so the icon is emitted whatever B() would
      // return.
      if ((changed & 3) != 2 || !((P.q_2) composer).B()) {
         x0_2.a(a_2.o(), "Close", null, 0L, composer, 48, 12);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$BrowserScreenKt$7() {
   }
}
