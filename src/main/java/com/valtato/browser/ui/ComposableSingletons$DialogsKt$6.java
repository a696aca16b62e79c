/*
 * A shared, fieldless three-argument lambda that emits a fixed label beginning "Stay in" through
 * t2_2.b. The holder exposes it as lambda_14, which $7 reads.
 */
package com.valtato.browser.ui;

import M.t2_2;

import x.l0_2;

final class ComposableSingletons$DialogsKt$6 implements H2.f_2 {
   public static final ComposableSingletons$DialogsKt$6 INSTANCE = new ComposableSingletons$DialogsKt$6();

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      invoke((l0_2) scope, (P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(l0_2 scope, P.m_2 composer, int changed) {
      I2.k_2.e("$this$TextButton", scope);
      // Changed 16 can skip via P() when B() is true; any other masked value, such as 0, 1 or 17,
      // emits the label.
      if ((changed & 17) != 16 || !((P.q_2) composer).B()) {
         t2_2.b("Stay in Reef", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$DialogsKt$6() {
   }
}
