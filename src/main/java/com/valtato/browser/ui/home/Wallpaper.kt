/*
 * Draws the home-screen wallpaper chosen by the document's `wallpaper.*` keys. The entry
 * composable picks one renderer by type, blurs only that art, then lays an optional black scrim on
 * top. Animated scenes share a single time value `t`, which a frame loop advances, and a
 * remembered particle list; the DrawScope helpers turn `t` into positions on each frame. The
 * parallax scene also reads a tilt state that an accelerometer listener eases toward each reading,
 * and the listener is unregistered when the effect is disposed.
 */
package com.valtato.browser.ui.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.valtato.browser.data.Doc
import com.valtato.browser.ui.theme.LocalLook
import com.valtato.browser.ui.theme.parseColor
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.random.Random
import kotlinx.coroutines.isActive

/**
 * Ids `reef-01` to `reef-08`. BundledArt reads only the last digit of an id, so these eight map to
 * its eight hues.
 */
val BundledWallpapers: List<String> = (1..8).map { "reef-0$it" }

/**
 * Renders the wallpaper described by the document: type, dim and blur.
 * A black scrim of `wallpaper.dim` is drawn over the art.
 *
 * `wallpaper.type`:
 *   - animated : procedural aurora/mesh/waves/particles/... (default)
 *   - bundled  : generated art (`reef-01..reef-08`)
 *   - gradient : linear gradient at any angle
 *   - image    : a photo (`wallpaper.local` URI); falls back to the gradient
 *   - solid    : `wallpaper.color`
 *   - none     : the theme background only
 */
@Composable
fun Wallpaper(doc: Doc, modifier: Modifier = Modifier.fillMaxSize()) {
    val look = LocalLook.current
    val type = doc.str("wallpaper.type", "animated")
    // A dim above 0.8 is capped at 0.8, so the art always shows through the scrim; negative values
    // become 0 and skip the scrim.
    val dim = doc.num("wallpaper.dim", 0.15).toFloat().coerceIn(0f, 0.8f)
    // Blur is capped at 24 dp; 0 leaves the art unblurred.
    val blurRadius = doc.num("wallpaper.blur", 0.0).toFloat().coerceIn(0f, 24f)
    // This early return also skips dim and blur, which apply only when art is drawn.
    if (type == "none") {
        // No wallpaper: just the theme background.
        Box(modifier.background(MaterialTheme.colorScheme.background))
        return
    }
    Box(modifier) {
        // Only the art gets this blurred modifier. The scrim below builds a fresh Modifier, so it
        // stays a flat, unblurred layer.
        val content = Modifier.fillMaxSize().let {
            if (blurRadius > 0f) it.blur(blurRadius.dp)
            else it
        }

        // An unknown or misspelled type falls to the `else` branch and draws the animated
        // wallpaper.
        when (type) {
            "solid" -> Box(content.background(
                parseColor(doc.str("wallpaper.color", "#0B1F2A"), look.wall[0])
            ))
            "image" -> LocalImage(
                doc.str("wallpaper.local"), content
            ) { GradientFill(doc, content) }
            "gradient" -> GradientFill(doc, content)
            "bundled" -> BundledArt(doc.str("wallpaper.bundled", "reef-01"), content)
            else -> AnimatedWallpaper(doc, content)
        }

        // Dim scrim over the art.
        if (dim > 0f)
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = dim)))
    }
}

