/*
 * A shared, fieldless three-argument lambda that emits the fixed label "Never for this site"
 * through t2_2.b and leaves the remaining arguments at their defaults.
 */
package com.valtato.browser.ui;

import M.t2_2;

import x.l0_2;

final class ComposableSingletons$DialogsKt$1 implements H2.f_2 {
   public static final ComposableSingletons$DialogsKt$1 INSTANCE = new ComposableSingletons$DialogsKt$1();

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      invoke((l0_2) scope, (P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(l0_2 scope, P.m_2 composer, int changed) {
      I2.k_2.e("$this$TextButton", scope);
      // With changed 16 the masked value is 16, so P() runs instead when B() is true. Changed 0 or
      // 1 masks to itself and emits the label directly.
      if ((changed & 17) != 16 || !((P.q_2) composer).B()) {
         t2_2.b("Never for this site", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$DialogsKt$1() {
   }
}
