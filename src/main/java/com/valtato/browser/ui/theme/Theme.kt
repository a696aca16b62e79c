/*
 * Builds the app's Material theme from the stored settings flow. ReefTheme reads the settings,
 * decides light or dark, picks a seed color and palette style, and generates a color scheme. It
 * then derives shapes and typography from one corner radius and a font choice. The remaining
 * preferences go into a ReefLook, which is published through LocalLook before MaterialTheme and
 * LiquidUiTheme wrap the content. The small helpers below look up fonts, parse colors, pick
 * readable content colors and read the system animator scale.
 */
package com.valtato.browser.ui.theme

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color as AColor
import android.graphics.Typeface
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valtato.browser.data.Store
import com.valtato.browser.data.Themes
import com.valtato.browser.ui.liquid.LiquidUiMaterial
import com.valtato.browser.ui.liquid.LiquidUiTheme
import kotlin.math.roundToInt
import androidx.compose.ui.graphics.Shape

/**
 * Any composable that reads LocalLook outside ReefTheme's provider gets a default ReefLook.
 */
val LocalLook = compositionLocalOf { ReefLook() }

@Composable
fun ReefTheme(content: @Composable () -> Unit) {
    val ctx = LocalContext.current
    // Collecting the flow as state recomposes the whole theme whenever any setting changes.
    val s by Store.settings.collectAsState()
    val systemDark = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
        Configuration.UI_MODE_NIGHT_YES

    val preset = Themes.of(s.s("preset"))
    val mode = s.s("mode")
    // "amoled" counts as dark. Any other mode value, including an empty one, falls back to the
    // preset's own dark flag.
    val dark = when (mode) {
        "dark", "amoled" -> true
        "light" -> false
        "system" -> systemDark
        else -> preset.dark
    }

    // With "custom", an accent that fails to parse falls back to the preset seed; "#FF0000" gives
    // red 1.0, which becomes argb(255, 255, 0, 0). With "system", the preset seed is used when
    // systemSeed returns null.
    val seed = when (s.s("colorSource")) {
        "custom" -> parseColor(s.s("accent"), Color(preset.seed)).let {
            // Opaque ARGB from the parsed color's channels, rounded so the preset seed comes back whole
            AColor.argb(255, (it.red * 255).roundToInt(), (it.green * 255).roundToInt(), (it.blue * 255).roundToInt())
        }
        "system" -> ThemeEngine.systemSeed(ctx) ?: preset.seed
        else -> preset.seed
    }
    // An empty or unknown palette name makes valueOf throw, so TonalSpot is used instead.
    val style = try {
        PaletteStyle.valueOf(s.s("palette"))
    } catch (e: Throwable) {
        PaletteStyle.TonalSpot
    }
    val isLiquid = preset.id == "liquid"
    // The scheme is rebuilt only when one of these keys changes. The liquid preset ignores seed
    // and style and takes its fixed scheme, with amoled passed as a flag; other presets are
    // generated from the seed and blackened for amoled.
    val scheme = remember(seed, dark, style, mode, isLiquid) {
        if (isLiquid) {
            LiquidUiMaterial.colorScheme(dark, mode == "amoled")
        } else {
            val gen = ThemeEngine.scheme(seed, dark, style, 0.0)
            if (mode == "amoled") ThemeEngine.toBlack(gen) else gen
        }
    }

    // Any value other than "on" or "off" defers to the system animator scale. Devices below API 26
    // always reduce motion in that case.
    val reduceMotion = s.s("reduceMotion").let {
        when (it) {
            "on" -> true
            "off" -> false
            else -> systemAnimationsOff(ctx) || Build.VERSION.SDK_INT < 26
        }
    }

    // When the resolved dark flag matches the preset's, the preset's three gradient colors are
    // used. Otherwise they are taken from the generated scheme, so they suit the flipped
    // brightness.
    val sunsetColors = remember(preset, dark, scheme) {
        if (preset.dark == dark) listOf(Color(preset.g1), Color(preset.g2), Color(preset.g3))
        else listOf(scheme.background, scheme.primaryContainer, scheme.secondaryContainer)
    }

    // Spacing multiplier: compact 0.8, roomy 1.2, anything else 1.
    val density = when (s.s("density")) { "compact" -> .8f; "roomy" -> 1.2f; else -> 1f }

    // A stored "font" or "radius" key overrides the preset even when its value is empty; fontOf
    // maps an unknown id to SansSerif.
    val font = fontOf(if (s.m.containsKey("font")) s.s("font") else preset.font)
    val radius = if (s.m.containsKey("radius")) s.f("radius") else preset.radius.toFloat()

    // An empty glass style counts as "blur". "off" forces glass to zero whatever amount is stored.
    val glassStyle = s.s("glassStyle").ifEmpty { "blur" }
    val look = ReefLook(
        radius = radius.dp,
        glass = if (glassStyle == "off") 0f else s.f("glass"),
        density = density,
        dark = dark,
        reduceMotion = reduceMotion,
        speed = s.f("animSpeed").coerceIn(0.5f, 2.0f),
        saver = s.b("batterySaver"),
        wall = sunsetColors,
        accent = scheme.primary,
        font = font,
        iconStyle = s.s("icons"),
        glassStyle = glassStyle,
        liquidDensity = s.f("glassDensity").coerceIn(0f, 1f),
        liquidUi = isLiquid,
    )

    // Every corner size scales from the single radius; for example, radius 20 gives 6, 10, 14, 20
    // and 26 dp.
    val shapes = Shapes(
        extraSmall = RoundedCornerShape((radius * 0.3f).dp),
        small = RoundedCornerShape((radius * 0.5f).dp),
        medium = RoundedCornerShape((radius * 0.7f).dp),
        large = RoundedCornerShape(radius.dp),
        extraLarge = RoundedCornerShape((radius * 1.3f).dp),
    )

    val defaults = Typography()
    val baseTypo = Typography(
        displayLarge = defaults.displayLarge.withFont(font),
        displayMedium = defaults.displayMedium.withFont(font),
        displaySmall = defaults.displaySmall.withFont(font),
        headlineLarge = defaults.headlineLarge.withFont(font),
        headlineMedium = defaults.headlineMedium.withFont(font),
        headlineSmall = defaults.headlineSmall.withFont(font),
        titleLarge = defaults.titleLarge.withFont(font),
        titleMedium = defaults.titleMedium.withFont(font),
        titleSmall = defaults.titleSmall.withFont(font),
        bodyLarge = defaults.bodyLarge.withFont(font),
        bodyMedium = defaults.bodyMedium.withFont(font),
        bodySmall = defaults.bodySmall.withFont(font),
        labelLarge = defaults.labelLarge.withFont(font),
        labelMedium = defaults.labelMedium.withFont(font),
        labelSmall = defaults.labelSmall.withFont(font),
    )
    // Liquid typography uses the platform default font unless the user chose a font explicitly.
    // Other presets always use the resolved preset or user font.
    val uiFont = if (s.m.containsKey("font")) font else FontFamily.Default
    val typo = remember(uiFont, isLiquid) { if (isLiquid) LiquidUiMaterial.typography(uiFont) else null }

    CompositionLocalProvider(LocalLook provides look) {
        MaterialTheme(
            colorScheme = scheme,
            shapes = if (isLiquid) LiquidUiMaterial.shapes else shapes,
            typography = typo ?: baseTypo,
        ) {
            // LiquidUiTheme sits inside MaterialTheme, so the content sees both the Material
            // values and the liquid values.
            LiquidUiTheme(
                dark = dark,
                displayFont = if (isLiquid) uiFont else font,
                content = content,
            )
        }
    }
}

