/*
 * Keeps one wrapped instance of each of the twelve Chrome lambdas in static fields, created once
 * at class initialisation. Getters return them, so all callers share the same objects. Classes $2,
 * $3 and $12 take three arguments and live in H2.f_2 fields; the other nine take two arguments and
 * live in H2.e_2 fields.
 */
package com.valtato.browser.ui;

import X.a_2;

public final class ComposableSingletons$ChromeKt {
   public static final ComposableSingletons$ChromeKt INSTANCE = new ComposableSingletons$ChromeKt();
   /**
    * Field numbers do not follow the class suffixes here. lambda_1 wraps $1, lambda_2 to lambda_8
    * wrap $5 to $11, lambda_9 wraps $12, and lambda_10 to lambda_12 wrap $2 to $4. Check this
    * mapping before reusing a getter for a given label or icon.
    */
   private static H2.e_2 lambda_1 = new a_2(-384311908, ComposableSingletons$ChromeKt$1.INSTANCE, false);
   private static H2.e_2 lambda_2 = new a_2(-1866905402, ComposableSingletons$ChromeKt$5.INSTANCE, false);
   private static H2.e_2 lambda_3 = new a_2(634786109, ComposableSingletons$ChromeKt$6.INSTANCE, false);
   private static H2.e_2 lambda_4 = new a_2(457256727, ComposableSingletons$ChromeKt$7.INSTANCE, false);
   private static H2.e_2 lambda_5 = new a_2(-1595558874, ComposableSingletons$ChromeKt$8.INSTANCE, false);
   private static H2.e_2 lambda_6 = new a_2(228364009, ComposableSingletons$ChromeKt$9.INSTANCE, false);
   private static H2.e_2 lambda_7 = new a_2(-972234549, ComposableSingletons$ChromeKt$10.INSTANCE, false);
   private static H2.e_2 lambda_8 = new a_2(-785464498, ComposableSingletons$ChromeKt$11.INSTANCE, false);
   private static H2.f_2 lambda_9 = new a_2(1173093308, ComposableSingletons$ChromeKt$12.INSTANCE, false);
   private static H2.f_2 lambda_10 = new a_2(-837126629, ComposableSingletons$ChromeKt$2.INSTANCE, false);
   private static H2.f_2 lambda_11 = new a_2(-587798314, ComposableSingletons$ChromeKt$3.INSTANCE, false);
   private static H2.e_2 lambda_12 = new a_2(704339876, ComposableSingletons$ChromeKt$4.INSTANCE, false);

   /**
    * Each getter returns its stored reference unchanged. The getters are laid out in text order of
    * their numbers: 1, 10, 11, 12, 2 and so on.
    */
   public final H2.e_2 getLambda_1$app_release() {
      return lambda_1;
   }

   public final H2.f_2 getLambda_10$app_release() {
      return lambda_10;
   }

   public final H2.f_2 getLambda_11$app_release() {
      return lambda_11;
   }

   public final H2.e_2 getLambda_12$app_release() {
      return lambda_12;
   }

   public final H2.e_2 getLambda_2$app_release() {
      return lambda_2;
   }

   public final H2.e_2 getLambda_3$app_release() {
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

   public final H2.e_2 getLambda_8$app_release() {
      return lambda_8;
   }

   public final H2.f_2 getLambda_9$app_release() {
      return lambda_9;
   }
}
