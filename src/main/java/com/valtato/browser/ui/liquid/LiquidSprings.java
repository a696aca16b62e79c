/*
 * Provides spring motion specs from one INSTANCE: slide is built once when the class loads and is
 * shared, while screen() and soft() build a new spec on every call.
 */
package com.valtato.browser.ui.liquid;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.ui.unit.IntOffset;

/**
 * Shared spring specs for Liquid UI motion.
 */
public final class LiquidSprings {

    public static final LiquidSprings INSTANCE = new LiquidSprings();

    /** The shared screen-slide spec; it settles within IntOffset(1, 1), boxed by its vector converter. */
    public static final SpringSpec<IntOffset> slide = new SpringSpec<>(0.86F, 520.0F,
            VectorConvertersKt.getVectorConverter(IntOffset.Companion).getConvertFromVector().invoke(new AnimationVector2D(1F, 1F)));
    public static final int $stable = 8;

    private LiquidSprings() {
    }

    /** The shared screen-slide spec. */
    public final SpringSpec<IntOffset> getSlide() {
        return slide;
    }

    /** Spring spec for screen transitions. */
    public final <T> SpringSpec<T> screen() {
        // Uses the same 0.86 and 520 values as slide; the type parameter is not used in the body.
        return AnimationSpecKt.spring(0.86F, 520.0F, null);
    }

    /** A softer spring spec. */
    public static <T> SpringSpec<T> soft() {
        // Uses 1.0 and 400, compared with 0.86 and 520 in screen().
        return AnimationSpecKt.spring(1.0F, 400.0F, null);
    }
}
