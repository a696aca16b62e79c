/*
 * Tests the glass surfaces offscreen. glassFrame resets settings, applies the given ones and
 * renders content under ReefTheme in a 200 by 100 ImageComposeScene at density 1, so one dp is one
 * pixel; glassPicks uses it to record which surface chromeGlass and frost choose by inspecting
 * their modifier chains. GlassTest runs on the plain Robolectric renderer, where the liquid style
 * falls back, while GlassOnAgslTest shadows RuntimeShader's constructor in its own sandbox so the
 * liquid path can be chosen.
 */
package com.valtato.browser.ui.liquid

import android.graphics.RuntimeShader
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.valtato.browser.data.Store
import com.valtato.browser.ui.LocalChromeBackdrop
import com.valtato.browser.ui.LocalWallBackdrop
import com.valtato.browser.ui.chromeGlass
import com.valtato.browser.ui.home.LocalHaze
import com.valtato.browser.ui.home.frost
import com.valtato.browser.ui.theme.ReefTheme
import dev.chrisbanes.haze.HazeState
import kotlinx.coroutines.Dispatchers
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Image
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Composes content offscreen at density 1 under ReefTheme with these settings; returns the frame. */
private fun glassFrame(vararg settings: Pair<String, Any>, content: @Composable () -> Unit): Image {
    val app = RuntimeEnvironment.getApplication()
    // Settings are reset first, so each call sees only the pairs passed in, not those of earlier
    // calls.
    Store.resetSettings()
    for ((k, v) in settings) Store.set(k, v)
    // Dispatchers.Unconfined runs the scene's coroutine work in place, so one render call yields
    // the frame.
    val scene = ImageComposeScene(200, 100, Density(1f), Dispatchers.Unconfined) {
        // The scene has no Android host, so the app's context and configuration are provided by
        // hand for code that reads them.
        CompositionLocalProvider(LocalContext provides app, LocalConfiguration provides app.resources.configuration) {
            ReefTheme(content)
        }
    }
    // The scene is closed once its frame is taken; the returned Image is used after that.
    return scene.render().also { scene.close() }
}

/** The surface that chromeGlass and frost each pick and draw under these settings, with the chrome and wall backdrops bound. */
private fun glassPicks(vararg settings: Pair<String, Any>, bound: Boolean = true): Pair<String, String> {
    // Set during composition and read once the frame has rendered.
    var chrome = ""
    var frost = ""
    // One grey backdrop serves as the wall backdrop and, when bound, the chrome backdrop; with
    // bound false the chrome backdrop is null.
    val wall = liquidColorBackdrop(Color.Gray)
    glassFrame(*settings) {
        CompositionLocalProvider(
            LocalChromeBackdrop provides wall.takeIf { bound }, LocalWallBackdrop provides wall, LocalHaze provides HazeState(),
        ) {
            // The lambda only runs on chromeGlass's classic path and marks it; it returns its
            // argument unchanged.
            val m = Modifier.chromeGlass(RoundedCornerShape(8.dp), Color.Black) { chrome = "classic"; it }
            // A GlassElement in the chain means the liquid surface was chosen, overriding classic.
            if (m.any { it is GlassElement }) chrome = "liquid"
            val f = Modifier.frost(RoundedCornerShape(8.dp))
            Row { Box(m.size(80.dp, 40.dp)); Box(f.size(80.dp, 40.dp)) }
            frost = when {
                f.any { it is GlassElement } -> "liquid"
                // Haze is recognised by the element's simple class name.
                f.any { it.javaClass.simpleName == "HazeEffectNodeElement" } -> "haze"
                else -> "tint"
            }
        }
    }
    return chrome to frost
}

/**
 * No shader is shadowed here, so the liquid style is expected to fall back to classic and haze.
 */
