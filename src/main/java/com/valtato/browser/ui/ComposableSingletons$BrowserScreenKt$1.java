/*
 * A shared, fieldless three-argument lambda that passes the fixed label "Try again" to t2_2.b and
 * leaves every other argument at its default.
 */
package com.valtato.browser.ui;

import M.t2_2;

import x.l0_2;

final class ComposableSingletons$BrowserScreenKt$1 implements H2.f_2 {
   public static final ComposableSingletons$BrowserScreenKt$1 INSTANCE = new ComposableSingletons$BrowserScreenKt$1();

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      invoke((l0_2) scope, (P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(l0_2 scope, P.m_2 composer, int changed) {
      I2.k_2.e("$this$Button", scope);
      // Masking with 17 keeps bits 0 and 4. With changed 16 the result is 16, so P() runs instead
      // when B() is true. With changed 17 the result is 17, and the label is always emitted.
      if ((changed & 17) != 16 || !((P.q_2) composer).B()) {
         t2_2.b("Try again", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$BrowserScreenKt$1() {
   }
}
