/*
 * Combines a captured H2.c_2 and e0_2 with one incoming value and forwards all three. Kind 0 opens
 * a tile from its JSONObject, kind 1 submits a raw URL String, and any other kind submits from a
 * keyboard event. The captured pair is always passed first and second.
 */
package com.valtato.browser.ui.home;

import E.Z_2;

import P.e0_2;

import org.json.JSONObject;

public final class HomeJsonHandler implements H2.c_2 {
    // Selects which handler invoke() calls.
    public final int kind;
    public final H2.c_2 callback;
    public final e0_2 handler;

    public HomeJsonHandler(H2.c_2 callback, e0_2 handler, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
            {
                JSONObject tile = (JSONObject) arg;
                return HomeScreenKt.openTile(callback, handler, tile);
            }
            case 1:
            {
                String raw = (String) arg;
                return HomeScreenKt.submitTileUrl(callback, handler, raw);
            }
            default:
            {
                Z_2 keyEvent = (Z_2) arg;
                return WidgetsKt.submitFromKeyboard(callback, handler, keyEvent);
            }
        }
    }
}
