/*
 * Holds the fixed composable bodies used by the vault screen, each wrapped once in a
 * ComposableLambdaImpl stored in a static field. The wrappers are built in declaration order when
 * the class is first loaded and are never reassigned, so every caller of a getter gets the same
 * instance for the life of the process. Two-argument entries take only the composer and the
 * changed-flags integer, while three-argument entries take one extra leading argument before those
 * two. Other screen code reaches the wrappers only through the instance getters.
 */
package com.valtato.browser.ui.screens;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Stateless holder: the only state is the set of static wrapper fields, which are written once
 * during class initialisation.
 */
public final class ComposableSingletons$VaultScreenKt {
    /**
     * Shared instance through which the getters are called; the getters read static fields, so
     * which instance is used makes no difference to the result.
     */
    public static final ComposableSingletons$VaultScreenKt INSTANCE = new ComposableSingletons$VaultScreenKt();

    /**
     * The first constructor argument is the key passed to the runtime for this lambda's group, and
     * false marks the wrapper as untracked, so its body is taken as fixed. Keep each key unchanged
     * unless the body it wraps is replaced.
     */
    private static Function2 lambda_1 = new ComposableLambdaImpl(-33366269, false, ComposableSingletons$VaultScreenKt$1.INSTANCE);

    /**
     * Field numbers do not follow the numeric suffixes of the wrapped bodies: lambda_2 wraps the
     * $12 body, not $2. Check the suffix, not the field number, before editing a body.
     */
    private static Function2 lambda_2 = new ComposableLambdaImpl(-842307938, false, ComposableSingletons$VaultScreenKt$12.INSTANCE);

    private static Function2 lambda_3 = new ComposableLambdaImpl(-1440318620, false, ComposableSingletons$VaultScreenKt$23.INSTANCE);

    private static Function2 lambda_4 = new ComposableLambdaImpl(-1703428260, false, ComposableSingletons$VaultScreenKt$34.INSTANCE);

    /**
     * lambda_5 through lambda_9 wrap the consecutive bodies $38 to $42, while lambda_4 wraps $34
     * and lambda_40 to lambda_42 wrap $35 to $37. Renumbering either side by position alone would
     * point callers at the wrong content.
     */
    private static Function2 lambda_5 = new ComposableLambdaImpl(-260878267, false, ComposableSingletons$VaultScreenKt$38.INSTANCE);

    private static Function2 lambda_6 = new ComposableLambdaImpl(83685092, false, ComposableSingletons$VaultScreenKt$39.INSTANCE);

    private static Function2 lambda_7 = new ComposableLambdaImpl(524170145, false, ComposableSingletons$VaultScreenKt$40.INSTANCE);

    private static Function2 lambda_8 = new ComposableLambdaImpl(428248451, false, ComposableSingletons$VaultScreenKt$41.INSTANCE);

    private static Function2 lambda_9 = new ComposableLambdaImpl(772811810, false, ComposableSingletons$VaultScreenKt$42.INSTANCE);

    /**
     * lambda_10 wraps the $2 body, which starts the run of small suffixes that continues up to
     * lambda_19 with $11.
     */
    private static Function2 lambda_10 = new ComposableLambdaImpl(761648712, false, ComposableSingletons$VaultScreenKt$2.INSTANCE);

    /**
     * First three-argument entry. Its body receives an extra leading argument in addition to the
     * composer and flags, so it cannot be used where a two-argument wrapper is expected.
     */
    private static Function3 lambda_11 = new ComposableLambdaImpl(-177297762, false, ComposableSingletons$VaultScreenKt$3.INSTANCE);

    private static Function2 lambda_12 = new ComposableLambdaImpl(-338620705, false, ComposableSingletons$VaultScreenKt$4.INSTANCE);

    private static Function2 lambda_13 = new ComposableLambdaImpl(-102450882, false, ComposableSingletons$VaultScreenKt$5.INSTANCE);

    private static Function2 lambda_14 = new ComposableLambdaImpl(-1912995906, false, ComposableSingletons$VaultScreenKt$6.INSTANCE);

