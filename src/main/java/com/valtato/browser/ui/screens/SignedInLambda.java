/*
 * Launches either a sync or a sign-out on the given coroutine scope, chosen by kind.
 */
package com.valtato.browser.ui.screens;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

public final class SignedInLambda implements Function0 {
    public final int kind;
    public final CoroutineScope scope;

    public SignedInLambda(CoroutineScope scope, int kind) {
        this.kind = kind;
        this.scope = scope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 launches a sync now, and any non-zero kind launches a sign-out.
        return this.kind != 0 ? AccountScreenKt$SignedIn$1.launchSignOut(this.scope) : AccountScreenKt$SignedIn$1.launchSyncNow(this.scope);
    }
}
