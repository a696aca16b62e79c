/*
 * Stores the arguments for either a menu-icon draw or a home tile update and replays them when
 * invoke(composer, changed) runs. The constructor picks kind, and targetValue, alpha, onLongClick
 * and callback carry different types per kind. Each branch therefore casts them back to what its
 * constructor received. labelMaxWidth and colorDst are passed through as given.
 */
package com.valtato.browser.ui;

import H2.a_2;

import com.valtato.browser.ui.home.HomeScreenKt;

import org.json.JSONObject;

public final class TileScreenContent implements H2.e_2 {
    public final Object targetValue;
    public final boolean onClick;
    public final Object onLongClick;
    public final Object alpha;
    public final u2.c_2 callback;
    public final int labelMaxWidth;
    public final int colorDst;
    // Selects which target invoke() calls.
    public final int kind;

    /**
     * Kind 1: targetValue is the tile's JSONObject and alpha an i0.a0_2. onLongClick and callback
     * are both H2.c_2 values for HomeScreenKt.updateTile.
     */
    public TileScreenContent(JSONObject targetValue, int labelMaxWidth, i0.a0_2 alpha, boolean onClick, H2.c_2 onLongClick, H2.c_2 callback, int colorDst) {
        this.kind = 1;
        this.targetValue = targetValue;
        this.labelMaxWidth = labelMaxWidth;
        this.alpha = alpha;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.callback = callback;
        this.colorDst = colorDst;
    }

    /**
     * Kind 0: targetValue is the o0.e_2 menu state, alpha a String, onLongClick an i0.x_2 and
     * callback an a_2 for ChromeKt.drawMenuIcon.
     */
    public TileScreenContent(o0.e_2 targetValue, String alpha, boolean onClick, i0.x_2 onLongClick, a_2 callback, int labelMaxWidth, int colorDst) {
        this.kind = 0;
        this.targetValue = targetValue;
        this.alpha = alpha;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.callback = callback;
        this.labelMaxWidth = labelMaxWidth;
        this.colorDst = colorDst;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        switch (kind) {
            case 0:
            {
                P.m_2 composer = (P.m_2) objComposer;
                int changed = (Integer) objChanged;
                o0.e_2 menuState = (o0.e_2) targetValue;
                int labelMaxWidth = this.labelMaxWidth;
                int colorDst = this.colorDst;
                return ChromeKt.drawMenuIcon(menuState, (String) alpha, onClick, (i0.x_2) onLongClick, (a_2) callback, labelMaxWidth, colorDst, composer, changed);
            }
            default:
            {
                P.m_2 composer = (P.m_2) objComposer;
                int changed = (Integer) objChanged;
                // After the cast the local callback shadows the field, so updateTile gets the
                // H2.c_2 stored by the kind-1 constructor.
                H2.c_2 callback = (H2.c_2) this.callback;
                int colorDst = this.colorDst;
                return HomeScreenKt.updateTile((JSONObject) targetValue, labelMaxWidth, (i0.a0_2) alpha, onClick, (H2.c_2) onLongClick, callback, colorDst, composer, changed);
            }
        }
    }
}
