/*
 * Home-screen widgets built with Compose: a search bar with suggestions, a clock with five
 * renderers, a date, a greeting, a daily quote, a battery pill, a notes box, a pomodoro timer and
 * a full-screen tint that follows the time of day. Each widget reads its options from a Doc
 * through keys with defaults. Each takes its colours from LocalInk and LocalLook. Widgets that
 * follow the time share rememberNow, a state that refreshes just after each second or minute
 * boundary. Panels get their background from frost, which picks liquid glass, a haze blur or a
 * flat tint depending on LocalWallBackdrop, LocalHaze and the look flags. The notes widget saves
 * edits through Store.editHome after a short pause.
 */
package com.valtato.browser.ui.home

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.material.icons.rounded.BatteryStd
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.SkipNext
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valtato.browser.browser.Suggest
import com.valtato.browser.data.Doc
import com.valtato.browser.data.Store
import com.valtato.browser.ui.LocalWallBackdrop
import com.valtato.browser.ui.liquid.LiquidColors
import com.valtato.browser.ui.liquid.LiquidGlassStyle
import com.valtato.browser.ui.liquid.liquidGlass
import com.valtato.browser.ui.theme.LocalLook
import com.valtato.browser.ui.theme.fontOf
import com.valtato.browser.ui.theme.parseColor

import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlinx.coroutines.delay

/**
 * Haze state that frost blurs against. The default null makes frost skip the blur and draw a flat
 * tint, so an ancestor must provide a state for any blur to appear.
 */
val LocalHaze = compositionLocalOf<HazeState?> { null }

/**
 * Foreground colour that every widget uses for text, icons, borders and the analog hands. frost
 * also reads its luminance to pick a light or dark tint. Because it is a static local, providing a
 * new value recomposes the whole subtree under the provider.
 */
val LocalInk = staticCompositionLocalOf(LocalInkDefault)

/**
 * Indexed by the hour modulo 12, so index 0 reads "twelve" and both midnight and noon come out as
 * twelve. wordTime only ever indexes with 0..11.
 */
private val numWords = listOf(
    "twelve","one","two","three","four","five","six","seven","eight","nine","ten","eleven",
)

/** A featured quote rotates deterministically by the day of the year. */
val Quotes = listOf(
    "The reef is built one small polyp at a time." to "Reef",
    "Slow is smooth, smooth is fast." to "Proverb",
    "What you seek is seeking you." to "Rumi",
    "Well begun is half done." to "Aristotle",
    "Nothing great was ever achieved without enthusiasm." to "Emerson",
    "Simplicity is the ultimate sophistication." to "Leonardo da Vinci",
    "The best way out is always through." to "Robert Frost",
    "Do what you can, with what you have, where you are." to "Theodore Roosevelt",
    "Quality is not an act, it is a habit." to "Aristotle",
    "It always seems impossible until it's done." to "Nelson Mandela",
    "Start where you are." to "Arthur Ashe",
    "Less, but better." to "Dieter Rams",
    "A calm sea never made a skilled sailor." to "Proverb",
    "We are what we repeatedly do." to "Will Durant",
    "Fall seven times, stand up eight." to "Japanese proverb",
    "The journey of a thousand miles begins with a single step." to "Lao Tzu",
    "Make it simple, but significant." to "Don Draper",
    "Done is better than perfect." to "Sheryl Sandberg",
    "Stay curious." to "Reef",
    "Wherever you go, go with all your heart." to "Confucius",
    "Energy flows where attention goes." to "Proverb",
    "Small deeds done are better than great deeds planned." to "Peter Marshall",
    "Be like water." to "Bruce Lee",
    "The only way to do great work is to love what you do." to "Steve Jobs",
    "Rest is not idleness." to "John Lubbock",
    "You can't use up creativity." to "Maya Angelou",
    "Everything you can imagine is real." to "Pablo Picasso",
    "Courage is grace under pressure." to "Hemingway",
    "Turn your wounds into wisdom." to "Oprah Winfrey",
    "The tide waits for no one." to "Proverb",
    "Light tomorrow with today." to "Elizabeth Barrett Browning",
    "Keep your face to the sunshine." to "Walt Whitman",
    "Nature does not hurry, yet everything is accomplished." to "Lao Tzu",
    "Doing nothing is better than being busy doing nothing." to "Lao Tzu",
    "Think deeply, speak gently." to "Proverb",
    "Where there is a will there is a way." to "Proverb",
    "A smooth sea never made a skilled sailor." to "Franklin D. Roosevelt",
    "Dream big. Start small." to "Proverb",
    "Breathe. You're doing fine." to "Reef",
    "Happiness is a direction, not a place." to "Sydney J. Harris",
    "Be the change you wish to see." to "Gandhi",
    "Every day is a fresh start." to "Proverb",
)

