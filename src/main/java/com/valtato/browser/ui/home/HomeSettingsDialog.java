/*
 * Replays either a folder dialog update or the settings screen from invoke(composer, changed),
 * using arguments fixed at construction. Both constructors fill the same six fields with different
 * types: alpha is a JSONObject for kind 0 and a MainActivity for kind 1, and targetValue and value
 * are cast per branch.
 */
package com.valtato.browser.ui.home;

import H2.a_2;

import com.valtato.browser.MainActivity;
import com.valtato.browser.ui.screens.SettingsScreenKt;

import i0.a0_2;

import org.json.JSONObject;

public final class HomeSettingsDialog implements H2.e_2 {
    public final Object alpha;
    public final int colorSrc;
    public final Object targetValue;
    public final u2.c_2 value;
    public final a_2 handler;
    public final int colorDst;
    // Selects which target invoke() calls.
    public final int kind;

    /**
     * Kind 0: targetValue holds an i0.a0_2 and value an H2.c_2, matching the parameters of
     * updateFolderDialog.
     */
    public HomeSettingsDialog(JSONObject alpha, int colorSrc, a0_2 targetValue, H2.c_2 value, a_2 handler, int colorDst) {
        this.kind = 0;
        this.alpha = alpha;
        this.colorSrc = colorSrc;
        this.targetValue = targetValue;
        this.value = value;
        this.handler = handler;
        this.colorDst = colorDst;
    }

    /**
     * Kind 1: handler, targetValue and value are three a_2 callbacks, passed in that order to
     * renderSettingsScreen.
     */
    public HomeSettingsDialog(MainActivity alpha, a_2 handler, a_2 targetValue, a_2 value, int colorSrc, int colorDst) {
        this.kind = 1;
        this.alpha = alpha;
        this.handler = handler;
        this.targetValue = targetValue;
        this.value = value;
        this.colorSrc = colorSrc;
        this.colorDst = colorDst;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        switch (kind) {
            case 0:
            {
                P.m_2 composer = (P.m_2) objComposer;
                int changed = (Integer) objChanged;
                return HomeScreenKt.updateFolderDialog((JSONObject) alpha, colorSrc, (a0_2) targetValue, (H2.c_2) value, handler, colorDst, composer, changed);
            }
            default:
            {
                P.m_2 composer = (P.m_2) objComposer;
                int changed = (Integer) objChanged;
                int colorSrc = this.colorSrc;
                // colorDst fills the position renderSettingsScreen names requestedPermissions, and
                // the stored int is forwarded as given.
                int requestedPermissions = this.colorDst;
                return SettingsScreenKt.renderSettingsScreen((MainActivity) alpha, handler, (a_2) targetValue, (a_2) value, colorSrc, requestedPermissions, composer, changed);
            }
        }
    }
}
