/*
 * A backdrop that replays a recorded layer at a stored origin with an adjustable opacity. The
 * layer and origin sit in snapshot state holders and are set from outside. drawBackdrop
 * reads both, plus the alpha supplier, on every draw and does nothing until a layer has been set.
 */
package com.valtato.browser.ui.liquid;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.valtato.browser.data.DataThunk;

import androidx.compose.ui.geometry.Rect;

import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.graphics.Paint_nonAndroidKt;
import androidx.compose.ui.graphics.Canvas;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.graphics.layer.GraphicsLayerKt;

import kotlin.jvm.functions.Function0;

public final class LiquidLayerBackdrop implements LiquidBackdrop {
    public static final int $stable = 0;
    private final MutableState layer$delegate;
    private final MutableState origin$delegate;
    private Function0 alpha;
    /**
     * Reused for every faded draw; its opacity is reset before each use.
     */
    private final Paint fadePaint;

    public LiquidLayerBackdrop() {
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        this.layer$delegate = SnapshotStateKt.mutableStateOf(null, policy);
        this.origin$delegate = SnapshotStateKt.mutableStateOf(0L, policy);
        this.alpha = new DataThunk(11);
        this.fadePaint = Paint_nonAndroidKt.Paint();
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
    public void drawBackdrop(DrawScope scope) {
        GraphicsLayer layer = getLayer();
        if (layer == null) {
            return;
        }
        float opacity = ((Number) this.alpha.invoke()).floatValue();
        // Opacity at or below 0.004 skips drawing; so does a released layer.
        if (layer.isReleased() || opacity <= 0.004f) {
            return;
        }
        long origin = getOrigin();
        float originX = GlassCompose.x(origin);
        float originY = GlassCompose.y(origin);
        // draw the layer shifted to its origin, then undo the shift
        scope.getDrawContext().getTransform().translate(originX, originY);
        try {
            // Written as a negated comparison, so a NaN opacity, which passes the check above,
            // takes the faded path rather than the direct one.
            if (!(opacity >= 0.999f)) {
                // partly transparent: draw through a faded save layer the size of the recorded layer
                Canvas canvas = scope.getDrawContext().getCanvas();
                this.fadePaint.setAlpha(opacity);
                // The layer size is packed with width in the high 32 bits and height in the low 32
                // bits. Example: (300L << 32) | 200 gives a 300 by 200 rect.
                canvas.saveLayer(new Rect(0.0f, 0.0f, (int) (GlassCompose.size(layer) >> 32), (int) (4294967295L & GlassCompose.size(layer))), this.fadePaint);
                GraphicsLayerKt.drawLayer(scope, layer);
                canvas.restore();
            } else {
                GraphicsLayerKt.drawLayer(scope, layer);
            }
        } finally {
            scope.getDrawContext().getTransform().translate(-originX, -originY);
        }
    }

    public final Function0 getAlpha() {
        return this.alpha;
    }

    public final GraphicsLayer getLayer() {
        return (GraphicsLayer) this.layer$delegate.getValue();
    }

    public final long getOrigin() {
        return (Long) this.origin$delegate.getValue();
    }

    public final void setAlpha(Function0 alpha) {
        this.alpha = alpha;
    }

    public final void setLayer(GraphicsLayer layer) {
        this.layer$delegate.setValue(layer);
    }

    public final void setOrigin(long origin) {
        this.origin$delegate.setValue(origin);
    }
}
