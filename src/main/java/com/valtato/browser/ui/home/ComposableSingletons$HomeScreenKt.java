/*
 * Wraps each of the six screen-level content functions in a ComposableLambdaImpl with a fixed int
 * key and exposes them through getters. All six wrappers are built in field initializers, so they
 * exist before the static block sets INSTANCE.
 */
package com.valtato.browser.ui.home;

import H2.Function2;
import H2.Function3;

import X.ComposableLambdaImpl;

public final class ComposableSingletons$HomeScreenKt {
    /**
     * Assigned in the static block, which runs after every lambda field below has been
     * initialized.
     */
    public static final ComposableSingletons$HomeScreenKt INSTANCE;
    /**
     * The first four hold three-argument row-scoped text lambdas; lambda_5 and lambda_6 hold
     * two-argument text slots. The declared type must match the arity of the wrapped function.
     */
    private static Function3 lambda_1 = new ComposableLambdaImpl(593049386, ComposableSingletons$HomeScreenKt$1.INSTANCE, false);
    private static Function3 lambda_2 = new ComposableLambdaImpl(-374489868, ComposableSingletons$HomeScreenKt$2.INSTANCE, false);
    private static Function3 lambda_3 = new ComposableLambdaImpl(530797813, ComposableSingletons$HomeScreenKt$3.INSTANCE, false);
    private static Function3 lambda_4 = new ComposableLambdaImpl(-686659046, ComposableSingletons$HomeScreenKt$4.INSTANCE, false);
    private static Function2 lambda_5 = new ComposableLambdaImpl(-873074164, ComposableSingletons$HomeScreenKt$5.INSTANCE, false);
    private static Function2 lambda_6 = new ComposableLambdaImpl(-62811902, ComposableSingletons$HomeScreenKt$6.INSTANCE, false);

    /**
     * Each getter returns the same stored wrapper on every call, because nothing reassigns these
     * fields after class initialization.
     */
    public final Function3 getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function3 getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function3 getLambda_3$app_release() {
        return lambda_3;
    }

    public final Function3 getLambda_4$app_release() {
        return lambda_4;
    }

    public final Function2 getLambda_5$app_release() {
        return lambda_5;
    }

    public final Function2 getLambda_6$app_release() {
        return lambda_6;
    }

    static {
        // Unlike the editor holder, this block assigns only INSTANCE; no lambda field depends on
        // it.
        ComposableSingletons$HomeScreenKt composableSingletons$HomeScreenKt = new ComposableSingletons$HomeScreenKt();
        INSTANCE = composableSingletons$HomeScreenKt;
    }
}
