/*
 * A shared two-argument lambda that, when not skipped, gets a handler object through the composer,
 * creating and storing it only when none is held yet. It passes that handler and the holder's
 * lambda_14 (the $6 label lambda) to g1_2.j. The static helpers call
 * Browser.INSTANCE.setExternalPrompt(null).
 */
package com.valtato.browser.ui;

import H2.a_2;

import M.g1_2;

import P.l_2;

import com.valtato.browser.browser.Browser;

final class ComposableSingletons$DialogsKt$7 implements H2.e_2 {
   public static final ComposableSingletons$DialogsKt$7 INSTANCE = new ComposableSingletons$DialogsKt$7();

   /**
    * Public entry that forwards to the private helper and returns whatever that helper returns.
    */
   public static u2.m_2 invoke$lambda$1$lambda$0$lambda$0$lambda$0() {
      return invoke$lambda$1$lambda$0();
   }

   private static final u2.m_2 invoke$lambda$1$lambda$0() {
      Browser.INSTANCE.setExternalPrompt(null);
      return u2.m_2.a;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(P.m_2 composer, int changed) {
      if ((changed & 3) != 2 || !((P.q_2) composer).B()) {
         P.q_2 composerImpl = (P.q_2) composer;
         composerImpl.U(-1018759096);
         // Remembered click handler that dismisses the external-app prompt
         Object remembered = composerImpl.K();
         // A value equal to l_2.a makes this pass create NoArgAction(2) and hand it to e0. Any
         // other value is reused and cast to H2.a_2 below.
         if (remembered == l_2.a) {
            remembered = new NoArgAction(2);
            composerImpl.e0(remembered);
         }

         a_2 onDismiss = (a_2) remembered;
         // The lookup sits between U(-1018759096) and p(false), and both calls run on every pass
         // that is not skipped. Keep any change to the lookup inside that pair.
         composerImpl.p(false);
         g1_2.j(onDismiss, null, false, null, null, null, null, null, null, ComposableSingletons$DialogsKt.INSTANCE.getLambda_14$app_release(), composerImpl, 805306374, 510);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$DialogsKt$7() {
   }
}
