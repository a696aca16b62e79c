/*
 * Runs a no-argument action against one stored target, with kind selecting whether it deletes a
 * server copy, selects a space or closes a tab.
 */
package com.valtato.browser.ui.screens;

import com.valtato.browser.browser.BTab;
import com.valtato.browser.data.Space;

import kotlinx.coroutines.internal.ContextScope;

import kotlin.jvm.functions.Function0;

public final class NoArgDispatcher implements Function0 {
    public final int kind;
    public final Object target;

    public NoArgDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AccountScreenKt.launchDeleteServerCopy((ContextScope) this.target);
            case 1:
                return TabSwitcherKt.selectSpace((Space) this.target);
            // Any kind other than 0 or 1 treats the target as a tab, so the target's type must
            // match the kind given at construction.
            default:
                return TabSwitcherKt.closeTabCard((BTab) this.target);
        }
    }
}
