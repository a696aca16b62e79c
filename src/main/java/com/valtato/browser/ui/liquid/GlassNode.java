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

import A.DrawContext;

import A0.GraphicsOwner;
import A0.ClipUtils;

import G.ShaderUniforms;

import H2.Function1;

import I2.Intrinsics;
import I2.HashBuilder;

import T0.Errors;
import T0.SizeUtils;
import T0.OffsetUtils;
import T0.LayerUtils;

import U0.IntOffsetValue;
import U0.LayoutDirection;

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

import b0.NodeBase;

import h0.Rect;
import h0.RoundRect;
import h0.SizeValue;
import h0.OffsetValue;
import h0.CornerRadius;

import i0.GradientBrush;
import i0.PathOutline;
import i0.RectOutline;
import i0.RoundRectOutline;
import i0.Outline;
import i0.PathBase;
import i0.DrawUtils;
import i0.RenderEffectBase;
import i0.GlassShape;
import i0.Brush;
import i0.ColorValue;
import i0.NativeCanvas;
import i0.PathImpl;
import i0.RenderEffectImpl;

import java.util.Arrays;

import k0.CanvasDrawScope;
import k0.ContentDrawScope;
import k0.DrawScope;
import k0.Stroke;

import k.Transform;

import l0.GraphicsLayer;
import l0.LayerImpl;

import u2.Unit;
import u2.Result;

import v2.ListUtils;

import z0.DrawModifierNode;
import z0.GlobalPositionAware;
import z0.LayoutNodeDrawScope;
import z0.NodeUtils;

import r0.LongOps;

import K2.Streams;

import x0.Coordinates;

import P1.UnknownOutlineException;

import D.RoundedCornerShape;

/**
 * Modifier node that draws a liquid-glass surface: an optional blurred shadow (API 28+), the backdrop
 * recorded into a graphics layer with a blur or refraction effect, a tint and a rim where the tier calls
 * for them, and finally the node's own content on top.
 */
final class GlassNode extends NodeBase implements DrawModifierNode, GlobalPositionAware {
    private LiquidBackdrop backdrop;
    private GlassShape shape;
    private LiquidGlassStyle style;
    private Function1 tintFloor;
    private GraphicsLayer layer;
    private RenderEffectBase fx;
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
    private final PathBase clipPath;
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
    private Brush rimBrushDark;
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

