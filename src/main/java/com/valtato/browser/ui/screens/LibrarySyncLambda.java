/*
 * Builds the library list content when handed a lazy list scope, forwarding every captured state,
 * action, context and activity to the list builder. The captured values are fixed at construction,
 * and the scope is supplied fresh on each invocation.
 */
package com.valtato.browser.ui.screens;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.valtato.browser.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LibrarySyncLambda implements Function1 {
    public final MutableIntState indexState;
    public final MutableState firstState;
    public final MutableState secondState;
    public final Function0 action;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final Context context;
    public final MainActivity activity;

    /**
     * Parameter order matches the list builder's order for its leading arguments, so swapping two
     * same-typed states here would pass them to the wrong slots without a compile error.
     */
    public LibrarySyncLambda(MutableIntState indexState, MutableState firstState, MutableState secondState, Function0 action, MutableState thirdState, MutableState fourthState, Context context, MainActivity activity) {
        this.indexState = indexState;
        this.firstState = firstState;
        this.secondState = secondState;
        this.action = action;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.context = context;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The incoming argument is cast to LazyListScope and appended last. Any other argument
        // type throws ClassCastException.
        return LibraryKt.buildLibraryList(this.indexState, this.firstState, this.secondState, this.action, this.thirdState, this.fourthState, this.context, this.activity, (LazyListScope) obj);
    }
}
