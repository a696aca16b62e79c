/*
 * A shared, fieldless three-argument lambda that emits the fixed label "Delete" through t2_2.b and
 * leaves the remaining arguments at their defaults.
 */
package com.valtato.browser.ui;

import M.t2_2;

import x.l0_2;

final class ComposableSingletons$ChromeKt$2 implements H2.f_2 {
   public static final ComposableSingletons$ChromeKt$2 INSTANCE = new ComposableSingletons$ChromeKt$2();

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      // The untyped entry casts its three arguments, unboxes changed, delegates and returns
      // u2.m_2.a. A changed value that is not a Number throws ClassCastException.
      invoke((l0_2) scope, (P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(l0_2 scope, P.m_2 composer, int changed) {
      I2.k_2.e("$this$TextButton", scope);
      if ((changed & 17) != 16 || !((P.q_2) composer).B()) {
         t2_2.b("Delete", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$ChromeKt$2() {
   }
}