/** Applies the theme's font family to a text style. */
private fun TextStyle.withFont(font: FontFamily): TextStyle = copy(fontFamily = font)

/** Clips content to a rounded shape with the given corner radius. */
fun Modifier.clipTo(radius: Dp): Modifier = clip(RoundedCornerShape(radius))

/** Maps a font id to its font family. */
fun fontOf(id: String): FontFamily = when (id) {
    "rounded" -> FontFamily(Typeface.create("sans-serif-rounded", Typeface.NORMAL))
    "serif" -> FontFamily.Serif
    "mono" -> FontFamily.Monospace
    "display" -> FontFamily(Typeface.create("sans-serif-condensed", Typeface.NORMAL))
    else -> FontFamily.SansSerif
}

/** Returns the receiver unchanged. */
val Shape.dummy: Shape
    get() = this

/** Content color readable on the given background: dark on light colors, white otherwise. */
fun onLum(color: Color): Color =
    if (color.luminance() > 0.5f) Color(0xFF101418) else Color.White

/**
 * Any parse failure returns the fallback, which defaults to Unspecified.
 */
fun parseColor(s: String, fallback: Color = Color.Unspecified): Color =
    try { Color(AColor.parseColor(s)) } catch (e: Throwable) { fallback }

fun systemAnimationsOff(ctx: Context): Boolean =
    try {
        // Only a scale of exactly 0 counts as off. A missing setting reads as 1, and any exception
        // reports false.
        Settings.Global.getFloat(ctx.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f
    } catch (e: Throwable) { false }
