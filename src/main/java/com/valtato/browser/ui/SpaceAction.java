/*
 * Defers one of four calls on a single untyped captured object whose expected type depends on
 * kind: H2.c_2 for 0 (sendEvent), Space for 1 (switchSpace), ExternalPrompt for 2 (openExternal),
 * and PermPrompt for every other kind (dismissPermission). A mismatched pair throws
 * ClassCastException only when invoked, not when built.
 */
package com.valtato.browser.ui;

import H2.a_2;

import com.valtato.browser.browser.ExternalPrompt;
import com.valtato.browser.browser.PermPrompt;
import com.valtato.browser.data.Space;

public final class SpaceAction implements a_2 {
    public final int kind;
    public final Object target;

    public SpaceAction(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrowserScreenKt$BrowserScreen$3.sendEvent((H2.c_2) this.target);
            case 1:
                return ChromeKt$Sidebar$2.switchSpace((Space) this.target);
            case 2:
                return DialogsKt$PageDialogs$8$2.openExternal((ExternalPrompt) this.target);
            default:
                return DialogsKt.dismissPermission((PermPrompt) this.target);
        }
    }
}
