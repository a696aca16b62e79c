/*
 * Lists nine palette styles whose ordinals follow declaration order. It exposes them through
 * getEntries as one object built from values() when the class initializes.
 */
package com.valtato.browser.ui.theme;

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

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final kotlin.enums.EnumEntries $ENTRIES =
            kotlin.enums.EnumEntriesKt.enumEntries(PaletteStyle.values());
}
