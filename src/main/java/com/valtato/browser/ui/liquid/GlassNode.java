/*
 * Draws a blurred or refracting glass panel behind a node's content. onGloballyPositioned records
 * where the node sits on screen and how much it is scaled. draw then records the backdrop into a
 * padded graphics layer through runRecordBackdrop, undoing that position and scale so the backdrop
 * lines up with the node, applies a cached render effect, and paints the content on top. The
 * effect is rebuilt only when a hash of size, style, tint, tier, blur and light angle changes;
 * update and onDetach force a rebuild by zeroing fxKey. onAttach must create the layer first,
 * otherwise draw falls back to a plain tinted fill.
 */
package com.valtato.browser.ui.liquid;

import androidx.compose.ui.graphics.drawscope.DrawContext;

import androidx.compose.ui.node.DelegatableNodeKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.graphics.layer.GraphicsLayerKt;

import androidx.compose.ui.unit.IntOffsetKt;
import androidx.compose.ui.unit.IntSizeKt;
import androidx.compose.ui.unit.LayoutDirection;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.RenderEffect;
import android.graphics.RuntimeShader;
import android.graphics.Shader;
import android.os.Build;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.RoundRect;

import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.AndroidRenderEffect_androidKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.Path_nonAndroidKt;

import java.util.Arrays;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import androidx.compose.ui.graphics.layer.GraphicsLayer;

import kotlin.Unit;
import kotlin.Result;
import kotlin.ResultKt;

import kotlin.collections.CollectionsKt;

import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.node.DrawModifierNodeKt;
import androidx.compose.ui.node.GlobalPositionAwareModifierNode;

import kotlin.ranges.RangesKt;

import kotlin.math.MathKt;

import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.NoWhenBranchMatchedException;

import androidx.compose.foundation.shape.RoundedCornerShape;

/**
 * Modifier node that draws a liquid-glass surface: an optional blurred shadow (API 28+), the backdrop
 * recorded into a graphics layer with a blur or refraction effect, a tint and a rim where the tier calls
 * for them, and finally the node's own content on top.
 */
final class GlassNode extends Modifier.Node implements DrawModifierNode, GlobalPositionAwareModifierNode {
    private LiquidBackdrop backdrop;
    private Shape shape;
    private LiquidGlassStyle style;
    private Function1 tintFloor;
    private GraphicsLayer layer;
    private androidx.compose.ui.graphics.RenderEffect fx;
    /**
     * Hash of the inputs the current fx was built from. 0 means no valid effect and forces a
     * rebuild on the next draw, which is why effectKey maps a 0 hash to 1.
     */
    private long fxKey;
    /**
     * Extra pixels recorded on every side of the layer. It is set together with the effect, so it
     * matches the blur the effect was built for, and the shader also receives it as padding.
     */
    private int padPx;
    /**
     * Packed offset of the node's top-left in root coordinates, or in window coordinates when root
     * mapping fails. It stays 0 until the first positioning callback.
     */
    private long screenPos;
    /**
     * Ratio of the node's mapped on-screen width to its local width. It is 1 when the width is
     * zero or the ratio is not above 0.01; scaleY follows the same rule for height.
     */
    private float scaleX;
    private float scaleY;
    /**
     * Screen rect last passed to tintFloor. The function is called again only when this rect
     * changes, and update resets it to Rect.Zero when tintFloor is replaced.
     */
    private Rect floorRect;
    /**
     * Last tint floor in steps of 1/25. It starts at 0, so without tintFloor the tint comes from
     * the style alone.
     */
    private float floor;
    /**
     * Corner radii for the shader in physical order: top-left, top-right, bottom-right,
     * bottom-left. The array is reused on every build.
     */
    private float[] radii;
    /**
     * Outline cached for outlineSize. update clears it, and draw recreates it whenever the size
     * differs.
     */
    private Outline outline;
    private long outlineSize;
    /**
     * Outline instance that shadowPath was last built from. It is compared by identity, so the
     * path is rebuilt only when a new outline object arrives.
     */
    private Outline shadowFor;
    private final Path shadowPath;
    private final float[] shadowRadii;
    private final RectF shadowRect;
    private final androidx.compose.ui.graphics.Path clipPath;
    /**
     * Outline instance that clipPath currently holds. clipToOutline and the round-rect branches of
     * draw share this cache.
     */
    private Outline clipFor;
    /**
     * Drawing block handed to record for the layer. It is built once in the constructor, so every
     * frame reuses the same instance.
     */
    private final Function1 recordBackdrop;
    /**
     * Rim gradient, built lazily on first use and kept afterwards. It does not depend on the
     * style; only the stroke alpha does.
     */
    private Brush rimBrush;
    private Paint shadowPaint;
    /**
     * Blur radius of the mask filter currently on shadowPaint. It starts at -1 so the first
     * drawShadow installs a filter.
     */
    private float shadowBlur;
    /**
     * Light direction in degrees for the shader. It is -120 until draw first sets it from
     * LiquidGlass or the style.
     */
    private float light;

