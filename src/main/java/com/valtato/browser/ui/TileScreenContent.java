/*
 * Stores the arguments for either a menu-icon draw or a home tile update and replays them when
 * invoke(composer, changed) runs. The constructor picks kind, and subject, detail, extra
 * and callback carry different types per kind. Each branch therefore casts them back to what its
 * constructor received. number and mask are passed through as given.
 */
package com.valtato.browser.ui;

import H2.a_2;

import com.valtato.browser.ui.home.HomeScreenKt;

import org.json.JSONObject;

public final class TileScreenContent implements H2.e_2 {
    public final Object subject;
    public final boolean flag;
    public final Object extra;
    public final Object detail;
    public final u2.c_2 callback;
    public final int number;
    public final int mask;
    // Selects which target invoke() calls.
    public final int kind;

    /**
     * Kind 1: subject is the tile's JSONObject and detail an i0.a0_2. extra and callback
     * are both H2.c_2 values for HomeScreenKt.updateTile.
     */
    public TileScreenContent(JSONObject tile, int tilePx, i0.a0_2 tileShape, boolean showLabel, H2.c_2 onOpen, H2.c_2 onEdit, int changed) {
        this.kind = 1;
        this.subject = tile;
        this.number = tilePx;
        this.detail = tileShape;
        this.flag = showLabel;
        this.extra = onOpen;
        this.callback = onEdit;
        this.mask = changed;
    }

    /**
     * Kind 0: subject is the o0.e_2 icon, detail a String, extra an i0.x_2 and
     * callback an a_2 for ChromeKt.drawMenuIcon.
     */
    public TileScreenContent(o0.e_2 icon, String label, boolean enabled, i0.x_2 tint, a_2 onClick, int changed, int defaults) {
        this.kind = 0;
        this.subject = icon;
        this.detail = label;
        this.flag = enabled;
        this.extra = tint;
        this.callback = onClick;
        this.number = changed;
        this.mask = defaults;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        switch (kind) {
            case 0:
            {
                P.m_2 composer = (P.m_2) objComposer;
                int intValue = (Integer) objChanged;
                o0.e_2 icon = (o0.e_2) subject;
                int number = this.number;
                int mask = this.mask;
                return ChromeKt.drawMenuIcon(icon, (String) detail, flag, (i0.x_2) extra, (a_2) callback, number, mask, composer, intValue);
            }
            default:
            {
                P.m_2 composer = (P.m_2) objComposer;
                int intValue = (Integer) objChanged;
                // After the cast the local callback shadows the field, so updateTile gets the
                // H2.c_2 stored by the kind-1 constructor.
                H2.c_2 callback = (H2.c_2) this.callback;
                int mask = this.mask;
                return HomeScreenKt.updateTile((JSONObject) subject, number, (i0.a0_2) detail, flag, (H2.c_2) extra, callback, mask, composer, intValue);
            }
        }
    }
}
