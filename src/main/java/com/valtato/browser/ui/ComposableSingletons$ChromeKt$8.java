/*
 * A shared, fieldless two-argument lambda that emits the fixed label "Share" through t2_2.b and
 * leaves the remaining arguments at their defaults.
 */
package com.valtato.browser.ui;

import M.t2_2;

final class ComposableSingletons$ChromeKt$8 implements H2.e_2 {
   public static final ComposableSingletons$ChromeKt$8 INSTANCE = new ComposableSingletons$ChromeKt$8();

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(P.m_2 composer, int changed) {
      // Skipping is possible only when changed masks to 2. The B() check comes second and is
      // reached only in that case.
      if ((changed & 3) != 2 || !((P.q_2) composer).B()) {
         t2_2.b("Share", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$ChromeKt$8() {
   }
}