/** Linear gradient from `wallpaper.gradient.stops`, rotatable via `wallpaper.gradient.angle`. */
@Composable
private fun GradientFill(doc: Doc, modifier: Modifier) {
    val look = LocalLook.current
    // Stops that don't parse come back transparent and are dropped; with none
    // left, the look's wallpaper colors are used.
    val stops = remember(doc.root.toString(), look.wall) {
        doc.arr("wallpaper.gradient.stops")?.let { arr ->
            (0 until arr.length()).map {
                parseColor(arr.getString(it), Color.Transparent)
            }.filterNot { it == Color.Transparent }
        }?.takeIf { it.isNotEmpty() } ?: look.wall
    }
    val angle = doc.num("wallpaper.gradient.angle", 160.0).toFloat()
    Canvas(modifier) {
        // CSS angle: 0deg = up, 90deg = right.
        val rad = Math.toRadians((angle - 90.0))
        // Half the longer side, so the gradient line from center-minus to center-plus spans the
        // whole long axis whatever the angle.
        val half = max(size.width, size.height) / 2f
        val cx = size.width / 2f
        val cy = size.height / 2f
        val dx = (cos(rad) * half).toFloat()
        val dy = (sin(rad) * half).toFloat()
        drawRect(Brush.linearGradient(stops, Offset(cx - dx, cy - dy), Offset(cx + dx, cy + dy)))
    }
}

// Reads the bounds first, then decodes with a power-of-two sample size so that
// neither side exceeds 2200 px. Any failure yields null.
private fun decode(context: Context, uri: Uri): Bitmap? = runCatching {
    // First pass: with inJustDecodeBounds set, only outWidth and outHeight are filled in and no
    // pixels are allocated.
    val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    context.contentResolver.openInputStream(uri)?.use {
        BitmapFactory.decodeStream(it, null, opts)
    }
    val maxSide = 2200
    var sample = 1
    // Doubles until both sides fit. A 5000×3000 photo gives 5000 > 2200 → 2, then 2500 > 2200 → 4,
    // then 1250 and 750 fit, so sample = 4.
    while (opts.outWidth / sample > maxSide || opts.outHeight / sample > maxSide) sample *= 2
    // A second stream is opened because the first was consumed by the bounds pass.
    context.contentResolver.openInputStream(uri)?.use {
        BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}.getOrNull()

/**
 * User photo from `wallpaper.local`, center-cropped to fill; shows [fallback]
 * when the URI is blank or the image can't be decoded.
 */
@Composable
private fun LocalImage(uri: String, modifier: Modifier, fallback: @Composable () -> Unit) {
    val context = LocalContext.current
    // Decodes once per URI string. A blank URI gives null, and so does a failed decode, so both
    // end up in the fallback.
    val bitmap = remember(uri) {
        if (uri.isBlank()) {
            null
        } else {
            decode(context, Uri.parse(uri))
        }
    }
    if (bitmap == null) fallback() else {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop,
        )
    }
}

/** Generative art seeded by the last digit of the bundled id. */
@Composable
private fun BundledArt(id: String, modifier: Modifier) {
    // `reef-04` gives seed 4. A non-digit last character gives 1, and `0` gives an index of -1,
    // which the next line clamps to 0.
    val seed = id.takeLast(1).toIntOrNull() ?: 1
    val accentHue = remember(seed) {
        listOf(190f, 170f, 260f, 20f, 140f, 330f, 210f, 45f)[(seed - 1).coerceIn(0, 7)]
    }
    Canvas(modifier) {
        // Seed 4 picks hue 20, so mid is 45 and light is 80. The three stops go from dark at the
        // top to pale at the bottom.
        val deep = Color.hsl(accentHue, 0.7f, 0.25f)
        val mid = Color.hsl((accentHue + 25) % 360, 0.65f, 0.55f)
        val light = Color.hsl((accentHue + 60) % 360, 0.45f, 0.9f)
        drawRect(Brush.verticalGradient(listOf(deep, mid, light)))
        // The fixed seed makes the five glows land in the same spots for the same id on every
        // draw. Their centers fall between 30% and 90% of the height, and their radii between 0.3
        // and 0.8 of the shorter side.
        val rnd = Random(seed * 77)
        repeat(5) {
            val x = rnd.nextFloat() * size.width
            val y = (rnd.nextFloat() * 0.6f + 0.3f) * size.height
            val r = (rnd.nextFloat() * 0.5f + 0.3f) * size.minDimension
            drawCircle(Brush.radialGradient(listOf(light.copy(alpha = 0.35f), Color.Transparent),
                Offset(x, y), r), r, Offset(x, y))
        }
        // Three darkening hills along the bottom edge.
        val hill = Path()
        // Hill tops sit at 72%, 80% and 88% of the height with amplitudes of 18, 26 and 34 px, and
        // their alpha rises from 0.10 to 0.24. The nearer hills are therefore lower and darker.
        // One Path is reused through reset().
        for (i in 0 until 3) {
            hill.reset()
            val top = size.height * (0.72f + i * 0.08f)
            hill.moveTo(0f, size.height)
            hill.lineTo(0f, top)
            var x = 0f
            // Stepping 20 px past the right edge keeps the wavy top from stopping short before the
            // closing line down.
            while (x <= size.width + 20) {
                hill.lineTo(x, sin(x / (110f + i * 40f) + seed + i) * (18f + i * 8f) + top)
                x += 20f
            }
            hill.lineTo(size.width, size.height)
            hill.close()
            drawPath(hill, Color.Black.copy(alpha = 0.1f + i * 0.07f))
        }
    }
}

