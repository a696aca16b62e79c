/*
 * A shared, fieldless two-argument lambda that emits the fixed label "Username" through t2_2.b and
 * leaves the remaining arguments at their defaults.
 */
package com.valtato.browser.ui;

import M.t2_2;

final class ComposableSingletons$DialogsKt$3 implements H2.e_2 {
   public static final ComposableSingletons$DialogsKt$3 INSTANCE = new ComposableSingletons$DialogsKt$3();

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(P.m_2 composer, int changed) {
      // Emits whenever the low two bits of changed are not 2, for example 0 or 3. Otherwise it
      // emits only if B() is false.
      if ((changed & 3) != 2 || !((P.q_2) composer).B()) {
         t2_2.b("Username", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$DialogsKt$3() {
   }
}
