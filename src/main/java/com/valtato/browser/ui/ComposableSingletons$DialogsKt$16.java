/*
 * A shared, fieldless three-argument lambda that emits the fixed label "OK" through t2_2.b and
 * leaves the remaining arguments at their defaults.
 */
package com.valtato.browser.ui;

import M.t2_2;

import x.l0_2;

final class ComposableSingletons$DialogsKt$16 implements H2.f_2 {
   public static final ComposableSingletons$DialogsKt$16 INSTANCE = new ComposableSingletons$DialogsKt$16();

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      invoke((l0_2) scope, (P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(l0_2 scope, P.m_2 composer, int changed) {
      I2.k_2.e("$this$TextButton", scope);
      // The scope is checked by I2.k_2.e above before this test. Afterwards, only (changed & 17)
      // == 16 with B() true leads to P().
      if ((changed & 17) != 16 || !((P.q_2) composer).B()) {
         t2_2.b("OK", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$DialogsKt$16() {
   }
}
