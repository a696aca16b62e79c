/*
 * Shows a reader-mode view of the tab that Browser currently marks active. On entry it asks
 * Browser.extractReader for a title and a list of paragraphs. It then shows a spinner, an
 * empty-page message or a scrolling column of text. Local state holds the extracted content plus
 * the text size and font choice; the toolbar buttons change these, and every paragraph reads them
 * when it recomposes.
 */
package com.valtato.browser.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.FontDownload
import androidx.compose.material.icons.filled.FormatSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valtato.browser.browser.Browser

/** Reader mode: shows the active tab's extracted text, with adjustable
 * text size and a serif / sans-serif toggle. */
@Composable
fun ReaderScreen(onBack: () -> Unit) {
    // The tab is read on each composition; when it is null, extraction never starts, so paras
    // stays null and the spinner is shown.
    val tab = Browser.active
    var title by remember { mutableStateOf("") }
    // Null means extraction has not reported yet, and an empty list means it reported nothing
    // usable; the when below treats these cases differently.
    var paras by remember { mutableStateOf<List<String>?>(null) }
    // Body text size in sp, starting at 18 and moved in steps of 2 between 12 and 32 by the
    // toolbar buttons.
    var size by remember { mutableFloatStateOf(18f) }
    var serif by remember { mutableStateOf(true) }

    // Keyed on the tab id, so a new extraction runs when the active tab changes but not on
    // ordinary recompositions.
    LaunchedEffect(tab?.id) {
        if (tab != null) {
            Browser.extractReader(tab) { t, p -> title = t; paras = p }
        }
    }

    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).statusBarsPadding(),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, "Back") }
            Text(
                "Reader view",
                Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium,
            )
            // The lower bound holds the size at 12: from 12, subtracting 2 gives 10, which is
            // raised back to 12.
            IconButton(onClick = { size = (size - 2f).coerceAtLeast(12f) }) {
                Icon(Icons.Default.FormatSize, "Smaller")
            }
            // From 30 the size becomes 32, and from 32 the result of 34 is capped back to 32.
            IconButton(onClick = { size = (size + 2f).coerceAtMost(32f) }) {
                Icon(Icons.Default.FormatSize, "Larger")
            }
            IconButton(onClick = { serif = !serif }) { Icon(Icons.Default.FontDownload, "Font") }
        }
        // Copying to a local val lets the compiler smart-cast it to non-null, which it cannot do
        // for the delegated paras property.
        val list = paras
        when {
            list == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            list.isEmpty() -> Box(
                Modifier.fillMaxSize().padding(32.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    "This page doesn't have text Reef can simplify.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            else -> LazyColumn(
                Modifier.fillMaxSize().navigationBarsPadding(),
                contentPadding = PaddingValues(24.dp, 8.dp, 24.dp, 8.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // The title is the first lazy item, so it scrolls away with the body instead of
                // staying pinned.
                item {
                    Text(
                        title,
                        style = MaterialTheme.typography.headlineSmall.copy(
                            fontWeight = FontWeight.Bold,
                            fontFamily = if (serif) FontFamily.Serif else FontFamily.SansSerif,
                        ),
                    )
                }
                itemsIndexed(list) { _, p ->
                    // Paragraphs starting with '#' are headings
                    val isH = p.startsWith("#")
                    // Only one leading '#' is removed. Headings use size + 4 with a line height of
                    // 1.55 times that; at the default 18 this gives 22sp text on 34.1sp lines,
                    // against 27.9sp lines for body text.
                    Text(
                        p.removePrefix("#"),
                        style = MaterialTheme.typography.bodyLarge.copy(
                            fontSize = (if (isH) size + 4 else size).sp,
                            fontWeight = if (isH) FontWeight.Bold else FontWeight.Normal,
                            fontFamily = if (serif) FontFamily.Serif else FontFamily.SansSerif,
                            lineHeight = ((if (isH) size + 4 else size) * 1.55f).sp,
                        ),
                    )
                }
            }
        }
    }
}