// The wall-clock ticker. Wakes just after each second (or minute) boundary.
@Composable
fun rememberNow(everySecond: Boolean): State<LocalDateTime> {
    // Remembered so the same State survives recompositions. Callers that read it recompose on
    // every tick.
    val s = remember { mutableStateOf(LocalDateTime.now()) }
    // Keyed on the flag, so switching between per-second and per-minute cancels the running loop
    // and starts a new one with the new step.
    LaunchedEffect(everySecond) {
        while (true) {
            s.value = LocalDateTime.now()
            val step = if (everySecond) 1000L else 60_000L
            // Sleeps until just past the next boundary instead of a fixed step, so drift never
            // builds up. With a 1000 ms step and the clock at 730 ms past the second, the delay is
            // 1000 - 730 + 5 = 275 ms. At 42,000 ms into a minute it is 18,005 ms. The extra 5 ms
            // makes the next read land after the boundary.
            delay(step - System.currentTimeMillis() % step + 5)
        }
    }
    // Returns the State itself, not its value, so callers can delegate with `by` and keep
    // observing updates.
    return s
}

/**
 * Search bar styled by search.style: pill (the default), floating, glass or underline. Text can be
 * submitted three ways: the IME Go action, the floating arrow button, or tapping a suggestion.
 * Each one hands text to onSubmit and then clears the field.
 */
@Composable
fun SearchWidget(
    d: Doc,
    onSubmit: (String) -> Unit,
) {
    val look = LocalLook.current
    val ink = LocalInk.current
    val style = d.str("search.style", "pill")
    // Settings are collected as state so that changing the engine restarts the suggestion effect,
    // and so they can be passed to Suggest.fetch.
    val settings by Store.settings.collectAsState()
    var query by remember { mutableStateOf("") }
    var focused by remember { mutableStateOf(false) }
    var suggestions by remember { mutableStateOf(emptyList<String>()) }
    // The effect restarts on every keystroke, engine change or toggle of search.suggest. A restart
    // cancels the pending run, which is what turns the delay below into a debounce.
    LaunchedEffect(query, settings.s("engine"), d.bool("search.suggest", true)) {
        // Suggestions turned off, or a query under two characters, clears the list at once without
        // fetching.
        if (!d.bool("search.suggest", true) || query.length < 2) {
            suggestions = emptyList()
            return@LaunchedEffect
        }
        // Debounce keystrokes before asking for suggestions.
        delay(180)
        // Reached only if no newer key arrived within 180 ms. The result replaces the whole list.
        suggestions = Suggest.fetch(settings, query)
    }

    // The same shape is used for the bar's clip, shadow, frost and suggestion styling. Pill,
    // floating and any unknown style get CircleShape, which gives fully rounded ends.
    val shape: Shape = when (style) {
        "underline" -> RoundedCornerShape(0.dp)
        "glass" -> RoundedCornerShape(look.radius)
        else -> CircleShape
    }
    val placeholder = d.str("search.placeholder", "Search or enter address")

    Column(Modifier.widthIn(max = 520.dp).fillMaxWidth()) {
        // The minimum height scales with look.density. A density of 1.0 gives 52 dp.
        val bar = Modifier.fillMaxWidth().heightIn(min = (look.density * 52).dp)
        // Each style builds its own background on top of bar. Unknown style strings fall to the
        // default frost, the same as "pill".
        val shapeModifier = when (style) {
            "floating" -> bar
                .shadow(14.dp, shape)
                .clip(shape)
                .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.96f))
            "glass" -> bar.frost(shape, 0.9f)
            "underline" -> bar.drawBehind {
                // The underline style draws only a rule along the bottom edge. It brightens and
                // thickens from 1.5 to 3 px while the field is focused.
                drawLine(
                    ink.copy(alpha = if (focused) 0.9f else 0.45f),
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height),
                    strokeWidth = if (focused) 3f else 1.5f,
                )
            }
            else -> bar.frost(shape)
        }
        // A floating bar sits on the surface colour, so it uses the theme's ink.
        val fieldInk = if (style == "floating") MaterialTheme.colorScheme.onSurface else ink

        Row(
            shapeModifier.padding(horizontal = 18.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                Icons.Rounded.Search, null,
                tint = fieldInk.copy(alpha = 0.7f), modifier = Modifier.size(22.dp)
            )
            Spacer(Modifier.width(12.dp))
            // The placeholder sits beneath the text field in the same Box and shows only while the
            // query is empty. It is a hint and never becomes part of the text.
            Box(Modifier.weight(1f)) {
                if (query.isEmpty()) {
                    Text(
                        placeholder,
                        color = fieldInk.copy(alpha = 0.55f),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
                // Uses a URI keyboard with a Go action. Go on blank text does nothing, so
                // whitespace-only queries are never submitted this way.
                BasicTextField(
                    value = query,
                    onValueChange = { query = it },
                    singleLine = true,
                    textStyle = MaterialTheme.typography.bodyLarge.copy(color = fieldInk),
                    cursorBrush = SolidColor(look.accent),
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChangedCompat { focused = it },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Go),
                    keyboardActions = KeyboardActions(onGo = {
                        if (query.isNotBlank()) {
                            onSubmit(query)
                            // Clearing after submit also empties the suggestions on the next
                            // effect run, because the length drops below two.
                            query = ""
                        }
                    }),
                )
            }
            // Floating style with non-blank text gets a submit arrow. Otherwise any non-empty
            // text, even spaces only, gets a clear button.
            if (style == "floating" && query.isNotBlank()) {
                IconButton(
                    onClick = { onSubmit(query); query = "" },
                    modifier = Modifier.size(36.dp).clip(CircleShape).background(look.accent),
                ) {
                    Icon(Icons.AutoMirrored.Rounded.ArrowForward, null, tint = Color.White)
                }
            } else if (query.isNotEmpty()) {
                IconButton(onClick = { query = "" }, modifier = Modifier.size(32.dp)) {
                    Icon(
                        Icons.Rounded.Close, null,
                        tint = fieldInk.copy(alpha = 0.7f),
                    )
                }
            }
        }

        // Suggestions appear only while the field is focused and the list is non-empty. Losing
        // focus hides them even though the list is kept.
        AnimatedVisibility(
            visible = suggestions.isNotEmpty() && focused,
            enter = fadeIn(tween(look.ms(160))) +
                expandVertically(tween(look.ms(200)), expandFrom = Alignment.Bottom),
            exit = fadeOut(tween(look.ms(120))) +
                shrinkVertically(tween(look.ms(160)), shrinkTowards = Alignment.Bottom),
        ) {
            Column(
                Modifier
                    .padding(top = 8.dp)
                    .frost(RoundedCornerShape(look.radius))
                    .padding(vertical = 4.dp)
            ) {
                // Tapping a row submits that suggestion, not the typed query, and then clears the
                // field.
                for (sugg in suggestions) {
                    Row(
                        Modifier.fillMaxWidth()
                            .clickable { onSubmit(sugg); query = "" }
                            .padding(horizontal = 18.dp, vertical = 11.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            Icons.Rounded.Search, null,
                            tint = ink.copy(alpha = 0.5f), modifier = Modifier.size(18.dp)
                        )
                        Spacer(Modifier.width(12.dp))
                        Text(sugg, color = ink, style = MaterialTheme.typography.bodyMedium, maxLines = 1)
                    }
                }
            }
        }
    }
}

