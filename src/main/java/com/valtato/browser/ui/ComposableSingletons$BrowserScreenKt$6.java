/*
 * A shared, fieldless two-argument lambda that passes the icon from a_2.r() and the text "Next" to
 * x0_2.a, with a null third argument.
 */
package com.valtato.browser.ui;

import M.x0_2;

import a3.a_2;

final class ComposableSingletons$BrowserScreenKt$6 implements H2.e_2 {
   public static final ComposableSingletons$BrowserScreenKt$6 INSTANCE = new ComposableSingletons$BrowserScreenKt$6();

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(P.m_2 composer, int changed) {
      // r() is called again on each pass that is not skipped, because nothing in this class keeps
      // its result.
      if ((changed & 3) != 2 || !((P.q_2) composer).B()) {
         x0_2.a(a_2.r(), "Next", null, 0L, composer, 48, 12);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$BrowserScreenKt$6() {
   }
}