/** Procedural animated wallpaper on a Canvas; `wallpaper.animated.kind` picks the scene. */
@Composable
private fun AnimatedWallpaper(doc: Doc, modifier: Modifier) {
    val look = LocalLook.current
    val kind = doc.str("wallpaper.animated.kind", "aurora")
    // Speed multiplies elapsed seconds into `t`, clamped to 0.1–3.
    val speed = doc.num("wallpaper.animated.speed", 1.0).toFloat().coerceIn(0.1f, 3.0f)
    var intensity = doc.num("wallpaper.animated.intensity", 0.7).toFloat().coerceIn(0f, 1f)
    val saver = look.saver
    // Power saver halves the intensity, which also lowers particle counts and alphas. For example,
    // 0.7 becomes 0.35.
    if (saver) intensity *= 0.5f
    val colorsArray = doc.arr("wallpaper.animated.colors")
    // Fewer than two parsable colors falls back to three accent-based colors. That guarantees the
    // `colors[1]` lookups below. Recomputed when the document, accent or wall colors change.
    val colors = remember(doc.root.toString(), look.accent, look.wall) {
        val parsed = (0 until (colorsArray?.length() ?: 0)).map {
            parseColor(colorsArray!!.getString(it), Color.Transparent)
        }.filterNot { it == Color.Transparent }
        parsed.takeIf { it.size >= 2 } ?: listOf(
            look.accent,
            lerp(look.accent, Color.White, 0.5f),
            lerp(look.accent, look.wall[2], 0.6f)
        )
    }
    // The kind's hash seeds the generator, so a scene gets the same layout each time. Count
    // example: stars at intensity 0.7 → 40 + 112 = 152, and with saver (0.35) → 40 + 56 = 96.
    val particles = remember(kind, intensity) {
        val rnd = Random(kind.hashCode())
        List(
            when (kind) {
                "stars" -> 40 + (intensity * 160).toInt()
                "particles", "fireflies" -> 12 + (intensity * 50).toInt()
                "rain" -> 20 + (intensity * 110).toInt()
                "snow" -> 20 + (intensity * 120).toInt()
                "grain" -> 200 + (intensity * 800).toInt()
                else -> 24
            }
        ) {
            // Five values per particle: two in 0..1, one in 0.4..1.4, one in 0.3..1.3 and one in
            // 0..6.28.
            Particle(
                rnd.nextFloat(), rnd.nextFloat(), rnd.nextFloat() + 0.4f,
                rnd.nextFloat() + 0.3f, rnd.nextFloat() * 6.28f
            )
        }
    }
    // `t` is remembered outside the effect, so restarting the frame loop after a speed, saver or
    // kind change resumes from the current time instead of jumping back to 0.
    var t by remember { mutableFloatStateOf(0f) }
    val tilt = if (kind == "parallax" && !look.reduceMotion) rememberTilt() else null
    // With reduced motion the wallpaper stays on a still frame.
    val animate = !look.reduceMotion && kind != "parallax"
    // Parallax is excluded from `animate` but still runs the loop through the second clause. Only
    // reduced motion stops time for every kind.
    if (animate || (kind == "parallax" && !look.reduceMotion)) {
        LaunchedEffect(speed, saver, kind) {
            var last = 0L
            // Power saver skips frames closer than ~33 ms apart (about 30 fps).
            val minGap = if (saver) 33_000_000L else 0L
            while (isActive) {
                withFrameNanos { now ->
                    if (last == 0L) last = now
                    // The first frame only records `last`, so elapsed starts at 0 and `t` doesn't
                    // jump by the whole uptime.
                    val elapsed = now - last
                    // A skipped frame leaves `last` unchanged, so its time is added on the next
                    // accepted frame. Saver lowers the frame rate without slowing the animation.
                    if (elapsed >= minGap) {
                        t += elapsed / 1e9f * speed
                        last = now
                    }
                }
            }
        }
    }

    Canvas(modifier) {
        drawRect(Brush.verticalGradient(look.wall))
        // The tilt State is read inside the draw block, so sensor updates redraw the Canvas
        // without recomposing the whole function.
        val tiltX = tilt?.value?.first ?: 0f
        val tiltY = tilt?.value?.second ?: 0f
        when (kind) {
            "aurora" -> aurora(t, colors, intensity)
            "mesh" -> mesh(t, colors, intensity)
            "fireflies" -> fireflies(t, particles, colors[1], kind == "particles")
            "rain" -> rain(t, particles, colors[1])
            "snow" -> snow(t, particles)
            "grain" -> grain(t, particles)
            "stars" -> stars(t, particles, colors.last(), 0f, 0f)
            "particles" -> fireflies(t, particles, colors[1], kind == "particles")
            "waves" -> waves(t, colors, intensity)
            "parallax" -> {
                // Three depths: the mesh shifts up to 40 px, the stars 70 px and the waves 110 px
                // (phase only, horizontally). The layer with the most shift reads as nearest.
                mesh(0.3f * t, colors, intensity, tiltX * 40f, tiltY * 40f)
                stars(t * 0.4f, particles, Color.White, tiltX * 70f, tiltY * 70f)
                waves(t * 0.5f, colors, 0.5f, tiltX * 110f)
            }
            else -> aurora(t, colors, intensity)
        }
    }
}

