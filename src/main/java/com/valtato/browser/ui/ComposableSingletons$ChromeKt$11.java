/*
 * A shared, fieldless two-argument lambda that passes the icon from a_2.o() to x0_2.a with null
 * for the text argument, unlike $1, which passes "Clear".
 */
package com.valtato.browser.ui;

import M.x0_2;

import a.a_2;

final class ComposableSingletons$ChromeKt$11 implements H2.e_2 {
   public static final ComposableSingletons$ChromeKt$11 INSTANCE = new ComposableSingletons$ChromeKt$11();

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(P.m_2 composer, int changed) {
      // Emits for any changed value whose low two bits are not 2, such as 0, 1 or 3.
      if ((changed & 3) != 2 || !((P.q_2) composer).B()) {
         x0_2.a(a_2.o(), null, null, 0L, composer, 48, 12);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$ChromeKt$11() {
   }
}
