/*
 * Colour schemes from one seed colour, through the material-kolor library: the seed and palette
 * style give a Material 3 scheme, and toBlack turns its background layers black for amoled screens.
 * systemSeed reads the system accent that Android 12 and later derive from the wallpaper.
 */
package com.valtato.browser.ui.theme

import android.content.Context
import android.os.Build
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import com.materialkolor.dynamicColorScheme

object ThemeEngine {
    fun systemSeed(ctx: Context): Int? =
        if (Build.VERSION.SDK_INT >= 31) ctx.getColor(android.R.color.system_accent1_500) else null

    fun scheme(seed: Int, dark: Boolean, style: PaletteStyle, contrast: Double): ColorScheme =
        dynamicColorScheme(
            seedColor = Color(seed), isDark = dark,
            style = com.materialkolor.PaletteStyle.valueOf(style.name), contrastLevel = contrast,
        )

    fun toBlack(scheme: ColorScheme): ColorScheme = scheme.copy(
        background = Color.Black,
        surface = Color.Black,
        surfaceDim = Color.Black,
        surfaceContainerLowest = Color.Black,
    )
}
