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
    public final Object str;
    // Selects which handler invoke() calls.
    public final int kind;
    public final Object andThen;

    public HomeDocHandler(Object str, int kind, Object andThen) {
        this.kind = kind;
        this.str = str;
        this.andThen = andThen;
    }

    /**
     * Fixes kind 1. The first parameter becomes the key in andThen and the second the default in
     * str.
     */
    public HomeDocHandler(String andThen, String str) {
        this.kind = 1;
        this.andThen = andThen;
        this.str = str;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
            {
                boolean on = (Boolean) arg;
                List list = (List) str;
                String id = (String) andThen;
                return HomeEditorKt$HomeEditor$1.setWidgetEnabled(list, id, on);
            }
            case 1:
            {
                Doc doc = (Doc) arg;
                String key = (String) andThen;
                String def = (String) str;
                return HomeEditorKt.setStringSetting(key, def, doc);
            }
            default:
            {
                I_2 scope = (I_2) arg;
                Context context = (Context) str;
                e0_2 result = (e0_2) andThen;
                return WallpaperKt.rememberTiltEffect(context, result, scope);
            }
        }
    }
}