/** Device tilt from the accelerometer, as (x, y) in -1..1. */
@Composable
private fun rememberTilt(): State<Pair<Float, Float>> {
    val context = LocalContext.current
    val tilt = remember { mutableStateOf(Pair(0f, 0f)) }
    // Keyed on Unit, the listener is registered once per composition entry and removed by the
    // returned disposable.
    DisposableEffect(Unit) {
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val listener = RememberTiltListener(tilt)
        // With no accelerometer, nothing is registered and the tilt stays at (0, 0).
        if (sensor != null) {
            manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME)
        }
        TiltSensorDisposable(manager, listener)
    }
    return tilt
}

private fun DrawScope.aurora(
    t: Float,
    colors: List<Color>,
    intensity: Float,
) {
    val w = size.width
    val h = size.height
    // Baselines at 12%, 21%, 30% and 39% of the height. Colors cycle through the list, so two
    // colors alternate.
    for (layer in 0..3) {
        val c = colors[layer % colors.size]
        val p = Path(); var x = 0f; val y0 = h * (0.12f + layer * 0.09f)
        p.moveTo(0f, h)
        // Samples every 24 px, one step past the right edge. A slow wave of 6% of the height and a
        // faster ripple of 2% are summed.
        while (x <= w + 24f) {
            val u = x / w
            val n = sin(layer * 1.7f + ((0.35f + layer * 0.12f) * t + 5f * u)) * h * 0.06f
            val n2 = sin(u * 11f - t * 0.5f + layer) * h * 0.02f
            p.lineTo(x, y0 + n + n2); x += 24f
        }
        p.lineTo(w, h); p.close()
        // The fill fades from 0.1h above the baseline to transparent at 0.5h below. Plus blending
        // adds the overlapping curtains, so their overlaps brighten.
        drawPath(p, Brush.verticalGradient(listOf(c.copy(alpha = 0.55f * intensity), c.copy(alpha = 0.18f * intensity), Color.Transparent),
            startY = y0 - 0.1f * h, endY = y0 + 0.5f * h), blendMode = BlendMode.Plus)
    }
}

