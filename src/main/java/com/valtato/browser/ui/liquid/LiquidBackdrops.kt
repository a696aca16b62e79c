/*
 * Backdrops built from others: a solid colour, and several drawn one over another (HomeScreen's wallpaper layer
 * over its base colour).
 */
package com.valtato.browser.ui.liquid

import androidx.compose.ui.graphics.Color

/** Paints [color] over the whole scope. */
fun liquidColorBackdrop(color: Color): LiquidBackdrop = LiquidBackdrop { it.drawRect(color) }

/** Draws [backdrops] in order, each over the ones before it. */
fun liquidBackdrops(vararg backdrops: LiquidBackdrop): LiquidBackdrop =
    LiquidBackdrop { scope -> backdrops.forEach { it.drawBackdrop(scope) } }
