/*
 * A shared, fieldless two-argument lambda that emits nothing, the same as $11.
 */
package com.valtato.browser.ui;

final class ComposableSingletons$DialogsKt$9 implements H2.e_2 {
   public static final ComposableSingletons$DialogsKt$9 INSTANCE = new ComposableSingletons$DialogsKt$9();

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   // Empty slot content: only skips when nothing changed.
   public final void invoke(P.m_2 composer, int changed) {
      // Concrete cases: changed 2 with B() true calls P(), while changed 0, 1 or 3 return without
      // any call.
      if ((changed & 3) == 2 && ((P.q_2) composer).B()) {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$DialogsKt$9() {
   }
}
