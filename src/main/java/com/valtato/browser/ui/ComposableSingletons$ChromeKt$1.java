/*
 * A shared, fieldless two-argument lambda that passes the icon from a_2.o(), the text "Clear" and
 * the modifier from c_2.j(b0.n_2.a, 20) to x0_2.a.
 */
package com.valtato.browser.ui;

import M.x0_2;

import a.a_2;

final class ComposableSingletons$ChromeKt$1 implements H2.e_2 {
   public static final ComposableSingletons$ChromeKt$1 INSTANCE = new ComposableSingletons$ChromeKt$1();

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(P.m_2 composer, int changed) {
      if ((changed & 3) != 2 || !((P.q_2) composer).B()) {
         // Supplying that modifier goes with flags 432 and 8. The icon calls among these lambdas
         // that pass no modifier use 48 and 12.
         x0_2.a(a_2.o(), "Clear", androidx.compose.foundation.layout.c_2.j(b0.n_2.a, 20), 0L, composer, 432, 8);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$ChromeKt$1() {
   }
}