@RunWith(RobolectricTestRunner::class)
class GlassTest {
    /**
     * The same checks run for a rounded and a square glass.
     */
    @Test fun glassShowsTheBlurredWallpaperThroughWhatCoversIt() = listOf(RoundedCornerShape(8.dp), RectangleShape).forEach { shape ->
        val frame = Bitmap.makeFromImage(glassFrame {
            val wall = remember { LiquidLayerBackdrop() }
            Box(Modifier.fillMaxSize()) {
                // Red and blue halves of 100 px each are drawn into the wall backdrop as its
                // source.
                Row(Modifier.fillMaxSize().liquidBackdropSource(wall)) {
                    Box(Modifier.width(100.dp).fillMaxHeight().background(Color.Red))
                    Box(Modifier.width(100.dp).fillMaxHeight().background(Color.Blue))
                }
                // A white box covers the whole source, so red or blue in the frame can only come
                // through the glass from the backdrop.
                Box(Modifier.fillMaxSize().background(Color.White))
                val style = LiquidGlassStyle(density = 0.5f, tint = Color.Black)
                // The glass spans x 40 to 160 and y 20 to 80, and is given a green colour backdrop
                // along with the wall.
                Box(Modifier.offset(40.dp, 20.dp).size(120.dp, 60.dp)
                    .liquidGlass(liquidBackdrops(liquidColorBackdrop(Color.Green), wall), shape, style))
            }
        })
        // Splits an ARGB pixel into its red, green and blue bytes.
        fun rgb(x: Int, y: Int) = frame.getColor(x, y).let { listOf(it shr 16 and 255, it shr 8 and 255, it and 255) }
        // x 20 is outside the glass, so it shows the white cover.
        assertEquals(listOf(255, 255, 255), rgb(20, 50))
        assertEquals("$shape", listOf(255, 255, 255), rgb(37, 50)) // the blurred layer stops at the glass's edge
        // Under the glass: the wallpaper, darkened by the 23% black tint, and blurred across its red and blue edge.
        val (r, g, b) = rgb(50, 50)
        // At x 50 the glass shows red darkened into 185 to 205, with no green or blue.
        assertTrue("$r $g $b", r in 185..205 && g < 10 && b < 10)
        // x 150 lies over the blue half, so blue is darkened the same way.
        assertTrue(rgb(150, 50).let { it[2] in 185..205 && it[0] < 10 })
        // x 100 is the red-blue edge, where the blur mixes both into the middle range.
        assertTrue(rgb(100, 50).let { it[0] in 40..160 && it[2] in 40..160 })
    }

    @Test fun glassStyleChoosesEachSurface() {
        // No Android canvas runs AGSL here, so the liquid style falls back like blur does.
        assertEquals("classic" to "haze", glassPicks("glassStyle" to "liquid"))
        assertEquals("classic" to "haze", glassPicks("glassStyle" to "blur"))
        assertEquals("classic" to "tint", glassPicks("glassStyle" to "off"))
        // With battery saver on, blur gives frost a plain tint instead of haze.
        assertEquals("classic" to "tint", glassPicks("glassStyle" to "blur", "batterySaver" to true))
    }
}

/** A device whose renderer builds the AGSL runtime shader. */
@Implements(RuntimeShader::class)
class AgslRuntimeShader {
    /**
     * An empty constructor lets a RuntimeShader be built from any source string, so creating one
     * succeeds.
     */
    @Implementation protected fun __constructor__(sksl: String) {}
}

/**
 * Expects liquid glass only where a backdrop is bound; blur still gives haze.
 */
@RunWith(RobolectricTestRunner::class)
// Its own instrumented package gives it its own sandbox, so LiquidGlass checks the shader afresh there.
@Config(shadows = [AgslRuntimeShader::class], instrumentedPackages = ["com.valtato.browser.ui.liquid"])
class GlassOnAgslTest {
    @Test fun liquidStyleTakesLiquidGlassWhereABackdropIsBound() {
        assertEquals("liquid" to "liquid", glassPicks("glassStyle" to "liquid"))
        // Without a bound chrome backdrop chromeGlass stays classic, while frost still takes
        // liquid.
        assertEquals("classic" to "liquid", glassPicks("glassStyle" to "liquid", bound = false))
        assertEquals("classic" to "haze", glassPicks("glassStyle" to "blur"))
    }
}