/**
 * Adapts onFocusChanged to a plain boolean callback. It is chained with `then`, so it runs after
 * the modifiers already on the receiver.
 */
fun Modifier.onFocusChangedCompat(f: (Boolean) -> Unit): Modifier =
    then(Modifier.onFocusChanged { f(it.isFocused) })

/** Frosted-glass panel: liquid glass over the wallpaper when available,
 *  otherwise a haze blur, otherwise a flat translucent tint. */
@Composable
fun Modifier.frost(
    shape: Shape,
    glass: Float = LocalLook.current.glass,
): Modifier {
    val ink = LocalInk.current
    // Light ink, meaning luminance above 0.5, selects a white haze tint and the dark liquid
    // colour. Dark ink selects black and the light liquid colour.
    val lightInk = ink.luminance() > 0.5f
    val haze = LocalHaze.current
    // Tint alpha rises as glass falls. Glass 1 gives 0.1, glass 0.9 gives 0.11 and glass 0 gives
    // 0.2.
    val tint = (if (lightInk) Color.White else Color.Black).copy(alpha = (1 - glass) * 0.1f + 0.1f)
    val backdrop = LocalWallBackdrop.current
    // Liquid glass wins whenever a wallpaper backdrop is provided and look.liquid is on. It
    // returns early, so neither the haze, the flat tint nor the border is applied.
    if (backdrop != null && LocalLook.current.liquid) {
        val density = LocalLook.current.liquidDensity
        val glassTint = Color((if (lightInk) LiquidColors.GlassDark else LiquidColors.GlassLight).toULong())
        return liquidGlass(
            backdrop, shape,
            LiquidGlassStyle(density = density, tint = glassTint, dark = lightInk, rim = 0.12f),
        ).clip(shape)
    }
    val clipped = clip(shape)
    // Haze blur needs three things: a HazeState, glass above 0.05, and saver mode off. Failing any
    // of them gives the flat fill below.
    val filled = if (haze != null && glass > 0.05f && !LocalLook.current.saver) {
        // The blur radius grows with glass. Glass 0.9 gives 22 × 0.9 + 6 = 25.8 dp. The 0.05
        // threshold keeps it above about 7 dp.
        clipped.hazeEffect(
            haze,
            HazeStyle(
                backgroundColor = Color.Transparent,
                tints = listOf(HazeTint(tint)),
                blurRadius = (22 * glass + 6).dp,
                noiseFactor = 0.04f,
                fallbackTint = HazeTint.Unspecified,
            ),
        ) {
            canDrawArea = { true }
        }
    } else {
        // The flat fill is 0.08 more opaque than the blur tint. Glass 0.9 gives 0.11 + 0.08 =
        // 0.19.
        clipped.background(tint.copy(alpha = tint.alpha + 0.08f))
    }
    // A thin border follows the shape on both the haze and the flat paths.
    return filled.border(0.8.dp, ink.copy(alpha = 0.18f), shape)
}

