/*
 * Holds one ComposableLambdaImpl per composable body of the settings screen. Each is built once in
 * the static initializer around the matching ComposableSingletons$SettingsScreenKt$N.INSTANCE with
 * a fixed integer key and false, and is exposed through a getLambda_N$app_release getter. Callers
 * receive the same wrapper object on every call, so none is allocated per composition. Fields
 * typed Function3 wrap bodies taking three arguments, and Function2 fields wrap bodies taking
 * composer and flags. Field numbers do not follow class suffixes, so read the initializer to find
 * which body a getter returns.
 */
package com.valtato.browser.ui.screens;

import H2.Function2;
import H2.Function3;

import X.ComposableLambdaImpl;

public final class ComposableSingletons$SettingsScreenKt {
    /**
     * Static fields initialize in textual order, so INSTANCE exists before any wrapper. Each
     * wrapper initializer loads its body class on first use to read that class's INSTANCE.
     */
    public static final ComposableSingletons$SettingsScreenKt INSTANCE = new ComposableSingletons$SettingsScreenKt();
    /**
     * Each wrapper pairs one integer key with one body singleton; the key travels with its body,
     * so moving a body to another field should keep its key.
     */
    private static Function3 lambda_10 = new ComposableLambdaImpl(-490640773, ComposableSingletons$SettingsScreenKt$2.INSTANCE, false);
    /**
     * lambda_11 through lambda_15 wrap $3 through $7 in order: for example lambda_12 holds the
     * text body that reports the blocklist size.
     */
    private static Function2 lambda_11 = new ComposableLambdaImpl(1942471636, ComposableSingletons$SettingsScreenKt$3.INSTANCE, false);
    private static Function2 lambda_12 = new ComposableLambdaImpl(1636837107, ComposableSingletons$SettingsScreenKt$4.INSTANCE, false);
    private static Function3 lambda_13 = new ComposableLambdaImpl(-404893947, ComposableSingletons$SettingsScreenKt$5.INSTANCE, false);
    private static Function3 lambda_14 = new ComposableLambdaImpl(1916907971, ComposableSingletons$SettingsScreenKt$6.INSTANCE, false);
    private static Function2 lambda_15 = new ComposableLambdaImpl(827403294, ComposableSingletons$SettingsScreenKt$7.INSTANCE, false);
    /**
     * lambda_5 through lambda_9 wrap $11 through $15, so here the field number is six less than
     * the class suffix.
     */
    private static Function3 lambda_5 = new ComposableLambdaImpl(1364810343, ComposableSingletons$SettingsScreenKt$11.INSTANCE, false);
    private static Function3 lambda_6 = new ComposableLambdaImpl(-198254948, ComposableSingletons$SettingsScreenKt$12.INSTANCE, false);
    private static Function3 lambda_7 = new ComposableLambdaImpl(-809524006, ComposableSingletons$SettingsScreenKt$13.INSTANCE, false);
    private static Function2 lambda_8 = new ComposableLambdaImpl(-2060109835, ComposableSingletons$SettingsScreenKt$14.INSTANCE, false);
    private static Function2 lambda_9 = new ComposableLambdaImpl(1929222932, ComposableSingletons$SettingsScreenKt$15.INSTANCE, false);
    /**
     * lambda_1 to lambda_4 are declared last but hold $1, $8, $9 and $10; lambda_2 is the "Search
     * settings" label and lambda_3 is the IconVectors icon.
     */
    private static Function2 lambda_1 = new ComposableLambdaImpl(-1752664873, ComposableSingletons$SettingsScreenKt$1.INSTANCE, false);
    private static Function2 lambda_2 = new ComposableLambdaImpl(-1070376433, ComposableSingletons$SettingsScreenKt$8.INSTANCE, false);
    private static Function2 lambda_3 = new ComposableLambdaImpl(111856302, ComposableSingletons$SettingsScreenKt$9.INSTANCE, false);
    private static Function2 lambda_4 = new ComposableLambdaImpl(-275794859, ComposableSingletons$SettingsScreenKt$10.INSTANCE, false);

    /**
     * Every getter returns its private static field as is. No code in this class reassigns these
     * fields after static initialization, so a returned wrapper can be held and reused by the
     * caller.
     */
    public final Function2 getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function3 getLambda_10$app_release() {
        return lambda_10;
    }

    public final Function2 getLambda_11$app_release() {
        return lambda_11;
    }

    public final Function2 getLambda_12$app_release() {
        return lambda_12;
    }

    public final Function3 getLambda_13$app_release() {
        return lambda_13;
    }

    public final Function3 getLambda_14$app_release() {
        return lambda_14;
    }

    public final Function2 getLambda_15$app_release() {
        return lambda_15;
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

    public final Function2 getLambda_9$app_release() {
        return lambda_9;
    }
}
