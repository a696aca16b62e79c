/*
 * Changes the reader's font size held in a shared float state, with kind choosing the direction.
 */
package com.valtato.browser.ui.screens;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReaderLambda implements Function0 {
    public final int kind;
    public final MutableFloatState fontSize;

    public ReaderLambda(MutableFloatState fontSize, int kind) {
        this.kind = kind;
        this.fontSize = fontSize;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 decreases the font size, and any non-zero kind increases it.
        // Steps of 2 between 12 and 32, as the reader's toolbar buttons take them.
        this.fontSize.setFloatValue(this.kind != 0 ? Math.min(this.fontSize.getFloatValue() + 2f, 32f) : Math.max(this.fontSize.getFloatValue() - 2f, 12f));
        return Unit.INSTANCE;
    }
}
