/*
 * Contract for anything that paints a backdrop into a given drawing scope.
 */
package com.valtato.browser.ui.liquid;

import androidx.compose.ui.graphics.drawscope.DrawScope;

public interface LiquidBackdrop {
    void drawBackdrop(DrawScope scope);
}
