/*
 * Holds the arguments for one of two composable calls, a local image or a settings row. It
 * forwards them along with the two invoke arguments, cast to P.m_2 and Integer.
 */
package com.valtato.browser.ui.home;

import com.valtato.browser.data.Def;
import com.valtato.browser.data.Snap;
import com.valtato.browser.ui.screens.SettingsScreenKt;

public final class HomeSlotContent implements H2.e_2 {
    public final int variant;
    public final Object first;
    public final int flags;
    public final Object second;
    public final u2.c_2 callback;

    /**
     * Parameters arrive as first, second, callback, flags, variant; callback is later cast to
     * H2.e_2 or H2.c_2 depending on the variant.
     */
    public HomeSlotContent(Object first, Object second, u2.c_2 callback, int flags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        u2.c_2 callback = this.callback;
        int flags = this.flags;
        Object second = this.second;
        Object first = this.first;
        P.m_2 composer = (P.m_2) composerArg;
        // Any variant other than 0 builds a settings row.
        switch (variant) {
            case 0:
                return WallpaperKt.localImageComposable((String) first, (b0.q_2) second, (H2.e_2) callback, flags, composer, (Integer) changedArg);
            default:
                return SettingsScreenKt.settingRowContent((Def) first, (Snap) second, (H2.c_2) callback, flags, composer, (Integer) changedArg);
        }
    }
}
