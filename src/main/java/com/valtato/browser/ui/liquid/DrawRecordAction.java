/*
 * Callback that dispatches on kind: 0 records a GlassNode's backdrop, and any other value records
 * a SourceNode draw, passing along the target and the record scope.
 */
package com.valtato.browser.ui.liquid;

import H2.c_2;

import k0.f_2;

public final class DrawRecordAction implements c_2 {
    public final int kind;
    public final Object target;

    public DrawRecordAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return GlassNode.runRecordBackdrop((GlassNode) this.target, (f_2) obj);
            default:
                // For any kind other than 0, target must be a k0.c_2, or the cast fails.
                return SourceNode.recordDraw((k0.c_2) this.target, (f_2) obj);
        }
    }
}