/**
 * Shows one quote centred, with its attribution underneath in a smaller, dimmer label.
 */
@Composable
fun QuoteWidget(d: Doc) {
    val ink = LocalInk.current
    val look = LocalLook.current
    // `random` picks a quote once per composition; otherwise one per day of the year.
    val mode = d.str("quote.mode", "daily")
    val index = if (mode == "random") {
        // Remembered, so recompositions keep the same random quote. Math.random is below 1, so the
        // index stays below the list size.
        remember { (Math.random() * Quotes.size).toInt() }
    } else {
        // dayOfYear runs from 1 to 366 and is taken modulo the list size. With 42 entries, day 100
        // gives index 16.
        LocalDate.now().dayOfYear % Quotes.size
    }
    val (quote, by) = Quotes[index]

    Column(
        Modifier.widthIn(max = 480.dp).padding(horizontal = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            "“$quote”", color = ink.copy(alpha = 0.9f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.Light, fontFamily = look.font
            ),
        )
        Text(
            by,
            modifier = Modifier.padding(top = 4.dp),
            color = ink.copy(alpha = 0.55f),
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * Full-screen colour overlay chosen by the hour. It is off unless tint.timeOfDay is set, and it is
 * skipped when wallpaper.type is "none".
 */
@Composable
fun TimeTint(d: Doc) {
    if (!d.bool("tint.timeOfDay", false) || d.str("wallpaper.type") == "none") return
    // A per-minute tick is enough, because the bands change on whole hours.
    val now by rememberNow(false)
    // Fractional hour, so 7:30 becomes 7.5. That falls in the before-8 band and gives orange at
    // alpha 0.16.
    val h = now.hour + now.minute / 60f
    // Bands are tested in order. Night wraps past midnight (before 5 or from 22), then dawn until
    // 8, day until 17, dusk until 20, and evening until 22. Night is strongest at 0.3 and midday
    // faintest at 0.05.
    val tint = when {
        h < 5f || h >= 22f -> Color(0xFF0A1030) to 0.3f
        h < 8f -> Color(0xFFFF9A5A) to 0.16f
        h < 17f -> Color(0xFFFFF3D0) to 0.05f
        h < 20f -> Color(0xFFFF7A4A) to 0.18f
        else   -> Color(0xFF3A2A6A) to 0.24f
    }
    Box(Modifier.fillMaxSize().background(tint.first.copy(alpha = tint.second)))
}

/**
 * Shows the current date in the format given by date.format. The minute ticker makes it roll over
 * without outside help.
 */
@Composable
fun DateWidget(d: Doc) {
    val ink = LocalInk.current
    val look = LocalLook.current
    val now by rememberNow(false)
    // short and long use the default locale for day and month names. iso gives the ISO-8601 local
    // date. "none" yields empty text and nothing is drawn. Unknown values fall to long.
    val text = when (d.str("date.format", "long")) {
        "short" -> now.format(DateTimeFormatter.ofPattern("EEE d MMM", Locale.getDefault()))
        "none"  -> ""
        "iso"   -> LocalDate.from(now).toString()
        else    -> now.format(DateTimeFormatter.ofPattern("EEEE, d MMMM", Locale.getDefault()))
    }
    if (text.isNotEmpty()) {
        Text(
            text,
            color = ink.copy(alpha = 0.85f),
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.Normal, fontFamily = look.font
            ),
        )
    }
}

/**
 * Reads clock options from the Doc, builds one TextStyle, formats the hour, minute and second
 * strings, and hands them to one of five renderers chosen by clock.style.
 */
@Composable
fun ClockWidget(d: Doc) {
    // `style` picks the renderer: digital (default), flip, minimal, word or analog.
    val look = LocalLook.current
    // Declared as var so that a valid clock.color replaces the inherited ink for every renderer,
    // including the analog hands.
    var ink = LocalInk.current
    val style   = d.str("clock.style", "digital")
    val seconds = d.bool("clock.seconds", false)
    val h24     = d.bool("clock.h24",     false)
    // Analog needs a per-second tick for its hands.
    val now by rememberNow(seconds || style == "analog")
    // Size is in sp, clamped to 24..160 with a default of 72. It also sets the analog diameter (2
    // × size dp) and every proportional colon, suffix and padding below.
    val size = d.num("clock.size", 72.0).toFloat().coerceIn(24f, 160f)
    // Clamped to 100..900, the range FontWeight accepts.
    val weight = d.num("clock.weight", 300.0).toInt().coerceIn(100, 900)
    // parseColor gets ink as its fallback. Only a result other than Unspecified replaces ink.
    val custom = parseColor(d.str("clock.color"), ink)
    if (custom != Color.Unspecified) ink = custom
    // fontOf is consulted only when the Doc has clock.font. Otherwise the look's font is used.
    val font = if (d.has("clock.font")) fontOf(d.str("clock.font")) else look.font
    // Letters tighten by 2% of the size, so 72 sp gives -1.44 sp.
    val txt = TextStyle(
        color = ink,
        fontSize = size.sp,
        fontWeight = FontWeight(weight),
        fontFamily = font,
        letterSpacing = (-size * 0.02f).sp,
    )

    // 12-hour conversion: 0 becomes 12, 13 becomes 1, and 12 stays 12.
    var hour = now.hour
    if (!h24) {
        hour %= 12
        if (hour == 0) hour = 12
    }
    // 24-hour mode pads to two digits ("09"). 12-hour mode does not ("9").
    val hh = if (h24) "%02d".format(hour) else hour.toString()
    val mm = "%02d".format(now.minute)
    val ss = "%02d".format(now.second)
    // The suffix comes from the unconverted hour, so 12:xx is PM and 0:xx shows as 12 AM. It is
    // empty in 24-hour mode, so the renderers skip it.
    val suffix = when {
        h24 -> ""
        now.hour < 12 -> "AM"
        else        -> "PM"
    }

    // Unknown style values fall to the digital renderer.
    when (style) {
        "analog" -> AnalogClock(now, (2f * size).dp, ink, look.accent, seconds)

        "flip" -> {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // FlipPair animates each character separately. Going from 09 to 10 flips both
                // tiles, while 10 to 11 flips only the last. Colons are drawn at 60% of the size.
                FlipPair(hh, txt, ink)
                Text(":", style = txt.copy(fontSize = (0.6f * size).sp))
                FlipPair(mm, txt, ink)
                if (seconds) {
                    Text(":", style = txt.copy(fontSize = (0.6f * size).sp))
                    FlipPair(ss, txt, ink)
                }
                if (suffix.isNotEmpty()) {
                    Text(
                        suffix,
                        modifier = Modifier.padding(start = 4.dp),
                        style = txt.copy(fontSize = (0.25f * size).sp),
                    )
                }
            }
        }

        "word" -> {
            // The newline from wordTime splits the phrase over two lines. It uses a smaller font
            // with a tight line height.
            Text(
                wordTime(now),
                textAlign = TextAlign.Center,
                style = txt.copy(fontSize = (size * 0.55f).sp, lineHeight = (size * 0.65f).sp),
            )
        }

        "minimal" -> {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Minimal style stacks the hour over dimmer minutes and ignores seconds and the
                // suffix. A line height below the font size packs the two rows together.
                Text(hh, style = txt.copy(fontSize = (size * 1.1f).sp, lineHeight = (size * 1.0f).sp))
                Text(mm, style = txt.copy(color = ink.copy(alpha = 0.6f),
                    fontSize = (size * 1.1f).sp, lineHeight = (size * 1.0f).sp))
            }
        }

        else /* digital */ -> {
            // Bottom alignment lines the smaller seconds and suffix up with the main digits. Their
            // bottom padding, proportional to size, lifts them slightly.
            Row(verticalAlignment = Alignment.Bottom) {
                Text("$hh:$mm", style = txt)
                if (seconds) {
                    Text(
                        ":$ss",
                        modifier = Modifier.padding(bottom = (size * 0.12f).dp),
                        style = txt.copy(color = ink.copy(alpha = 0.6f), fontSize = (0.4f * size).sp),
                    )
                }
                if (suffix.isNotEmpty()) {
                    Text(
                        suffix,
                        modifier = Modifier.padding(start = 6.dp, bottom = (size * 0.14f).dp),
                        style = txt.copy(color = ink.copy(alpha = 0.7f), fontSize = (0.22f * size).sp),
                    )
                }
            }
        }
    }
}

