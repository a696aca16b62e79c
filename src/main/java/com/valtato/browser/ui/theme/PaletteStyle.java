/*
 * Lists nine palette styles whose ordinals follow declaration order. It exposes them through
 * getEntries as one object built from values() when the class initializes.
 */
package com.valtato.browser.ui.theme;

import K2.a_2;

public enum PaletteStyle {

    TonalSpot,

    Vibrant,

    Expressive,

    Fidelity,

    Content,

    Rainbow,

    FruitSalad,

    Neutral,

    Monochrome;

    public static B2.a_2 getEntries() {
        return $ENTRIES;
    }

    private static final B2.a_2 $ENTRIES =
            a_2.g(PaletteStyle.values());
}
