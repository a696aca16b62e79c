/*
 * Builds the browser's overlay chrome with Jetpack Compose: a bottom-sheet menu, an address-entry
 * overlay with suggestions, a sliding tab sidebar, a horizontal tab strip, and the dialog and
 * dropdown used to manage Spaces and single tabs. Each overlay is a full-screen Box whose
 * translucent scrim closes it on tap, while the panel inside swallows its own taps so that only
 * the scrim dismisses. The composables read shared state from Store's flows through collectAsState
 * and from Browser's properties. Every user action is handed to Browser, Store or the tab, and
 * then the caller's onClose or dismiss callback runs. FaviconBox, MenuIcon and MenuRow are small
 * building blocks reused by the larger pieces, and LocalIconsOnly carries the sidebar's compact
 * mode down to its rows.
 */
package com.valtato.browser.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.ArrowOutward
import androidx.compose.material.icons.rounded.Article
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Code
import androidx.compose.material.icons.rounded.Computer
import androidx.compose.material.icons.rounded.Download
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.GridView
import androidx.compose.material.icons.rounded.History
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.NorthWest
import androidx.compose.material.icons.rounded.PushPin
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.StarBorder
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.valtato.browser.browser.BTab
import com.valtato.browser.browser.Browser
import com.valtato.browser.browser.Suggest
import com.valtato.browser.browser.Url
import com.valtato.browser.data.Space
import com.valtato.browser.data.Store
import com.valtato.browser.ui.home.rememberFavicon
import com.valtato.browser.ui.theme.LocalLook
import kotlinx.coroutines.delay

// True when the sidebar shows favicons only, without titles.
val LocalIconsOnly = compositionLocalOf { false }

/**
 * Bottom-sheet menu for the given tab: a row of quick actions above a scrollable list of commands.
 * Each item performs its action through Browser, Store or a screen change, then calls onClose, so
 * the caller only has to stop showing the menu. The whole sheet recomposes whenever the bookmark
 * flow emits, so the star reflects the latest list.
 */
