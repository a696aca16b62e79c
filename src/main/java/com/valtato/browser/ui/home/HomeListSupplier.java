/*
 * Captures an int and one Object. On invoke() it moves a widget up or down within a List, or sets
 * a selected index from a c0_2, depending on kind. index is the first argument in all three
 * cases, and captured is cast to match the branch.
 */
package com.valtato.browser.ui.home;

import H2.a_2;

import P.c0_2;

import java.util.List;

public final class HomeListSupplier implements a_2 {
    // Selects which target invoke() calls.
    public final int kind;
    public final int index;
    public final Object captured;

    public HomeListSupplier(int index, int kind, Object captured) {
        this.kind = kind;
        this.index = index;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            {
                return HomeEditorKt$HomeEditor$1.moveWidgetUp(index, (List) captured);
            }
            case 1:
            {
                return HomeEditorKt$HomeEditor$1.moveWidgetDown(index, (List) captured);
            }
            default:
            {
                c0_2 pair = (c0_2) captured;
                return HomeEditorKt$HomeEditor$1$1$2.setSelectedIndex(index, pair);
            }
        }
    }
}
