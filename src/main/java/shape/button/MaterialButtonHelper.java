/*
 * Builds and maintains a MaterialButton's background as a RippleDrawable. Its content is an inset
 * two-layer stack, with a surface layer below and a tinted, stroked background layer above, and
 * its mask is a third shape drawable. The public fields are the style inputs; updateBackground
 * reads them to build new drawables, while the other methods reach into the existing ripple by
 * layer position, so they depend on the layout updateBackground creates. setShapeAppearance and
 * updateStrokeColors change the current layers in place. updatePadding shifts padding by how much
 * the insets changed and rebuilds only while initialized is false.
 */
package shape.button;

import T0.u_2;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

import java.lang.reflect.Field;

import o2.f_2;
import o2.g_2;
import o2.k_2;
import o2.v;

import u1.K;

public final class MaterialButtonHelper {
    public k_2 shapeAppearance;
    /**
     * When null, updateBackground leaves the background layer's tint mode as the drawable set it.
     */
    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public final MaterialButton button;
    /**
     * When true, the surface layer takes its colour from a theme attribute via u_2.y; otherwise it
     * is transparent (0).
     */
    public boolean useRippleAttr = false;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int iconPadding;
    public int strokeWidth;
    /**
     * Kept as an int here and widened to float when written into each layer's state field j.
     */
    public int cornerRadius;
    /**
     * While false, every updatePadding call rebuilds the whole background so the new insets reach
     * the InsetDrawable.
     */
    public boolean initialized = false;
    public boolean elevationApplied = false;
    public boolean enabledFlag = true;

    /**
     * Replaced with a new drawable on every updateBackground call; the opaque tint of -1 gives the
     * ripple a fully covering mask inside the shape.
     */
    public g_2 maskDrawable;
    /**
     * Null until updateBackground first runs; getShapeDrawable and getForegroundLayer return null
     * until then.
     */
    public RippleDrawable rippleDrawable;
    public boolean pendingUpdate;

    public MaterialButtonHelper(final MaterialButton button, final k_2 shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Walks ripple layer 0 (the InsetDrawable), unwraps its LayerDrawable, and returns index 0
     * (surface) when z is true or index 1 (background) when false; the casts only hold for a
     * ripple built by updateBackground.
     */
    public final g_2 getShapeDrawable(final boolean z) {
        RippleDrawable rppl = rippleDrawable;
        if (rppl != null && rppl.getNumberOfLayers() > 0) {
            final LayerDrawable layerDrawable = (LayerDrawable) ((InsetDrawable) rppl.getDrawable(0)).getDrawable();
            return (g_2) layerDrawable.getDrawable(z ? 0 : 1);
        } else {
            return null;
        }
    }

    /**
     * A ripple built by updateBackground has two layers (content and mask), so this returns layer
     * 1, the mask; it returns layer 2 if a third layer exists and null with fewer than two.
     */
    public final v getForegroundLayer() {
        final RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            if (this.rippleDrawable.getNumberOfLayers() > 2) {
                return (v) this.rippleDrawable.getDrawable(2);
            }
            return (v) this.rippleDrawable.getDrawable(1);
        }
        return null;
    }

    /**
     * Stores the model for later rebuilds and pushes it into the current layers; each lookup is
     * null-checked because no ripple exists before updateBackground.
     */
    public final void setShapeAppearance(final k_2 shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        if (this.getShapeDrawable(false) != null) {
            this.getShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
        }
        if (this.getShapeDrawable(true) != null) {
            this.getShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
        }
        if (this.getForegroundLayer() != null) {
            this.getForegroundLayer().setShapeAppearanceModel(shapeAppearance);
        }
    }

    /**
     * Old insets are captured first because padding moves by the difference: insetTop 4 to 10 with
     * paddingTop 20 gives 26, keeping content the same distance from the inset background.
     */
    public final void updatePadding(final int newInsetTop, final int insetBottom) {
        // Triggers K's static initialization.
        final Field field = K.a;
        final MaterialButton materialButton = this.button;
        final int paddingStart = materialButton.getPaddingStart();
        final int paddingTop = materialButton.getPaddingTop();
        final int paddingEnd = materialButton.getPaddingEnd();
        final int paddingBottom = materialButton.getPaddingBottom();
        final int insetTop = this.insetTop;
        final int insetBottom2 = this.insetBottom;
        // The new insets must be stored before updateBackground so the rebuilt InsetDrawable uses
        // them; once initialized is true, only padding moves and the existing ripple keeps its old
        // insets.
        this.insetBottom = insetBottom;
        this.insetTop = newInsetTop;
        if (!this.initialized) {
            this.updateBackground();
        }
        materialButton.setPaddingRelative(paddingStart, paddingTop + (newInsetTop - insetTop), paddingEnd, paddingBottom + (insetBottom - insetBottom2));
    }