@Composable
fun BrowserMenu(tab: BTab, onClose: () -> Unit, onScreen: (Screen) -> Unit, onEditHome: () -> Unit) {
    val cs = MaterialTheme.colorScheme
    val look = LocalLook.current
    val bookmarks by Store.bookmarks.collectAsState()
    // Exact string match on the URL, so two addresses that differ only by a trailing slash or a
    // fragment count as different bookmarks.
    val bookmarked = bookmarks.any { it.url == tab.url }
    // Bottom inset of the navigation bar, added to the sheet's bottom padding so the last row is
    // not hidden behind it.
    val navBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // Full-screen scrim: a tap anywhere outside the sheet closes the menu, and a null indication
    // keeps that tap from showing a ripple.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onClose() }
    ) {
        // Only the top corners are rounded, 8dp more than the theme radius; a look.radius of 16dp
        // gives 24dp corners.
        val shape = RoundedCornerShape(topStart = look.radius + 8.dp, topEnd = look.radius + 8.dp)
        Column(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .chromeGlass(shape, cs.surfaceContainerHigh, 0.72f) {
                    // Shadow and clip both use the same shape, so the drop shadow follows the
                    // rounded top corners.
                    it.shadow(20.dp, shape).clip(shape).background(cs.surfaceContainerHigh)
                }
                // Swallows taps so they don't reach the scrim behind the sheet.
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
                .padding(14.dp, 8.dp, 14.dp, navBottom + 8.dp)
        ) {
            // A small rounded bar at the top of the sheet; it is drawn only and has no drag
            // gesture attached.
            Box(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .width(36.dp)
                    .height(4.dp)
                    .clip(CircleShape)
                    .background(cs.outlineVariant)
            )
            Spacer(Modifier.height(10.dp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                // Enabled only when tab.canForward is true; the call on tab.wv is skipped when wv
                // is null, but the menu still closes.
                MenuIcon(Icons.AutoMirrored.Rounded.ArrowForward, "Forward", tab.canForward, onClick = {
                    tab.wv?.goForward()
                    onClose()
                })
                // Reload, Bookmark and Share are disabled on the home tab, since it has no page of
                // its own.
                MenuIcon(Icons.Rounded.Refresh, "Reload", !tab.isHome, onClick = {
                    Browser.reload(tab)
                    onClose()
                })
                // The filled star and the primary tint both follow the current bookmark state;
                // with tint null, MenuIcon falls back to onSurface.
                MenuIcon(
                    if (bookmarked) Icons.Rounded.Star else Icons.Rounded.StarBorder,
                    "Bookmark",
                    !tab.isHome,
                    if (bookmarked) cs.primary else null
                ) {
                    Store.toggleBookmark(tab.url, tab.title)
                    // bookmarked was read before the toggle, so a true value means the page has
                    // just been removed; the message therefore reports the new state.
                    Browser.message = if (bookmarked) "Bookmark removed" else "Bookmarked"
                    onClose()
                }
                MenuIcon(Icons.Rounded.Share, "Share", !tab.isHome, onClick = {
                    Browser.share(tab.url, tab.title)
                    onClose()
                })
                // Pinning has no enabled argument, so it stays available even on the home tab;
                // only its label flips between Pin and Unpin.
                MenuIcon(Icons.Rounded.PushPin, if (tab.pinned) "Unpin" else "Pin", onClick = {
                    Browser.togglePin(tab.id)
                    onClose()
                })
            }
            HorizontalDivider(Modifier.padding(vertical = 8.dp))
            // Caps the list at 340dp and scrolls the rest, so the sheet never grows past that
            // height on short screens.
            Column(Modifier.heightIn(max = 340.dp).verticalScroll(rememberScrollState())) {
                // Passing false opens a normal tab and true a private one; both start with an
                // empty URL.
                MenuRow(Icons.Rounded.Add, "New tab", onClick = {
                    Browser.newTab("", false)
                    onClose()
                })
                MenuRow(Icons.Rounded.VisibilityOff, "New private tab", onClick = {
                    Browser.newTab("", true)
                    onClose()
                })
                MenuRow(Icons.Rounded.Search, "Find in page", !tab.isHome) {
                    // Only raises Browser.findOpen; the menu does no other work for find.
                    Browser.findOpen = true
                    onClose()
                }
                // The label describes the action the tap will take, the opposite of the tab's
                // current desktop state.
                MenuRow(
                    Icons.Rounded.Computer,
                    if (tab.desktop) "Request mobile site" else "Request desktop site",
                    !tab.isHome
                ) {
                    Browser.toggleDesktop(tab)
                    onClose()
                }
                MenuRow(
                    Icons.Rounded.Code,
                    (if (tab.jsOn) "Turn JavaScript off" else "Turn JavaScript on") + " for this site",
                    !tab.isHome
                ) {
                    Browser.toggleJs(tab)
                    onClose()
                }
                MenuRow(Icons.Rounded.Share, "Open in another browser", !tab.isHome) {
                    Browser.openElsewhere(tab.url)
                    onClose()
                }
                // Also disabled when the tab holds a load error; the menu closes before the Reader
                // screen is chosen, so the two overlays are never drawn together.
                MenuRow(Icons.Rounded.Article, "Reader view", !tab.isHome && tab.error == null) {
                    onClose()
                    onScreen(Screen.Reader)
                }
                // Always enabled: a tab that is not home is first sent home, so the editor opens
                // over the start page it edits.
                MenuRow(Icons.Rounded.Edit, "Customise start page", onClick = {
                    if (!tab.isHome) Browser.goHome(tab)
                    onClose()
                    onEditHome()
                })
                // The integer picks the Library section, and the order is fixed by these three
                // rows: 0 for bookmarks, 1 for history and 2 for downloads.
                MenuRow(Icons.Rounded.Star, "Bookmarks", onClick = {
                    onClose()
                    onScreen(Screen.Library(0))
                })
                MenuRow(Icons.Rounded.History, "History", onClick = {
                    onClose()
                    onScreen(Screen.Library(1))
                })
                MenuRow(Icons.Rounded.Download, "Downloads", onClick = {
                    onClose()
                    onScreen(Screen.Library(2))
                })
                MenuRow(Icons.Rounded.Settings, "Settings", onClick = {
                    onClose()
                    onScreen(Screen.Settings)
                })
            }
        }
    }
}

/**
 * Square icon for a tab at the given size. The home tab gets a home glyph; other tabs show the
 * tab's own bitmap, or one fetched by host, or, failing both, a single capital letter.
 */
