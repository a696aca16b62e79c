/*
 * A shared, fieldless three-argument lambda that emits the fixed label "Allow" through t2_2.b and
 * leaves the remaining arguments at their defaults.
 */
package com.valtato.browser.ui;

import M.t2_2;

import x.l0_2;

final class ComposableSingletons$DialogsKt$13 implements H2.f_2 {
   public static final ComposableSingletons$DialogsKt$13 INSTANCE = new ComposableSingletons$DialogsKt$13();

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      invoke((l0_2) scope, (P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(l0_2 scope, P.m_2 composer, int changed) {
      I2.k_2.e("$this$TextButton", scope);
      // Example: changed 1 masks to 1, which is not 16, so "Allow" is emitted without consulting
      // B().
      if ((changed & 17) != 16 || !((P.q_2) composer).B()) {
         t2_2.b("Allow", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$DialogsKt$13() {
   }
}