private fun DrawScope.mesh(
    t: Float,
    colors: List<Color>,
    intensity: Float,
    offsetX: Float = 0f,
    offsetY: Float = 0f,
) {
    for (index in 0 until 5) {
        val a = colors[index % colors.size]
        // Each of the five centers orbits inside 12%–88% of the canvas. The offsets shift
        // everything for parallax.
        val x = (0.5f + 0.38f * sin(index * 1.9f + t * 0.21f)) * size.width + offsetX
        val y = (0.5f + 0.38f * cos(index * 2.3f + t * 0.17f)) * size.height + offsetY
        // Radius swings between 0.4 and 0.7 of the shorter side. At intensity 0.7 each blob's
        // center alpha is 0.1 + 0.385 = 0.485.
        val r = (0.55f + 0.15f * sin(t * 0.3f + index)) * size.minDimension
        drawCircle(Brush.radialGradient(listOf(a.copy(alpha = 0.1f + intensity * 0.55f), Color.Transparent),
            Offset(x, y), r), r, Offset(x, y))
    }
}

// In steady mode the dots don't pulse and are drawn smaller.
private fun DrawScope.fireflies(t: Float, particles: List<Particle>, color: Color, steady: Boolean) {
    particles.forEach { particle ->
        val x = (particle.x + 0.06f * sin(t * 0.3f * particle.speed + particle.phase) + 0.03f * sin(particle.phase * 2 + 0.9f * t)) * size.width
        // Drift reaches up to 6% of the height vertically and up to 9% of the width horizontally,
        // from the two summed sines.
        val y = (particle.y + 0.06f * cos(t * 0.27f * particle.speed + particle.phase)) * size.height
        // Non-steady dots pulse between 0.3 and 1.0; steady ones stay at 0.8.
        val pulse = if (steady) 0.8f else 0.3f + 0.7f * (0.5f + 0.5f * sin(t * 1.1f * particle.speed + particle.phase))
        val radius = (10f + particle.size * 14f) * if (steady) 0.6f else 1f
        drawCircle(Brush.radialGradient(
            listOf(color.copy(alpha = 0.7f * pulse), Color.Transparent),
            Offset(x, y), radius), radius, Offset(x, y))
        drawCircle(Color.White.copy(alpha = 0.8f * pulse), 1.6f, Offset(x, y))
    }
}

private fun DrawScope.waves(
    t: Float,
    colors: List<Color>,
    intensity: Float,
    offsetX: Float = 0f,
) {
    val w = size.width
    val h = size.height
    for (index in 0 until 4) {
        // Bands start at 62%, 71%, 80% and 89% of the height, with amplitudes of 14, 21, 28 and 35
        // px.
        val c = colors[index % colors.size]; val base = h * (0.62f + index * 0.09f)
        val amp = 14f + index * 7f
        val p = Path(); p.moveTo(0f, h); var x = 0f
        while (x <= w + 16) {
            val dir = if (index % 2 == 0) 1f else -1f
            // Even bands scroll one way and odd bands the other. offsetX shifts the wave's phase,
            // not the path's position.
            val yy = base + sin((0.6f + index * 0.2f) * t * dir + (x + offsetX) / (90f + index * 35f)) * amp
            p.lineTo(x, yy); x += 16f
        }
        p.lineTo(w, h); p.close()
        // At intensity 0.7 the alpha rises from 1.2 × 0.18 = 0.216 on the top band to 1.2 × 0.36 =
        // 0.432 on the bottom one.
        drawPath(p, c.copy(alpha = (intensity + 0.5f) * (0.18f + index * 0.06f)))
    }
}

