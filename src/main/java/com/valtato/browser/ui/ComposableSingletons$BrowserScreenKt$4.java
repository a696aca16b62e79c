/*
 * A shared, fieldless two-argument lambda that emits the fixed label "Find in page" through
 * t2_2.b. Unlike the scoped lambdas, it takes no scope argument.
 */
package com.valtato.browser.ui;

import M.t2_2;

final class ComposableSingletons$BrowserScreenKt$4 implements H2.e_2 {
   public static final ComposableSingletons$BrowserScreenKt$4 INSTANCE = new ComposableSingletons$BrowserScreenKt$4();

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(P.m_2 composer, int changed) {
      // Only the low two bits count here. Changed 2 leads to P() when B() is true, while 0, 1 or 3
      // always emit the label.
      if ((changed & 3) != 2 || !((P.q_2) composer).B()) {
         t2_2.b("Find in page", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$BrowserScreenKt$4() {
   }
}