    /**
     * Always creates fresh drawables and replaces the button's background, so anything set
     * directly on the old layers is lost unless it is also held in the fields.
     */
    public final void updateBackground() {
        final g_2 backgroundDrawable = new g_2(this.shapeAppearance);
        final MaterialButton materialButton = this.button;
        backgroundDrawable.h(materialButton.getContext());
        backgroundDrawable.setTintList(this.backgroundTint);
        final PorterDuff.Mode tintMode = this.tintMode;
        if (tintMode != null) {
            backgroundDrawable.setTintMode(tintMode);
        }
        final float cornerRadius = this.cornerRadius;
        final ColorStateList strokeColor = this.strokeColor;
        final f_2 state = backgroundDrawable.d;
        state.j = cornerRadius;
        backgroundDrawable.invalidateSelf();
        // The comparison is by reference, so an equal but different ColorStateList still stores
        // the new list and triggers onStateChange.
        if (state.d != strokeColor) {
            state.d = strokeColor;
            backgroundDrawable.onStateChange(backgroundDrawable.getState());
        }
        final g_2 surfaceDrawable = new g_2(this.shapeAppearance);
        // A zero tint leaves the surface fill transparent; only its stroke colour, set below,
        // shows.
        surfaceDrawable.setTint(0);
        final float cornerRadius2 = this.cornerRadius;
        final int surfaceColor = this.useRippleAttr ? u_2.y(materialButton, 2130903305) : 0;
        final f_2 surfaceState = surfaceDrawable.d;
        surfaceState.j = cornerRadius2;
        surfaceDrawable.invalidateSelf();
        final ColorStateList surfaceColors = ColorStateList.valueOf(surfaceColor);
        if (surfaceState.d != surfaceColors) {
            surfaceState.d = surfaceColors;
            surfaceDrawable.onStateChange(surfaceDrawable.getState());
        }
        this.maskDrawable = new g_2(this.shapeAppearance);
        this.maskDrawable.setTint(-1);
        // Layer order matters: surface first, background second, which is what
        // getShapeDrawable(true) and getShapeDrawable(false) rely on; the insets wrap the content
        // stack only, not the mask.
        final RippleDrawable rippleDrawable = new RippleDrawable(m2.a_2.a(this.rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[]{surfaceDrawable, backgroundDrawable}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.maskDrawable);
        this.rippleDrawable = rippleDrawable;
        materialButton.setInternalBackground(rippleDrawable);
        // Runs after setInternalBackground, so this finds the backgroundDrawable just built;
        // setState applies the button's current state so state-dependent colours resolve at once.
        final g_2 shapeDrawable = this.getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.i(this.strokeWidth);
            shapeDrawable.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Reapplies corner radius and stroke colour to the background layer, and corner radius and
     * surface colour to the surface layer, without rebuilding; does nothing before the first
     * updateBackground.
     */
    public final void updateStrokeColors() {
        final g_2 shapeDrawable = this.getShapeDrawable(false);
        final g_2 shapeDrawable2 = this.getShapeDrawable(true);
        if (shapeDrawable != null) {
            final float cornerRadius = this.cornerRadius;
            final ColorStateList strokeColor = this.strokeColor;
            final f_2 state = shapeDrawable.d;
            state.j = cornerRadius;
            shapeDrawable.invalidateSelf();
            if (state.d != strokeColor) {
                state.d = strokeColor;
                shapeDrawable.onStateChange(shapeDrawable.getState());
            }
            if (shapeDrawable2 != null) {
                final float cornerRadius2 = this.cornerRadius;
                int surfaceColor;
                if (this.useRippleAttr) {
                    surfaceColor = u_2.y(this.button, 2130903305);
                } else {
                    surfaceColor = 0;
                }
                final f_2 surfaceState = shapeDrawable2.d;
                surfaceState.j = cornerRadius2;
                shapeDrawable2.invalidateSelf();
                final ColorStateList surfaceColors = ColorStateList.valueOf(surfaceColor);
                if (surfaceState.d != surfaceColors) {
                    surfaceState.d = surfaceColors;
                    shapeDrawable2.onStateChange(shapeDrawable2.getState());
                }
            }
        }
    }
}
