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

import androidx.compose.ui.node.DelegatableNodeKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.graphics.layer.GraphicsLayerKt;

import kotlin.Result;
import kotlin.Unit;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.node.DrawModifierNodeKt;
import androidx.compose.ui.node.GlobalPositionAwareModifierNode;

/**
 * Modifier node that records the content it draws into a graphics layer handed to a
 * {@link LiquidLayerBackdrop}, and keeps the backdrop informed of the content's origin.
 */
final class SourceNode extends Modifier.Node implements DrawModifierNode, GlobalPositionAwareModifierNode {
    /**
     * Null before attach and after detach; draw checks it to choose between recording and plain
     * drawing.
     */
    private GraphicsLayer layer;
    private LiquidLayerBackdrop backdrop;

    /**
     * The backdrop is stored here but gets no layer until onAttach runs.
     */
    public SourceNode(LiquidLayerBackdrop backdrop) {
        Intrinsics.checkNotNullParameter(backdrop, "backdrop");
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
        Intrinsics.checkNotNullParameter(backdrop, "b");
        if (backdrop == this.backdrop) return;
        if (this.backdrop.getLayer() == layer) this.backdrop.setLayer(null);
        this.backdrop = backdrop;
        // The current layer is installed even when it is null, for example before attach, which
        // clears any layer on the new backdrop.
        backdrop.setLayer(layer);
        DrawModifierNodeKt.invalidateDraw(this); // re-record into the new backdrop
    }

    @Override
    public void onAttach() {
        // The layer comes from the graphics context of the node's owner, and is installed on the
        // backdrop before being stored in the field.
        final GraphicsLayer layer = DelegatableNodeKt.requireGraphicsContext(this).createGraphicsLayer();
        backdrop.setLayer(layer);
        this.layer = layer;
    }

    @Override
    public void onDetach() {
        final GraphicsLayer layer = this.layer;
        if (layer != null) {
            // Drop our layer only if the backdrop still holds it; a layer installed
            // by another node must not be cleared.
            if (backdrop.getLayer() == layer) backdrop.setLayer(null);
            DelegatableNodeKt.requireGraphicsContext(this).releaseGraphicsLayer(layer);
        }
        // Clearing the field makes a later draw fall back to drawing the content directly.
        this.layer = null;
    }

    @Override
    public void draw(ContentDrawScope scope) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        final GraphicsLayer layer = this.layer;
        if (layer == null) {
            // No layer (not attached): just draw the content.
            scope.drawContent();
            return;
        }
        // Record the content into the backdrop's graphics layer
        GlassCompose.record(scope, layer, new DrawRecordAction(1, scope));
        // then draw the recorded layer.
        GraphicsLayerKt.drawLayer(scope, layer);
    }

    /** Draws the node's content while recording into the layer. */
    public static Unit recordDraw(ContentDrawScope content, DrawScope recordScope) {
        Intrinsics.checkNotNullParameter(recordScope, "$this$record");
        content.drawContent();
        return Unit.INSTANCE;
    }

    /**
     * Maps the content's layout origin through the coordinates (falling back to a
     * second mapping if the first fails) and updates the backdrop's origin only
     * when it actually changed.
     *
     * @param coordinates the layout coordinates of the content.
     */
    @Override
    public void onGloballyPositioned(LayoutCoordinates coordinates) {
        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        Object result;
        try {
            // Maps offset 0 to the root; any Throwable is caught and wrapped as a failure so that
            // the result can be tested below.
            result = GlassCompose.localToRoot(coordinates, 0L);
        } catch (final Throwable caught) {
            result = ResultKt.createFailure(caught);
        }
        // A failure falls back to mapping to the window instead; that second call is not
        // guarded, so its exception propagates.
        if (result instanceof Result.Failure) {
            result = GlassCompose.localToWindow(coordinates, 0L);
        }
        final long origin = (Long) result;
        final long previous = backdrop.getOrigin();
        // The setter is skipped when the packed position equals the stored one, so repeated layout
        // passes at the same spot do not write to the backdrop.
        if (origin != previous) backdrop.setOrigin(origin);
    }

    @Override
    public void onMeasureResultChanged() {
        // Position changes are handled in onGloballyPositioned.
    }
}
