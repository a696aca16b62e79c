/*
 * Provides spring motion specs from one INSTANCE: slide is built once when the class loads and is
 * shared, while screen() and soft() build a new spec on every call.
 */
package com.valtato.browser.ui.liquid;

import T0.n_2;

import U0.h_2;

import r.C_2;
import r.V_2;
import r.e_2;

/**
 * Shared spring specs for Liquid UI motion.
 */
public final class LiquidSprings {

    public static final LiquidSprings INSTANCE = new LiquidSprings();

    /** The shared screen-slide spec. */
    private static final C_2 slide = new V_2(0.86F, 520.0F, new h_2(n_2.h(1, 1)));
    public static final int $stable = 8;

    private LiquidSprings() {
    }

    /** The shared screen-slide spec. */
    public final C_2 getSlide() {
        return slide;
    }

    /** Spring spec for screen transitions. */
    public final <T> C_2 screen() {
        // Uses the same 0.86 and 520 values as slide; the type parameter is not used in the body.
        return e_2.k(0.86F, 520.0F, null, 4);
    }

    /** A softer spring spec. */
    public final <T> C_2 soft() {
        // Uses 1.0 and 400, compared with 0.86 and 520 in screen().
        return e_2.k(1.0F, 400.0F, null, 4);
    }
}
