/*
 * Provides a palette and fonts to Liquid composables through a static composition local, plus two
 * Modifier helpers for panel chrome. liquidPanel clips to a shape, paints a tint wash and a fading
 * white sheen behind the content, then chains liquidRim, whose diagonal white gradient border
 * fades with the spec's rim value.
 */
package com.valtato.browser.ui.liquid

import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Theme for the Liquid surfaces: the palette (dark + accent) and fonts are
// provided through [LocalLiquidUi].

internal val LocalLiquidUi = staticCompositionLocalOf {
    // Fallback used when no LiquidUiTheme above the caller provides a value.
    LiquidUi(
        LiquidPalette(true),
        LiquidType(),
    )
}

@Composable
internal fun LiquidUiTheme(
    dark: Boolean,
    displayFont: FontFamily = FontFamily.Default,
    bodyFont: FontFamily = displayFont,
    accent: Color = Color(LiquidColors.Accent.toULong()),
    content: @Composable () -> Unit,
) {
    // Both values are rebuilt on each recomposition; because the local is static, providing a
    // changed value recomposes all of content, not just its readers.
    val palette = LiquidPalette(dark, accent)
    val type = LiquidType(displayFont, bodyFont)
    CompositionLocalProvider(LocalLiquidUi provides LiquidUi(palette, type), content = content)
}

// ---------------------------------------------------------------------------
// Shared surface helpers — plain Modifiers so they compose into any sheet.

/** Panel chrome: a [tint] wash with a top sheen, clipped to [shape] and edged
 *  with [liquidRim]. The wash opacity follows the spec's tint, the sheen
 *  brightness follows its sheen.
 */
internal fun Modifier.liquidPanel(
    shape: Shape,
    tint: Color,
    spec: GlassSpec = GlassSpec(),
    dark: Boolean = true,
): Modifier = clip(shape).drawBehind {
    // Example: spec.tint 0.15 with tint alpha 0.5 gives (0.15 + 0.35) × 0.5 = 0.25; coerceIn caps
    // large spec.tint values at 1.
    drawRect(tint.copy(alpha = ((spec.tint + 0.35f) * tint.alpha).coerceIn(0f, 1f)))
    // The sheen fades to transparent by 55% of the height, and light mode uses twice the dark
    // multiplier.
    drawRect(
        brush = Brush.verticalGradient(
            colors = listOf(Color.White.copy(alpha = spec.sheen * if (dark) 0.7f else 1.4f), Color.Transparent),
            startY = 0f,
            endY = size.height * 0.55f,
        ),
    )
}.liquidRim(
    shape = shape,
    scale = spec.rim,
    dark = dark,
)

/** Rim: a thin gradient hairline that catches light. */
internal fun Modifier.liquidRim(
    shape: Shape,
    scale: Float = 0.55f,
    dark: Boolean = true,
    width: Dp = 1.dp,
): Modifier {
    // Example: scale 0.55 in dark mode gives alphas 0.385, 0.033 and 0.154 for hi, lo and dim.
    val hi = Color.White.copy(alpha = (if (dark) 0.7f else 0.95f) * scale)
    val lo = Color.White.copy(alpha = 0.06f * scale)
    val dim = Color.White.copy(alpha = (if (dark) 0.28f else 0.5f) * scale)
    val brush = Brush.linearGradient(listOf(hi, lo, dim))
    return this.border(width, brush, shape)
}
