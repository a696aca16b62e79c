/*
 * Defers a share or copy of the captured string using the captured Context. Kind 0 calls
 * DialogsKt$PageDialogs$9$3.shareLink and any other kind copyLink, both with the context first and
 * the link second. The Context reference is held for as long as the instance lives.
 */
package com.valtato.browser.ui;

import H2.a_2;

import android.content.Context;

public final class ContextStringAction implements a_2 {
    public final int kind;
    public final Context context;
    public final String link;

    public ContextStringAction(final int kind, final Context context, final String link) {
        this.kind = kind;
        this.context = context;
        this.link = link;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final String link = this.link;
                return DialogsKt$PageDialogs$9$3.shareLink(this.context, link);
            }
            default: {
                final String link = this.link;
                return DialogsKt$PageDialogs$9$3.copyLink(this.context, link);
            }
        }
    }
}
