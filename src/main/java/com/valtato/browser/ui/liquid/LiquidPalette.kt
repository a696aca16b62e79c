package com.valtato.browser.ui.liquid

import i0.x_2

/** Resolved liquid palette; colours left out follow the light or dark defaults. */
data class LiquidPalette(
    val dark: Boolean,
    val accent: x_2 = LiquidColors.accent,
    val page: x_2 = if (dark) LiquidColors.pageDark else LiquidColors.pageLight,
    val card: x_2 = if (dark) LiquidColors.cardDark else LiquidColors.cardLight,
    val text: x_2 = if (dark) LiquidColors.textDark else LiquidColors.textLight,
    val sub: x_2 = if (dark) LiquidColors.subDark else LiquidColors.subLight,
    val divider: x_2 = if (dark) LiquidColors.dividerDark else LiquidColors.dividerLight,
    val track: x_2 = if (dark) LiquidColors.trackDark else LiquidColors.trackLight,
    val glass: x_2 = if (dark) LiquidColors.glassDark else LiquidColors.glassLight,
    val onGlass: x_2 = if (dark) x_2.c else LiquidColors.textLight,
)
