/*
 * Holds the reader screen's four lambdas, ComposableSingletons$ReaderKt$1 through $4. Each is
 * wrapped once in ComposableLambdaImpl with its own key, and the getters return the same object on
 * every call. All four are Function2 values that take a composer and a changed mask.
 */
package com.valtato.browser.ui.screens;

import H2.Function2;

import X.ComposableLambdaImpl;

public final class ComposableSingletons$ReaderKt {
    public static final ComposableSingletons$ReaderKt INSTANCE = new ComposableSingletons$ReaderKt();

    private static Function2 lambda_1 = new ComposableLambdaImpl(1304019947, ComposableSingletons$ReaderKt$1.INSTANCE, false);

    private static Function2 lambda_2 = new ComposableLambdaImpl(317659284, ComposableSingletons$ReaderKt$2.INSTANCE, false);

    private static Function2 lambda_3 = new ComposableLambdaImpl(-665334093, ComposableSingletons$ReaderKt$3.INSTANCE, false);

    private static Function2 lambda_4 = new ComposableLambdaImpl(-1648327470, ComposableSingletons$ReaderKt$4.INSTANCE, false);

    /**
     * By the INSTANCE each field wraps, lambda_1 is "Back", lambda_2 "Smaller", lambda_3 "Larger"
     * and lambda_4 "Font".
     */
    public final Function2 getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function2 getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function2 getLambda_3$app_release() {
        return lambda_3;
    }

    public final Function2 getLambda_4$app_release() {
        return lambda_4;
    }
}
