/*
 * Composes ReefTheme offscreen with chosen settings and checks the colour scheme, shapes,
 * typography and ReefLook that its content receives. The theme helper resets the settings, applies
 * the given pairs and forces day or night through a copied Configuration, so each call is
 * independent of the one before. The tests cover how accent, radius, font, density and reduced
 * motion flow into the theme. They also cover how mode and colour source pick dark or light and
 * the seed, and how the liquid preset swaps in its own material.
 */
package com.valtato.browser.ui.theme

import android.app.Application
import android.content.res.Configuration
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.valtato.browser.data.Store
import com.valtato.browser.ui.liquid.LiquidGlass
import com.valtato.browser.ui.liquid.LiquidUiMaterial
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Robolectric runs with the plain Application instead of the manifest's application class, so init
 * sets up Store by hand.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeTest {
    /**
     * One snapshot of the values that ReefTheme provides to its content.
     */
    class Seen(val scheme: ColorScheme, val shapes: Shapes, val type: Typography, val look: ReefLook)

    @Before fun init() = Store.init(RuntimeEnvironment.getApplication())

    /** Stores the settings, then composes ReefTheme offscreen and returns what its content sees. */
    private fun theme(vararg settings: Pair<String, Any>, night: Boolean = false): Seen {
        /**
         * Clears whatever an earlier call stored, so only the pairs given here apply.
         */
        Store.resetSettings()
        for ((k, v) in settings) Store.set(k, v)
        val app = RuntimeEnvironment.getApplication()
        val conf = Configuration(app.resources.configuration)
        /**
         * Only the night bit differs between calls, and "system" mode reads it through
         * LocalConfiguration.
         */
        conf.uiMode = if (night) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
        var seen: Seen? = null
        /**
         * A 64 by 64 scene at density 1 is enough, since only the provided values are read. The
         * unconfined dispatcher runs composition work at once, on this thread.
         */
        val scene = ImageComposeScene(64, 64, Density(1f), Dispatchers.Unconfined) {
            // Providing conf here, instead of the app's own configuration, is what lets the night
            // flag decide "system" mode.
            CompositionLocalProvider(LocalContext provides app, LocalConfiguration provides conf) {
                ReefTheme { seen = Seen(MaterialTheme.colorScheme, MaterialTheme.shapes, MaterialTheme.typography, LocalLook.current) }
            }
        }
        scene.render()
        scene.close()
        /**
         * The content lambda sets seen during render, so it is non-null once the scene has
         * composed.
         */
        return seen!!
    }

    @Test fun settingsShapeTheTheme() {
        // The light preset with default settings is the baseline that the custom accent must
        // differ from.
        val preset = theme("mode" to "light")
        val t = theme(
            "mode" to "light", "colorSource" to "custom", "accent" to "#E53935", "palette" to "Vibrant",
            "radius" to 10f, "font" to "serif", "density" to "compact", "reduceMotion" to "on",
        )
        assertFalse(t.look.dark)
        assertTrue(t.scheme.background.red > 0.9f)
        // Seeding from the red accent #E53935 gives a primary whose red is more than twice its
        // blue.
        assertTrue(t.scheme.primary.red > 2 * t.scheme.primary.blue)
        assertNotEquals(preset.scheme.primary, t.scheme.primary)
        assertEquals(10.dp, t.look.radius)
        // The radius setting of 10 gives 10 dp in ReefLook and 13 dp for extraLarge shapes.
        assertEquals(RoundedCornerShape(13.dp), t.shapes.extraLarge)
        assertEquals(FontFamily.Serif, t.look.font)
        assertEquals(FontFamily.Serif, t.type.bodyLarge.fontFamily)
        assertEquals(9.6.dp, t.look.pad)
        // With reduced motion on, a 300 ms animation length becomes 0.
        assertEquals(0, t.look.ms(300))
        assertEquals(t.scheme.primary, t.look.accent)
    }

    @Test fun modeAndColourSourceRules() {
        val amoled = theme("mode" to "amoled")
        assertTrue(amoled.look.dark)
        // AMOLED mode keeps a dark look with a pure black background.
        assertEquals(Color.Black, amoled.scheme.background)
        assertTrue(theme("mode" to "system", night = true).look.dark)
        assertFalse(theme("mode" to "system", night = false).look.dark)
        // An empty mode takes the preset's own: Reef is dark, and its gradient is the wallpaper.
        val reef = theme("mode" to "")
        assertTrue(reef.look.dark)
        assertEquals(Color(0xFF062C38), reef.look.wall[0])
        // A flipped mode takes the wall colours from the scheme instead.
        theme("mode" to "light").let { assertEquals(it.scheme.background, it.look.wall[0]) }
        // An accent that doesn't parse and an unknown palette fall back to the preset seed and
        // TonalSpot; "system" takes the system accent. ColorScheme has no equals: compare its text.
        val plain = theme("mode" to "dark").scheme.toString()
        assertEquals(plain, theme("mode" to "dark", "colorSource" to "custom", "accent" to "no colour").scheme.toString())
        assertEquals(plain, theme("mode" to "dark", "palette" to "Pastel").scheme.toString())
        assertNotEquals(plain, theme("mode" to "dark", "colorSource" to "system").scheme.toString())
    }

    @Test fun liquidPresetSwitchesTheMaterial() {
        val light = theme("preset" to "liquid", "mode" to "light", "glassStyle" to "liquid")
        assertTrue(light.look.liquidUi)
        // The liquid preset uses its own fixed primary and background rather than a seeded scheme.
        assertEquals(Color(0xFF3D7BFF), light.scheme.primary)
        assertEquals(Color(0xFFF4F5F7), light.scheme.background)
        assertEquals(LiquidUiMaterial.shapes, light.shapes)
        assertEquals(FontFamily.Default, light.type.headlineLarge.fontFamily)
        // No Android canvas draws AGSL here, so liquid glass falls back to blur.
        assertFalse(light.look.liquid)
        assertEquals(LiquidGlass.Tier.Blur, LiquidGlass.INSTANCE.tier)
        // The AMOLED black background also wins over the liquid preset.
        assertEquals(Color.Black, theme("preset" to "liquid", "mode" to "amoled").scheme.background)
    }
}
