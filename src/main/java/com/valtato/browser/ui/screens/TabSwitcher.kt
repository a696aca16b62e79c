/*
 * Renders a full-screen tab switcher: a horizontally scrolling strip of space chips with a
 * private-mode toggle, a two-column grid of tab cards with pinned tabs in a row on top and synced
 * device tabs below, and a bottom action bar. Tab and mode state is read from the Browser object,
 * and spaces and remote tabs come from the Store and Sync flows. Every action changes that state
 * through Browser calls, and actions that pick or open a tab then call onClose to leave the
 * switcher. TabCard draws one tab with a staggered entrance, a drag that tilts and fades the card,
 * and a long-press menu. Two local flags open the dialogs for editing or creating a space.
 */
package com.valtato.browser.ui.screens

import android.os.Build
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valtato.browser.browser.BTab
import com.valtato.browser.browser.Browser
import com.valtato.browser.browser.Url
import com.valtato.browser.data.Space
import com.valtato.browser.data.Store
import com.valtato.browser.sync.Sync
import com.valtato.browser.ui.FaviconBox
import com.valtato.browser.ui.SpaceDialog
import com.valtato.browser.ui.TabMenuItems
import com.valtato.browser.ui.theme.LocalLook
import kotlinx.coroutines.delay
import kotlin.math.abs

