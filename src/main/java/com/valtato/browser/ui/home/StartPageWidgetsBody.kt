/*
 * Lays out the start page widgets in a centred column that scrolls and fills at least the visible
 * height. The column is padded for the system insets and the keyboard. Each id in the ordered
 * widgets list picks a composable by exact string match, and the second value of each pair is
 * ignored here. Most widgets read the current Doc from the shared state, and the search and tiles
 * widgets also get onNavigate. The receiver scope supplies maxHeight.
 */
package com.valtato.browser.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valtato.browser.data.Doc
import com.valtato.browser.ui.theme.ReefLook

/** Widget list body: column of widgets with outer padding, at least as tall as the viewport. */
@Composable
internal fun BoxWithConstraintsScope.StartPageWidgetsBody(
    topInset: Dp,
    bottomInset: Dp,
    look: ReefLook,
    widgets: List<Pair<String, Any?>>,
    onNavigate: (String) -> Unit,
    d: State<Doc>,
) {
    // verticalScroll makes the height unbounded, so the minimum of maxHeight lets a short list
    // fill the viewport and be centred vertically, while a longer list scrolls. The gap scales
    // with look.density; for example, 1.5 gives 24dp between children.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .heightIn(min = maxHeight)
            .padding(start = 20.dp, top = topInset + 24.dp, end = 20.dp, bottom = bottomInset + 24.dp)
            .imePadding(),
        verticalArrangement = Arrangement.spacedBy((look.density * 16).dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The two spacers keep at least 24dp of room at each end, and they also get the spacedBy
        // gap like any other child.
        Spacer(Modifier.heightIn(min = 24.dp))
        for ((id, _) in widgets) {
            // Keying by id keeps each widget's remembered state attached to that widget when the
            // list is reordered.
            key(id) {
                // An unknown id renders nothing, so stale ids are skipped silently.
                when (id) {
                    "clock" -> ClockWidget(d.value)
                    "greeting" -> GreetingWidget(d.value)
                    "date" -> DateWidget(d.value)
                    "notes" -> NotesWidget(d.value)
                    "pomodoro" -> PomodoroWidget(d.value)
                    "quote" -> QuoteWidget(d.value)
                    "search" -> SearchWidget(d.value, onNavigate)
                    "battery" -> BatteryWidget()
                    "tiles" -> TilesWidget(d.value, onNavigate)
                    else -> {}
                }
            }
        }
        Spacer(Modifier.heightIn(min = 24.dp))
    }
}
