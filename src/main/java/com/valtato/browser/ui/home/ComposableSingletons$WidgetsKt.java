/*
 * Wraps the three icon functions in ComposableLambdaImpl instances with fixed int keys and returns
 * the same wrapper from each getter. All fields are set during class initialization.
 */
package com.valtato.browser.ui.home;

import H2.Function2;

import X.ComposableLambdaImpl;

public final class ComposableSingletons$WidgetsKt {
    public static final ComposableSingletons$WidgetsKt INSTANCE;
    /**
     * Every entry holds a two-argument icon slot, so all three fields are typed Function2.
     */
    private static Function2 lambda_1 = new ComposableLambdaImpl(456396024, ComposableSingletons$WidgetsKt$1.INSTANCE, false);
    private static Function2 lambda_2 = new ComposableLambdaImpl(-978771177, ComposableSingletons$WidgetsKt$2.INSTANCE, false);
    private static Function2 lambda_3 = new ComposableLambdaImpl(-1663001482, ComposableSingletons$WidgetsKt$3.INSTANCE, false);

    public final Function2 getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function2 getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function2 getLambda_3$app_release() {
        return lambda_3;
    }

    static {
        // The block assigns only INSTANCE, after the three wrappers have already been created by
        // their field initializers.
        ComposableSingletons$WidgetsKt composableSingletons$WidgetsKt = new ComposableSingletons$WidgetsKt();
        INSTANCE = composableSingletons$WidgetsKt;
    }
}
