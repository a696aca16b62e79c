/*
 * A shared, fieldless two-argument lambda that emits nothing; the only call it can make is to P().
 */
package com.valtato.browser.ui;

final class ComposableSingletons$DialogsKt$11 implements H2.e_2 {
   public static final ComposableSingletons$DialogsKt$11 INSTANCE = new ComposableSingletons$DialogsKt$11();

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   // Empty slot content: only skips when nothing changed.
   public final void invoke(P.m_2 composer, int changed) {
      // This inverts the test used by the other lambdas. Changed 2 with B() true calls P(), while
      // changed 3 returns without any call.
      if ((changed & 3) == 2 && ((P.q_2) composer).B()) {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$DialogsKt$11() {
   }
}
