/*
 * Holds the arguments for one of three row-drawing calls and replays them from invoke(composer,
 * changed). Each constructor fixes kind and stores its values in shared, loosely typed fields, so
 * lineLimit and alpha hold different types per kind and invoke() must cast them back the same way.
 * The stored labelMaxWidth and $changed travel alongside the composer and changed values that
 * arrive with each call.
 */
package com.valtato.browser.ui;

import H2.a_2;

public final class ComposableRowContent implements H2.e_2 {
    public final Object lineLimit;
    public final String state;
    public final u2.c_2 alpha;
    public final boolean targetValue;
    public final int labelMaxWidth;
    public final int $changed;
    // Selects which target invoke() calls.
    public final int kind;

    /**
     * Kind 2: lineLimit holds a b0.q_2 and alpha an a_2, both later passed to
     * ControlsKt.pillClicked.
     */
    public ComposableRowContent(String state, a_2 alpha, b0.q_2 lineLimit, boolean targetValue, int labelMaxWidth, int $changed) {
        this.kind = 2;
        this.state = state;
        this.alpha = alpha;
        this.lineLimit = lineLimit;
        this.targetValue = targetValue;
        this.labelMaxWidth = labelMaxWidth;
        this.$changed = $changed;
    }

    /**
     * Kind 1: lineLimit holds a String and alpha an H2.c_2 for ControlsKt.switchRowUpdate.
     */
    public ComposableRowContent(String state, boolean targetValue, String lineLimit, H2.c_2 alpha, int labelMaxWidth, int $changed) {
        this.kind = 1;
        this.state = state;
        this.targetValue = targetValue;
        this.lineLimit = lineLimit;
        this.alpha = alpha;
        this.labelMaxWidth = labelMaxWidth;
        this.$changed = $changed;
    }

    /**
     * Kind 0: lineLimit holds the o0.e_2 menu state, which drawMenuRow receives as its first
     * argument.
     */
    public ComposableRowContent(o0.e_2 menuState, String state, boolean targetValue, a_2 alpha, int labelMaxWidth, int $changed) {
        this.kind = 0;
        this.lineLimit = menuState;
        this.state = state;
        this.targetValue = targetValue;
        this.alpha = alpha;
        this.labelMaxWidth = labelMaxWidth;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        switch (kind) {
            case 0:
            {
                P.m_2 composer = (P.m_2) objComposer;
                // changed is unboxed from an Integer, so a null second argument throws
                // NullPointerException.
                int changed = (Integer) objChanged;
                o0.e_2 menuState = (o0.e_2) lineLimit;
                int labelMaxWidth = this.labelMaxWidth;
                int $changed = this.$changed;
                return ChromeKt.drawMenuRow(menuState, state, targetValue, (a_2) alpha, labelMaxWidth, $changed, composer, changed);
            }
            case 1:
            {
                P.m_2 composer = (P.m_2) objComposer;
                int changed = (Integer) objChanged;
                int labelMaxWidth = this.labelMaxWidth;
                int $changed = this.$changed;
                return ControlsKt.switchRowUpdate(state, targetValue, (String) lineLimit, (H2.c_2) alpha, labelMaxWidth, $changed, composer, changed);
            }
            // Only the kind-2 constructor reaches here, since the other constructors set 0 and 1.
            default:
            {
                P.m_2 composer = (P.m_2) objComposer;
                int changed = (Integer) objChanged;
                int labelMaxWidth = this.labelMaxWidth;
                int $changed = this.$changed;
                return ControlsKt.pillClicked(state, (a_2) alpha, (b0.q_2) lineLimit, targetValue, labelMaxWidth, $changed, composer, changed);
            }
        }
    }
}
