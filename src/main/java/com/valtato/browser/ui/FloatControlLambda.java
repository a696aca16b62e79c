/*
 * Wraps one float and one captured target behind a single-argument invoke, and the constructor
 * chosen sets kind. The (H2.c_2, float) form gives kind 0, which casts the argument to Float and
 * passes callback, captured value and new value to ControlsKt.onSliderChange. The (float, List)
 * form gives kind 1, which casts the argument to k0.f_2 and passes value and list to
 * WallpaperKt.drawLayers.
 */
package com.valtato.browser.ui;

import com.valtato.browser.ui.home.WallpaperKt;

import java.util.List;

// kind 0: slider value change; kind 1: wallpaper draw pass over the captured list.
public final class FloatControlLambda implements H2.c_2 {
    public final int kind;
    public final float value;
    public final Object target;

    public FloatControlLambda(final float value, final List target) {
        this.kind = 1;
        this.value = value;
        this.target = target;
    }

    public FloatControlLambda(final H2.c_2 target, final float value) {
        this.kind = 0;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0: {
                final float floatValue = (Float) o;
                return ControlsKt.onSliderChange((H2.c_2) this.target, this.value, floatValue);
            }
            default: {
                final k0.f_2 drawScope = (k0.f_2) o;
                return WallpaperKt.drawLayers(this.value, (List) this.target, drawScope);
            }
        }
    }
}
