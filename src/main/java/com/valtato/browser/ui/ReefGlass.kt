/*
 * Picks how a chrome surface is drawn. Composition locals supply the backdrop, and chromeGlass
 * either builds liquid glass from the active look and the tint, or hands the modifier to the
 * caller's classic lambda.
 */
package com.valtato.browser.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.luminance
import com.valtato.browser.ui.liquid.LiquidBackdrop
import com.valtato.browser.ui.liquid.LiquidGlassStyle
import com.valtato.browser.ui.liquid.liquidGlass
import com.valtato.browser.ui.theme.LocalLook

// Backdrops that glass surfaces refract; null where no screen provides one.
val LocalChromeBackdrop: ProvidableCompositionLocal<LiquidBackdrop?> = staticCompositionLocalOf { null }
val LocalWallBackdrop: ProvidableCompositionLocal<LiquidBackdrop?> = staticCompositionLocalOf { null }

/**
 * A chrome glass surface: liquid glass clipped to [shape] where a backdrop is bound and
 * the active look is liquid; the [classic] modifier everywhere else.
 */
@Composable
fun Modifier.chromeGlass(
    shape: Shape,
    tint: Color,
    tintAlpha: Float = 0.30f,
    backdrop: LiquidBackdrop? = LocalChromeBackdrop.current,
    classic: (Modifier) -> Modifier,
): Modifier {
    val look = LocalLook.current
    // Both conditions must hold. A liquid look with no bound backdrop falls back to classic, as
    // does any look that is not liquid.
    return if (look.liquid && backdrop != null) {
        // The dark flag comes from the tint: a luminance below 0.5 picks dark styling, so black
        // (0) is dark and white (1) is not. The result is then clipped to the shape so content
        // stays inside the glass outline.
        this.liquidGlass(
            backdrop,
            shape,
            LiquidGlassStyle(
                density = look.liquidDensity,
                tint = tint,
                dark = tint.luminance() < 0.5f,
                minTint = tintAlpha,
            ),
        ).clip(shape)
    } else {
        // classic receives the unchanged receiver, so the caller's modifier chain continues from
        // it.
        classic(this)
    }
}
