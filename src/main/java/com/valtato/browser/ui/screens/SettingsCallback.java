/*
 * Routes one incoming value for a settings entry to the SettingsScreenKt handler that mode
 * selects. It casts the value to the type that handler takes. Mode and the Def are fixed at
 * construction, and the same Def goes to every handler.
 */
package com.valtato.browser.ui.screens;

import com.valtato.browser.data.Def;

/** Value callbacks for a settings entry; {@code mode} selects the handler. */
public final class SettingsCallback implements H2.c_2 {
    public final int mode;
    public final Def def;

    public SettingsCallback(Def def, int mode) {
        this.mode = mode;
        this.def = def;
    }

    @Override
    public final Object invoke(Object value) {
        // Modes 0, 1 and 2 go to the toggle, text and choice handlers. Any other mode, including a
        // negative one, reaches the slider handler. A value of the wrong type throws
        // ClassCastException, and a null Boolean or Float throws NullPointerException when
        // unboxed.
        switch (mode) {
            case 0:
                return SettingsScreenKt.onToggleChanged(def, ((Boolean) value).booleanValue());
            case 1:
                return SettingsScreenKt.setSettingFromText(def, (String) value);
            case 2:
                return SettingsScreenKt.onChoicePicked(def, (String) value);
            default:
                return SettingsScreenKt.onSliderChanged(def, ((Float) value).floatValue());
        }
    }
}
