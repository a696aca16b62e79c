/*
 * Defers accepting or declining the captured SavePrompt. Kind 0 calls
 * DialogsKt$PageDialogs$1$2.acceptSave and any other kind DialogsKt$PageDialogs$1$3.declineSave,
 * so one prompt can be captured twice, once per kind.
 */
package com.valtato.browser.ui;

import H2.a_2;

import com.valtato.browser.browser.SavePrompt;

public final class SavePromptAction implements a_2 {
    public final int kind;
    public final SavePrompt prompt;

    public SavePromptAction(final SavePrompt prompt, final int kind) {
        this.kind = kind;
        this.prompt = prompt;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DialogsKt$PageDialogs$1$2.acceptSave(this.prompt);
            default:
                return DialogsKt$PageDialogs$1$3.declineSave(this.prompt);
        }
    }
}