    private static Function3 lambda_15 = new ComposableLambdaImpl(-1902363702, false, ComposableSingletons$VaultScreenKt$7.INSTANCE);

    private static Function3 lambda_16 = new ComposableLambdaImpl(-1435640383, false, ComposableSingletons$VaultScreenKt$8.INSTANCE);

    private static Function3 lambda_17 = new ComposableLambdaImpl(-296033660, false, ComposableSingletons$VaultScreenKt$9.INSTANCE);

    private static Function3 lambda_18 = new ComposableLambdaImpl(-1359144234, false, ComposableSingletons$VaultScreenKt$10.INSTANCE);

    private static Function3 lambda_19 = new ComposableLambdaImpl(-1943915884, false, ComposableSingletons$VaultScreenKt$11.INSTANCE);

    private static Function2 lambda_20 = new ComposableLambdaImpl(-1928334993, false, ComposableSingletons$VaultScreenKt$13.INSTANCE);

    private static Function2 lambda_21 = new ComposableLambdaImpl(2074246478, false, ComposableSingletons$VaultScreenKt$14.INSTANCE);

    /**
     * lambda_22 and lambda_23 form a consecutive pair of three-argument entries, as do
     * lambda_26/27 and lambda_32/33. Each pair sits between two-argument entries, so the function
     * type must be checked per field.
     */
    private static Function3 lambda_22 = new ComposableLambdaImpl(-191979137, false, ComposableSingletons$VaultScreenKt$15.INSTANCE);

    private static Function3 lambda_23 = new ComposableLambdaImpl(483180989, false, ComposableSingletons$VaultScreenKt$16.INSTANCE);

    private static Function2 lambda_24 = new ComposableLambdaImpl(-1723451944, false, ComposableSingletons$VaultScreenKt$17.INSTANCE);

    private static Function2 lambda_25 = new ComposableLambdaImpl(761611767, false, ComposableSingletons$VaultScreenKt$18.INSTANCE);

    private static Function3 lambda_26 = new ComposableLambdaImpl(502667870, false, ComposableSingletons$VaultScreenKt$19.INSTANCE);

    private static Function3 lambda_27 = new ComposableLambdaImpl(1177827996, false, ComposableSingletons$VaultScreenKt$20.INSTANCE);

    private static Function2 lambda_28 = new ComposableLambdaImpl(-1028804937, false, ComposableSingletons$VaultScreenKt$21.INSTANCE);

    private static Function2 lambda_29 = new ComposableLambdaImpl(-1676154485, false, ComposableSingletons$VaultScreenKt$22.INSTANCE);

    private static Function2 lambda_30 = new ComposableLambdaImpl(493333062, false, ComposableSingletons$VaultScreenKt$24.INSTANCE);

    private static Function2 lambda_31 = new ComposableLambdaImpl(1682505263, false, ComposableSingletons$VaultScreenKt$25.INSTANCE);

    private static Function3 lambda_32 = new ComposableLambdaImpl(1197314877, false, ComposableSingletons$VaultScreenKt$26.INSTANCE);

    private static Function3 lambda_33 = new ComposableLambdaImpl(1872475003, false, ComposableSingletons$VaultScreenKt$27.INSTANCE);

    private static Function2 lambda_34 = new ComposableLambdaImpl(-334157930, false, ComposableSingletons$VaultScreenKt$28.INSTANCE);

    private static Function2 lambda_35 = new ComposableLambdaImpl(1187980069, false, ComposableSingletons$VaultScreenKt$29.INSTANCE);

    private static Function3 lambda_36 = new ComposableLambdaImpl(-1570715859, false, ComposableSingletons$VaultScreenKt$30.INSTANCE);

    private static Function3 lambda_37 = new ComposableLambdaImpl(-665428178, false, ComposableSingletons$VaultScreenKt$31.INSTANCE);

    /**
     * lambda_36 to lambda_38 are three consecutive three-argument entries, the longest such run in
     * the class.
     */
    private static Function3 lambda_38 = new ComposableLambdaImpl(-1882885037, false, ComposableSingletons$VaultScreenKt$32.INSTANCE);

