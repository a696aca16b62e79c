/*
 * The setting rows of the settings and account screens: an upper-case section caption, a switch
 * row, a choice row over a chip strip, a slider row and a row of colour swatches. Nothing is stored
 * here: each row draws the value it is given and reports input only through its callback, so the
 * caller passes the new value back in. Colours, type and corner radius come from the theme and
 * LocalLook. (ControlsKt.java holds the same rows in compiled form.)
 */
package com.valtato.browser.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.valtato.browser.ui.theme.LocalLook
import java.util.Locale
import kotlin.math.roundToInt

/** Upper-case caption shown above a group of settings. */
@Composable
fun SectionTitle(text: String, modifier: Modifier = Modifier) {
    // Locale.ROOT keeps the caption the same in every device language.
    Text(
        text.uppercase(Locale.ROOT), modifier.padding(start = 4.dp, top = 18.dp, bottom = 6.dp),
        color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelMedium
    )
}

/** A title with an optional description and a trailing switch; tapping anywhere on the row toggles it. */
@Composable
fun SwitchRow(title: String, checked: Boolean, description: String = "", onChange: (Boolean) -> Unit) {
    Row(
        Modifier.fillMaxWidth().clip(MaterialTheme.shapes.medium).clickable { onChange(!checked) }
            .padding(horizontal = 4.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text takes the width left of the switch, so long titles wrap.
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            if (description.isNotEmpty()) Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall)
        }
        Switch(checked, onChange)
    }
}

/** A title, an optional description below it, and a [ChipRow] of the options. */
@Composable
fun ChoiceRow(
    title: String, options: List<Pair<String, String>>, selected: String, description: String = "",
    onSelect: (String) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        Text(title, Modifier.padding(horizontal = 4.dp), style = MaterialTheme.typography.bodyLarge)
        if (description.isNotEmpty()) Text(description, Modifier.padding(horizontal = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.height(6.dp))
        ChipRow(options, selected, onSelect)
    }
}

/**
 * Horizontally scrolling single-select chip strip. Options are (id, label) pairs; the chip whose id
 * equals [selected] is shown as selected.
 */
@Composable
fun ChipRow(options: List<Pair<String, String>>, selected: String, onSelect: (String) -> Unit) {
    Row(
        Modifier.horizontalScroll(rememberScrollState()).padding(vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        for ((id, label) in options) {
            // Chip corners follow the look's radius, but never below 18.
            FilterChip(selected == id, { onSelect(id) }, { Text(label) },
                shape = RoundedCornerShape(LocalLook.current.radius.coerceAtLeast(18.dp)))
        }
    }
}

/**
 * A strip of round colour swatches; the one whose key matches [selected] (ignoring case) gets an
 * animated ring.
 */
@Composable
fun ColorDots(colors: List<Pair<String, Color>>, selected: String, onSelect: (String) -> Unit) {
    Row(
        Modifier.horizontalScroll(rememberScrollState()).padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        for ((hex, color) in colors) {
            val ring by animateColorAsState(
                if (hex.equals(selected, ignoreCase = true)) MaterialTheme.colorScheme.onSurface else Color.Transparent,
                label = "ring"
            )
            // A 36 dp circle: the ring, a 4 dp gap, then the swatch fill.
            Box(
                Modifier.size(36.dp).clip(CircleShape).border(2.5.dp, ring, CircleShape).padding(4.dp)
                    .clip(CircleShape).background(color).clickable { onSelect(hex) }
            )
        }
    }
}

/**
 * Title and current value above a slider over [min]..[max]. A positive [step] snaps the value;
 * [suffix] is appended to the shown value.
 */
@Composable
fun SliderRow(
    title: String, value: Float, min: Float, max: Float, step: Float = 0f, suffix: String = "",
    onChange: (Float) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Row(Modifier.padding(horizontal = 4.dp)) {
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            // Wide or whole-step ranges show the whole part; small ones up to two decimals
            // without trailing zeros.
            val shown = if (max > 3f || step >= 1f) value.toInt().toString()
                else "%.2f".format(Locale.ROOT, value).trimEnd('0').trimEnd('.')
            Text(shown + suffix, color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium)
        }
        // The value snaps to the nearest multiple of step, counted from zero.
        Slider(
            value.coerceIn(min, max),
            { v -> onChange(if (step > 0f) (v / step).roundToInt() * step else v) },
            valueRange = min..max,
            steps = if (step > 0f) maxOf(0, ((max - min) / step).toInt() - 1) else 0,
        )
    }
}
