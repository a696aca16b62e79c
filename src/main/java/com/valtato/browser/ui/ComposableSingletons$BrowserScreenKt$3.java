/*
 * A shared, fieldless three-argument lambda that emits the fixed label "Unlock with PIN" through
 * t2_2.b and leaves the remaining arguments at their defaults.
 */
package com.valtato.browser.ui;

import M.t2_2;

import x.l0_2;

final class ComposableSingletons$BrowserScreenKt$3 implements H2.f_2 {
   public static final ComposableSingletons$BrowserScreenKt$3 INSTANCE = new ComposableSingletons$BrowserScreenKt$3();

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      invoke((l0_2) scope, (P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(l0_2 scope, P.m_2 composer, int changed) {
      I2.k_2.e("$this$Button", scope);
      // The label is emitted unless (changed & 17) equals 16 and B() returns true. For example,
      // changed 0 masks to 0, which is not 16, so it emits without calling B().
      if ((changed & 17) != 16 || !((P.q_2) composer).B()) {
         t2_2.b("Unlock with PIN", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$BrowserScreenKt$3() {
   }
}
