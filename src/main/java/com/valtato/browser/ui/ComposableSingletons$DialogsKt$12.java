/*
 * A shared, fieldless three-argument lambda that emits "Suggest a strong password" through t2_2.b.
 * It is the only one among these that also supplies a second argument, c_2.a from the layout
 * package.
 */
package com.valtato.browser.ui;

import M.t2_2;

import x.l0_2;

final class ComposableSingletons$DialogsKt$12 implements H2.f_2 {
   public static final ComposableSingletons$DialogsKt$12 INSTANCE = new ComposableSingletons$DialogsKt$12();

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      invoke((l0_2) scope, (P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(l0_2 scope, P.m_2 composer, int changed) {
      I2.k_2.e("$this$TextButton", scope);
      if ((changed & 17) != 16 || !((P.q_2) composer).B()) {
         // Supplying that argument goes with flags 54 and 131068 instead of the usual 6 and
         // 131070, a difference of 48 and 2 respectively.
         t2_2.b("Suggest a strong password", androidx.compose.foundation.layout.c_2.a, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 54, 0, 131068);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$DialogsKt$12() {
   }
}
