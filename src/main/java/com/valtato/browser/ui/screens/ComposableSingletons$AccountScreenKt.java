/*
 * Holds one wrapped instance of each account-screen lambda class in private static fields and
 * hands them out through getters. Each field wraps a class's shared INSTANCE in X.a_2 with its own
 * integer key and false. Fields typed H2.e_2 hold the unscoped two-argument lambdas; H2.f_2 holds
 * the scoped three-argument ones.
 */
package com.valtato.browser.ui.screens;

public final class ComposableSingletons$AccountScreenKt {

    public static final ComposableSingletons$AccountScreenKt INSTANCE = new ComposableSingletons$AccountScreenKt();

    /**
     * All ten wrappers are created once, in textual order, when this class is initialised; only
     * this class can reassign the fields, and nothing in it does.
     */
    private static H2.e_2 lambda_1 = new X.a_2(1897681291, ComposableSingletons$AccountScreenKt$1.INSTANCE, false);

    /**
     * Field numbers do not follow class numbers: lambda_2 wraps $3, and later fields are each
     * shifted by one.
     */
    private static H2.e_2 lambda_2 = new X.a_2(-924630538, ComposableSingletons$AccountScreenKt$3.INSTANCE, false);

    private static H2.e_2 lambda_3 = new X.a_2(789391135, ComposableSingletons$AccountScreenKt$4.INSTANCE, false);

    private static H2.e_2 lambda_4 = new X.a_2(17665403, ComposableSingletons$AccountScreenKt$5.INSTANCE, false);

    private static H2.f_2 lambda_5 = new X.a_2(1443190648, ComposableSingletons$AccountScreenKt$6.INSTANCE, false);

    private static H2.e_2 lambda_6 = new X.a_2(97690980, ComposableSingletons$AccountScreenKt$7.INSTANCE, false);

    private static H2.f_2 lambda_7 = new X.a_2(473510041, ComposableSingletons$AccountScreenKt$8.INSTANCE, false);

    private static H2.f_2 lambda_8 = new X.a_2(-2132292935, ComposableSingletons$AccountScreenKt$9.INSTANCE, false);

    private static H2.f_2 lambda_9 = new X.a_2(-1114583818, ComposableSingletons$AccountScreenKt$10.INSTANCE, false);

    /**
     * lambda_10 wraps $2, the "Delete my synced Reef data and sign out" label, the only f_2 field
     * paired with a lower-numbered class.
     */
    private static H2.f_2 lambda_10 = new X.a_2(470632749, ComposableSingletons$AccountScreenKt$2.INSTANCE, false);

    /**
     * Every getter just returns its field, so all callers share the same wrapper object.
     */
    public final H2.e_2 getLambda_1$app_release() {
        return lambda_1;
    }

    public final H2.f_2 getLambda_10$app_release() {
        return lambda_10;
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

    public final H2.f_2 getLambda_5$app_release() {
        return lambda_5;
    }

    public final H2.e_2 getLambda_6$app_release() {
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
