/*
 * Holds one ComposableLambdaImpl for each button label, text slot and move icon used by the
 * editor. Each one wraps the matching function object's INSTANCE under a fixed int key. Getters
 * return these stored wrappers, so callers receive the same object every time instead of a new
 * lambda on each recomposition.
 */
package com.valtato.browser.ui.home;

import H2.Function2;
import H2.Function3;

import X.ComposableLambdaImpl;

public final class ComposableSingletons$HomeEditorKt {
    /**
     * Assigned only in the static block at the bottom, after the field initializers above it have
     * run.
     */
    public static final ComposableSingletons$HomeEditorKt INSTANCE;
    /**
     * Each wrapper pairs a key that is distinct within this class with one function singleton and
     * the flag false. Changing the pairing would make a getter return another slot's content.
     */
    private static Function3 lambda_1 = new ComposableLambdaImpl(1603269251, ComposableSingletons$HomeEditorKt$1.INSTANCE, false);
    /**
     * Left unset at declaration and assigned at the end of the static block. Static initializers
     * run in textual order, so lambda_2 stays null until that block has finished.
     */
    private static Function3 lambda_2;
    private static Function2 lambda_3 = new ComposableLambdaImpl(758872449, ComposableSingletons$HomeEditorKt$3.INSTANCE, false);
    private static Function3 lambda_4 = new ComposableLambdaImpl(-1246636000, ComposableSingletons$HomeEditorKt$4.INSTANCE, false);
    private static Function2 lambda_5 = new ComposableLambdaImpl(1753410610, ComposableSingletons$HomeEditorKt$5.INSTANCE, false);
    private static Function2 lambda_6 = new ComposableLambdaImpl(-993776426, ComposableSingletons$HomeEditorKt$6.INSTANCE, false);
    private static Function2 lambda_7 = new ComposableLambdaImpl(1205958797, ComposableSingletons$HomeEditorKt$7.INSTANCE, false);

    /**
     * None of these getters ever reassigns a field, so repeated calls return the identical
     * wrapper.
     */
    public final Function3 getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function3 getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function2 getLambda_3$app_release() {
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

    public final Function2 getLambda_7$app_release() {
        return lambda_7;
    }

    static {
        // The block runs after all six field-initialized wrappers exist. It sets INSTANCE first
        // and then lambda_2, so once class initialization completes every getter returns a
        // non-null value.
        ComposableSingletons$HomeEditorKt composableSingletons$HomeEditorKt = new ComposableSingletons$HomeEditorKt();
        INSTANCE = composableSingletons$HomeEditorKt;
        lambda_2 = new ComposableLambdaImpl(570552570, ComposableSingletons$HomeEditorKt$2.INSTANCE, false);
    }
}