    public GlassNode(LiquidBackdrop backdrop, GlassShape shape, LiquidGlassStyle style, Function1 tintFloor) {
        Intrinsics.checkNotNullParameter("backdrop", backdrop);
        Intrinsics.checkNotNullParameter("shape", shape);
        Intrinsics.checkNotNullParameter("style", style);
        this.backdrop = backdrop;
        this.shape = shape;
        this.style = style;
        this.tintFloor = tintFloor;
        this.screenPos = 0L;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.floorRect = Rect.Zero;
        this.radii = new float[4];
        this.outlineSize = 9205357640488583168L; // packed (NaN, NaN): no outline size yet
        this.clipPath = DrawUtils.newPath();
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
    private RenderEffectBase buildBlur(float blurPx) {
        RenderEffectImpl renderEffectImpl = null;
        if (Build.VERSION.SDK_INT >= 31 && blurPx > 0.5F) {
            RenderEffect createBlurEffect = RenderEffect.createBlurEffect(blurPx, blurPx, Shader.TileMode.CLAMP);
            Intrinsics.checkNotNullExpressionValue("createBlurEffect(...)", createBlurEffect);
            renderEffectImpl = new RenderEffectImpl(createBlurEffect);
        }
        return renderEffectImpl;
    }

    /**
     * Loads this node's geometry and style into the shared RuntimeShader from LiquidShader and
     * wraps it as a render effect. f is the tint alpha and f2 the blur radius in pixels. draw
     * calls it only on API 33+, after padPx and light are set for the frame, because both feed
     * uniforms here.
     */
    private RenderEffectBase buildLiquid_eZhPAX0(DrawScope drawScope, long j, LiquidGlassStyle liquidGlassStyle, float f, float f2) {
        RuntimeShader shared = LiquidShader.INSTANCE.shared();
        float j2 = liquidGlassStyle.getD$app_release();
        // Half the shorter side: the largest corner radius that fits, and the cap for the edge
        // width.
        float min = Math.min(SizeValue.width(j), SizeValue.height(j)) / 2.0F;
        GlassShape glassShape = this.shape;
        // Start and end corners are mapped to physical corners. In right-to-left layout topStart
        // becomes the top-right entry, so the shader always sees left and right as they appear on
        // screen. Shapes other than RoundedCornerShape get square corners.
        if (glassShape instanceof RoundedCornerShape) {
            RoundedCornerShape roundedCornerShape = (RoundedCornerShape) glassShape;
            boolean layoutDirection = drawScope.getLayoutDirection() == LayoutDirection.Ltr;
            float packed = roundedCornerShape.topStart.toPx(j, drawScope);
            float packed2 = roundedCornerShape.topEnd.toPx(j, drawScope);
            float packed3 = roundedCornerShape.bottomEnd.toPx(j, drawScope);
            float packed4 = roundedCornerShape.bottomStart.toPx(j, drawScope);
            float[] fArr = this.radii;
            fArr[0] = layoutDirection ? packed : packed2;
            fArr[1] = layoutDirection ? packed2 : packed;
            fArr[2] = layoutDirection ? packed3 : packed4;
            fArr[3] = layoutDirection ? packed4 : packed3;
        } else {
            float[] fArr2 = this.radii;
            Arrays.fill(fArr2, 0, fArr2.length, 0.0f);
        }
        // Each radius is clamped to [0, min]; for example, a 100x40 box with 30px corners gets
        // 20px.
        for (int i = 0; i < 4; i++) {
            float[] fArr3 = this.radii;
            fArr3[i] = LongOps.clamp(fArr3[i], 0.0f, min);
        }
        // Edge width in pixels is toPx(j2*22+18), capped at 95% of the half side and never below
        // 1. Example: j2 = 0 at density 3 gives 54px, but a 100x40 box caps it at 19.
        float atLeast = LongOps.atLeast(Math.min(drawScope.toPx((j2 * 22.0f) + 18.0f), min * 0.95f), 1.0f);
        float px = drawScope.toPx((j2 * 26.0f) + 10.0f);
        // Refraction is the style's value clamped to [0,2] times toPx(j2*26+10), capped at 1.1
        // times the edge width, then scaled by getM$app_release. With refraction 1, j2 = 0,
        // density 3 and edge 19, that is min(30, 20.9) = 20.9 before the last factor.
        float clamp = Math.min(LongOps.clamp(liquidGlassStyle.getRefraction(), 0.0f, 2.0f) * px, atLeast * 1.1f) * liquidGlassStyle.getM$app_release();
        long baseTint = liquidGlassStyle.getBaseTint_0d7_KjU$app_release();
        boolean dark = liquidGlassStyle.getDark();
        double radians = Math.toRadians(this.light);
        ShaderUniforms.setSize(shared, SizeValue.width(j), SizeValue.height(j));
        float pad = this.padPx;
        ShaderUniforms.setPadding(shared, pad, pad);
        float[] fArr4 = this.radii;
        ShaderUniforms.setCornerRadii(shared, fArr4[0], fArr4[1], fArr4[2], fArr4[3]);
        ShaderUniforms.setEdgeWidth(shared, atLeast);
        ShaderUniforms.setRefraction(shared, clamp);
        // Dispersion 2 gives 0.28; dispersion 3 gives 0.42, which is clamped to 0.4.
        ShaderUniforms.setDispersion(shared, LongOps.clamp(liquidGlassStyle.getDispersion() * 0.14f, 0.0f, 0.4f));
        ShaderUniforms.setSaturation(shared, liquidGlassStyle.getSaturation() * ((j2 * 0.5f) + 1.18f));
        // Dark styles darken slightly (-0.02 at j2 = 0) and light styles brighten (0.03 at j2 =
        // 0); both grow with j2.
        ShaderUniforms.setBrightness(shared, dark ? -0.02f - (j2 * 0.04f) : 0.03f + (j2 * 0.03f));
        ShaderUniforms.setTint(shared, ColorValue.red(baseTint), ColorValue.green(baseTint), ColorValue.blue(baseTint), f);
        // Rim strength is clamp(rim,0,2) times 0.6 for dark or 0.85 for light, then scaled by
        // getM$app_release; e.g. rim 1 on a light style gives 0.85.
        float rim = LongOps.clamp(liquidGlassStyle.getRim(), 0.0f, 2.0f) * (dark ? 0.6f : 0.85f);
        ShaderUniforms.setRimStrength(shared, liquidGlassStyle.getM$app_release() * rim);
        // Unit vector of the light angle; the default -120 degrees gives about (-0.5, -0.866).
        ShaderUniforms.setLightDirection(shared, (float) Math.cos(radians), (float) Math.sin(radians));
        ShaderUniforms.setHairlineWidth(shared, drawScope.toPx((float) 1.6d));
        RenderEffect createRuntimeShaderEffect = ShaderUniforms.createEffect(shared);
        Intrinsics.checkNotNullExpressionValue("createRuntimeShaderEffect(...)", createRuntimeShaderEffect);
        // createChainEffect applies its inner effect first, so the backdrop is blurred before the
        // shader refracts it. Radii of 0.5px or less skip the blur entirely.
        if (f2 > 0.5f) {
            createRuntimeShaderEffect = RenderEffect.createChainEffect(createRuntimeShaderEffect,
                    RenderEffect.createBlurEffect(f2, f2, Shader.TileMode.CLAMP));
        }
        Intrinsics.checkNotNull(createRuntimeShaderEffect);
        return new RenderEffectImpl(createRuntimeShaderEffect);
    }

    /**
     * Runs the block with the canvas clipped to the outline. Rectangles get no clip, round rects
     * reuse clipPath (rebuilt only for a new outline instance), and path outlines clip to their
     * own path. Any other outline type throws UnknownOutlineException. Save and restore bracket
     * the block so the clip does not reach later drawing.
     */
    private void clipToOutline(DrawScope drawScope, Outline outline, Function1 function1) {
        if (outline instanceof RectOutline) {
            drawScope.getDrawContext().getCanvas();
            function1.invoke(drawScope);
            return;
        }
        if (outline instanceof RoundRectOutline) {
            if (this.clipFor != outline) {
                ((PathImpl) this.clipPath).reset();
                PathBase.addRoundRect(this.clipPath, ((RoundRectOutline) outline).roundRect);
                this.clipFor = outline;
            }
            drawScope.getDrawContext().getCanvas().save();
            drawScope.getDrawContext().getCanvas().clipPath(this.clipPath, 1);
            function1.invoke(drawScope);
            drawScope.getDrawContext().getCanvas().restore();
            return;
        }
        if (outline instanceof PathOutline) {
            drawScope.getDrawContext().getCanvas().save();
            drawScope.getDrawContext().getCanvas().clipPath(((PathOutline) outline).path, 1);
            function1.invoke(drawScope);
            drawScope.getDrawContext().getCanvas().restore();
            return;
        }
        throw new UnknownOutlineException();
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
        Brush brush = this.rimBrushDark;
        if (brush == null) {
            brush = new GradientBrush(ListUtils.listOfArray(new ColorValue[]{new ColorValue(ColorValue.withAlpha(0.55f, ColorValue.Default)),
                    new ColorValue(ColorValue.withAlpha(0.06f, ColorValue.Default)),
                    new ColorValue(ColorValue.withAlpha(0.22f, ColorValue.Default))}),
                    null, 0L, 9187343241974906880L, 0);
            this.rimBrushDark = brush;
        }
        DrawUtils.drawOutlineStroke(drawScope, outline, brush,
                LongOps.atMost(liquidGlassStyle.getRim(), 1.0f) * (liquidGlassStyle.getDark() ? 0.8f : 1.0f),
                new Stroke(drawScope.toPx(1), 0.0f, 0, 0, 30), 48);
    }

    /**
     * Draws a soft black shadow beneath the glass, only on API 28+. The outline is converted to an
     * android Path cached per outline instance. The paint is created lazily, and its
     * BlurMaskFilter is replaced only when the radius toPx(getD$app_release()*8+10) changes.
     * Drawing is shifted down by toPx(3).
     */
    private void drawShadow(DrawScope drawScope, Outline outline, LiquidGlassStyle liquidGlassStyle) {
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        if (this.shadowFor != outline) {
            this.shadowPath.reset();
            if (outline instanceof RectOutline) {
                Path path = this.shadowPath;
                Rect rect = ((RectOutline) outline).rect;
                path.addRect(rect.left, rect.top, rect.right, rect.bottom, Path.Direction.CW);
            } else if (outline instanceof RoundRectOutline) {
                RoundRect roundRect = ((RoundRectOutline) outline).roundRect;
                this.shadowRect.set(roundRect.left, roundRect.top, roundRect.right, roundRect.bottom);
                this.shadowRadii[0] = CornerRadius.x(roundRect.topLeft);
                this.shadowRadii[1] = CornerRadius.y(roundRect.topLeft);
                this.shadowRadii[2] = CornerRadius.x(roundRect.topRight);
                this.shadowRadii[3] = CornerRadius.y(roundRect.topRight);
                this.shadowRadii[4] = CornerRadius.x(roundRect.bottomRight);
                this.shadowRadii[5] = CornerRadius.y(roundRect.bottomRight);
                this.shadowRadii[6] = CornerRadius.x(roundRect.bottomLeft);
                this.shadowRadii[7] = CornerRadius.y(roundRect.bottomLeft);
                this.shadowPath.addRoundRect(this.shadowRect, this.shadowRadii, Path.Direction.CW);
            } else {
                // Path outlines copy their underlying android Path; a PathOutline without one
                // throws UnsupportedOperationException.
                if (!(outline instanceof PathOutline)) {
                    throw new UnknownOutlineException();
                }
                Path path2 = this.shadowPath;
                PathImpl outlinePath = ((PathOutline) outline).path;
                if (outlinePath == null) {
                    throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
                }
                path2.set(outlinePath.internalPath);
            }
            this.shadowFor = outline;
        }
        float px = drawScope.toPx((liquidGlassStyle.getD$app_release() * 8.0f) + 10.0f);
        Paint paint = this.shadowPaint;
        if (paint == null) {
            paint = new Paint(1);
            this.shadowPaint = paint;
        }
        if (px != this.shadowBlur) {
            paint.setMaskFilter(new BlurMaskFilter(px, BlurMaskFilter.Blur.NORMAL));
            this.shadowBlur = px;
        }
        // Alpha is clamp(shadow,0,2) times 56.1 times getM$app_release, rounded and clamped to
        // 0..255. Shadow 1 with factor 1 gives 56; shadow 2 gives 112.
        paint.setColor(Color.argb(LongOps.clampInt(Streams.roundToInt(
                (LongOps.clamp(liquidGlassStyle.getShadow(), 0.0f, 2.0f) * 56.1f) * liquidGlassStyle.getM$app_release()), 0, 255), 0, 0, 0));
        Canvas asNativeCanvas = NativeCanvas.asNativeCanvas(drawScope.getDrawContext().getCanvas());
        // save and restore keep the clip and the downward shift from affecting later drawing.
        asNativeCanvas.save();
        ClipUtils.clipPath(asNativeCanvas, this.shadowPath);
        asNativeCanvas.translate(0.0f, drawScope.toPx(3));
        asNativeCanvas.drawPath(this.shadowPath, paint);
        asNativeCanvas.restore();
    }

    /**
     * Hashes the inputs that shape the effect: size, tint alpha f, blur f2, the liquid flag z, the
     * style and the shape. Floats are combined by raw bits with the multiply-by-31 step. A result
     * of 0 is replaced by 1 because 0 in fxKey means no effect is built.
     */
    private long effectKey(long j, LiquidGlassStyle liquidGlassStyle, float f, boolean z, float f2) {
        HashBuilder hashBuilder = new HashBuilder();
        hashBuilder.value = 17L;
        mixFloat(hashBuilder, SizeValue.width(j));
        mixFloat(hashBuilder, SizeValue.height(j));
        mixFloat(hashBuilder, f);
        mixFloat(hashBuilder, f2);
        mixFloat(hashBuilder, z ? 1.0f : 0.0f);
        long a10 = (hashBuilder.value * 31) + liquidGlassStyle.hashCode();
        hashBuilder.value = (shape.hashCode() * 7L) + a10;
        long j2 = hashBuilder.value;
        return j2 == 0 ? 1L : j2;
    }

    /**
     * Raw bits distinguish 0.0 from -0.0, so those two values give different keys.
     */
    private static void mixFloat(HashBuilder hashBuilder, float f) {
        hashBuilder.value = hashBuilder.value * 31 + Float.floatToRawIntBits(f);
    }

    // Draws the backdrop into the layer: offset by the padding, undo the node's scale and move to its screen position.
    private static Unit runRecordBackdrop(GlassNode _this, DrawScope drawScope) {
        Intrinsics.checkNotNullParameter("<this>", drawScope);
        // Shifting by the padding moves the node origin inside the padded layer, whose top-left
        // sits at (-padPx, -padPx) relative to the node.
        final float pad = _this.padPx;
        ((Transform) drawScope.getDrawContext().transform).translate(pad, pad);
        try {
            // Dividing by the scale undoes the node's on-screen scale, so scaleX 1.5 gives 0.667.
            // onGloballyPositioned keeps both scales above 0.01, so these divisions never see
            // zero.
            final float f = 1.0f / _this.scaleX;
            final float f2 = 1.0f / _this.scaleY;
            final DrawContext drawContext = drawScope.getDrawContext();
            // The draw size and canvas state are saved so the scale is undone in finally even if
            // drawing throws.
            final long saveSize = drawContext.saveSize();
            drawContext.getCanvas().save();
            try {
                ((Transform) drawContext.transform).scale(f, f2, 0L);
                // Moving by minus the node's screen position lets the backdrop draw in root
                // coordinates and land under the node.
                final float zw = -OffsetValue.x(_this.screenPos);
                final float zh = -OffsetValue.y(_this.screenPos);
                ((Transform) drawScope.getDrawContext().transform).translate(zw, zh);
                try {
                    // Each transform is undone in its own finally, in reverse order, so the draw
                    // context leaves this method as it entered.
                    _this.backdrop.drawBackdrop(drawScope);
                } finally {
                    ((Transform) drawScope.getDrawContext().transform).translate(-zw, -zh);
                }
            } finally {
                drawContext.getCanvas().restore();
                drawContext.restoreSize(saveSize);
            }
        } finally {
            ((Transform) drawScope.getDrawContext().transform).translate(-pad, -pad);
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
        Intrinsics.checkNotNullParameter("<this>", contentDrawScope);
        LayoutNodeDrawScope drawScope = (LayoutNodeDrawScope) contentDrawScope;
        CanvasDrawScope canvasScope = drawScope.canvasDrawScope;
        long size = canvasScope.getSize();
        if (!(SizeValue.width(size) < 1.0F) && !(SizeValue.height(size) < 1.0F)) {
            LiquidGlassStyle style = this.style;
            // A new outline also zeroes fxKey, so the effect is rebuilt for the new geometry.
            if (this.outline == null || !SizeValue.equalsPacked(outlineSize, size)) {
                this.outline = shape.createOutline(size, drawScope.getLayoutDirection(), contentDrawScope);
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
                float width = SizeValue.width(size);
                float scaledWidth = scaleX * width;
                float height = SizeValue.height(size);
                Rect rect = Errors.rectOf(screenPos, SizeUtils.size(scaledWidth, scaleY * height));
                if (!rect.equals(floorRect)) {
                    floorRect = rect;
                    // Quantized to steps of 1/25 so small changes don't rebuild the effect.
                    float newFloor = Streams.roundToInt(LongOps.clamp(((Number) tintFloor.invoke(rect)).floatValue(), 0.0F, 1.0F) * 25.0F)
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
            float max = Math.max(style.getTintAmount(), floor);
            if (layer != null && tier != LiquidGlass.Tier.Flat) {
                boolean liquid;
                // The liquid path needs API 33 for RuntimeShader; the Liquid tier on older devices
                // uses the blur path.
                if (tier == LiquidGlass.Tier.Liquid && Build.VERSION.SDK_INT >= 33) {
                    liquid = true;
                } else {
                    liquid = false;
                }
                float blurPx = drawScope.toPx(style.getBlurDp());
                float lightAngle = glass.getLightAngle();
                // Snapped to 3 degree steps to limit effect rebuilds.
                light = Float.isNaN(lightAngle) ? style.getLightAngle() : Streams.roundToInt(lightAngle / 3.0F) * 3.0F;
                // Light is folded in after effectKey, so a new angle also triggers a rebuild. A
                // global 47 degrees snaps to round(15.67)*3 = 48; a NaN angle uses the style's
                // angle unsnapped.
                long key = effectKey(size, style, max, liquid, blurPx) * 31 + Float.floatToRawIntBits(light);
                if (key != fxKey || this.fx == null) {
                    fxKey = key;
                    // Padding is 1.5 times the blur, capped at toPx(40): blur 20px gives 30, and
                    // at density 2.75 the cap is 110. It is set before buildLiquid reads it. Below
                    // API 31 and off the liquid path, fx is null.
                    padPx = Streams.roundToInt(Math.min(blurPx * 1.5F, drawScope.toPx(40)));
                    this.fx = liquid ? buildLiquid_eZhPAX0(contentDrawScope, size, style, max, blurPx)
                            : Build.VERSION.SDK_INT >= 31 ? buildBlur(blurPx) : null;
                }
                // The shadow is drawn first so the layer and tint paint over it.
                if (style.getShadow() > 0.0F && style.getM$app_release() > 0.0F) {
                    drawShadow(contentDrawScope, outline, style);
                }
                RenderEffectBase fx = this.fx;
                LayerImpl impl = layer.impl;
                // The effect and position are pushed to the layer only when they differ from what
                // it already holds.
                if (!Intrinsics.areEqual(impl.getRenderEffect(), fx)) {
                    impl.setRenderEffect(fx);
                }
                int offset = -padPx;
                long topLeft = SizeUtils.intOffset(offset, offset);
                if (!IntOffsetValue.equalsPacked(layer.topLeft, topLeft)) {
                    layer.topLeft = topLeft;
                    impl.setPosition((int) (topLeft >> 32), (int) (topLeft & 0xffffffffL), layer.size);
                }
                // The recorded size is the rounded node size plus padPx on each side, so 200x80
                // with pad 30 gives 260x140.
                int width = Streams.roundToInt(SizeValue.width(size));
                int paddedWidth = padPx * 2 + width;
                int height = Streams.roundToInt(SizeValue.height(size));
                drawScope.record(OffsetUtils.intSize(paddedWidth, padPx * 2 + height), recordBackdrop, layer);
                // On the liquid path the shader supplies tint and rim, so only the layer is drawn
                // here. Round-rect and rect outlines draw it unclipped.
                if (liquid) {
                    // Rounded and rectangular outlines are drawn unclipped; only generic paths get a clip.
                    boolean isRoundRect = outline instanceof RoundRectOutline;
                    if (!isRoundRect) {
                        boolean isRect = outline instanceof RectOutline;
                        if (!isRect) {
                            if (!isRect) {
                                if (isRoundRect) {
                                    if (clipFor != outline) {
                                        ((PathImpl) clipPath).reset();
                                        PathBase.addRoundRect(clipPath, ((RoundRectOutline) outline).roundRect);
                                        clipFor = outline;
                                    }
                                    canvasScope.drawContext.getCanvas().save();
                                    canvasScope.drawContext.getCanvas().clipPath(clipPath, 1);
                                    LayerUtils.drawLayer(contentDrawScope, layer);
                                    canvasScope.drawContext.getCanvas().restore();
                                } else {
                                    // Generic path outlines draw the layer clipped to their path;
                                    // any other outline type throws.
                                    if (!(outline instanceof PathOutline)) {
                                        throw new UnknownOutlineException();
                                    }
                                    canvasScope.drawContext.getCanvas().save();
                                    canvasScope.drawContext.getCanvas().clipPath(((PathOutline) outline).path, 1);
                                    LayerUtils.drawLayer(contentDrawScope, layer);
                                    canvasScope.drawContext.getCanvas().restore();
                                }
                            } else {
                                canvasScope.drawContext.getCanvas();
                                LayerUtils.drawLayer(contentDrawScope, layer);
                            }
                        } else {
                            LayerUtils.drawLayer(contentDrawScope, layer);
                        }
                    } else {
                        LayerUtils.drawLayer(contentDrawScope, layer);
                    }
                } else {
                    // On the non-liquid path, the layer and a rect tinted with alpha max in the
                    // base tint share the outline's clip. The rim is drawn afterwards.
                    if (outline instanceof RectOutline) {
                        canvasScope.drawContext.getCanvas();
                        LayerUtils.drawLayer(contentDrawScope, layer);
                        DrawScope.drawRect(contentDrawScope, ColorValue.withAlpha(max, style.getBaseTint_0d7_KjU$app_release()), 0L, 0L, 0, 126);
                    } else if (outline instanceof RoundRectOutline) {
                        // clipPath is rebuilt only for a new outline instance, and this cache is
                        // shared with clipToOutline.
                        if (clipFor != outline) {
                            ((PathImpl) clipPath).reset();
                            PathBase.addRoundRect(clipPath, ((RoundRectOutline) outline).roundRect);
                            clipFor = outline;
                        }
                        canvasScope.drawContext.getCanvas().save();
                        canvasScope.drawContext.getCanvas().clipPath(clipPath, 1);
                        LayerUtils.drawLayer(contentDrawScope, layer);
                        DrawScope.drawRect(contentDrawScope, ColorValue.withAlpha(max, style.getBaseTint_0d7_KjU$app_release()), 0L, 0L, 0, 126);
                        canvasScope.drawContext.getCanvas().restore();
                    } else {
                        if (!(outline instanceof PathOutline)) {
                            throw new UnknownOutlineException();
                        }
                        canvasScope.drawContext.getCanvas().save();
                        canvasScope.drawContext.getCanvas().clipPath(((PathOutline) outline).path, 1);
                        LayerUtils.drawLayer(contentDrawScope, layer);
                        DrawScope.drawRect(contentDrawScope, ColorValue.withAlpha(max, style.getBaseTint_0d7_KjU$app_release()), 0L, 0L, 0, 126);
                        canvasScope.drawContext.getCanvas().restore();
                    }
                    drawRim(contentDrawScope, outline, style);
                }
                // Content is drawn last, above the glass.
                drawScope.drawContent();
                return;
            }
            // The fallback fill alpha is min(max + 0.42, 0.94), so tint 0.3 gives 0.72 and tint
            // 0.6 is capped at 0.94.
            long baseTint = style.getBaseTint_0d7_KjU$app_release();
            DrawUtils.fillOutline(contentDrawScope, outline, ColorValue.withAlpha(LongOps.atMost(max + 0.42F, 0.94F), baseTint));
            drawRim(contentDrawScope, outline, style);
            drawScope.drawContent();
            return;
        }
        // Nodes under 1px on either side skip the glass and draw only their content.
        drawScope.drawContent();
    }

    public final LiquidBackdrop getBackdrop() {
        return backdrop;
    }

    public final GlassShape getShape() {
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
            this.layer = ((GraphicsOwner) NodeUtils.requireOwner(this)).getGraphicsContext().createLayer();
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
            ((GraphicsOwner) NodeUtils.requireOwner(this)).getGraphicsContext().releaseLayer(graphicsLayer);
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
    public void onGloballyPositioned(Coordinates coordinates) {
        Intrinsics.checkNotNullParameter("coordinates", coordinates);
        // The size is packed with width in the high 32 bits and height in the low 32.
        float f2 = (int) (coordinates.getSize() >> 32);
        float f3 = (int) (coordinates.getSize() & 0xFFFFFFFFL);
        Object start;
        try {
            start = new OffsetValue(coordinates.localToRoot(0L));
        } catch (Throwable error) {
            start = Errors.failure(error);
        }
        if (Result.exceptionOrNull(start) != null) {
            start = new OffsetValue(coordinates.localToWindow(0L));
        }
        OffsetValue start2 = (OffsetValue) start;
        Object end;
        try {
            end = new OffsetValue(coordinates.localToRoot(OffsetUtils.offset(f2, f3)));
        } catch (Throwable error) {
            end = Errors.failure(error);
        }
        if (Result.exceptionOrNull(end) != null) {
            end = new OffsetValue(coordinates.localToWindow(OffsetUtils.offset(f2, f3)));
        }
        OffsetValue end2 = (OffsetValue) end;
        long packed2 = start2.packed;
        long endPacked = end2.packed;
        Float valueOf;
        float f16;
        float f15 = 1.0f;
        if (f2 > 0.0f) {
            // Ratios of 0.01 or less, including negative ones from mirrored transforms, are
            // treated as 1.
            float a11 = (OffsetValue.x(endPacked) - OffsetValue.x(packed2)) / f2;
            valueOf = a11;
            if (!(a11 > 0.01f)) valueOf = null;
            f16 = valueOf != null ? valueOf : 1.0f;
        } else {
            f16 = 1.0f;
        }
        if (f3 > 0.0f) {
            float a12 = (OffsetValue.y(endPacked) - OffsetValue.y(packed2)) / f3;
            valueOf = a12;
            if (!(a12 > 0.01f)) valueOf = null;
            if (valueOf != null) {
                f15 = valueOf;
            }
        }
        // Exact float comparison is enough here, since any change must reach the recorded
        // backdrop.
        if (!OffsetValue.equalsPacked(packed2, this.screenPos) || f16 != this.scaleX || f15 != this.scaleY) {
            this.screenPos = packed2;
            this.scaleX = f16;
            this.scaleY = f15;
            NodeUtils.invalidateDraw(this);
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
        Intrinsics.checkNotNullParameter("<set-?>", backdrop);
        this.backdrop = backdrop;
    }

    public final void setShape(GlassShape shape) {
        Intrinsics.checkNotNullParameter("<set-?>", shape);
        this.shape = shape;
    }

    public final void setStyle(LiquidGlassStyle style) {
        Intrinsics.checkNotNullParameter("<set-?>", style);
        this.style = style;
    }

    public final void setTintFloor(Function1 tintFloor) {
        this.tintFloor = tintFloor;
    }

    /**
     * Compares backdrop, shape and style with equals but tintFloor by identity, so a new lambda
     * instance counts as a change. Any change drops the effect key and outline and requests a
     * redraw. A new tintFloor also resets floorRect, so the floor is queried again on the next
     * draw.
     */
    public final void update(LiquidBackdrop backdrop, GlassShape shape, LiquidGlassStyle style, Function1 tintFloor) {
        Intrinsics.checkNotNullParameter("b", backdrop);
        Intrinsics.checkNotNullParameter("sh", shape);
        Intrinsics.checkNotNullParameter("st", style);
        boolean changed = !(backdrop.equals(this.backdrop) && shape.equals(this.shape) && style.equals(this.style)
                && tintFloor == this.tintFloor);
        if (tintFloor != this.tintFloor) {
            floorRect = Rect.Zero;
        }
        this.backdrop = backdrop;
        this.shape = shape;
        this.style = style;
        this.tintFloor = tintFloor;
        if (changed) {
            fxKey = 0L;
            outline = null;
            NodeUtils.invalidateDraw(this);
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
