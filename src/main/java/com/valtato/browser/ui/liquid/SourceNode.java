/*
 * Modifier node that, while attached, owns one graphics layer taken from the owner's graphics
 * context and shares it with a LiquidLayerBackdrop. onAttach creates the layer and installs it on
 * the backdrop. draw records the node's content into that layer through a DrawRecordAction of kind
 * 1 and then draws the layer. onDetach removes the layer from the backdrop if it is still
 * installed there and passes it back to the graphics context. onGloballyPositioned keeps the
 * backdrop's origin in step with the content's position, and swap moves the layer to another
 * backdrop.
 */
package com.valtato.browser.ui.liquid;

import A0.E_2;

import I2.k_2;

import T0.e_2;

import b0.p_2;

import k0.c_2;
import k0.f_2;

import l0.b_2;

import u2.i;
import u2.m_2;

import z0.F_2;
import z0.o_2;

/**
 * Modifier node that records the content it draws into a graphics layer handed to a
 * {@link LiquidLayerBackdrop}, and keeps the backdrop informed of the content's origin.
 */
final class SourceNode extends p_2 implements o_2, z0.p_2 {
    /**
     * Null before attach and after detach; draw checks it to choose between recording and plain
     * drawing.
     */
    private b_2 layer;
    private LiquidLayerBackdrop backdrop;

    /**
     * The backdrop is stored here but gets no layer until onAttach runs.
     */
    public SourceNode(LiquidLayerBackdrop backdrop) {
        k_2.e("backdrop", backdrop);
        this.backdrop = backdrop;
    }

    /**
     * Replaces the backdrop this node records into. The current one is a no-op.
     * Otherwise drops our layer from the old backdrop (only if it is still ours),
     * installs it on the new one, and invalidates the draw.
     *
     * @param backdrop the backdrop to record into.
     */
    public final void swap(LiquidLayerBackdrop backdrop) {
        k_2.e("b", backdrop);
        if (backdrop == this.backdrop) return;
        if (this.backdrop.getLayer$app_release() == layer) this.backdrop.setLayer$app_release(null);
        this.backdrop = backdrop;
        // The current layer is installed even when it is null, for example before attach, which
        // clears any layer on the new backdrop.
        backdrop.setLayer$app_release(layer);
        z0.f_2.n(this); // re-record into the new backdrop
    }

    @Override
    public void onAttach() {
        // The layer comes from the graphics context of the node's owner, which is cast to E_2, and
        // is installed on the backdrop before being stored in the field.
        final b_2 layer = ((E_2) z0.f_2.u(this)).getGraphicsContext().b();
        backdrop.setLayer$app_release(layer);
        this.layer = layer;
    }

    @Override
    public void onDetach() {
        final b_2 layer = this.layer;
        if (layer != null) {
            // Drop our layer only if the backdrop still holds it; a layer installed
            // by another node must not be cleared.
            if (backdrop.getLayer$app_release() == layer) backdrop.setLayer$app_release(null);
            ((E_2) z0.f_2.u(this)).getGraphicsContext().a(layer);
        }
        // Clearing the field makes a later draw fall back to drawing the content directly.
        this.layer = null;
    }

    @Override
    public void draw(c_2 context$this$draw) {
        k_2.e("<this>", context$this$draw);
        final b_2 layer = this.layer;
        if (layer == null) {
            // No layer (not attached): just draw the content.
            ((F_2) context$this$draw).a();
            return;
        }
        // Record the content into the backdrop's graphics layer
        f_2.X(context$this$draw, layer, new DrawRecordAction(1, context$this$draw));
        // then draw the recorded layer.
        T0.f_2.s(context$this$draw, layer);
    }

    /** Draws the node's content while recording into the layer. */
    public static m_2 recordDraw(c_2 context$this$draw, f_2 context$this$record) {
        k_2.e("$this$record", context$this$record);
        ((F_2) context$this$draw).a();
        return m_2.a;
    }

    /**
     * Maps the content's layout origin through the coordinates (falling back to a
     * second mapping if the first fails) and updates the backdrop's origin only
     * when it actually changed.
     *
     * @param coordinates the layout coordinates of the content.
     */
    @Override
    public void onGloballyPositioned(x0.p_2 coordinates) {
        k_2.e("coordinates", coordinates);
        Object result;
        try {
            // Maps offset 0 through coordinates.b; any Throwable is caught and wrapped by e_2.z so
            // that the result can be tested below.
            result = new h0.c_2(coordinates.b(0L));
        } catch (final Throwable caught) {
            result = e_2.z(caught);
        }
        // A non-null i.a(result) marks the failure, and coordinates.s(0L) is used instead; that
        // second call is not guarded, so its exception propagates.
        if (i.a(result) != null) {
            result = new h0.c_2(coordinates.s(0L));
        }
        final h0.c_2 origin = (h0.c_2) result;
        final long previous = backdrop.getOrigin_F1C5BW0$app_release();
        final long p = origin.a;
        // The setter is skipped when the packed position equals the stored one, so repeated layout
        // passes at the same spot do not write to the backdrop.
        if (!h0.c_2.b(p, previous)) backdrop.setOrigin_k_4lQ0M$app_release(p);
    }

    @Override
    public void onMeasureResultChanged() {
        // Position changes are handled in onGloballyPositioned.
    }
}
