/*
 * The theme presets that the "preset" setting picks from (Defs lists the same ids). An unknown id
 * gets the first preset, Reef.
 */
package com.valtato.browser.data

import com.valtato.browser.ui.liquid.LiquidUiMaterialKt

object Themes {
    private val all = listOf(
        Preset("reef", "Reef", 0xFF1E88A8.toInt(), true, 0xFF062C38.toInt(), 0xFF0B5A70.toInt(), 0xFF2AA9A0.toInt(), "smooth"),
        Preset(
            "liquid", LiquidUiMaterialKt.LIQUID_UI_PRESET, LiquidUiMaterialKt.LIQUID_UI_SEED, false,
            0xFFF4F5F7.toInt(), 0xFFDCE7FF.toInt(), 0xFF3D7BFF.toInt(), "spring", radius = 22,
        ),
    )

    fun of(id: String): Preset = all.firstOrNull { it.id == id } ?: all[0]
}
