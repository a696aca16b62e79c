/*
 * Defers one of two wallpaper composables for a Doc and modifier: variant 0 draws the gradient
 * fill, and any other value draws the animated wallpaper.
 */
package com.valtato.browser.ui.home;

import com.valtato.browser.data.Doc;

public final class WallpaperDocContent implements H2.e_2 {
    public final int variant;
    public final Doc doc;
    public final int flags;
    public final b0.q_2 modifier;

    public WallpaperDocContent(Doc doc, b0.q_2 modifier, int flags, int variant) {
        this.variant = variant;
        this.doc = doc;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * composerArg must be a P.m_2 and changedArg an Integer; a wrong type throws
     * ClassCastException here rather than at construction.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        b0.q_2 modifier = this.modifier;
        Doc doc = this.doc;
        int flags = this.flags;
        P.m_2 composer = (P.m_2) composerArg;
        switch (variant) {
            case 0:
                return WallpaperKt.gradientFillComposable(doc, modifier, flags, composer, (Integer) changedArg);
            default:
                return WallpaperKt.animatedWallpaperComposable(doc, modifier, flags, composer, (Integer) changedArg);
        }
    }
}
