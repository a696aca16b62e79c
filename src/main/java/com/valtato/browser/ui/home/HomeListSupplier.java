/*
 * Captures an int and one Object. On invoke() it moves a widget up or down within a List, or sets
 * a selected index from a c0_2, depending on kind. colorSrc is the first argument in all three
 * cases, and alpha is cast to match the branch.
 */
package com.valtato.browser.ui.home;

import H2.a_2;

import P.c0_2;

import java.util.List;

public final class HomeListSupplier implements a_2 {
    // Selects which target invoke() calls.
    public final int kind;
    public final int colorSrc;
    public final Object alpha;

    public HomeListSupplier(int colorSrc, int kind, Object alpha) {
        this.kind = kind;
        this.colorSrc = colorSrc;
        this.alpha = alpha;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            {
                return HomeEditorKt$HomeEditor$1.moveWidgetUp(colorSrc, (List) alpha);
            }
            case 1:
            {
                return HomeEditorKt$HomeEditor$1.moveWidgetDown(colorSrc, (List) alpha);
            }
            default:
            {
                c0_2 pair = (c0_2) alpha;
                return HomeEditorKt$HomeEditor$1$1$2.setSelectedIndex(colorSrc, pair);
            }
        }
    }
}
