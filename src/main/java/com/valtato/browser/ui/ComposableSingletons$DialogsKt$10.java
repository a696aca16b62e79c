/*
 * A shared, fieldless three-argument lambda that emits the fixed label "Not now" through t2_2.b
 * and leaves the remaining arguments at their defaults.
 */
package com.valtato.browser.ui;

import M.t2_2;

import x.l0_2;

final class ComposableSingletons$DialogsKt$10 implements H2.f_2 {
   public static final ComposableSingletons$DialogsKt$10 INSTANCE = new ComposableSingletons$DialogsKt$10();

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      // The untyped entry unboxes changed from a Number before delegating and always returns
      // u2.m_2.a. Any other argument type fails with ClassCastException.
      invoke((l0_2) scope, (P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(l0_2 scope, P.m_2 composer, int changed) {
      I2.k_2.e("$this$TextButton", scope);
      if ((changed & 17) != 16 || !((P.q_2) composer).B()) {
         t2_2.b("Not now", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$DialogsKt$10() {
   }
}