    public GlassNode(LiquidBackdrop backdrop, Shape shape, LiquidGlassStyle style, Function1 tintFloor) {
        Intrinsics.checkNotNullParameter(backdrop, "backdrop");
        Intrinsics.checkNotNullParameter(shape, "shape");
        Intrinsics.checkNotNullParameter(style, "style");
        this.backdrop = backdrop;
        this.shape = shape;
        this.style = style;
        this.tintFloor = tintFloor;
        this.screenPos = 0L;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.floorRect = Rect.Companion.getZero();
        this.radii = new float[4];
        this.outlineSize = 9205357640488583168L; // packed (NaN, NaN): no outline size yet
        this.clipPath = Path_nonAndroidKt.Path();
        this.light = -120.0F;
        this.shadowBlur = -1.0F;
        this.shadowPath = new Path();
        this.shadowRadii = new float[8];
        this.shadowRect = new RectF();
        this.recordBackdrop = new DrawRecordAction(0, this);
    }

    /**
     * Static entry point to runRecordBackdrop that returns Unit.INSTANCE.
     */
    public static Unit drawRecordedBackdrop(GlassNode node, DrawScope drawScope) {
        return runRecordBackdrop(node, drawScope);
    }

    /**
     * Blur for the non-liquid path. It returns null below API 31 or when blurPx is 0.5 or less; in
     * those cases the layer is drawn with no effect.
     */
    private androidx.compose.ui.graphics.RenderEffect buildBlur(float blurPx) {
        androidx.compose.ui.graphics.RenderEffect blur = null;
        if (Build.VERSION.SDK_INT >= 31 && blurPx > 0.5F) {
            blur = GlassCompose.blurEffect(blurPx);
        }
        return blur;
    }