/** Watch-face renderer: a faint disc and ring, 60 ticks, and hour/minute/
 *  (optional) second hands from the centre. */
@Composable
private fun AnalogClock(now: LocalDateTime, diameter: Dp, fg: Color, accent: Color, seconds: Boolean) {
    Canvas(Modifier.size(diameter)) {
        val c = center
        // The radius keeps a 5% margin inside the square canvas, so the 2 px ring stroke stays
        // within bounds.
        val r = size.minDimension / 2 * 0.95f

        drawCircle(fg.copy(alpha = 0.08f), radius = r, center = c)
        drawCircle(fg.copy(alpha = 0.35f), radius = r, center = c, style = Stroke(width = 2f))

        // 12 hour ticks (long) + 48 minute marks (short).
        for (i in 0 until 60) {
            // Each mark is 6°. The -90 puts mark 0 at the top, because canvas y grows downward.
            // Mark 15 gives 0°, pointing right.
            val a = Math.toRadians(i * 6.0 - 90)
            val long = i % 5 == 0
            // Every fifth mark is a long hour tick starting at 0.84r instead of 0.92r. All ticks
            // end at 0.97r.
            val inner = (if (long) 0.84f else 0.92f) * r
            val tick = fg.copy(alpha = if (long) 0.9f else 0.35f)
            drawLine(tick,
                Offset(c.x + (Math.cos(a) * inner).toFloat(), c.y + (inner * Math.sin(a)).toFloat()),
                Offset(c.x + (Math.cos(a) * r * 0.97f).toFloat(), c.y + (Math.sin(a) * r * 0.97f).toFloat()),
                strokeWidth = if (long) 3.5f else 1.5f)
        }

        // Turns a fraction of a full turn into a line from the centre: 0 points to 12 and 0.25
        // points to 3. For example, 3:30 gives an hour fraction of 3.5 / 12 ≈ 0.292, which is 105°
        // past 12.
        fun hand(fraction: Double, length: Float, thick: Float, color: Color) {
            val a = Math.toRadians(360 * fraction - 90)
            drawLine(
                color, c,
                Offset(c.x + (Math.cos(a) * r * length).toFloat(), c.y + (Math.sin(a) * r * length).toFloat()),
                strokeWidth = thick, cap = StrokeCap.Round,
            )
        }
        // The hour hand also advances with the minutes for a smooth tilt.
        hand(((now.hour % 12).toDouble() + now.minute / 60.0) / 12.0, 0.5f, 9f, fg)
        // The minute hand includes seconds. 10 min 30 s gives 10.5 / 60 = 0.175, which is 63° past
        // 12.
        hand((now.minute.toDouble() + now.second / 60.0) / 60.0, 0.78f, 6f, fg)
        if (seconds) {
            // The second hand is drawn only with seconds on. It jumps once per tick, because now
            // updates once a second.
            hand(now.second / 60.0, 0.88f, 3f, accent)
        }
        // The accent hub is drawn last so it covers where the hands meet.
        drawCircle(accent, radius = 8f, center = c)
    }
}