@Composable
fun FaviconBox(tab: BTab, size: Dp = 20.dp) {
    val host = tab.host
    // Only fetch a favicon when the tab doesn't already carry one.
    val fetched by rememberFavicon(if (tab.favicon == null) host else "")
    // The tab's own favicon wins, and the fetched one is used only when the tab carries none.
    val favicon = tab.favicon ?: fetched
    // Corner radius is a quarter of the size, so the default 20dp box has 5dp corners.
    Box(Modifier.size(size).clip(RoundedCornerShape(size / 4)), contentAlignment = Alignment.Center) {
        if (tab.isHome) {
            // The glyph fills 90% of the box, 18dp at the default size.
            Icon(
                Icons.Rounded.Home,
                null,
                Modifier.size(0.9f * size),
                tint = MaterialTheme.colorScheme.primary
            )
        } else if (favicon != null) {
            Image(favicon.asImageBitmap(), null, Modifier.fillMaxSize())
        } else {
            val letter = (host.removePrefix("www.").firstOrNull() ?: tab.title.firstOrNull() ?: '\u2022')
                .toString()
                .uppercase()
            Text(
                letter,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

/**
 * Quick-action button for the menu's top row: an icon over a small label, clickable only when
 * enabled. Disabled buttons are dimmed rather than hidden, so the row keeps the same layout for
 * every tab.
 */
@Composable
private fun MenuIcon(
    icon: ImageVector,
    label: String,
    enabled: Boolean = true,
    tint: Color? = null,
    onClick: () -> Unit
) {
    Column(
        Modifier
            .clip(RoundedCornerShape(16.dp))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A caller-given tint overrides the default onSurface colour, which is how the bookmark
        // star turns primary.
        val color = tint ?: MaterialTheme.colorScheme.onSurface
        // The icon fades to 35% alpha when disabled and the label to 40%, so both look disabled
        // together.
        Icon(icon, label, Modifier.size(24.dp), tint = color.copy(alpha = if (enabled) 1f else 0.35f))
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = if (!enabled) 0.4f else 1f),
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Full-width menu line with an icon, a 16dp gap and a label, clickable only when enabled; disabled
 * rows stay visible but fade the icon to 35% and the text to 40% alpha.
 */
@Composable
private fun MenuRow(icon: ImageVector, label: String, enabled: Boolean = true, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            icon,
            null,
            Modifier.size(22.dp),
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = if (enabled) 0.85f else 0.35f)
        )
        Spacer(Modifier.width(16.dp))
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = if (enabled) 1f else 0.4f),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Full-screen address overlay: a text field plus a list of local matches and web suggestions,
 * placed at the top or bottom to match the toolbar. Submitting the field or tapping a row calls
 * go, which closes the overlay and then navigates the tab. Local matches are recomputed
 * synchronously from Store's bookmarks and history, and web suggestions arrive asynchronously
 * after a short pause in typing.
 */
@Composable
fun Omnibox(tab: BTab, atTop: Boolean, onClose: () -> Unit) {
    val s by Store.settings.collectAsState()
    val look = LocalLook.current
    val cs = MaterialTheme.colorScheme
    // On a page the current URL is preloaded and fully selected, so the first keystroke replaces
    // it; on the home tab the field starts empty with the cursor at 0.
    val textState = remember {
        mutableStateOf(
            TextFieldValue(
                if (tab.isHome) "" else tab.url,
                TextRange(0, if (tab.isHome) 0 else tab.url.length)
            )
        )
    }
    var text by textState
    val fr = remember { FocusRequester() }
    // The trimmed query drives both suggestion sources, so surrounding spaces neither restart the
    // fetch nor affect matching.
    val q = text.text.trim()
    var web by remember { mutableStateOf(emptyList<String>()) }
    val bookmarks by Store.bookmarks.collectAsState()
    val history by Store.history.collectAsState()

    // Web suggestions, debounced; skipped for short input and for things that already look like addresses.
    LaunchedEffect(q, s.s("engine")) {
        // Returning early also clears old suggestions, so deleting down to one character empties
        // the web list at once.
        if (q.length < 2 || Url.isWeb(q)) {
            web = emptyList()
            return@LaunchedEffect
        }
        // Every change of q or of the engine setting cancels this coroutine and starts a new one,
        // so the fetch runs only once typing has paused for 150 ms; fast typing of "kotlin" leads
        // to a single request.
        delay(150)
        web = Suggest.fetch(s, q)
    }

    // Up to four bookmarks/history entries matching the query, one per URL.
    val local = remember(q, bookmarks, history) {
        // Bookmarks are placed before history, so when a URL is in both, distinctBy keeps the
        // bookmark entry and the row shows a star; matching is case-insensitive on title or URL.
        if (q.length < 2) {
            emptyList()
        } else {
            (bookmarks.map { Triple(it.title, it.url, true) } + history.map { Triple(it.title, it.url, false) })
                .filter { it.first.contains(q, true) || it.second.contains(q, true) }
                .distinctBy { it.second }
                .take(4)
        }
    }

    // Closes the overlay before navigating, so the overlay is not left open once the load begins.
    fun go(target: String) {
        onClose()
        Browser.navigate(tab, target)
    }

    // Tapping the dark scrim outside the field and list dismisses the overlay without navigating.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.45f))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onClose() }
    ) {
        val statusTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        val navBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        // The keyboard's inset; padding by the larger of it and the nav bar keeps a bottom-placed
        // field just above the keyboard when it is open.
        val imeBottom = WindowInsets.ime.asPaddingValues().calculateBottomPadding()
        Column(
            Modifier
                .align(if (atTop) Alignment.TopCenter else Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .padding(top = statusTop + 10.dp, bottom = maxOf(navBottom, imeBottom) + 10.dp)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Held as a lambda so that the same field can be emitted before or after the list
            // depending on atTop.
            val field: @Composable () -> Unit = {
                OmniboxField(fr, cs, textState) {
                    val target = it.trim()
                    if (target.isNotEmpty()) go(target)
                }
            }
            // Draws nothing for empty input, so no empty card appears.
            val list: @Composable () -> Unit = {
                if (q.isNotEmpty() || local.isNotEmpty() || web.isNotEmpty()) {
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(look.radius))
                            .background(cs.surfaceContainerHigh)
                            .padding(vertical = 6.dp)
                    ) {
                        // First the typed text itself: "Go to" when it is an address of its own,
                        // "Search for" otherwise.
                        if (q.isNotEmpty()) {
                            val resolved = Url.resolve(s, q)
                            val isUrl = Url.isAddress(q.trim())
                            Row(
                                Modifier.fillMaxWidth().clickable { go(q) }.padding(horizontal = 16.dp, vertical = 10.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(Icons.Rounded.ArrowOutward, null, Modifier.size(18.dp), tint = cs.primary)
                                Spacer(Modifier.width(12.dp))
                                Text(
                                    if (isUrl) "Go to ${Url.display(resolved)}" else "Search for \u201c$q\u201d",
                                    Modifier.weight(1f),
                                    color = cs.onSurface,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                        // Local matches come next, at most four, each with a star or a clock
                        // depending on where it came from.
                        for ((title, url, isBookmark) in local) {
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .clickable { go(url) }
                                    .padding(horizontal = 16.dp, vertical = 10.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    if (isBookmark) Icons.Rounded.Star else Icons.Rounded.History,
                                    null,
                                    Modifier.size(18.dp),
                                    tint = cs.onSurfaceVariant
                                )
                                Spacer(Modifier.width(12.dp))
                                Column(Modifier.weight(1f)) {
                                    // A blank title falls back to the raw URL, so the first line
                                    // is never empty.
                                    Text(
                                        title.ifBlank { url },
                                        color = cs.onSurface,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis
                                    )
                                    Text(
                                        Url.display(url),
                                        color = cs.onSurfaceVariant,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                        style = MaterialTheme.typography.labelSmall
                                    )
                                }
                                // History and web rows can be copied into the field to edit first.
                                if (!isBookmark) FillIcon(url) { text = it }
                            }
                        }
                        // Web suggestions are passed to go as typed text, so Browser.navigate
                        // decides whether each one is an address or a search.
                        for (suggestion in web.filter { !it.equals(q, true) }) {
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .clickable { go(suggestion) }
                                    .padding(horizontal = 16.dp, vertical = 10.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(Icons.Rounded.Search, null, Modifier.size(18.dp), tint = cs.onSurfaceVariant)
                                Spacer(Modifier.width(12.dp))
                                Text(
                                    suggestion,
                                    Modifier.weight(1f),
                                    color = cs.onSurface,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                                FillIcon(suggestion) { text = it }
                            }
                        }
                    }
                }
            }
            // The input sits next to the bar's edge: first when the bar is on top, last when at the bottom.
            if (atTop) {
                field()
                list()
            } else {
                list()
                field()
            }
        }
    }
    // Runs once after the first composition, when the field's focusRequester modifier is attached,
    // so the field gains focus as soon as the overlay opens.
    LaunchedEffect(Unit) {
        fr.requestFocus()
    }
}

/** The Fill button of an omnibox row: puts [target] into the field with the cursor at its end. */
@Composable
private fun FillIcon(target: String, fill: (TextFieldValue) -> Unit) {
    Icon(
        Icons.Rounded.NorthWest,
        "Fill",
        Modifier.size(18.dp).clickable { fill(TextFieldValue(target, TextRange(target.length))) },
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

/**
 * One sidebar line for a tab: favicon, title and domain, and a close button, or just the favicon
 * in icons-only mode. A tap runs onClick, while a long press opens the shared tab menu anchored to
 * this row.
 */
@Composable
internal fun SideTabRow(tab: BTab, active: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val cs = MaterialTheme.colorScheme
    val look = LocalLook.current
    var menu by remember { mutableStateOf(false) }
    // The active background fades in and out instead of jumping when the selection changes.
    val bg by animateColorAsState(
        if (active) cs.primaryContainer.copy(alpha = 0.9f) else Color.Transparent,
        label = "row"
    )
    Box(modifier) {
        // Height scales with look.density: 1.0 gives 46dp and 0.8 gives 36.8dp; the corner radius
        // is capped at 16dp even when the theme radius is larger.
        Row(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(minOf(look.radius, 16.dp)))
                .background(bg)
                .combinedClickable(onLongClick = { menu = true }, onClick = onClick)
                .padding(start = 10.dp, end = 4.dp)
                .height((look.density * 46).dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            FaviconBox(tab, 22.dp)
            Spacer(Modifier.width(12.dp))
            // In icons-only mode a weighted spacer takes the width the text would have used, so
            // the favicon stays at the start.
            if (LocalIconsOnly.current) {
                Spacer(Modifier.weight(1f))
            } else {
                Column(Modifier.weight(1f)) {
                    var title = tab.title
                    // A blank title becomes "New tab" on the home tab or the display form of the
                    // URL otherwise.
                    if (title.isBlank()) {
                        title = if (tab.isHome) "New tab" else Url.display(tab.url)
                    }
                    Text(
                        title,
                        color = if (active) cs.onPrimaryContainer else cs.onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    if (!tab.isHome) {
                        // Keeps only the part before the first slash of the display URL, so a path
                        // such as "/docs/page" does not show on the second line.
                        Text(
                            Url.display(tab.url).substringBefore('/'),
                            color = (if (active) cs.onPrimaryContainer else cs.onSurfaceVariant).copy(alpha = 0.7f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
            // No close button in icons-only mode; closing is then only possible through the
            // long-press menu.
            if (!LocalIconsOnly.current) {
                IconButton(onClick = { Browser.closeTab(tab.id) }, Modifier.size(34.dp)) {
                    Icon(Icons.Rounded.Close, "Close tab", Modifier.size(16.dp), tint = cs.onSurfaceVariant)
                }
            }
        }
        // Anchored to the Box, so the menu opens at this row; each item clears menu after acting.
        DropdownMenu(expanded = menu, onDismissRequest = { menu = false }) {
            TabMenuItems(tab) { menu = false }
        }
    }
}

/**
 * Slide-in tab panel on the left or right edge, with Space chips at the top, the tab list in the
 * middle and a footer of buttons. A spring-animated progress from 0 to 1 drives both the scrim's
 * opacity and the panel's offset, and the composable emits nothing once it has fully closed. It
 * provides LocalIconsOnly so the rows switch to their compact form without an extra parameter.
 */
@Composable
fun Sidebar(open: Boolean, onClose: () -> Unit, onSwitcher: () -> Unit, onSettings: () -> Unit) {
    val s by Store.settings.collectAsState()
    val look = LocalLook.current
    val cs = MaterialTheme.colorScheme
    val spaces by Store.spaces.collectAsState()
    // Any sidebarSide value other than "right" puts the panel on the left.
    val right = s.s("sidebarSide") == "right"
    val iconsOnly = s.s("tabLabels") == "icons"
    // Icons-only mode fixes the width at 76dp and ignores the sidebarWidth setting.
    val width = if (iconsOnly) 76.dp else s.f("sidebarWidth").dp
    // Direction the panel slides out to when closed.
    val dir = if (right) 1f else -1f
    // Reduce-motion swaps the spring for snap, so the panel jumps straight to open or closed.
    val progress by animateFloatAsState(
        if (!open) 0f else 1f,
        if (look.reduceMotion) snap() else spring(dampingRatio = 0.82f, stiffness = 420f),
        label = "sidebar"
    )
    // Once closing has nearly finished, nothing is composed; during closing progress is still
    // above 0.01, so the slide-out animation stays visible.
    if (progress < 0.01f && !open) return
    val statusTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val navBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    var spaceDialog by remember { mutableStateOf(false) }
    // How far the panel is dragged towards its edge; it follows the finger and resets on release.
    val drag = remember { mutableFloatStateOf(0f) }
    // Everything inside, including each SideTabRow, sees iconsOnly through LocalIconsOnly.
    CompositionLocalProvider(LocalIconsOnly provides iconsOnly) {
        Box(Modifier.fillMaxSize()) {
            // The scrim's opacity follows progress, so it fades in step with the slide.
            Box(
                Modifier
                    .fillMaxSize()
                    .graphicsLayer { alpha = progress }
                    .background(Color.Black.copy(alpha = 0.35f))
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        onClose()
                    }
            )
            Column(
                Modifier
                    .align(if (right) Alignment.CenterEnd else Alignment.CenterStart)
                    .fillMaxHeight()
                    .width(width)
                    // A drag towards the panel's edge past a quarter of its width closes it.
                    .pointerInput(right, onClose) {
                        detectHorizontalDragGestures(onDragEnd = {
                            if (dir * drag.floatValue > size.width * 0.25f) onClose()
                            drag.floatValue = 0f
                        }) { _, amount -> drag.floatValue += amount }
                    }
                    .graphicsLayer {
                        translationX = dir * (1f - progress) * size.width +
                            if (right) maxOf(drag.floatValue, 0f) else minOf(drag.floatValue, 0f)
                    }
                    .clip(RoundedCornerShape(look.radius))
                    .background(cs.surfaceContainerHigh)
                    .padding(start = 8.dp, top = statusTop + 8.dp, end = 8.dp, bottom = navBottom + 8.dp)
            ) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // One round chip per Space, tinted with its colour at 30% alpha; a blank emoji
                    // shows a placeholder character. A tap switches to the Space, and the active
                    // one (none in private mode) is ringed in its colour.
                    for (space in spaces) {
                        val active = !Browser.privateMode && space.id == Browser.activeSpace
                        Box(
                            Modifier
                                .size(28.dp)
                                .clip(CircleShape)
                                .background(Color(space.color).copy(alpha = 0.3f))
                                .then(if (active) Modifier.border(2.dp, Color(space.color), CircleShape) else Modifier)
                                .clickable { Browser.switchSpace(space.id) },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(space.emoji.ifBlank { "\u2022" }, style = MaterialTheme.typography.labelSmall)
                        }
                        Spacer(Modifier.width(4.dp))
                    }
                    // Opens SpaceDialog in create mode through the spaceDialog flag.
                    IconButton(onClick = { spaceDialog = true }, Modifier.size(28.dp)) {
                        Icon(Icons.Rounded.Add, "New Space", tint = cs.onSurfaceVariant)
                    }
                }
                Spacer(Modifier.height(8.dp))
                // Pinned tabs come first, as a grid of tiles outside private mode; unpinned ones are
                // filtered from visibleTabs so that no pinned tab is listed twice.
                val pinned = Browser.pinnedTabs()
                if (pinned.isNotEmpty() && !Browser.privateMode) {
                    FlowRow(Modifier.padding(bottom = 8.dp), Arrangement.spacedBy(8.dp), Arrangement.spacedBy(8.dp)) {
                        PinnedTabsRow(pinned, look, cs, onClose)
                    }
                }
                LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    // Selecting a tab also closes the sidebar.
                    sideTabItems(Browser.visibleTabs().filter { !it.pinned || Browser.privateMode }, onClose)
                }
                // Same buttons in either layout; only the new-tab button closes the sidebar itself,
                // the private toggle leaves it open, and the other two leave that to their callbacks.
                val footer: @Composable () -> Unit = {
                    IconButton(onClick = {
                        Browser.newTab("", false)
                        onClose()
                    }) {
                        Icon(Icons.Rounded.Add, "New tab", tint = cs.onSurfaceVariant)
                    }
                    IconButton(onClick = onSwitcher) {
                        Icon(Icons.Rounded.GridView, "Tab overview", tint = cs.onSurfaceVariant)
                    }
                    // Entering private mode selects the latest private tab or opens one; leaving
                    // selects a tab of the current Space.
                    IconToggleButton(Browser.privateMode, { on ->
                        Browser.privateMode = on
                        val tab = if (on) Browser.tabs.lastOrNull { it.private } else Browser.visibleTabs().firstOrNull()
                        if (tab != null) Browser.select(tab.id) else if (on) Browser.newTab("", true)
                    }) { PrivateModeIcon(cs) }
                    IconButton(onClick = onSettings) {
                        Icon(Icons.Rounded.Settings, "Settings", tint = cs.onSurfaceVariant)
                    }
                }
                // A 76dp panel is too narrow for four buttons side by side, so icons-only mode
                // stacks them.
                if (iconsOnly) {
                    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) { footer() }
                } else {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) { footer() }
                }
            }
        }
    }
    // Drawn after the panel and outside the provider; because of the early return above, the
    // dialog can only show while the sidebar is composed.
    if (spaceDialog) {
        SpaceDialog(null) { spaceDialog = false }
    }
}

/**
 * Create-or-edit dialog for a Space: a null space creates one and a non-null space edits it. Name,
 * emoji and colour live in local state seeded once from the space, or from defaults, and are sent
 * to Store only on Save; Cancel and outside taps discard them, and Delete removes the space.
 */
@Composable
fun SpaceDialog(space: Space?, onDismiss: () -> Unit) {
    val nameState = remember { mutableStateOf(space?.name ?: "") }
    var name by nameState
    val emojiState = remember { mutableStateOf(space?.emoji ?: "\ud83c\udf0a") }
    var emoji by emojiState
    // The default colour is also the palette's first entry, so a new Space opens with that swatch
    // already ringed.
    val colorState = remember { mutableIntStateOf(if (space != null) space.color else 0xFF1E88A8.toInt()) }
    var color by colorState
    // The ARGB literals are Longs; toInt keeps their 32 bits, so values with the high alpha bit
    // set become negative Ints that Color(Int) reads correctly.
    val palette = listOf(
        0xFF1E88A8, 0xFF2BB5A0, 0xFF7E57C2, 0xFFF4511E,
        0xFF5E8C4A, 0xFFE57AA0, 0xFFD9A441, 0xFF3F51B5
    ).map { it.toInt() }
    // The emoji is passed exactly as typed.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { SpaceDialogConfirm(space, onDismiss, nameState, colorState, emojiState) },
        dismissButton = { SpaceDialogDismissButtons(space, onDismiss) },
        title = { Text(if (space == null) "New Space" else "Edit Space") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                OutlinedTextField(name, { name = it }, label = { Text("Name") }, singleLine = true)
                OutlinedTextField(emoji, { emoji = it }, label = { Text("Emoji") }, singleLine = true)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The swatch equal to the current colour gets a border; tapping a swatch only
                    // updates local state until Create or Save.
                    for (c in palette) {
                        Box(
                            Modifier
                                .size(28.dp)
                                .clip(CircleShape)
                                .background(Color(c))
                                .then(
                                    if (c == color) {
                                        Modifier.border(2.dp, MaterialTheme.colorScheme.onSurface, CircleShape)
                                    } else {
                                        Modifier
                                    }
                                )
                                .clickable { color = c }
                        )
                    }
                }
            }
        }
    )
}

/**
 * Items for a tab's long-press menu: pin toggle, one move entry per other Space, Share and Close.
 * Each item performs its Browser call and then calls dismiss, so the host only has to hide the
 * menu.
 */
@Composable
fun TabMenuItems(t: BTab, dismiss: () -> Unit) {
    val spaces by Store.spaces.collectAsState()
    DropdownMenuItem(
        text = { Text(if (t.pinned) "Unpin from Essentials" else "Pin as Essential") },
        onClick = {
            Browser.togglePin(t.id)
            dismiss()
        },
        leadingIcon = { Icon(Icons.Rounded.PushPin, null) }
    )
    // Private tabs can't be moved between Spaces.
    if (!t.private) {
        // Lists every Space except the tab's own, so with a single Space no move entries appear.
        for (sp in spaces.filter { it.id != t.spaceId }) {
            DropdownMenuItem(
                text = { Text("Move to " + sp.name) },
                onClick = {
                    Browser.moveToSpace(t.id, sp.id)
                    dismiss()
                },
                leadingIcon = {
                    val emoji = sp.emoji
                    Text(if (emoji.isBlank()) "\u2022" else emoji)
                }
            )
        }
    }
    // Share is left out for the home tab, which has no page URL to send.
    if (!t.isHome) {
        DropdownMenuItem(
            text = { Text("Share") },
            onClick = {
                Browser.share(t.url, t.title)
                dismiss()
            },
            leadingIcon = { Icon(Icons.Rounded.Share, null) }
        )
    }
    // Close tab is always offered, for home and private tabs alike.
    DropdownMenuItem(
        text = { Text("Close tab") },
        onClick = {
            Browser.closeTab(t.id)
            dismiss()
        },
        leadingIcon = { Icon(Icons.Rounded.Close, null) }
    )
}

/**
 * Horizontal, scrollable strip of tabs in the same order as the sidebar, ending with a new-tab
 * button. Tapping a tab only selects it and does not open a menu.
 */
@Composable
fun TabStrip(height: Dp, onSwitcher: () -> Unit) {
    val s by Store.settings.collectAsState()
    // Pinned tabs first, then unpinned visible tabs, matching the sidebar's order.
    val tabs = Browser.pinnedTabs() + Browser.visibleTabs().filter { !it.pinned }
    val cs = MaterialTheme.colorScheme
    val look = LocalLook.current
    LazyRow(
        Modifier.fillMaxWidth().height(height).padding(horizontal = 12.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keying by tab id keeps each item's animation state with its tab when tabs are added,
        // closed or reordered.
        items(tabs, key = { it.id }) { tab ->
            val active = tab.id == Browser.activeId
            // The background fades between the active container colour and the normal one instead
            // of jumping.
            val bg by animateColorAsState(
                if (active) cs.primaryContainer else cs.surfaceContainerHigh,
                label = "tab"
            )
            Row(
                Modifier
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(look.radius))
                    .background(bg)
                    .clickable { Browser.select(tab.id) }
                    .padding(horizontal = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FaviconBox(tab, 18.dp)
                // Pinned tabs, and every tab when tabLabels is "icons", show just the favicon.
                if (!tab.pinned && s.s("tabLabels") != "icons") {
                    Spacer(Modifier.width(6.dp))
                    // Titles are capped at 140dp and ellipsised, with the same blank-title
                    // fallback as the sidebar.
                    Text(
                        tab.title.ifBlank { if (tab.isHome) "New tab" else Url.display(tab.url) },
                        Modifier.widthIn(max = 140.dp),
                        color = if (active) cs.onPrimaryContainer else cs.onSurface,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
        // Trailing item, so it scrolls with the tabs and sits after the last one.
        item {
            IconButton(onClick = { Browser.newTab("", false) }) {
                Icon(Icons.Rounded.Add, "New tab", tint = cs.onSurfaceVariant)
            }
        }
    }
}

/**
 * Puts text on the system clipboard as a plain-text clip; no composition is needed, only a
 * Context.
 */
fun copy(ctx: Context, text: String) {
    // The cast throws if the service is not a ClipboardManager, so it relies on the standard
    // platform service.
    val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("Reef", text))
}
