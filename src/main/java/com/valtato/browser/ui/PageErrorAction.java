/*
 * Defers one of six calls on two untyped captured values whose types depend on kind. Kind 0 pairs
 * a BTab with an H2.c_2 for snapshotAndShowSwitcher, 1 a P.b0_2 with a Y0_2 for settlePill, 2 a
 * Space with an a_2 for saveSpace, and 3 a BTab with a Login for fillLogin. Kind 4 and every other
 * kind take a PageError as extra, with a BTab for retryLoad or a Context for showErrorDetails.
 */
package com.valtato.browser.ui;

import H2.a_2;

import P.Y0_2;

import android.content.Context;

import com.valtato.browser.browser.BTab;
import com.valtato.browser.browser.PageError;
import com.valtato.browser.data.Login;
import com.valtato.browser.data.Space;

// Action over two captured values; kind picks the action.
public final class PageErrorAction implements a_2 {
    public final int kind;
    public final Object subject;
    public final Object extra;

    /**
     * Parameter order is subject, kind, extra, which differs from the field order.
     */
    public PageErrorAction(final Object subject, final int kind, final Object extra) {
        this.kind = kind;
        this.subject = subject;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrowserScreenKt$BrowserScreen$3.invoke$snapshotAndShowSwitcher((BTab) this.subject, (H2.c_2) this.extra);
            case 1:
                return BrowserScreenKt$UrlPill$1$1.settlePill((P.b0_2) this.subject, (Y0_2) this.extra);
            case 2:
                return ChromeKt$SpaceDialog$2.saveSpace((Space) this.subject, (a_2) this.extra);
            case 3:
                return DialogsKt$PageDialogs$4.fillLogin((BTab) this.subject, (Login) this.extra);
            case 4: {
                final PageError error = (PageError) this.extra;
                return BrowserScreenKt.retryLoad((BTab) this.subject, error);
            }
            default: {
                final PageError error = (PageError) this.extra;
                return BrowserScreenKt.showErrorDetails((Context) this.subject, error);
            }
        }
    }
}