    /**
     * Loads this node's geometry and style into the shared RuntimeShader from LiquidShader and
     * wraps it as a render effect. tintAlpha is the tint alpha and blurPx the blur radius. draw
     * calls it only on API 33+, after padPx and light are set for the frame, because both feed
     * uniforms here.
     */
    private androidx.compose.ui.graphics.RenderEffect buildLiquid(DrawScope drawScope, long size, LiquidGlassStyle liquidGlassStyle, float tintAlpha, float blurPx) {
        RuntimeShader shared = LiquidShader.INSTANCE.shared();
        float density = liquidGlassStyle.getClampedDensity();
        // Half the shorter side: the largest corner radius that fits, and the cap for the edge
        // width.
        float halfSide = Math.min(GlassCompose.width(size), GlassCompose.height(size)) / 2.0F;
        Shape glassShape = this.shape;
        // Start and end corners are mapped to physical corners. In right-to-left layout topStart
        // becomes the top-right entry, so the shader always sees left and right as they appear on
        // screen. Shapes other than RoundedCornerShape get square corners.
        if (glassShape instanceof RoundedCornerShape) {
            RoundedCornerShape roundedCornerShape = (RoundedCornerShape) glassShape;
            boolean ltr = drawScope.getLayoutDirection() == LayoutDirection.Ltr;
            float topStart = GlassCompose.toPx(roundedCornerShape.getTopStart(), size, drawScope);
            float topEnd = GlassCompose.toPx(roundedCornerShape.getTopEnd(), size, drawScope);
            float bottomEnd = GlassCompose.toPx(roundedCornerShape.getBottomEnd(), size, drawScope);
            float bottomStart = GlassCompose.toPx(roundedCornerShape.getBottomStart(), size, drawScope);
            this.radii[0] = ltr ? topStart : topEnd;
            this.radii[1] = ltr ? topEnd : topStart;
            this.radii[2] = ltr ? bottomEnd : bottomStart;
            this.radii[3] = ltr ? bottomStart : bottomEnd;
        } else {
            Arrays.fill(this.radii, 0, this.radii.length, 0.0f);
        }
        // Each radius is clamped to [0, halfSide]; for example, a 100x40 box with 30px corners
        // gets 20px.
        for (int i = 0; i < 4; i++) {
            this.radii[i] = RangesKt.coerceIn(this.radii[i], 0.0f, halfSide);
        }
        // Edge width in pixels is toPx(density*22+18), capped at 95% of the half side and never
        // below 1. Example: density 0 at screen density 3 gives 54px, but a 100x40 box caps it at
        // 19.
        float bevel = RangesKt.coerceAtLeast(Math.min(GlassCompose.toPx(drawScope, (density * 22.0f) + 18.0f), halfSide * 0.95f), 1.0f);
        float refractMax = GlassCompose.toPx(drawScope, (density * 26.0f) + 10.0f);
        // Refraction is the style's value clamped to [0,2] times toPx(density*26+10), capped at
        // 1.1 times the edge width, then scaled by getClampedMaterialize. With refraction 1,
        // density 0, screen density 3 and edge 19, that is min(30, 20.9) = 20.9 before the last
        // factor.
        float refractPx = Math.min(RangesKt.coerceIn(liquidGlassStyle.getRefraction(), 0.0f, 2.0f) * refractMax, bevel * 1.1f) * liquidGlassStyle.getClampedMaterialize();
        long baseTint = liquidGlassStyle.getBaseTint();
        boolean dark = liquidGlassStyle.getDark();
        double radians = Math.toRadians(this.light);
        shared.setFloatUniform("size", GlassCompose.width(size), GlassCompose.height(size));
        float pad = this.padPx;
        shared.setFloatUniform("origin", pad, pad);
        shared.setFloatUniform("radii", this.radii[0], this.radii[1], this.radii[2], this.radii[3]);
        shared.setFloatUniform("bevel", bevel);
        shared.setFloatUniform("refractPx", refractPx);
        // Dispersion 2 gives 0.28; dispersion 3 gives 0.42, which is clamped to 0.4.
        shared.setFloatUniform("disperse", RangesKt.coerceIn(liquidGlassStyle.getDispersion() * 0.14f, 0.0f, 0.4f));
        shared.setFloatUniform("saturation", liquidGlassStyle.getSaturation() * ((density * 0.5f) + 1.18f));
        // Dark styles darken slightly (-0.02 at density 0) and light styles brighten (0.03 at
        // density 0); both grow with density.
        shared.setFloatUniform("lift", dark ? -0.02f - (density * 0.04f) : 0.03f + (density * 0.03f));
        shared.setFloatUniform("tint", GlassCompose.red(baseTint), GlassCompose.green(baseTint), GlassCompose.blue(baseTint), tintAlpha);
        // Rim strength is clamp(rim,0,2) times 0.6 for dark or 0.85 for light, then scaled by
        // getClampedMaterialize; e.g. rim 1 on a light style gives 0.85.
        float rim = RangesKt.coerceIn(liquidGlassStyle.getRim(), 0.0f, 2.0f) * (dark ? 0.6f : 0.85f);
        shared.setFloatUniform("rimTint", 1.0f, 1.0f, 1.0f, liquidGlassStyle.getClampedMaterialize() * rim);
        // Unit vector of the light angle; the default -120 degrees gives about (-0.5, -0.866).
        shared.setFloatUniform("light", (float) Math.cos(radians), (float) Math.sin(radians));
        shared.setFloatUniform("rimWidth", GlassCompose.toPx(drawScope, 1.6f));
        RenderEffect effect = RenderEffect.createRuntimeShaderEffect(shared, "content");
        Intrinsics.checkNotNullExpressionValue(effect, "createRuntimeShaderEffect(...)");
        // createChainEffect applies its inner effect first, so the backdrop is blurred before the
        // shader refracts it. Radii of 0.5px or less skip the blur entirely.
        if (blurPx > 0.5f) {
            effect = RenderEffect.createChainEffect(effect,
                    RenderEffect.createBlurEffect(blurPx, blurPx, Shader.TileMode.CLAMP));
        }
        Intrinsics.checkNotNull(effect);
        return AndroidRenderEffect_androidKt.asComposeRenderEffect(effect);
    }

