/*
 * Holds the glass material settings and derives from them the blur depth, tint alpha and tint
 * colour. Density and materialize are clamped to 0..1 before use, so blurDp stays within 0..23.6
 * and tintAmount within 0..1.
 */
package com.valtato.browser.ui.liquid

import androidx.compose.ui.graphics.Color

/**
 * Shared material for the liquid glass effect.
 */
data class LiquidGlassStyle(
    /** 0..1 — glass thickness; drives blur depth and tint amount. */
    val density: Float = 0.5f,
    val refraction: Float = 1f,
    /** Tint colour. Unspecified = auto by [dark]. */
    val tint: Color = Color.Unspecified,
    /** Chooses the dark or light default tint. */
    val dark: Boolean = true,
    val dispersion: Float = 1f,
    /** Bevel/rim light strength. */
    val rim: Float = 1f,
    /** Floor for the tint overlay alpha. */
    val minTint: Float = 0f,
    val saturation: Float = 1f,
    /** Rim-light direction in degrees. */
    val lightAngle: Float = -120f,
    /** Drop-shadow strength. */
    val shadow: Float = 0.45f,
    /** Materialize progress (0..1); scales blur and tint. */
    val materialize: Float = 1f,
) {
    /**
     * Clamped density feeding blurDp and tintAmount; with clampedDensity = 0.5 and clampedMaterialize
     * = 1, blurDp = 0.5 × 11.5 + 0.6 = 6.35 and tintAmount = 0.03 + 0.2 = 0.23 when minTint is lower.
     */
    @get:JvmName("getClampedDensity") internal val clampedDensity get() = density.coerceIn(0f, 1f)
    /**
     * Clamped materialize, multiplied last into both values, so m = 0 gives zero blur and zero
     * tint whatever density or minTint are.
     */
    @get:JvmName("getClampedMaterialize") internal val clampedMaterialize get() = materialize.coerceIn(0f, 1f)

    /** Frost/blur depth, scaled by the materialize progress. */
    val blurDp: Float get() = clampedMaterialize * (clampedDensity.coerceAtLeast(0.35f) * (clampedDensity * 23f) + 0.6f)

    /** 0..1 tint overlay alpha, scaled by the materialize progress. */
    val tintAmount: Float
        get() = (maxOf(minTint, 0.03f + clampedDensity * 0.4f)).coerceIn(0f, 1f) * clampedMaterialize

    /** Default tint colour by [dark]; an explicit [tint] overrides it at full alpha. */
    @get:JvmName("getBaseTint") internal val baseTint: Color
        get() =
            if (tint != Color.Unspecified) tint.copy(alpha = 1f)
            else if (dark) Color(0xFF101A24) else Color(0xFFF7F9FB)
}