/** "twenty-five past eight"-style readout, snapped to 5-minute granularity.
 *  Switches to "to" the next hour from twenty-five to onwards. */
fun wordTime(t: LocalDateTime): String {
    val minutes = t.minute
    // Hour modulo 12 keeps the numWords index valid. 0 and 12 both read "twelve".
    var hr  = t.hour % 12
    // Rounds to the nearest five, with halves going up. 7 gives (9 / 5) × 5 = 5, 8 gives 10, 57
    // gives 55 and 58 gives 60.
    val snap  = (minutes + 2) / 5 * 5
    // Rounding up to 60 moves to the next hour. 8:58 becomes hr 9 with snap 60, which reads "Nine
    // o'clock".
    if (snap >= 60) { hr = (hr + 1) % 12 }
    // Next-hour word for the "to" phrases. (hr + 1) % 12 wraps 11 to 0, which is "twelve".
    val nxtW = numWords[(hr + 1) % 12]
    val curW = numWords[hr]
    // 0 and 60 both read o'clock, and the else branch only ever receives 55. The chosen phrase
    // then gets its first letter capitalised.
    return when (snap) {
        0, 60 -> "$curW o'clock"
        5  -> "five past\n$curW"
        10 -> "ten past\n$curW"
        15 -> "quarter past\n$curW"
        20 -> "twenty past\n$curW"
        25 -> "twenty-five past\n$curW"
        30 -> "half past\n$curW"
        35 -> "twenty-five to\n$nxtW"
        40 -> "twenty to\n$nxtW"
        45 -> "quarter to\n$nxtW"
        50 -> "ten to\n$nxtW"
        else -> "five to\n$nxtW"
    }.replaceFirstChar { it.uppercase() }
}

/** A row of split-flap digits, one per character of [s]. */
@Composable
private fun FlipPair(s: String, ts: TextStyle, ink: Color) {
    // One tile per character, so only the characters that change animate.
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
        for (i in s.indices) FlipDigit(s[i], ts, ink)
    }
}

/** One flap: the digit sits in a small rounded tile with a thin seam across
 *  the middle; changes slide vertically and fade. */
