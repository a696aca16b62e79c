/*
 * Adapts a one-argument callback over a Doc to one of two tile operations on the same captured
 * list, chosen by variant.
 */
package com.valtato.browser.ui.home;

import com.valtato.browser.data.Doc;

import java.util.ArrayList;

public final class TileEditorFilter implements H2.c_2 {
    public final int variant;
    public final ArrayList tiles;

    public TileEditorFilter(int variant, ArrayList tiles) {
        this.variant = variant;
        this.tiles = tiles;
    }

    @Override
    public final Object invoke(Object doc) {
        // Only 0 selects saving; every other variant value replaces the tiles.
        switch (this.variant) {
            case 0:
                return HomeScreenKt$TileEditor$1.saveTiles(this.tiles, (Doc) doc);
            default:
                return HomeScreenKt$TileEditor$2.replaceTiles(this.tiles, (Doc) doc);
        }
    }
}
