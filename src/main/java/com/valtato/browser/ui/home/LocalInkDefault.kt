/*
 * Returns Color.Unspecified as the default ink color for LocalInk.
 */
package com.valtato.browser.ui.home

import androidx.compose.ui.graphics.Color

/**
 * Default value supplied for [LocalInk].
 */
internal object LocalInkDefault : () -> Color {

    override fun invoke(): Color = Color.Unspecified
}
