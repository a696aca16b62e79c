/*
 * Runs one of seven no-argument state changes on a captured handler, chosen by kind: closing the
 * folder dialog, closing, showing or hiding the tile editors, or clearing the search or notes
 * text. Kinds 0 to 5 cast handler to e0_2. Any other value treats it as a c.g_2 and calls
 * pickWallpaperImage, so the handler type must match the kind.
 */
package com.valtato.browser.ui.home;

import H2.a_2;

import P.e0_2;

public final class HomeStateSupplier implements a_2 {
    // Selects which target invoke() calls.
    public final int kind;
    public final Object handler;

    public HomeStateSupplier(int kind, Object handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            {
                return HomeScreenKt.closeFolderDialog((e0_2) handler);
            }
            case 1:
            {
                return HomeScreenKt.closeTileEditor((e0_2) handler);
            }
            case 2:
            {
                return HomeScreenKt.showAddTileEditor((e0_2) handler);
            }
            case 3:
            {
                return HomeScreenKt.hideAddTileEditor((e0_2) handler);
            }
            case 4:
            {
                return WidgetsKt.clearSearchText((e0_2) handler);
            }
            case 5:
            {
                return WidgetsKt.clearNotesText((e0_2) handler);
            }
            default:
            {
                return HomeEditorKt$HomeEditor$1.pickWallpaperImage((c.g_2) handler);
            }
        }
    }
}
