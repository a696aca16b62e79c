/*
 * Defers a decision on the captured PermPrompt together with the captured e0_2 state. Kind 0
 * passes both to DialogsKt$PageDialogs$5$2.grantPermission and any other kind to
 * DialogsKt$PageDialogs$5$3.denyPermission. Prompt and state are fixed at construction, so each
 * instance always acts on the same pair.
 */
package com.valtato.browser.ui;

import H2.a_2;

import P.e0_2;

import com.valtato.browser.browser.PermPrompt;

public final class PermPromptAction implements a_2 {
    public final int kind;
    public final PermPrompt prompt;
    public final e0_2 state;

    public PermPromptAction(final PermPrompt prompt, final e0_2 state, final int kind) {
        this.kind = kind;
        this.prompt = prompt;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DialogsKt$PageDialogs$5$2.grantPermission(this.prompt, this.state);
            default:
                return DialogsKt$PageDialogs$5$3.denyPermission(this.prompt, this.state);
        }
    }
}
