/*
 * A shared, fieldless three-argument lambda that emits the fixed label "Save" through t2_2.b,
 * after the scope has been passed to I2.k_2.e.
 */
package com.valtato.browser.ui;

import M.t2_2;

import x.l0_2;

final class ComposableSingletons$ChromeKt$12 implements H2.f_2 {
   public static final ComposableSingletons$ChromeKt$12 INSTANCE = new ComposableSingletons$ChromeKt$12();

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      invoke((l0_2) scope, (P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(l0_2 scope, P.m_2 composer, int changed) {
      I2.k_2.e("$this$TextButton", scope);
      // The 17 mask keeps bits 0 and 4. Only the result 16 together with B() true leads to P()
      // instead of the label.
      if ((changed & 17) != 16 || !((P.q_2) composer).B()) {
         t2_2.b("Save", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$ChromeKt$12() {
   }
}