    /**
     * Runs the block with the canvas clipped to the outline. Rectangles get no clip, round rects
     * reuse clipPath (rebuilt only for a new outline instance), and path outlines clip to their
     * own path. Any other outline type throws NoWhenBranchMatchedException. Save and restore
     * bracket the block so the clip does not reach later drawing.
     */
    private void clipToOutline(DrawScope drawScope, Outline outline, Function1 block) {
        if (outline instanceof Outline.Rectangle) {
            block.invoke(drawScope);
            return;
        }
        if (outline instanceof Outline.Rounded) {
            if (this.clipFor != outline) {
                this.clipPath.reset();
                GlassCompose.addRoundRect(this.clipPath, ((Outline.Rounded) outline).getRoundRect());
                this.clipFor = outline;
            }
            drawScope.getDrawContext().getCanvas().save();
            GlassCompose.clipPath(drawScope.getDrawContext().getCanvas(), this.clipPath);
            block.invoke(drawScope);
            drawScope.getDrawContext().getCanvas().restore();
            return;
        }
        if (outline instanceof Outline.Generic) {
            drawScope.getDrawContext().getCanvas().save();
            GlassCompose.clipPath(drawScope.getDrawContext().getCanvas(), ((Outline.Generic) outline).getPath());
            block.invoke(drawScope);
            drawScope.getDrawContext().getCanvas().restore();
            return;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Strokes a toPx(1)-wide gradient rim along the outline and skips it when rim is 0 or less.
     * Stroke alpha is min(rim, 1), times 0.8 for dark styles, so rim 1.5 on a dark style gives
     * 0.8. The liquid path never calls this because its shader draws the rim.
     */
    private void drawRim(DrawScope drawScope, Outline outline, LiquidGlassStyle liquidGlassStyle) {
        if (liquidGlassStyle.getRim() <= 0.0f) {
            return;
        }
        Brush brush = this.rimBrush;
        if (brush == null) {
            brush = GlassCompose.linearGradient(CollectionsKt.listOf(new Object[]{GlassCompose.box(GlassCompose.withAlpha(0.55f, ColorKt.Color(0xFFFFFFFF))),
                    GlassCompose.box(GlassCompose.withAlpha(0.06f, ColorKt.Color(0xFFFFFFFF))),
                    GlassCompose.box(GlassCompose.withAlpha(0.22f, ColorKt.Color(0xFFFFFFFF)))}),
                    0L, 9187343241974906880L, 0);
            this.rimBrush = brush;
        }
        GlassCompose.drawOutline(drawScope, outline, brush,
                RangesKt.coerceAtMost(liquidGlassStyle.getRim(), 1.0f) * (liquidGlassStyle.getDark() ? 0.8f : 1.0f),
                GlassCompose.stroke(GlassCompose.toPx(drawScope, 1)));
    }

    /**
     * Draws a soft black shadow beneath the glass, only on API 28+. The outline is converted to an
     * android Path cached per outline instance. The paint is created lazily, and its
     * BlurMaskFilter is replaced only when the radius toPx(getClampedDensity()*8+10) changes.
     * Drawing is shifted down by toPx(3).
     */
    private void drawShadow(DrawScope drawScope, Outline outline, LiquidGlassStyle liquidGlassStyle) {
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        if (this.shadowFor != outline) {
            this.shadowPath.reset();
            if (outline instanceof Outline.Rectangle) {
                Rect rect = ((Outline.Rectangle) outline).getRect();
                this.shadowPath.addRect(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom(), Path.Direction.CW);
            } else if (outline instanceof Outline.Rounded) {
                RoundRect roundRect = ((Outline.Rounded) outline).getRoundRect();
                this.shadowRect.set(roundRect.getLeft(), roundRect.getTop(), roundRect.getRight(), roundRect.getBottom());
                this.shadowRadii[0] = GlassCompose.radiusX(GlassCompose.topLeft(roundRect));
                this.shadowRadii[1] = GlassCompose.radiusY(GlassCompose.topLeft(roundRect));
                this.shadowRadii[2] = GlassCompose.radiusX(GlassCompose.topRight(roundRect));
                this.shadowRadii[3] = GlassCompose.radiusY(GlassCompose.topRight(roundRect));
                this.shadowRadii[4] = GlassCompose.radiusX(GlassCompose.bottomRight(roundRect));
                this.shadowRadii[5] = GlassCompose.radiusY(GlassCompose.bottomRight(roundRect));
                this.shadowRadii[6] = GlassCompose.radiusX(GlassCompose.bottomLeft(roundRect));
                this.shadowRadii[7] = GlassCompose.radiusY(GlassCompose.bottomLeft(roundRect));
                this.shadowPath.addRoundRect(this.shadowRect, this.shadowRadii, Path.Direction.CW);
            } else {
                // Path outlines copy their underlying android Path; a PathOutline without one
                // throws UnsupportedOperationException.
                if (!(outline instanceof Outline.Generic)) {
                    throw new NoWhenBranchMatchedException();
                }
                androidx.compose.ui.graphics.Path outlinePath = ((Outline.Generic) outline).getPath();
                if (outlinePath == null) {
                    throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
                }
                this.shadowPath.set(AndroidPath_androidKt.asAndroidPath(outlinePath));
            }
            this.shadowFor = outline;
        }
        float blurRadius = GlassCompose.toPx(drawScope, (liquidGlassStyle.getClampedDensity() * 8.0f) + 10.0f);
        Paint paint = this.shadowPaint;
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.shadowPaint = paint;
        }
        if (blurRadius != this.shadowBlur) {
            paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
            this.shadowBlur = blurRadius;
        }
        // Alpha is clamp(shadow,0,2) times 56.1 times getClampedMaterialize, rounded and clamped to
        // 0..255. Shadow 1 with factor 1 gives 56; shadow 2 gives 112.
        paint.setColor(Color.argb(RangesKt.coerceIn(MathKt.roundToInt(
                (RangesKt.coerceIn(liquidGlassStyle.getShadow(), 0.0f, 2.0f) * 56.1f) * liquidGlassStyle.getClampedMaterialize()), 0, 255), 0, 0, 0));
        Canvas canvas = AndroidCanvas_androidKt.getNativeCanvas(drawScope.getDrawContext().getCanvas());
        // save and restore keep the clip and the downward shift from affecting later drawing.
        canvas.save();
        canvas.clipOutPath(this.shadowPath);
        canvas.translate(0.0f, GlassCompose.toPx(drawScope, 3));
        canvas.drawPath(this.shadowPath, paint);
        canvas.restore();
    }

    /**
     * Hashes the inputs that shape the effect: size, tint alpha, blur, the liquid flag, the style
     * and the shape. Floats are combined by raw bits with the multiply-by-31 step. A result
     * of 0 is replaced by 1 because 0 in fxKey means no effect is built.
     */
    private long effectKey(long size, LiquidGlassStyle liquidGlassStyle, float tintAlpha, boolean liquid, float blurPx) {
        Ref.LongRef hashBuilder = new Ref.LongRef();
        hashBuilder.element = 17L;
        mixFloat(hashBuilder, GlassCompose.width(size));
        mixFloat(hashBuilder, GlassCompose.height(size));
        mixFloat(hashBuilder, tintAlpha);
        mixFloat(hashBuilder, blurPx);
        mixFloat(hashBuilder, liquid ? 1.0f : 0.0f);
        long key = (shape.hashCode() * 7L) + (hashBuilder.element * 31) + liquidGlassStyle.hashCode();
        return key == 0 ? 1L : key;
    }

    /**
     * Raw bits distinguish 0.0 from -0.0, so those two values give different keys.
     */
    private static void mixFloat(Ref.LongRef hashBuilder, float value) {
        hashBuilder.element = hashBuilder.element * 31 + Float.floatToRawIntBits(value);
    }

    // Draws the backdrop into the layer: offset by the padding, undo the node's scale and move to its screen position.
    private static Unit runRecordBackdrop(GlassNode node, DrawScope drawScope) {
        Intrinsics.checkNotNullParameter(drawScope, "<this>");
        // Shifting by the padding moves the node origin inside the padded layer, whose top-left
        // sits at (-padPx, -padPx) relative to the node.
        final float pad = node.padPx;
        drawScope.getDrawContext().getTransform().translate(pad, pad);
        try {
            // Dividing by the scale undoes the node's on-screen scale, so scaleX 1.5 gives 0.667.
            // onGloballyPositioned keeps both scales above 0.01, so these divisions never see
            // zero.
            final float unscaleX = 1.0f / node.scaleX;
            final float unscaleY = 1.0f / node.scaleY;
            final DrawContext drawContext = drawScope.getDrawContext();
            // The draw size and canvas state are saved so the scale is undone in finally even if
            // drawing throws.
            final long saveSize = GlassCompose.saveSize(drawContext);
            drawContext.getCanvas().save();
            try {
                GlassCompose.scale(drawContext.getTransform(), unscaleX, unscaleY, 0L);
                // Moving by minus the node's screen position lets the backdrop draw in root
                // coordinates and land under the node.
                final float shiftX = -GlassCompose.x(node.screenPos);
                final float shiftY = -GlassCompose.y(node.screenPos);
                drawScope.getDrawContext().getTransform().translate(shiftX, shiftY);
                try {
                    // Each transform is undone in its own finally, in reverse order, so the draw
                    // context leaves this method as it entered.
                    node.backdrop.drawBackdrop(drawScope);
                } finally {
                    drawScope.getDrawContext().getTransform().translate(-shiftX, -shiftY);
                }
            } finally {
                drawContext.getCanvas().restore();
                GlassCompose.restoreSize(drawContext, saveSize);
            }
        } finally {
            drawScope.getDrawContext().getTransform().translate(-pad, -pad);
        }
        return Unit.INSTANCE;
    }

    /**
     * Takes one of three routes. With either side under 1px it draws only the content. With no
     * layer or the Flat tier it draws a tinted fill and rim. Otherwise it draws the shadow, the
     * effect-filtered backdrop layer, and the tint and rim the tier calls for. It always finishes
     * with the node's own content on top.
     */
    @Override
    public void draw(ContentDrawScope contentDrawScope) {
        Intrinsics.checkNotNullParameter(contentDrawScope, "<this>");
        long size = GlassCompose.size(contentDrawScope);
        if (!(GlassCompose.width(size) < 1.0F) && !(GlassCompose.height(size) < 1.0F)) {
            LiquidGlassStyle style = this.style;
            // A new outline also zeroes fxKey, so the effect is rebuilt for the new geometry.
            if (this.outline == null || outlineSize != size) {
                this.outline = GlassCompose.outline(shape, size, contentDrawScope.getLayoutDirection(), contentDrawScope);
                outlineSize = size;
                fxKey = 0L;
            }
            Outline outline = this.outline;
            Intrinsics.checkNotNull(outline);
            LiquidGlass glass = LiquidGlass.INSTANCE;
            LiquidGlass.Tier tier = glass.getTier();
            GraphicsLayer layer = this.layer;
            Function1 tintFloor = this.tintFloor;
            // tintFloor maps the node's screen rect (position plus scaled size) to a minimum tint,
            // and its result is clamped to [0,1].
            if (tintFloor != null) {
                long screenPos = this.screenPos;
                float width = GlassCompose.width(size);
                float scaledWidth = scaleX * width;
                float height = GlassCompose.height(size);
                Rect rect = GlassCompose.rect(screenPos, SizeKt.Size(scaledWidth, scaleY * height));
                if (!rect.equals(floorRect)) {
                    floorRect = rect;
                    // Quantized to steps of 1/25 so small changes don't rebuild the effect.
                    float newFloor = MathKt.roundToInt(RangesKt.coerceIn(((Number) tintFloor.invoke(rect)).floatValue(), 0.0F, 1.0F) * 25.0F)
                            / 25.0F;
                    // Only a changed quantized value forces a rebuild. For example, 0.43 becomes
                    // round(10.75)/25 = 0.44, and 0.435 maps to the same 0.44.
                    if (newFloor != floor) {
                        floor = newFloor;
                        fxKey = 0L;
                    }
                }
            }
            // This is the tint alpha used below: the style's amount, raised to at least the floor.
            float tintAlpha = Math.max(style.getTintAmount(), floor);
            if (layer != null && tier != LiquidGlass.Tier.Flat) {
                // The liquid path needs API 33 for RuntimeShader; the Liquid tier on older devices
                // uses the blur path.
                boolean liquid = tier == LiquidGlass.Tier.Liquid && Build.VERSION.SDK_INT >= 33;
                float blurPx = GlassCompose.toPx(contentDrawScope, style.getBlurDp());
                float lightAngle = glass.getLightAngle();
                // Snapped to 3 degree steps to limit effect rebuilds.
                light = Float.isNaN(lightAngle) ? style.getLightAngle() : MathKt.roundToInt(lightAngle / 3.0F) * 3.0F;
                // Light is folded in after effectKey, so a new angle also triggers a rebuild. A
                // global 47 degrees snaps to round(15.67)*3 = 48; a NaN angle uses the style's
                // angle unsnapped.
                long key = effectKey(size, style, tintAlpha, liquid, blurPx) * 31 + Float.floatToRawIntBits(light);
                if (key != fxKey || this.fx == null) {
                    fxKey = key;
                    // Padding is 1.5 times the blur, capped at toPx(40): blur 20px gives 30, and
                    // at density 2.75 the cap is 110. It is set before buildLiquid reads it. Below
                    // API 31 and off the liquid path, fx is null.
                    padPx = MathKt.roundToInt(Math.min(blurPx * 1.5F, GlassCompose.toPx(contentDrawScope, 40)));
                    this.fx = liquid ? buildLiquid(contentDrawScope, size, style, tintAlpha, blurPx)
                            : Build.VERSION.SDK_INT >= 31 ? buildBlur(blurPx) : null;
                }
                // The shadow is drawn first so the layer and tint paint over it.
                if (style.getShadow() > 0.0F && style.getClampedMaterialize() > 0.0F) {
                    drawShadow(contentDrawScope, outline, style);
                }
                androidx.compose.ui.graphics.RenderEffect fx = this.fx;
                // The effect and position are pushed to the layer only when they differ from what
                // it already holds.
                if (!Intrinsics.areEqual(layer.getRenderEffect(), fx)) {
                    layer.setRenderEffect(fx);
                }
                int offset = -padPx;
                long topLeft = IntOffsetKt.IntOffset(offset, offset);
                if (GlassCompose.topLeft(layer) != topLeft) {
                    GlassCompose.setTopLeft(layer, topLeft);
                }
                // The recorded size is the rounded node size plus padPx on each side, so 200x80
                // with pad 30 gives 260x140.
                int width = MathKt.roundToInt(GlassCompose.width(size));
                int paddedWidth = padPx * 2 + width;
                int height = MathKt.roundToInt(GlassCompose.height(size));
                GlassCompose.record(contentDrawScope, IntSizeKt.IntSize(paddedWidth, padPx * 2 + height), recordBackdrop, layer);
                // On the liquid path the shader supplies tint and rim, so only the layer is drawn
                // here. Round-rect and rect outlines draw it unclipped.
                if (liquid) {
                    // Rounded and rectangular outlines are drawn unclipped; only generic paths get a clip.
                    if (outline instanceof Outline.Rounded || outline instanceof Outline.Rectangle) {
                        GraphicsLayerKt.drawLayer(contentDrawScope, layer);
                    } else {
                        // Generic path outlines draw the layer clipped to their path; any other
                        // outline type throws.
                        if (!(outline instanceof Outline.Generic)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        contentDrawScope.getDrawContext().getCanvas().save();
                        GlassCompose.clipPath(contentDrawScope.getDrawContext().getCanvas(), ((Outline.Generic) outline).getPath());
                        GraphicsLayerKt.drawLayer(contentDrawScope, layer);
                        contentDrawScope.getDrawContext().getCanvas().restore();
                    }
                } else {
                    // On the non-liquid path, the layer and a rect in the base tint at tintAlpha
                    // share the outline's clip. The rim is drawn afterwards.
                    if (outline instanceof Outline.Rectangle) {
                        contentDrawScope.getDrawContext().getCanvas().save();
                        GlassCompose.clipRect(contentDrawScope.getDrawContext().getCanvas(), ((Outline.Rectangle) outline).getRect());
                        GraphicsLayerKt.drawLayer(contentDrawScope, layer);
                        GlassCompose.drawRect(contentDrawScope, GlassCompose.withAlpha(tintAlpha, style.getBaseTint()));
                        contentDrawScope.getDrawContext().getCanvas().restore();
                    } else if (outline instanceof Outline.Rounded) {
                        // clipPath is rebuilt only for a new outline instance, and this cache is
                        // shared with clipToOutline.
                        if (clipFor != outline) {
                            clipPath.reset();
                            GlassCompose.addRoundRect(clipPath, ((Outline.Rounded) outline).getRoundRect());
                            clipFor = outline;
                        }
                        contentDrawScope.getDrawContext().getCanvas().save();
                        GlassCompose.clipPath(contentDrawScope.getDrawContext().getCanvas(), clipPath);
                        GraphicsLayerKt.drawLayer(contentDrawScope, layer);
                        GlassCompose.drawRect(contentDrawScope, GlassCompose.withAlpha(tintAlpha, style.getBaseTint()));
                        contentDrawScope.getDrawContext().getCanvas().restore();
                    } else {
                        if (!(outline instanceof Outline.Generic)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        contentDrawScope.getDrawContext().getCanvas().save();
                        GlassCompose.clipPath(contentDrawScope.getDrawContext().getCanvas(), ((Outline.Generic) outline).getPath());
                        GraphicsLayerKt.drawLayer(contentDrawScope, layer);
                        GlassCompose.drawRect(contentDrawScope, GlassCompose.withAlpha(tintAlpha, style.getBaseTint()));
                        contentDrawScope.getDrawContext().getCanvas().restore();
                    }
                    drawRim(contentDrawScope, outline, style);
                }
                // Content is drawn last, above the glass.
                contentDrawScope.drawContent();
                return;
            }
            // The fallback fill alpha is min(tintAlpha + 0.42, 0.94), so tint 0.3 gives 0.72 and
            // tint 0.6 is capped at 0.94.
            long baseTint = style.getBaseTint();
            GlassCompose.fillOutline(contentDrawScope, outline, GlassCompose.withAlpha(RangesKt.coerceAtMost(tintAlpha + 0.42F, 0.94F), baseTint));
            drawRim(contentDrawScope, outline, style);
            contentDrawScope.drawContent();
            return;
        }
        // Nodes under 1px on either side skip the glass and draw only their content.
        contentDrawScope.drawContent();
    }

    public final LiquidBackdrop getBackdrop() {
        return backdrop;
    }

    public final Shape getShape() {
        return shape;
    }

    public final LiquidGlassStyle getStyle() {
        return style;
    }

    public final Function1 getTintFloor() {
        return tintFloor;
    }

    /**
     * A layer is created only when the tier is not Flat at attach time; without one, draw always
     * uses the fallback fill.
     */
    @Override
    public void onAttach() {
        if (LiquidGlass.INSTANCE.getTier() != LiquidGlass.Tier.Flat) {
            this.layer = DelegatableNodeKt.requireGraphicsContext(this).createGraphicsLayer();
        }
    }

    /**
     * Releases the layer back to the graphics context and clears the effect and its key, so a
     * later attach starts fresh.
     */
    @Override
    public void onDetach() {
        GraphicsLayer graphicsLayer = this.layer;
        if (graphicsLayer != null) {
            DelegatableNodeKt.requireGraphicsContext(this).releaseGraphicsLayer(graphicsLayer);
        }
        this.layer = null;
        this.fx = null;
        this.fxKey = 0L;
    }

    /**
     * Maps the node's top-left and bottom-right to root coordinates and falls back to window
     * coordinates when localToRoot throws; localToWindow is not guarded. Scale is the mapped span
     * over the local size: width 200 mapped from x 50 to 350 gives 1.5. A redraw is requested only
     * when position or scale actually changed.
     */
    @Override
    public void onGloballyPositioned(LayoutCoordinates coordinates) {
        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        // The size is packed with width in the high 32 bits and height in the low 32.
        float width = (int) (GlassCompose.size(coordinates) >> 32);
        float height = (int) (GlassCompose.size(coordinates) & 0xFFFFFFFFL);
        Object start;
        try {
            start = GlassCompose.localToRoot(coordinates, 0L);
        } catch (Throwable error) {
            start = ResultKt.createFailure(error);
        }
        if (start instanceof Result.Failure) {
            start = GlassCompose.localToWindow(coordinates, 0L);
        }
        long topLeft = (Long) start;
        Object end;
        try {
            end = GlassCompose.localToRoot(coordinates, OffsetKt.Offset(width, height));
        } catch (Throwable error) {
            end = ResultKt.createFailure(error);
        }
        if (end instanceof Result.Failure) {
            end = GlassCompose.localToWindow(coordinates, OffsetKt.Offset(width, height));
        }
        long bottomRight = (Long) end;
        float newScaleX;
        float newScaleY = 1.0f;
        if (width > 0.0f) {
            // Ratios of 0.01 or less, including negative ones from mirrored transforms, are
            // treated as 1.
            float ratio = (GlassCompose.x(bottomRight) - GlassCompose.x(topLeft)) / width;
            newScaleX = ratio > 0.01f ? ratio : 1.0f;
        } else {
            newScaleX = 1.0f;
        }
        if (height > 0.0f) {
            float ratio = (GlassCompose.y(bottomRight) - GlassCompose.y(topLeft)) / height;
            if (ratio > 0.01f) {
                newScaleY = ratio;
            }
        }
        // Exact float comparison is enough here, since any change must reach the recorded
        // backdrop.
        if (topLeft != this.screenPos || newScaleX != this.scaleX || newScaleY != this.scaleY) {
            this.screenPos = topLeft;
            this.scaleX = newScaleX;
            this.scaleY = newScaleY;
            DrawModifierNodeKt.invalidateDraw(this);
        }
    }

    @Override
    public void onMeasureResultChanged() {
        // no-op
    }

    /**
     * Setters only store the value. They neither invalidate drawing nor reset the cached outline
     * or effect; update does both.
     */
    public final void setBackdrop(LiquidBackdrop backdrop) {
        Intrinsics.checkNotNullParameter(backdrop, "<set-?>");
        this.backdrop = backdrop;
    }

    public final void setShape(Shape shape) {
        Intrinsics.checkNotNullParameter(shape, "<set-?>");
        this.shape = shape;
    }

    public final void setStyle(LiquidGlassStyle style) {
        Intrinsics.checkNotNullParameter(style, "<set-?>");
        this.style = style;
    }

    public final void setTintFloor(Function1 tintFloor) {
        this.tintFloor = tintFloor;
    }

    /**
     * Compares backdrop, shape and style with equals but tintFloor by identity, so a new lambda
     * instance counts as a change. Any change drops the effect key and outline and requests a
     * redraw. A new tintFloor also resets floorRect and the floor, so the floor is queried again
     * on the next draw, and without a tintFloor the style's tint stands alone.
     */
    public final void update(LiquidBackdrop backdrop, Shape shape, LiquidGlassStyle style, Function1 tintFloor) {
        Intrinsics.checkNotNullParameter(backdrop, "b");
        Intrinsics.checkNotNullParameter(shape, "sh");
        Intrinsics.checkNotNullParameter(style, "st");
        boolean changed = !(backdrop.equals(this.backdrop) && shape.equals(this.shape) && style.equals(this.style)
                && tintFloor == this.tintFloor);
        if (tintFloor != this.tintFloor) {
            floorRect = Rect.Companion.getZero();
            floor = 0.0F;
        }
        this.backdrop = backdrop;
        this.shape = shape;
        this.style = style;
        this.tintFloor = tintFloor;
        if (changed) {
            fxKey = 0L;
            outline = null;
            DrawModifierNodeKt.invalidateDraw(this);
        }
    }

    /**
     * Returning false leaves redraws to the explicit invalidateDraw calls in update and
     * onGloballyPositioned.
     */
    @Override // androidx.compose.ui.node.DrawModifierNode
    public boolean getShouldAutoInvalidate() {
        return false;
    }
}
