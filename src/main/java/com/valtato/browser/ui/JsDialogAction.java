/*
 * Defers one of three outcomes for the captured JsDialog, each target given the dialog and the
 * captured e0_2 state. Kind 0 goes to DialogsKt$PageDialogs$6$1.confirmJsDialog, kind 1 to
 * DialogsKt$PageDialogs$6$3.cancelJsDialog, and any other kind to DialogsKt.dismissJsDialog.
 */
package com.valtato.browser.ui;

import H2.a_2;

import P.e0_2;

import com.valtato.browser.browser.JsDialog;

public final class JsDialogAction implements a_2 {
    public final int kind;
    public final JsDialog dialog;
    public final e0_2 state;

    public JsDialogAction(final JsDialog dialog, final e0_2 state, final int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DialogsKt$PageDialogs$6$1.confirmJsDialog(this.dialog, this.state);
            case 1:
                return DialogsKt$PageDialogs$6$3.cancelJsDialog(this.dialog, this.state);
            default:
                return DialogsKt.dismissJsDialog(this.dialog, this.state);
        }
    }
}
