/*
 * Binds a captured H2.c_2 and a tile JSONObject to one of three actions run by a no-argument
 * invoke(). kind 0 calls navigateToUrl, kind 1 selects the tile, and any other value invokes its
 * tile action. Both captured values are passed in the same order in every case.
 */
package com.valtato.browser.ui.home;

import H2.a_2;

import org.json.JSONObject;

public final class FolderDialogAction implements a_2 {
    // Selects which target invoke() calls.
    public final int kind;
    public final H2.c_2 callback;
    public final JSONObject tile;

    public FolderDialogAction(H2.c_2 callback, JSONObject tile, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.tile = tile;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            {
                return HomeScreenKt$FolderDialog$3.navigateToUrl(callback, tile);
            }
            case 1:
            {
                return HomeScreenKt.selectTile(callback, tile);
            }
            default:
            {
                return HomeScreenKt.invokeTileAction(callback, tile);
            }
        }
    }
}
