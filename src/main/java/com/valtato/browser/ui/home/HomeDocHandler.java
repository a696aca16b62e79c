/*
 * Dispatches one argument to one of three handlers, reading the two captured Objects differently
 * per kind. Kind 0 toggles a widget using a List and an id. Kind 1 applies a string setting, from
 * a key and a default String, to a Doc. Any other kind builds the tilt effect from a Context and
 * an e0_2, using the incoming I_2 scope.
 */
package com.valtato.browser.ui.home;

import P.I_2;
import P.e0_2;

import android.content.Context;

import com.valtato.browser.data.Doc;

import java.util.List;

public final class HomeDocHandler implements H2.c_2 {
    public final Object first;
    // Selects which handler invoke() calls.
    public final int kind;
    public final Object second;

    public HomeDocHandler(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind 1. The key is stored in second and the default in first.
     */
    public HomeDocHandler(String key, String def) {
        this.kind = 1;
        this.second = key;
        this.first = def;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
            {
                boolean on = (Boolean) arg;
                List list = (List) first;
                String id = (String) second;
                return HomeEditorKt$HomeEditor$1.setWidgetEnabled(list, id, on);
            }
            case 1:
            {
                Doc doc = (Doc) arg;
                String key = (String) second;
                String def = (String) first;
                return HomeEditorKt.setStringSetting(key, def, doc);
            }
            default:
            {
                I_2 scope = (I_2) arg;
                Context context = (Context) first;
                e0_2 tilt = (e0_2) second;
                return WallpaperKt.rememberTiltEffect(context, tilt, scope);
            }
        }
    }
}
