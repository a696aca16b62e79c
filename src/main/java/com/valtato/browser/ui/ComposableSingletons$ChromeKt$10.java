/*
 * A shared, fieldless two-argument lambda that emits the fixed label "Close" through t2_2.b and
 * leaves the remaining arguments at their defaults.
 */
package com.valtato.browser.ui;

import M.t2_2;

final class ComposableSingletons$ChromeKt$10 implements H2.e_2 {
   public static final ComposableSingletons$ChromeKt$10 INSTANCE = new ComposableSingletons$ChromeKt$10();

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(P.m_2 composer, int changed) {
      // Skipping needs both conditions: (changed & 3) equal to 2 and B() true. Only then, for
      // example with changed 2, does P() run instead of the label.
      if ((changed & 3) != 2 || !((P.q_2) composer).B()) {
         t2_2.b("Close", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$ChromeKt$10() {
   }
}
