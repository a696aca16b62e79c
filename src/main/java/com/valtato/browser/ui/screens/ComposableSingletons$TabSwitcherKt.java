/*
 * Holds six ComposableLambdaImpl wrappers for the tab switcher's composable bodies, each built
 * once at static initialization around ComposableSingletons$TabSwitcherKt$N.INSTANCE with a fixed
 * key and false, and returned by getLambda_N$app_release. Here field numbers match class suffixes:
 * lambda_3 wraps $3. The Function3 fields hold the RowScope text bodies (2, 3, 5), and the
 * Function2 fields hold the icon bodies (1, 4, 6).
 */
package com.valtato.browser.ui.screens;

import H2.Function2;
import H2.Function3;

import X.ComposableLambdaImpl;

public final class ComposableSingletons$TabSwitcherKt {
    /**
     * Initialized before the wrappers because static fields run in textual order.
     */
    public static final ComposableSingletons$TabSwitcherKt INSTANCE = new ComposableSingletons$TabSwitcherKt();
    private static Function2 lambda_1 = new ComposableLambdaImpl(-1944524248, ComposableSingletons$TabSwitcherKt$1.INSTANCE, false);
    private static Function3 lambda_2 = new ComposableLambdaImpl(-1372210931, ComposableSingletons$TabSwitcherKt$2.INSTANCE, false);
    private static Function3 lambda_3 = new ComposableLambdaImpl(1748783524, ComposableSingletons$TabSwitcherKt$3.INSTANCE, false);
    private static Function2 lambda_4 = new ComposableLambdaImpl(661557283, ComposableSingletons$TabSwitcherKt$4.INSTANCE, false);
    private static Function3 lambda_5 = new ComposableLambdaImpl(-207492920, ComposableSingletons$TabSwitcherKt$5.INSTANCE, false);
    private static Function2 lambda_6 = new ComposableLambdaImpl(-183519173, ComposableSingletons$TabSwitcherKt$6.INSTANCE, false);

    /**
     * The getters return the same private static wrapper every time; nothing in this class
     * reassigns them.
     */
    public final Function2 getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function3 getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function3 getLambda_3$app_release() {
        return lambda_3;
    }

    public final Function2 getLambda_4$app_release() {
        return lambda_4;
    }

    public final Function3 getLambda_5$app_release() {
        return lambda_5;
    }

    public final Function2 getLambda_6$app_release() {
        return lambda_6;
    }
}
