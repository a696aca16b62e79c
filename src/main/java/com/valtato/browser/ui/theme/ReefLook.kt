/*
 * Holds the adjustable look of the browser UI as an immutable data class, so a change is made by
 * copying it with new values. Padding, the liquid-glass switch and animation timings are derived
 * from the stored fields each time they are read.
 */
package com.valtato.browser.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valtato.browser.ui.liquid.LiquidGlass

/** Tunable design state. */
data class ReefLook(
    val radius: Dp = 24.dp,         // surface corner radius
    val glass: Float = 0.60f,       // glass translucency
    val density: Float = 1f,        // padding multiplier
    val dark: Boolean = true,
    val reduceMotion: Boolean = false,
    val speed: Float = 1f,          // >1 faster feel
    val saver: Boolean = false,     // battery saver
    val wall: List<Color> = listOf( // wallpaper gradient stops
        Color(0xFF062C38),
        Color(0xFF0B5A70),
        Color(0xFF2AA9A0),
    ),
    val accent: Color = Color(0xFF1E88A8), // teal
    val font: FontFamily = FontFamily.SansSerif,
    val iconStyle: String = "rounded",
    val glassStyle: String = "blur",       // blur | liquid
    val liquidDensity: Float = 0.45f,      // liquid-glass density
    val liquidUi: Boolean = false,         // bar/drawer use GPU refraction
) {
    /**
     * Base padding of 12 scaled by density, so density 1.5 gives 18dp and 0.5 gives 6dp.
     */
    val pad: Dp get() = (12 * density).dp
    /**
     * True only when glassStyle is exactly "liquid" (case-sensitive, so "Liquid" does not match)
     * and LiquidGlass reports support.
     */
    val liquid: Boolean get() = glassStyle == "liquid" && LiquidGlass.INSTANCE.supported

    // Scales an animation duration by speed; zero when motion is reduced.
    fun ms(ms: Int): Int = if (reduceMotion) 0 else (ms / speed).toInt()
}
