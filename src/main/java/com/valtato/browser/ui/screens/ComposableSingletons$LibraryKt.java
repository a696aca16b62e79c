/*
 * Holds the library screen's eight lambdas, each built once when the class loads and handed out by
 * a getter, so every caller receives the same object. Each field wraps the singleton INSTANCE of
 * one numbered lambda class in ComposableLambdaImpl, with its own int key and false as the last
 * argument. The Function2 fields take a composer and a changed mask; the Function3 fields take one
 * extra leading argument ahead of those two.
 */
package com.valtato.browser.ui.screens;

import H2.Function2;

import H2.Function3;

import X.ComposableLambdaImpl;

public final class ComposableSingletons$LibraryKt {
    public static final ComposableSingletons$LibraryKt INSTANCE = new ComposableSingletons$LibraryKt();

    private static Function2 lambda_1 = new ComposableLambdaImpl(1037717778, ComposableSingletons$LibraryKt$1.INSTANCE, false);

    private static Function3 lambda_2 = new ComposableLambdaImpl(-491156659, ComposableSingletons$LibraryKt$2.INSTANCE, false);

    private static Function2 lambda_3 = new ComposableLambdaImpl(824180581, ComposableSingletons$LibraryKt$3.INSTANCE, false);

    private static Function2 lambda_4 = new ComposableLambdaImpl(1586061892, ComposableSingletons$LibraryKt$4.INSTANCE, false);

    private static Function3 lambda_5 = new ComposableLambdaImpl(-1214008584, ComposableSingletons$LibraryKt$5.INSTANCE, false);

    private static Function3 lambda_6 = new ComposableLambdaImpl(1374604705, ComposableSingletons$LibraryKt$6.INSTANCE, false);

    private static Function3 lambda_7 = new ComposableLambdaImpl(1270920897, ComposableSingletons$LibraryKt$7.INSTANCE, false);

    /**
     * lambda_8 wraps ComposableSingletons$LibraryKt$8, whose body passes a_2.o() and "Remove" to
     * IconKt.a.
     */
    private static Function2 lambda_8 = new ComposableLambdaImpl(-2136182870, ComposableSingletons$LibraryKt$8.INSTANCE, false);

    /**
     * Every getter returns the stored field and never builds a new wrapper, so the reference stays
     * the same across calls.
     */
    public final Function2 getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function3 getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function2 getLambda_3$app_release() {
        return lambda_3;
    }

    public final Function2 getLambda_4$app_release() {
        return lambda_4;
    }

    public final Function3 getLambda_5$app_release() {
        return lambda_5;
    }

    public final Function3 getLambda_6$app_release() {
        return lambda_6;
    }

    public final Function3 getLambda_7$app_release() {
        return lambda_7;
    }

    public final Function2 getLambda_8$app_release() {
        return lambda_8;
    }
}
