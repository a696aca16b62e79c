/*
 * Keeps one wrapped instance of each of the seven BrowserScreen lambdas in static fields, created
 * once when the class initialises. Getters hand them out, so every caller shares the same objects.
 * The three-argument classes $1 to $3 sit in H2.f_2 fields, and the two-argument classes $4 to $7
 * sit in H2.e_2 fields.
 */
package com.valtato.browser.ui;

import X.a_2;

public final class ComposableSingletons$BrowserScreenKt {
   public static final ComposableSingletons$BrowserScreenKt INSTANCE = new ComposableSingletons$BrowserScreenKt();
   /**
    * Each wrap pairs an INSTANCE with a distinct fixed int and false. In this class, lambda_N
    * always wraps class $N.
    */
   private static H2.f_2 lambda_1 = new a_2(752139106, ComposableSingletons$BrowserScreenKt$1.INSTANCE, false);
   private static H2.f_2 lambda_2 = new a_2(-964610469, ComposableSingletons$BrowserScreenKt$2.INSTANCE, false);
   private static H2.f_2 lambda_3 = new a_2(347138586, ComposableSingletons$BrowserScreenKt$3.INSTANCE, false);
   private static H2.e_2 lambda_4 = new a_2(-452998440, ComposableSingletons$BrowserScreenKt$4.INSTANCE, false);
   private static H2.e_2 lambda_5 = new a_2(-1008263628, ComposableSingletons$BrowserScreenKt$5.INSTANCE, false);
   private static H2.e_2 lambda_6 = new a_2(-1134740579, ComposableSingletons$BrowserScreenKt$6.INSTANCE, false);
   private static H2.e_2 lambda_7 = new a_2(-661221636, ComposableSingletons$BrowserScreenKt$7.INSTANCE, false);

   /**
    * Returns the stored reference unchanged, so repeated calls yield the identical object.
    */
   public final H2.f_2 getLambda_1$app_release() {
      return lambda_1;
   }

   public final H2.f_2 getLambda_2$app_release() {
      return lambda_2;
   }

   public final H2.f_2 getLambda_3$app_release() {
      return lambda_3;
   }

   public final H2.e_2 getLambda_4$app_release() {
      return lambda_4;
   }

   public final H2.e_2 getLambda_5$app_release() {
      return lambda_5;
   }

   public final H2.e_2 getLambda_6$app_release() {
      return lambda_6;
   }

   public final H2.e_2 getLambda_7$app_release() {
      return lambda_7;
   }
}