@Composable
private fun FlipDigit(c: Char, ts: TextStyle, ink: Color) {
    val look = LocalLook.current
    // Corner radius is 40% of the look radius, but never below 4 dp.
    val shape = RoundedCornerShape((look.radius * 0.4f).coerceAtLeast(4.dp))
    Box(
        modifier = Modifier
            .clip(shape)
            .background(ink.copy(alpha = 0.12f))
            .border(0.8.dp, ink.copy(alpha = 0.2f), shape)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Keyed on the character, so a digit that stays the same does not animate. The new digit
        // slides in from half its height above while the old one slides down. The old one fades
        // out faster, 200 versus 380 base ms scaled by look.ms. With reduceMotion on, the swap is
        // instant.
        AnimatedContent(
            targetState = c,
            transitionSpec = {
                if (look.reduceMotion) {
                    EnterTransition.None togetherWith ExitTransition.None
                } else {
                    (slideInVertically(tween(look.ms(380))) { h -> -h / 2 } + fadeIn(tween(look.ms(380)))) togetherWith
                        (slideOutVertically(tween(look.ms(380))) { h -> h / 2 } + fadeOut(tween(look.ms(200))))
                }
            },
            label = "flip",
        ) { cc ->
            Text(cc.toString(), style = ts.copy(fontSize = ts.fontSize * 0.85f))
        }
        // Split-flap seam through the middle.
        Box(
            Modifier.matchParentSize().wrapContentHeight().height(1.dp)
                .background(Color.Black.copy(alpha = 0.25f))
        )
    }
}

/**
 * Pill showing the battery percentage and whether it is charging, re-read every 30 s. Nothing is
 * shown until the first successful read.
 */
