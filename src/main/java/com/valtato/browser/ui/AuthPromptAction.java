/*
 * Defers an action on the captured AuthPrompt. Kind 0 calls DialogsKt$PageDialogs$7$3.cancelAuth
 * and any other kind calls DialogsKt.dismissAuth, each with the prompt alone, and the target's
 * result is returned unchanged.
 */
package com.valtato.browser.ui;

import H2.a_2;

import com.valtato.browser.browser.AuthPrompt;

public final class AuthPromptAction implements a_2 {
    public final int kind;
    public final AuthPrompt prompt;

    public AuthPromptAction(final AuthPrompt prompt, final int kind) {
        this.kind = kind;
        this.prompt = prompt;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DialogsKt$PageDialogs$7$3.cancelAuth(this.prompt);
            default:
                return DialogsKt.dismissAuth(this.prompt);
        }
    }
}
