/*
 * A shared, fieldless two-argument lambda that passes the icon from K2.a_2.l() to x0_2.a, with
 * null text and no modifier.
 */
package com.valtato.browser.ui;

import K2.a_2;

import M.x0_2;

final class ComposableSingletons$ChromeKt$7 implements H2.e_2 {
   public static final ComposableSingletons$ChromeKt$7 INSTANCE = new ComposableSingletons$ChromeKt$7();

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(P.m_2 composer, int changed) {
      // Changed 2 with B() true calls P(); any other low-two-bit value emits the icon.
      if ((changed & 3) != 2 || !((P.q_2) composer).B()) {
         x0_2.a(a_2.l(), null, null, 0L, composer, 48, 12);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$ChromeKt$7() {
   }
}