@Composable
fun BatteryWidget() {
    val context: Context = LocalContext.current
    val ink = LocalInk.current
    val look = LocalLook.current
    var info by remember { mutableStateOf("") }
    LaunchedEffect(context) {
        while (true) {
            // Registering a null receiver returns the sticky ACTION_BATTERY_CHANGED intent without
            // registering anything, so there is nothing to unregister. A null result leaves the
            // previous text in place.
            val intent = context.registerReceiver(null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            if (intent != null) {
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
                val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                val charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL
                // Integer percentage: level 45 with scale 100 gives "45%", and level 3 with scale
                // 4 gives "75%". A full battery also counts as charging, so it still shows the
                // suffix.
                info = "${level * 100 / scale}%" + if (charging) " · charging" else ""
            }
            // The loop ends only when the effect is cancelled, either by leaving composition or by
            // a change of context.
            delay(30_000)
        }
    }
    if (info.isNotEmpty()) {
        Row(
            modifier = Modifier
                .clip(CircleShape)
                .frost(CircleShape)
                .padding(horizontal = 14.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                Icons.Rounded.BatteryStd, null,
                tint = ink.copy(alpha = 0.8f), modifier = Modifier.size(18.dp)
            )
            Spacer(Modifier.width(6.dp))
            Text(info, color = ink, style = MaterialTheme.typography.labelLarge)
        }
    }
}

@Composable
fun GreetingWidget(d: Doc) {
    // A non-blank `greeting.text` template wins, with `{name}` substituted;
    // otherwise the time-of-day greeting gets ", name" appended when a name is set.
    val ink = LocalInk.current
    val look = LocalLook.current
    val now by rememberNow(false)
    val who = d.str("name").trim()
    val tpl = d.str("greeting.text")
    // Hour bands: 5–11 morning, 12–16 afternoon, 17–21 evening, otherwise night (22 to 4). Each
    // greeting text can be overridden in the Doc.
    val hour = now.hour

    val timeGreeting = when (hour) {
        in 5..11  -> d.str("greeting.morning", "Good morning")
        in 12..16 -> d.str("greeting.afternoon", "Good afternoon")
        in 17..21 -> d.str("greeting.evening", "Good evening")
        else      -> d.str("greeting.night", "Good night")
    }
    val greeting = when {
        // Replaces every `{name}`. With no name set they become empty, so "Hi {name}!" turns into
        // "Hi !".
        tpl.isNotBlank() -> tpl.replace("{name}", who)
        // The name is trimmed, so a whitespace-only name counts as unset.
        who.isNotEmpty() -> "$timeGreeting, $who"
        else             -> timeGreeting
    }
    Text(
        greeting,
        color = ink,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineSmall.copy(
            fontWeight = FontWeight.Light, fontFamily = look.font
        ),
    )
}

/**
 * Editable note panel bound to notes.text in the Doc. Local edits show at once and are written
 * back after typing pauses.
 */
@Composable
fun NotesWidget(d: Doc) {
    val look = LocalLook.current
    val ink = LocalInk.current
    val stored = d.str("notes.text")
    // Keyed on the stored text. When a recomposition sees a different notes.text, the local text
    // is reset to it.
    val textState = remember(stored) {
        mutableStateOf(d.str("notes.text"))
    }
    var text by textState

    // Saves the edited text through Store.editHome. Every keystroke restarts this effect, so the
    // write happens only after a pause in typing.
    LaunchedEffect(text) {
        NotesSaveEffect(d, textState).run(this)
    }

    Column(
        modifier = Modifier
            .widthIn(max = 520.dp)
            .fillMaxWidth()
            .frost(RoundedCornerShape(look.radius))
            .padding(16.dp),
    ) {
        Text("Notes", color = ink.copy(alpha = 0.6f), style = MaterialTheme.typography.labelMedium)
        BasicTextField(
            value = text,
            onValueChange = { text = it.take(2000) },
            modifier = Modifier.fillMaxWidth().heightIn(min = 64.dp, max = 160.dp),
            textStyle = MaterialTheme.typography.bodyMedium.copy(color = ink),
            cursorBrush = SolidColor(look.accent),
            decorationBox = { inner ->
                if (text.isEmpty()) {
                    Text(
                        "Jot something down…",
                        color = ink.copy(alpha = 0.4f),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                inner()
            },
        )
    }
}

/**
 * Pomodoro timer that cycles through focus, short break and long break. It has play/pause, reset
 * and skip controls and a ring that fills as time runs out.
 */
@Composable
fun PomodoroWidget(d: Doc) {
    val look = LocalLook.current
    val ink = LocalInk.current

    // Durations are in minutes, clamped to 1..180 for focus, 1..60 for short breaks and 1..90 for
    // long breaks.
    val focus = d.num("pomodoro.focus", 25.0).toInt().coerceIn(1, 180)
    val short = d.num("pomodoro.short", 5.0).toInt().coerceIn(1, 60)
    val long  = d.num("pomodoro.long",  15.0).toInt().coerceIn(1, 90)
    // Phase: 0=focus 1=short break 2=long break.
    var phase  by remember { mutableIntStateOf(0) }
    var cycles by remember { mutableIntStateOf(0) }
    // Length of the current phase in seconds. Focus at 25 gives 1500.
    val total = listOf(focus, short, long)[phase] * 60
    // Resets to the new total whenever the phase or any duration changes, so editing a duration
    // discards the current progress.
    var left by remember(phase, focus, short, long) { mutableIntStateOf(total) }
    var running by remember { mutableStateOf(false) }

    // Restarts when running, phase or a duration changes, so it counts down the left now shown.
    // Pausing cancels the loop during its delay, so an interrupted second is not counted and
    // resuming waits a full second.
    LaunchedEffect(running, phase, focus, short, long) {
        while (running && left > 0) {
            delay(1000)
            left -= 1
        }
        // running is checked because the loop also exits on pause. Only a countdown that reaches
        // zero advances the phase, and the next phase waits for play.
        if (running && left <= 0) {
            running = false
            // Every fourth finished focus session earns a long break.
            if (phase == 0) {
                cycles += 1
                // cycles counts finished focus sessions. Counts 1 to 3 lead to a short break, and
                // 4 or 8 lead to a long one.
                phase = if (cycles % 4 == 0) 2 else 1
            } else {
                // Finishing either break returns to focus.
                phase = 0
            }
        }
    }

    Column(
        modifier = Modifier
            .widthIn(max = 520.dp)
            .fillMaxWidth()
            .frost(RoundedCornerShape(look.radius))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            listOf("Focus", "Short break", "Long break")[phase],
            color = ink.copy(alpha = 0.6f), style = MaterialTheme.typography.labelMedium,
        )
        Box(modifier = Modifier.padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
            // Fraction elapsed: 375 s left of 1500 gives 0.75. The animation eases the ring
            // between ticks.
            val progress by animateFloatAsState(
                targetValue = 1f - left.toFloat() / total,
                animationSpec = tween(look.ms(400)),
                label = "pomo",
            )
            Canvas(Modifier.size(110.dp)) {
                // Without a radius, the track circle fills the canvas. The arc starts at the top
                // (-90°) and sweeps clockwise.
                drawCircle(ink.copy(alpha = 0.15f), style = Stroke(width = 8f))
                drawArc(look.accent, -90f, progress * 360f, false,
                    style = Stroke(width = 8f, cap = StrokeCap.Round))
            }
            // Minutes and seconds: 1500 gives "25:00". A 180-minute focus shows "180:00".
            Text(
                "%02d:%02d".format(left / 60, left % 60),
                color = ink,
                style = MaterialTheme.typography.titleLarge.copy(
                    fontWeight = FontWeight.Light, fontFamily = look.font
                ),
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            IconButton(onClick = { running = !running }) {
                Icon(if (running) Icons.Rounded.Pause else Icons.Rounded.PlayArrow, null)
            }
            // Reset stops the timer and restores the full length of the current phase, leaving
            // phase and cycles alone.
            IconButton(onClick = { running = false; left = total }) {
                Icon(Icons.Rounded.Refresh, null)
            }
            // Skip stops the timer and steps focus to short, short to long, and long to focus,
            // without counting a cycle.
            IconButton(onClick = { running = false; phase = (phase + 1) % 3 }) {
                Icon(Icons.Rounded.SkipNext, null)
            }
        }
    }
}
