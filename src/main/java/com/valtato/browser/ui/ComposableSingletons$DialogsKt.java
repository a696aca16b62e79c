/*
 * Keeps one wrapped instance of each of the seventeen Dialogs lambdas in static fields, created
 * once when the class initialises. Getters return them, so callers share the same objects.
 * Three-argument lambdas sit in H2.f_2 fields and two-argument ones in H2.e_2 fields. The $7
 * lambda reads getLambda_14 from this class when it runs, which ties lambda_14 to lambda_15.
 */
package com.valtato.browser.ui;

import X.a_2;

public final class ComposableSingletons$DialogsKt {
   public static final ComposableSingletons$DialogsKt INSTANCE = new ComposableSingletons$DialogsKt();
   /**
    * Field numbers follow the text order of the class suffixes, not their values. lambda_1 wraps
    * $1, lambda_2 to lambda_9 wrap $10 to $17, and lambda_10 to lambda_17 wrap $2 to $9.
    */
   private static H2.f_2 lambda_1 = new a_2(-668851147, ComposableSingletons$DialogsKt$1.INSTANCE, false);
   private static H2.f_2 lambda_2 = new a_2(1152774316, ComposableSingletons$DialogsKt$10.INSTANCE, false);
   /**
    * lambda_3 wraps $11, which, like $9 in lambda_17, emits nothing.
    */
   private static H2.e_2 lambda_3 = new a_2(1873456847, ComposableSingletons$DialogsKt$11.INSTANCE, false);
   private static H2.f_2 lambda_4 = new a_2(-2022098217, ComposableSingletons$DialogsKt$12.INSTANCE, false);
   private static H2.f_2 lambda_5 = new a_2(782946553, ComposableSingletons$DialogsKt$13.INSTANCE, false);
   private static H2.f_2 lambda_6 = new a_2(-1004923269, ComposableSingletons$DialogsKt$14.INSTANCE, false);
   private static H2.f_2 lambda_7 = new a_2(-1064535238, ComposableSingletons$DialogsKt$15.INSTANCE, false);
   private static H2.f_2 lambda_8 = new a_2(1857100791, ComposableSingletons$DialogsKt$16.INSTANCE, false);
   private static H2.f_2 lambda_9 = new a_2(-1297840077, ComposableSingletons$DialogsKt$17.INSTANCE, false);
   private static H2.f_2 lambda_10 = new a_2(1209257397, ComposableSingletons$DialogsKt$2.INSTANCE, false);
   private static H2.e_2 lambda_11 = new a_2(-351118005, ComposableSingletons$DialogsKt$3.INSTANCE, false);
   private static H2.e_2 lambda_12 = new a_2(-136945790, ComposableSingletons$DialogsKt$4.INSTANCE, false);
   private static H2.f_2 lambda_13 = new a_2(349914391, ComposableSingletons$DialogsKt$5.INSTANCE, false);
   /**
    * lambda_14 wraps $6, the label lambda that $7 passes to g1_2.j. Changing what this field wraps
    * changes what $7 passes.
    */
   private static H2.f_2 lambda_14 = new a_2(776468889, ComposableSingletons$DialogsKt$6.INSTANCE, false);
   /**
    * lambda_15 wraps $7, so the lambda stored here calls back into this class's getters when
    * invoked.
    */
   private static H2.e_2 lambda_15 = new a_2(-1228761892, ComposableSingletons$DialogsKt$7.INSTANCE, false);
   private static H2.e_2 lambda_16 = new a_2(-802207394, ComposableSingletons$DialogsKt$8.INSTANCE, false);
   private static H2.e_2 lambda_17 = new a_2(-1943182139, ComposableSingletons$DialogsKt$9.INSTANCE, false);

   /**
    * Getters return the stored reference unchanged and are laid out, like the fields, in text
    * order of their numbers.
    */
   public final H2.f_2 getLambda_1$app_release() {
      return lambda_1;
   }

   public final H2.f_2 getLambda_10$app_release() {
      return lambda_10;
   }

   public final H2.e_2 getLambda_11$app_release() {
      return lambda_11;
   }

   public final H2.e_2 getLambda_12$app_release() {
      return lambda_12;
   }

   public final H2.f_2 getLambda_13$app_release() {
      return lambda_13;
   }

   public final H2.f_2 getLambda_14$app_release() {
      return lambda_14;
   }

   public final H2.e_2 getLambda_15$app_release() {
      return lambda_15;
   }

   public final H2.e_2 getLambda_16$app_release() {
      return lambda_16;
   }

   public final H2.e_2 getLambda_17$app_release() {
      return lambda_17;
   }

   public final H2.f_2 getLambda_2$app_release() {
      return lambda_2;
   }

   public final H2.e_2 getLambda_3$app_release() {
      return lambda_3;
   }

   public final H2.f_2 getLambda_4$app_release() {
      return lambda_4;
   }

   public final H2.f_2 getLambda_5$app_release() {
      return lambda_5;
   }

   public final H2.f_2 getLambda_6$app_release() {
      return lambda_6;
   }

   public final H2.f_2 getLambda_7$app_release() {
      return lambda_7;
   }

   public final H2.f_2 getLambda_8$app_release() {
      return lambda_8;
   }

   public final H2.f_2 getLambda_9$app_release() {
      return lambda_9;
   }
}
