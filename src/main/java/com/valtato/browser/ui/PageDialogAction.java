/*
 * Every target is a static method of DialogsKt$PageDialogs$9$3 that takes only the link, and
 * invoke returns its result unchanged.
 */
package com.valtato.browser.ui;

import H2.a_2;

// Link menu actions on the captured link; kind picks the action.
public final class PageDialogAction implements a_2 {
    public final int kind;
    public final String link;

    public PageDialogAction(final String link, final int kind) {
        this.kind = kind;
        this.link = link;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 4 pick background, new tab, private tab, space or in-place opening. Kind 5
        // and any larger or negative value fall through to downloadLink, so an out-of-range kind
        // downloads instead of failing.
        switch (this.kind) {
            case 0:
                return DialogsKt$PageDialogs$9$3.openInBackground(this.link);
            case 1:
                return DialogsKt$PageDialogs$9$3.openInNewTab(this.link);
            case 2:
                return DialogsKt$PageDialogs$9$3.openInPrivateTab(this.link);
            case 3:
                return DialogsKt$PageDialogs$9$3.openInSpace(this.link);
            case 4:
                return DialogsKt$PageDialogs$9$3.openHere(this.link);
            default:
                return DialogsKt$PageDialogs$9$3.downloadLink(this.link);
        }
    }
}
