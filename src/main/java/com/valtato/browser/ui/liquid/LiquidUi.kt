package com.valtato.browser.ui.liquid

import android.app.Activity

/** Palette and type scale of the liquid UI. */
data class LiquidUi(val palette: LiquidPalette, val type: LiquidType)

/** Kotlin form of LiquidUiMaterialKt.requestHighestRefreshRate. */
fun requestHighestRefreshRate(activity: Activity) = LiquidUiMaterialKt.requestHighestRefreshRate(activity)
