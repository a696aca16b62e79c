/*
 * A shared, fieldless two-argument lambda that passes the icon from r0.c_2.L(), the text
 * "Settings" and the c_2.j(b0.n_2.a, 20) modifier to x0_2.a.
 */
package com.valtato.browser.ui;

import M.x0_2;

final class ComposableSingletons$ChromeKt$6 implements H2.e_2 {
   public static final ComposableSingletons$ChromeKt$6 INSTANCE = new ComposableSingletons$ChromeKt$6();

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(P.m_2 composer, int changed) {
      if ((changed & 3) != 2 || !((P.q_2) composer).B()) {
         // L() runs on every pass that is not skipped. Among these lambdas, only $5 caches its
         // icon.
         x0_2.a(r0.c_2.L(), "Settings", androidx.compose.foundation.layout.c_2.j(b0.n_2.a, 20), 0L, composer, 432, 8);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$ChromeKt$6() {
   }
}
