package com.valtato.browser.ui.liquid

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Per-surface look parameters. */
data class GlassSpec(
    /** Base frost over the refraction. */
    val tint: Float = 0.22f,
    /** Backdrop blur radius. */
    val blur: Dp = 18.dp,
    /** Refraction strength. */
    val refraction: Float = 0.55f,
    /** Lens bevel width. */
    val bevel: Float = 0.18f,
    /** Chromatic-dispersion strength at the bevel. */
    val chroma: Float = 0.25f,
    /** Inner-edge light-rim strength. */
    val rim: Float = 0.55f,
    /** Specular highlight intensity. */
    val sheen: Float = 0.18f,
    val saturation: Float = 1.25f,
)
