/*
 * The constructor takes changed, defaults and flag, but restart receives flag first, then changed,
 * defaults, the composer and the int.
 */
package com.valtato.browser.ui.liquid;

import H2.e_2;

import P.m_2;

/**
 * Two-argument callback that forwards the composer and an int flag, together with
 * the captured values, to {@link LiquidGlassKt}.
 */
public final class LiquidGlassLambda implements e_2 {
    public final boolean flag;
    public final int changed;
    public final int defaults;

    public LiquidGlassLambda(int changed, int defaults, boolean flag) {
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        m_2 composer = (m_2) o;
        // Unboxing throws if the second argument is null, and the cast fails if it is not an
        // Integer.
        int intValue = (Integer) o1;
        int changed = this.changed;
        int defaults = this.defaults;
        return LiquidGlassKt.restart(flag, changed, defaults, composer, intValue);
    }
}
