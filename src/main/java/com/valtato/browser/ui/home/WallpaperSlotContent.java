/*
 * Carries a Doc, modifier and two ints, flags and defaults, and dispatches to invokeWallpaper for
 * variant 0 or to wallpaperComposable otherwise.
 */
package com.valtato.browser.ui.home;

import com.valtato.browser.data.Doc;

public final class WallpaperSlotContent implements H2.e_2 {
    public final int variant;
    public final Doc doc;
    public final int defaults;
    public final b0.q_2 modifier;
    public final int flags;

    /**
     * flags precedes defaults here and in both calls below; swapping them at a call site would
     * still compile but would hand each value to the wrong parameter.
     */
    public WallpaperSlotContent(Doc doc, b0.q_2 modifier, int flags, int defaults, int variant) {
        this.variant = variant;
        this.doc = doc;
        this.modifier = modifier;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        b0.q_2 modifier = this.modifier;
        int defaults = this.defaults;
        int flags = this.flags;
        Doc doc = this.doc;
        P.m_2 composer = (P.m_2) composerArg;
        switch (variant) {
            case 0:
                return WallpaperKt.invokeWallpaper(doc, modifier, flags, defaults, composer, (Integer) changedArg);
            default:
                return WallpaperKt.wallpaperComposable(doc, modifier, flags, defaults, composer, (Integer) changedArg);
        }
    }
}
