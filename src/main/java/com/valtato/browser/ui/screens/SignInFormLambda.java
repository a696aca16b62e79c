/*
 * Starts a sign-in action from a coroutine scope and six form states, choosing one of two sign-in
 * helpers by kind. Both helpers receive the same scope and states, in the same order.
 */
package com.valtato.browser.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

public final class SignInFormLambda implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;
    public final MutableState sixthState;

    /**
     * Kind is the last constructor parameter. The six states must be passed in the order the
     * helpers expect, since both helpers read them by position.
     */
    public SignInFormLambda(CoroutineScope scope, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState, MutableState sixthState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 calls signInFromForm, and any other value calls submitSignIn. For example, kind 1
        // and kind 5 behave the same.
        return this.kind != 0 ? AccountScreenKt$SignInForm$1.submitSignIn(this.scope, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState) : AccountScreenKt$SignInForm$1.signInFromForm(this.scope, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState);
    }
}
