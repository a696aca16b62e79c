/*
 * Changes the reader's font size held in a shared float state, with kind choosing the direction.
 */
package com.valtato.browser.ui.screens;

import androidx.compose.runtime.MutableFloatState;

import kotlin.jvm.functions.Function0;

public final class ReaderLambda implements Function0 {
    public final int kind;
    public final MutableFloatState fontSize;

    public ReaderLambda(MutableFloatState mutableFloatState, int i) {
        this.kind = i;
        this.fontSize = mutableFloatState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 decreases the font size, and any non-zero kind increases it.
        return this.kind != 0 ? ReaderKt.increaseFontSize(this.fontSize) : ReaderKt.decreaseFontSize(this.fontSize);
    }
}
