/*
 * Pairs a captured e0_2 with one of nine edit handlers chosen by kind, passing the incoming value
 * through after a cast. Text fields take a String, toggles and focus a Boolean, notes saving a Doc
 * and tile editing a JSONObject. The captured cb is always passed first and unchanged.
 */
package com.valtato.browser.ui.home;

import P.e0_2;

import com.valtato.browser.data.Doc;

import org.json.JSONObject;

public final class TileEditorHandler implements H2.c_2 {
    // Selects which handler invoke() calls.
    public final int kind;
    public final e0_2 cb;

    public TileEditorHandler(e0_2 cb, int kind) {
        this.kind = kind;
        this.cb = cb;
    }

    @Override
    public final Object invoke(Object objS) {
        switch (kind) {
            case 0:
            {
                return HomeEditorKt$HomeEditor$1.setNameField(cb, (String) objS);
            }
            case 1:
            {
                return HomeScreenKt$TileEditor$4.updateTitle(cb, (String) objS);
            }
            case 2:
            {
                return HomeScreenKt$TileEditor$4.updateUrl(cb, (String) objS);
            }
            case 3:
            {
                // The value is unboxed to a primitive, so a null toggle value throws
                // NullPointerException, while the String cases accept null.
                boolean bt = (Boolean) objS;
                return HomeScreenKt$TileEditor$4.updateToggle(cb, bt);
            }
            case 4:
            {
                return WidgetsKt$NotesWidget$1$1.saveNotesText(cb, (Doc) objS);
            }
            case 5:
            {
                return HomeScreenKt.editTile(cb, (JSONObject) objS);
            }
            case 6:
            {
                return WidgetsKt.updateNotesText(cb, (String) objS);
            }
            case 7:
            {
                boolean bt = (Boolean) objS;
                return WidgetsKt.setSearchFocused(cb, bt);
            }
            // Every kind outside 0 to 7 updates the search text.
            default:
            {
                return WidgetsKt.updateSearchText(cb, (String) objS);
            }
        }
    }
}
