/*
 * Callback that dispatches on kind: 0 records a GlassNode's backdrop, and any other value records
 * a SourceNode draw, passing along the target and the record scope.
 */
package com.valtato.browser.ui.liquid;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class DrawRecordAction implements Function1 {
    public final int kind;
    public final Object target;

    public DrawRecordAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object scope) {
        switch (this.kind) {
            case 0:
                return GlassNode.drawRecordedBackdrop((GlassNode) this.target, (DrawScope) scope);
            default:
                // For any kind other than 0, target must be a ContentDrawScope, or the cast fails.
                return SourceNode.recordDraw((ContentDrawScope) this.target, (DrawScope) scope);
        }
    }
}