private fun DrawScope.stars(
    t: Float,
    particles: List<Particle>,
    color: Color,
    offsetX: Float,
    offsetY: Float,
) {
    val w = size.width
    val h = size.height
    particles.forEach { star ->
        val twinkle = 0.25f + 0.65f * (0.5f + 0.5f * sin(t * (0.8f + star.speed) + star.phase))
        // Adding w before the second modulo wraps negative offsets back into 0..w, so stars
        // scrolled off one side reappear on the other.
        val x = ((star.x * w + offsetX * star.size + t * 3f * star.speed) % w + w) % w
        val y = ((star.y * h + offsetY * star.size) % h + h) % h
        drawCircle(color.copy(alpha = twinkle * star.size.coerceAtMost(1f)), 0.8f + star.size * 1.3f, Offset(x, y))
    }

    // A shooting star crosses during the first 8% of every cycle.
    val cycle = 0.15f * t
    val phase = cycle % 1f
    if (phase < 0.08f) {
        // The start cycles through three positions: cycle index 0, 1, 2 gives sx = 0.2, ≈0.367,
        // ≈0.533.
        val p = phase / 0.08f; val sx = 0.2f + cycle.toInt() % 3 * 0.5f / 3f
        val x = sx * w + p * w * 0.3f; val y = h * 0.1f + p * h * 0.12f
        drawLine(Brush.linearGradient(listOf(Color.Transparent, Color.White.copy(alpha = (1f - p) * 0.8f))),
            Offset(x - 60f, y - 24f), Offset(x, y), 2.5f)
    }
}

private fun DrawScope.rain(t: Float, particles: List<Particle>, color: Color) {
    val w = size.width
    val h = size.height
    particles.forEach { particle ->
        val len = 22f + particle.size * 30f
        // Each drop loops from 0 to 1 at its own rate, starting from its stored y.
        val progress = (t * 0.9f * particle.speed + particle.y) % 1f
        // y runs from -len to h, so a streak enters fully above the top and leaves fully below the
        // bottom. The x term slants drops leftward as they fall and wraps them.
        val y = progress * (h + len) - len; val x = ((particle.x - y / h * 0.08f) % 1f + 1f) % 1f * w
        drawLine(color.copy(alpha = 0.18f + particle.size.coerceAtMost(1f) * 0.3f), Offset(x, y),
            Offset(x - len * 0.12f, y + len), 1.4f)
    }
}

private fun DrawScope.snow(t: Float, particles: List<Particle>) {
    val w = size.width
    val h = size.height
    particles.forEach { particle ->
        val y = ((particle.y + t * 0.06f * particle.speed) % 1f) * h
        val x = (particle.x * w + sin(t * 0.8f * particle.speed + particle.phase) * 22f * particle.size).let {
            (w + it) % w
        }
        // The alpha input is capped at 1, so alpha stays at or below 0.85.
        drawCircle(Color.White.copy(alpha = 0.35f + particle.size.coerceAtMost(1f) * 0.5f),
            1.5f + particle.size * 2.6f, Offset(x, y))
    }
}

// The particles only set the grain count; positions are reshuffled every 1/8 time unit.
private fun DrawScope.grain(t: Float, particles: List<Particle>) {
    // At speed 1 the grain changes 8 times per second.
    val frame = (t * 8).toInt()
    // Seeding by frame index gives identical dots on every redraw within the same frame, instead
    // of new noise on each recomposition.
    val srnd = Random(frame)
    particles.forEach { _ ->
        val color = Color.White.copy(alpha = 0.03f + srnd.nextFloat() * 0.07f)
        val x = srnd.nextFloat() * size.width
        val y = srnd.nextFloat() * size.height
        drawCircle(color, 0.9f, Offset(x, y))
    }
}
