/*
 * A backdrop that replays a recorded layer at a stored origin with an adjustable opacity. The
 * layer and origin sit in holders created with P.d_2.N and are set from outside. drawBackdrop
 * reads both, plus the alpha supplier, on every draw and does nothing until a layer has been set.
 */
package com.valtato.browser.ui.liquid;

import P.W_2;
import P.e0_2;

import com.valtato.browser.data.DataThunk;

import h0.c_2;

import i0.Q_2;
import i0.U_2;
import i0.i;
import i0.u_2;

import k.e_2;

import k0.f_2;

import l0.b_2;

public final class LiquidLayerBackdrop implements LiquidBackdrop {
    public static final int $stable = 0;
    private final e0_2 layer$delegate;
    private final e0_2 origin$delegate;
    private H2.a_2 alpha;
    /**
     * Reused for every faded draw; its opacity is reset before each use.
     */
    private final Q_2 fadePaint;

    public LiquidLayerBackdrop() {
        W_2 policy = W_2.i;
        this.layer$delegate = P.d_2.N(null, policy);
        this.origin$delegate = P.d_2.N(new c_2(0L), policy);
        this.alpha = new DataThunk(11);
        this.fadePaint = U_2.g();
    }

    /**
     * Returns 1.0, full opacity.
     */
    public static float defaultAlpha() {
        return alpha$lambda$0();
    }

    private static final float alpha$lambda$0() {
        return 1.0f;
    }

    @Override
    public void drawBackdrop(f_2 scope) {
        b_2 layer = getLayer$app_release();
        if (layer == null) {
            return;
        }
        float opacity = ((Number) this.alpha.invoke()).floatValue();
        // Opacity at or below 0.004 skips drawing; so does a layer whose r flag is set.
        if (layer.r || opacity <= 0.004f) {
            return;
        }
        long origin = getOrigin_F1C5BW0$app_release();
        float originX = c_2.d(origin);
        float originY = c_2.e(origin);
        // draw the layer shifted to its origin, then undo the shift
        ((e_2) scope.j0().b).I(originX, originY);
        try {
            // Written as a negated comparison, so a NaN opacity, which passes the check above,
            // takes the faded path rather than the direct one.
            if (!(opacity >= 0.999f)) {
                // partly transparent: draw through a faded save layer the size of the recorded layer
                u_2 canvas = scope.j0().l();
                ((i) this.fadePaint).c(opacity);
                // The layer size is packed in t, with width in the high 32 bits and height in the
                // low 32 bits. Example: t = (300L << 32) | 200 gives a 300 by 200 rect.
                canvas.j(new h0.d_2(0.0f, 0.0f, (float) ((int) (layer.t >> 32)), (float) ((int) (4294967295L & layer.t))), this.fadePaint);
                T0.f_2.s(scope, layer);
                canvas.a();
            } else {
                T0.f_2.s(scope, layer);
            }
        } finally {
            ((e_2) scope.j0().b).I(-originX, -originY);
        }
    }

    public final H2.a_2 getAlpha() {
        return this.alpha;
    }

    public final b_2 getLayer$app_release() {
        return (b_2) this.layer$delegate.getValue();
    }

    public final long getOrigin_F1C5BW0$app_release() {
        return ((c_2) this.origin$delegate.getValue()).a;
    }

    public final void setAlpha(H2.a_2 alpha) {
        this.alpha = alpha;
    }

    public final void setLayer$app_release(b_2 layer) {
        this.layer$delegate.setValue(layer);
    }

    public final void setOrigin_k_4lQ0M$app_release(long origin) {
        this.origin$delegate.setValue(new c_2(origin));
    }
}