    private static Function2 lambda_39 = new ComposableLambdaImpl(-2069300155, false, ComposableSingletons$VaultScreenKt$33.INSTANCE);

    private static Function2 lambda_40 = new ComposableLambdaImpl(1779145340, false, ComposableSingletons$VaultScreenKt$35.INSTANCE);

    private static Function2 lambda_41 = new ComposableLambdaImpl(83121981, false, ComposableSingletons$VaultScreenKt$36.INSTANCE);

    private static Function2 lambda_42 = new ComposableLambdaImpl(-417150686, false, ComposableSingletons$VaultScreenKt$37.INSTANCE);

    /**
     * Each getter returns the stored wrapper as is, with no copy or lazy creation. Its declared
     * function type must match the field it reads, since callers invoke it with that arity.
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

    public final Function2 getLambda_5$app_release() {
        return lambda_5;
    }

    public final Function2 getLambda_6$app_release() {
        return lambda_6;
    }

    public final Function2 getLambda_7$app_release() {
        return lambda_7;
    }

    public final Function2 getLambda_8$app_release() {
        return lambda_8;
    }

    public final Function2 getLambda_9$app_release() {
        return lambda_9;
    }

    public final Function2 getLambda_10$app_release() {
        return lambda_10;
    }

    /**
     * Returns a three-argument wrapper; callers must supply the leading argument before the
     * composer and changed flags.
     */
    public final Function3 getLambda_11$app_release() {
        return lambda_11;
    }

    public final Function2 getLambda_12$app_release() {
        return lambda_12;
    }

    public final Function2 getLambda_13$app_release() {
        return lambda_13;
    }

    public final Function2 getLambda_14$app_release() {
        return lambda_14;
    }

    public final Function3 getLambda_15$app_release() {
        return lambda_15;
    }

    public final Function3 getLambda_16$app_release() {
        return lambda_16;
    }

    public final Function3 getLambda_17$app_release() {
        return lambda_17;
    }

    public final Function3 getLambda_18$app_release() {
        return lambda_18;
    }

    public final Function3 getLambda_19$app_release() {
        return lambda_19;
    }

    public final Function2 getLambda_20$app_release() {
        return lambda_20;
    }

    public final Function2 getLambda_21$app_release() {
        return lambda_21;
    }

    public final Function3 getLambda_22$app_release() {
        return lambda_22;
    }

    public final Function3 getLambda_23$app_release() {
        return lambda_23;
    }

    public final Function2 getLambda_24$app_release() {
        return lambda_24;
    }

    public final Function2 getLambda_25$app_release() {
        return lambda_25;
    }

    public final Function3 getLambda_26$app_release() {
        return lambda_26;
    }

    public final Function3 getLambda_27$app_release() {
        return lambda_27;
    }

    public final Function2 getLambda_28$app_release() {
        return lambda_28;
    }

    public final Function2 getLambda_29$app_release() {
        return lambda_29;
    }

    public final Function2 getLambda_30$app_release() {
        return lambda_30;
    }

    public final Function2 getLambda_31$app_release() {
        return lambda_31;
    }

    public final Function3 getLambda_32$app_release() {
        return lambda_32;
    }

    public final Function3 getLambda_33$app_release() {
        return lambda_33;
    }

    public final Function2 getLambda_34$app_release() {
        return lambda_34;
    }

    public final Function2 getLambda_35$app_release() {
        return lambda_35;
    }

    public final Function3 getLambda_36$app_release() {
        return lambda_36;
    }

    public final Function3 getLambda_37$app_release() {
        return lambda_37;
    }

    public final Function3 getLambda_38$app_release() {
        return lambda_38;
    }

    public final Function2 getLambda_39$app_release() {
        return lambda_39;
    }

    public final Function2 getLambda_40$app_release() {
        return lambda_40;
    }

    public final Function2 getLambda_41$app_release() {
        return lambda_41;
    }

    /**
     * Last getter; it returns the wrapper built from the $37 body, not a body numbered 42.
     */
    public final Function2 getLambda_42$app_release() {
        return lambda_42;
    }
}
