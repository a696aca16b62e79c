/*
 * Binds a blur amount and index so a single-argument drawing callback can pass its scope on to
 * drawBlurContent.
 */
package com.valtato.browser.ui.home;

public final class WallpaperBlurContent implements H2.c_2 {
    public final float amount;
    public final int index;

    public WallpaperBlurContent(int index, float amount) {
        this.amount = amount;
        this.index = index;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        k0.f_2 scope = (k0.f_2) scopeArg;
        // Amount goes first here, though the constructor takes index first.
        return WallpaperKt.drawBlurContent(this.amount, this.index, scope);
    }
}
