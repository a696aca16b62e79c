package com.valtato.browser.ui.liquid

import androidx.compose.ui.graphics.Color

/** Resolved liquid palette; colours left out follow the light or dark defaults. */
data class LiquidPalette(
    val dark: Boolean,
    val accent: Color = Color(LiquidColors.Accent.toULong()),
    val page: Color = Color((if (dark) LiquidColors.PageDark else LiquidColors.PageLight).toULong()),
    val card: Color = Color((if (dark) LiquidColors.CardDark else LiquidColors.CardLight).toULong()),
    val text: Color = Color((if (dark) LiquidColors.TextDark else LiquidColors.TextLight).toULong()),
    val sub: Color = Color((if (dark) LiquidColors.SubDark else LiquidColors.SubLight).toULong()),
    val divider: Color = Color((if (dark) LiquidColors.DividerDark else LiquidColors.DividerLight).toULong()),
    val track: Color = Color((if (dark) LiquidColors.TrackDark else LiquidColors.TrackLight).toULong()),
    val glass: Color = Color((if (dark) LiquidColors.GlassDark else LiquidColors.GlassLight).toULong()),
    val onGlass: Color = if (dark) Color.White else Color(LiquidColors.TextLight.toULong()),
)
