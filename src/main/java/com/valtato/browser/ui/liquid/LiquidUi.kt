package com.valtato.browser.ui.liquid

/** Palette and type scale of the liquid UI. */
data class LiquidUi(val palette: LiquidPalette, val type: LiquidType)