/**
 * Draws one tab as a card with a favicon header, a close button and a preview area. The index only
 * sets the entrance delay. A tap calls onClick and a long press opens the tab menu. A
 * horizontal drag moves, tilts and fades the card; a drag past 220 px closes the tab, a shorter
 * or cancelled one snaps back to place.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TabCard(
    tab: BTab,
    index: Int,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val p = MaterialTheme.colorScheme
    val look = LocalLook.current
    // The active tab gets a 2 dp primary border and, on API 28 and above, a deeper shadow (10 dp
    // instead of 3 dp).
    val isActive = tab.id == Browser.activeId

    // Stagger entrance: each card springs in after a small index-based delay.
    val appear = remember { Animatable(if (look.reduceMotion) 1f else 0f) }
    // Runs once when the card enters composition. With reduceMotion on, appear already starts at
    // 1, so the effect returns without animating.
    LaunchedEffect(Unit) {
        if (look.reduceMotion) return@LaunchedEffect
        // Delay is 45 ms per index, capped at 300 ms. For example, index 3 waits 135 ms, while
        // index 7 (315 ms) and every later card wait 300 ms.
        delay(minOf(index * 45L, 300L))
        // A damping ratio below 1 lets the spring overshoot slightly past 1 before settling, so
        // the card briefly grows past full size.
        appear.animateTo(1f, spring(dampingRatio = 0.72f, stiffness = 380f))
    }
    // Horizontal swipe offset of the card.
    var dragX by remember { mutableFloatStateOf(0f) }
    // Long-press opens the card menu.
    var menuOpen by remember { mutableStateOf(false) }

    // The card uses the theme radius but never rounds more than 26 dp.
    val shape = RoundedCornerShape(look.radius.coerceAtMost(26.dp))

    Box(
        modifier = modifier
            .graphicsLayer {
                val s = appear.value
                // Maps the animation progress onto a scale from 0.85 to 1. For example, s = 0.5
                // gives 0.925.
                val scale = 0.15f * s + 0.85f
                scaleX = scale
                scaleY = scale
                // The clamp keeps spring overshoot above 1 from producing an invalid alpha.
                alpha = s.coerceIn(0f, 1f)
                translationX = dragX
                // Drag is in pixels. The card tilts one degree per 40 px, so 120 px gives 3
                // degrees. The fade below halves alpha at 300 px and reaches zero at 600 px or
                // more, multiplied onto the entrance alpha.
                rotationZ = dragX / 40f
                // Fade out while swiping away.
                alpha = (1f - abs(dragX) / 600f).coerceIn(0f, 1f) * alpha
            }
            .pointerInput(tab.id) {
                // Keyed on tab.id so the detector restarts if this slot is reused for another tab.
                // Cancel, and an end within 220 px, reset dragX to 0, which puts the card back.
                detectHorizontalDragGestures(
                    onDragEnd = { if (abs(dragX) > 220f) Browser.closeTab(tab.id) else dragX = 0f },
                    onDragCancel = { dragX = 0f },
                ) { change, amount ->
                    change.consume()
                    // The change is consumed so ancestors do not also act on the same horizontal
                    // movement, and the drag amounts add up into the offset.
                    dragX += amount
                }
            },
    ) {
        // The shadow is applied before clip so it is drawn outside the rounded shape.
        // combinedClickable routes a tap to onClick and a long press to the menu flag.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                // Elevation shadow only on API 28+.
                .then(if (Build.VERSION.SDK_INT >= 28) Modifier.shadow(if (isActive) 10.dp else 3.dp, shape) else Modifier)
                .clip(shape)
                .background(p.surfaceContainerHighest)
                .border(if (isActive) 2.dp else 0.dp, p.primary, shape)
                .combinedClickable(onLongClick = { menuOpen = true }, onClick = onClick),
        ) {
            // Header su favicon'u ir close mygtuku
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 2.dp)
                    .height(38.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                FaviconBox(tab, 18.dp)
                Spacer(Modifier.width(8.dp))
                // A blank title falls back to "New tab" for home tabs and to the displayed form of
                // the URL for other tabs.
                Text(
                    tab.title.ifBlank { if (tab.isHome) "New tab" else Url.display(tab.url) },
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelLarge,
                )
                // Closes the tab through Browser without calling onClick, so the switcher stays
                // open.
                IconButton(onClick = { Browser.closeTab(tab.id) }, modifier = Modifier.size(34.dp)) {
                    Icon(Icons.Default.Close, contentDescription = "Close tab", modifier = Modifier.size(16.dp))
                }
            }

            // Preview (tumbnail) area
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.75f)
                    .padding(start = 6.dp, end = 6.dp, bottom = 6.dp)
                    .clip(RoundedCornerShape(look.radius.coerceAtMost(18.dp)))
                    .background(p.surfaceDim),
                contentAlignment = Alignment.Center,
            ) {
                // Copied to a local val so the null check below smart-casts it for asImageBitmap.
                val thumb = tab.thumb
                // Cases are checked in order. A non-home tab with a thumbnail shows it cropped
                // from the top. A home tab always shows the wallpaper gradient, even when it has a
                // thumbnail. Anything else shows a large favicon.
                when {
                    thumb != null && !tab.isHome -> {
                        Image(
                            thumb.asImageBitmap(),
                            null,
                            modifier = Modifier.fillMaxSize(),
                            alignment = Alignment.TopCenter,
                            contentScale = ContentScale.Crop,
                        )
                    }
                    tab.isHome -> {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Brush.verticalGradient(look.wall)),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Home tabs are labelled by privacy: "Private" for private tabs,
                            // "Start" for the others.
                            Text(
                                if (tab.private) "Private" else "Start",
                                color = Color.White.copy(alpha = 0.85f),
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.titleMedium,
                            )
                        }
                    }
                    else -> {
                        FaviconBox(tab, 40.dp)
                    }
                }
            }
        }

        // The menu is anchored to the card's Box. Each of its items acts on the tab and dismisses
        // the menu.
        DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
            TabMenuItems(tab) { menuOpen = false }
        }
    }
}

/**
 * Builds the whole switcher screen. onClose is called after selecting, opening or closing tabs in
 * bulk, and after the Done button. onSettings is passed straight to the settings button.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabSwitcher(
    onClose: () -> Unit,
    onSettings: () -> Unit,
) {
    val p = MaterialTheme.colorScheme
    val look = LocalLook.current
    // Collecting these flows as state makes changes to spaces or remote tabs recompose the screen.
    val spaces by Store.spaces.collectAsState()
    val remoteTabs by Sync.remoteTabs.collectAsState()
    // When set, the edit dialog at the end of the function opens for that space. newSpace opens
    // the create dialog in the same way.
    var editSpace by remember { mutableStateOf<Space?>(null) }
    var newSpace by remember { mutableStateOf(false) }

    // Read from Browser at composition time, and reused by the grid and the bulk-close button
    // below.
    val tabs = Browser.visibleTabs()
    // Pinned tabs are hidden entirely in private mode.
    val pinned = if (Browser.privateMode) emptyList() else Browser.pinnedTabs()
    // Inset paddings keep content clear of the status bar at the top and the navigation bar at the
    // bottom.
    val statusTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val navBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    // The background fades from the first wallpaper colour, blended at 97% over the theme
    // background, down to the plain background. look.wall must hold at least one colour.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(look.wall[0].copy(alpha = 0.97f).compositeOver(p.background), p.background)
                )
            ),
    ) {
        Column(Modifier.fillMaxSize().padding(top = statusTop + 8.dp)) {
            // Spaces strip
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                for (space in spaces) {
                    // In private mode no space chip is highlighted, even the active one.
                    val active = !Browser.privateMode && space.id == Browser.activeSpace
                    // The chip colour animates between a 30% tint of the space colour and the
                    // neutral container colour when the active space changes.
                    val chipColor by animateColorAsState(
                        if (active) Color(space.color).copy(alpha = 0.3f) else p.surfaceContainerHighest,
                        label = "sp",
                    )
                    // A tap switches to the space. A long press stores it in editSpace, which
                    // opens the edit dialog.
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(50))
                            .background(chipColor)
                            .border(if (active) 1.5.dp else 0.dp, Color(space.color), RoundedCornerShape(50))
                            .combinedClickable(
                                onLongClick = { editSpace = space },
                                onClick = { Browser.switchSpace(space.id) },
                            )
                            .padding(horizontal = 14.dp, vertical = 9.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Spaces without an emoji show a bullet instead.
                        Text(space.emoji.ifBlank { "\u2022" })
                        Spacer(Modifier.width(6.dp))
                        Text(space.name, style = MaterialTheme.typography.labelLarge)
                    }
                }
                // Sets newSpace, which opens SpaceDialog with no space, to create one.
                Box(
                    modifier = Modifier
                        .size(38.dp)
                        .clip(CircleShape)
                        .background(p.surfaceContainerHighest)
                        .clickable { newSpace = true },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(Icons.Default.Add, "New space", modifier = Modifier.size(18.dp))
                }
                // Captured at composition, so the click toggles from the value the chip was drawn
                // with.
                val privateMode = Browser.privateMode
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(if (privateMode) p.inverseSurface else p.surfaceContainerHighest)
                        .clickable {
                            Browser.privateMode = !privateMode
                            // Entering private mode with no private tab opens one.
                            if (Browser.privateMode && Browser.tabs.none { it.private }) {
                                // Opens a tab through newTab with the arguments shown, so entering
                                // private mode always has a private tab to select.
                                Browser.newTab("", true, false)
                            }
                            // After toggling, entering private mode selects the first private tab.
                            // Leaving it selects the first visible tab, if there is one.
                            if (Browser.privateMode) {
                                Browser.tabs.firstOrNull { it.private }?.let { Browser.select(it.id) }
                            } else {
                                Browser.visibleTabs().firstOrNull()?.let { Browser.select(it.id) }
                            }
                        }
                        .padding(horizontal = 14.dp, vertical = 9.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val tint = if (privateMode) p.inverseOnSurface else p.onSurface
                    Icon(Icons.Default.Lock, null, modifier = Modifier.size(16.dp), tint = tint)
                    Spacer(Modifier.width(6.dp))
                    Text("Private", color = tint, style = MaterialTheme.typography.labelLarge)
                }
            }

            // Two fixed columns. weight(1f) gives the grid all the height left between the chip
            // strip and the bottom bar.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(14.dp, 14.dp, 14.dp, 14.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Pinned tabs form one full-width row of favicon tiles. Tapping a tile selects
                // that tab and closes the switcher.
                if (pinned.isNotEmpty()) {
                    item(span = { GridItemSpan(2) }) { Column {
                        Text("ESSENTIALS", Modifier.padding(start = 4.dp, bottom = 6.dp), color = p.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall)
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            for (pinnedTab in pinned) {
                                Box(
                                    modifier = Modifier
                                        .size(58.dp)
                                        .clip(RoundedCornerShape(look.radius.coerceAtMost(20.dp)))
                                        .background(if (pinnedTab.id == Browser.activeId) p.primaryContainer else p.surfaceContainerHighest)
                                        .clickable(onClick = TabSelectAndCloseAction(pinnedTab, onClose)),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    FaviconBox(pinnedTab, 28.dp)
                                }
                            }
                        }
                    } }
                }
                // Outside private mode, pinned tabs are removed here because the row above already
                // shows them. In private mode nothing is filtered. For example, tabs [A pinned, B,
                // C] give cards B and C normally, or A, B and C in private mode.
                val shown = tabs.filterNot { it.pinned && !Browser.privateMode }
                // Keying by id keeps each card's remembered animation and drag state with its tab
                // when the list changes. The index comes from the unfiltered list, so a card
                // placed after pinned tabs starts with a longer entrance delay.
                items(shown, key = { it.id }) { tab ->
                    TabCard(tab, tabs.indexOf(tab), Modifier, onClick = TabSelectAndCloseAction(tab, onClose))
                }
                // Each synced device gets a full-width card listing up to 8 of its tabs that have a
                // URL, shown only outside private mode. Its key is prefixed with "dev-".
                if (remoteTabs.isNotEmpty() && !Browser.privateMode) {
                    for (device in remoteTabs) {
                        item(key = "dev-" + device.id, span = { GridItemSpan(2) }) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(look.radius))
                                    .background(p.surfaceContainerHighest)
                                    .padding(12.dp),
                            ) {
                                Text("FROM " + device.name.uppercase(), color = p.onSurfaceVariant,
                                    style = MaterialTheme.typography.labelSmall)
                                for (remote in device.tabs.filter { it.url.isNotEmpty() }.take(8)) {
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clickable { Browser.newTab(remote.url); onClose() }
                                            .padding(vertical = 6.dp),
                                    ) {
                                        Text(remote.title.ifBlank { Url.display(remote.url) }, maxLines = 1,
                                            overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.labelLarge)
                                        Text(Url.display(remote.url), color = p.onSurfaceVariant, maxLines = 1,
                                            overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Bottom bar
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp)
                    .padding(top = 6.dp, bottom = navBottom + 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onSettings) {
                    Icon(Icons.Default.Settings, contentDescription = "Settings")
                }
                // Private mode closes every private tab at once. Otherwise only unpinned visible
                // tabs are closed, and the button is disabled when none exist.
                if (Browser.privateMode) {
                    TextButton(onClick = { Browser.closeAllPrivate(); onClose() }) {
                        Text("Close all")
                    }
                } else {
                    TextButton(
                        onClick = {
                            tabs.filter { !it.pinned }.map { it.id }.forEach { Browser.closeTab(it) }
                            onClose()
                        },
                        enabled = tabs.any { !it.pinned },
                    ) {
                        Text("Close all")
                    }
                }
                // Opens a new tab with Browser's default arguments and leaves the switcher. The
                // button's corners are capped at 20 dp.
                FloatingActionButton(
                    onClick = { Browser.newTab(); onClose() },
                    shape = RoundedCornerShape(look.radius.coerceAtMost(20.dp)),
                    containerColor = p.primary,
                    contentColor = p.onPrimary,
                ) {
                    Icon(Icons.Default.Add, contentDescription = "New tab")
                }
                // Leaves the switcher without changing any tab.
                TextButton(onClick = onClose) {
                    Text("Done")
                }
            }
        }
    }

    // Copied to a local val for the smart cast. Dismissing the dialog clears editSpace, which
    // removes it on the next recomposition.
    val space = editSpace
    if (space != null) {
        SpaceDialog(space) { editSpace = null }
    }
    // The dialog is given a null space to create a new one, and clears the flag when dismissed.
    if (newSpace) {
        SpaceDialog(null) { newSpace = false }
    }
}
