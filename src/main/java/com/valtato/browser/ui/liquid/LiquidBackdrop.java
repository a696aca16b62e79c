/*
 * Contract for anything that paints a backdrop into a given drawing scope.
 */
package com.valtato.browser.ui.liquid;

import k0.f_2;

public interface LiquidBackdrop {
    void drawBackdrop(f_2 scope);
}
