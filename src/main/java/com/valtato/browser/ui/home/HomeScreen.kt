/*
 * Builds the browser's start page from the home document held in `Store.home`: it draws the
 * wallpaper, picks a light or dark ink colour for the widgets from the wallpaper, and lays out the
 * enabled widgets in a scrolling column. `widgetList` and `tileList` turn the document's JSON into
 * plain lists, filling in built-in defaults where the document has no entries yet. The shortcut
 * grid keeps three pieces of dialog state: the open folder, the tile being edited, and an add
 * flag. The folder view and tile editor read that state. The editor writes the document's
 * `tiles.items` array back through `Store.editHome`.
 */
package com.valtato.browser.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Folder
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valtato.browser.browser.Url
import com.valtato.browser.data.Doc
import com.valtato.browser.data.Store
import com.valtato.browser.ui.LocalWallBackdrop
import com.valtato.browser.ui.liquid.LiquidLayerBackdrop
import com.valtato.browser.ui.liquid.liquidBackdropSource
import com.valtato.browser.ui.liquid.liquidBackdrops
import com.valtato.browser.ui.liquid.liquidColorBackdrop
import com.valtato.browser.ui.theme.LocalLook
import com.valtato.browser.ui.theme.parseColor
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import org.json.JSONArray
import org.json.JSONObject

// Built-in widget catalogue; "widgets" in the doc lists which are on.
val DefaultWidgets = listOf(
    "clock", "date", "greeting", "search", "tiles",
    "quote", "notes", "pomodoro", "battery",
)
/**
 * These widgets start switched on only when the document has no "widgets" array at all; once that
 * array exists, built-ins missing from it are added switched off.
 */
private val DefaultOn = setOf("clock", "date", "greeting", "search", "tiles")

// Shortcuts shown while the doc has no "tiles.items" yet.
val DefaultTiles = listOf(
    "Wikipedia" to "https://wikipedia.org",
    "YouTube" to "https://m.youtube.com",
    "GitHub" to "https://github.com",
    "Reddit" to "https://www.reddit.com",
    "Maps" to "https://maps.google.com",
    "Gmail" to "https://mail.google.com",
)

/** True when the wallpaper behind the home screen reads dark. */
fun wallpaperIsDark(d: Doc, wall: List<Color>): Boolean {
    // A missing type falls to the else branch, which averages the luminance of the theme's wall
    // colours and calls it dark below 0.45; "none" reads `LocalDarkHint`, which `StartPage` sets
    // just before calling this.
    return when (d.str("wallpaper.type", "animated")) {
        "none" -> LocalDarkHint.INSTANCE.value
        "gradient" -> {
            // A gradient with no stops array counts as dark; otherwise each stop is parsed (black
            // on failure) and the mean luminance is compared with 0.45.
            val arr = d.arr("wallpaper.gradient.stops") ?: return true
            (0 until arr.length()).map { parseColor(arr.getString(it), Color.Black).luminance() }.average() < 0.45
        }
        "image" -> true
        "solid" -> parseColor(d.str("wallpaper.color", "#0B1F2A"), Color.Black).luminance() < 0.5f
        "bundled" -> true
        else -> wall.map { it.luminance() }.average() < 0.45
    }
}

// Start page: wallpaper, the enabled widgets, and an edit button top-right.
@Composable
fun StartPage(
    onNavigate: (String) -> Unit,
    onEdit: () -> Unit,
    topInset: Dp,
    bottomInset: Dp,
    editing: Boolean = false,
) {
    // Collecting the store's flow as state makes every new home document recompose the page.
    val d by Store.home.collectAsState()
    val look = LocalLook.current
    val haze = remember { HazeState() }

    // Must run before the next line, because a "none" wallpaper takes its darkness from this hint.
    LocalDarkHint.INSTANCE.value = look.dark
    // Keyed on the JSON text rather than the Doc object, so the darkness is worked out again
    // whenever the document's content differs, even if the same Doc is reused.
    val dark = remember(d.root.toString(), look.wall, look.dark) { wallpaperIsDark(d, look.wall) }
    // Widget ink follows the wallpaper: light on dark, near-black on light.
    val ink = if (dark) Color.White else Color(0xFF111418)
    // Remembered once, so the same layer instance is both the wallpaper's liquid source and part
    // of the combined backdrop handed to children.
    val wallLayer = remember { LiquidLayerBackdrop() }
    val base = look.wall.firstOrNull() ?: Color.Black
    // The backdrop is rebuilt only when the first wall colour changes; black is used if the theme
    // has no wall colours.
    val backdrop = remember(base) { liquidBackdrops(liquidColorBackdrop(base), wallLayer) }
    CompositionLocalProvider(
        LocalHaze provides haze,
        LocalInk provides ink,
        LocalWallBackdrop provides if (!look.liquid) null else backdrop,
    ) {
        Box(Modifier.fillMaxSize()) {
            // The wallpaper is the source for either the liquid glass or the haze blur.
            Wallpaper(
                d,
                Modifier.fillMaxSize().then(
                    if (look.liquid) Modifier.liquidBackdropSource(wallLayer) else Modifier.hazeSource(haze)
                ),
            )
            TimeTint(d)
            // Keeps only enabled widgets, in the order `widgetList` gives: document entries first,
            // then appended built-ins.
            val widgets = widgetList(d).filter { it.second }
            BoxWithConstraints(Modifier.fillMaxSize()) {
                // The body's own 24dp top padding plus these 32dp (56dp, before its leading spacer)
                // clear the edit button, which ends at topInset + 6 + 40 = topInset + 46dp.
                StartPageWidgetsBody(topInset + 32.dp, bottomInset, look, widgets, onNavigate, rememberUpdatedState(d))
            }
            // The edit button is hidden while the page is already in editing mode.
            if (!editing) {
                IconButton(
                    onClick = onEdit,
                    modifier = Modifier.align(Alignment.TopEnd)
                        .padding(top = topInset + 6.dp, end = 10.dp)
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(ink.copy(alpha = 0.1f)),
                ) {
                    StartPageCustomiseLabel(ink)
                }
            }
        }
    }
}

// Widget types with their on flag: the doc's own list first, then any built-in ones it lacks.
fun widgetList(d: Doc): List<Pair<String, Boolean>> {
    val arr = d.arr("widgets")
    val out = ArrayList<Pair<String, Boolean>>()
    if (arr != null) {
        for (i in 0 until arr.length()) {
            // Entries that are not JSON objects are skipped rather than failing.
            val o = arr.optJSONObject(i) ?: continue
            // An entry without "on" counts as enabled; one without "type" gets an empty type,
            // which matches no built-in widget.
            out.add(o.optString("type") to o.optBoolean("on", true))
        }
    }
    for (w in DefaultWidgets) {
        // Example: with no "widgets" array, "clock" is added on and "quote" off; with an array
        // holding only {"type":"quote"}, quote is on and clock is added off. Duplicate types
        // already in the document are kept as they are.
        if (out.none { it.first == w }) out.add(w to (arr == null && w in DefaultOn))
    }
    return out
}

/**
 * Without a "tiles.items" array, new default tile objects are made on every call, with ids from
 * the lowercased titles (e.g. "wikipedia"). These objects are not part of the document.
 */
fun tileList(d: Doc): List<JSONObject> {
    val arr = d.arr("tiles.items")
        ?: return DefaultTiles.map { (title, url) ->
            JSONObject().put("id", title.lowercase()).put("title", title).put("url", url)
        }
    // Non-object entries are dropped; the objects returned are the array's own, so changes to them
    // change the document.
    return (0 until arr.length()).mapNotNull { arr.optJSONObject(it) }
}

// One user tile. Tapping opens it (or its folder); long-press opens the editor.
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Tile(
    o: JSONObject,
    tilePx: Int,
    tileShape: Shape,
    showLabel: Boolean,
    onOpen: (JSONObject) -> Unit,
    onEdit: (JSONObject) -> Unit,
) {
    val ink = LocalInk.current
    val look = LocalLook.current
    val title = o.optString("title")
    // Any tile with a "folder" key is a folder, whatever its "url" holds.
    val isFolder = o.has("folder")
    Column(
        Modifier.width((tilePx + 16).dp)
            .clip(RoundedCornerShape(16.dp))
            .combinedClickable(onLongClick = { onEdit(o) }, onClick = { onOpen(o) })
            .padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            Modifier.size(tilePx.dp).frost(tileShape, 0.7f),
            contentAlignment = Alignment.Center,
        ) {
            if (isFolder) {
                Icon(Icons.Rounded.Folder, null, Modifier.size(tilePx.dp * 0.5f), tint = ink.copy(alpha = 0.9f))
            } else {
                // The favicon is looked up by the URL's host, so tiles on the same host share an
                // icon.
                val fav by rememberFavicon(Url.host(o.optString("url")))
                val icon = fav
                if (icon != null) {
                    Image(
                        icon.asImageBitmap(),
                        null,
                        Modifier.size(tilePx.dp * 0.58f).clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Fit,
                    )
                } else {
                    // When there is no favicon, the title's first character is shown in upper
                    // case; an empty title shows a fixed placeholder glyph instead.
                    val letter = title.firstOrNull()?.toString()?.uppercase() ?: "\u2022"
                    Text(
                        letter,
                        color = ink,
                        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold, fontFamily = look.font),
                    )
                }
            }
        }
        if (showLabel) {
            Text(
                title,
                Modifier.padding(top = 5.dp),
                color = ink.copy(alpha = 0.9f),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

@Composable
private fun AddTile(tilePx: Int, tileShape: Shape, showLabel: Boolean, onAdd: () -> Unit) {
    val ink = LocalInk.current
    Column(
        Modifier.width((tilePx + 16).dp)
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = onAdd)
            .padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Unlike user tiles, the add cell has only an outline in the tile shape, at 35% ink alpha.
        Box(
            Modifier.size(tilePx.dp).clip(tileShape).border(1.5.dp, ink.copy(alpha = 0.35f), tileShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Rounded.Add, "Add shortcut", tint = ink.copy(alpha = 0.7f))
        }
        if (showLabel) {
            Text(
                "Add",
                Modifier.padding(top = 5.dp),
                color = ink.copy(alpha = 0.6f),
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

// A folder is a tile carrying `folder: [ {title,url}, ... ]`. Tapping it opens this.
@Composable
private fun FolderDialog(f: JSONObject, tilePx: Int, tileShape: Shape, onNavigate: (String) -> Unit, onDismiss: () -> Unit) {
    // A missing or non-array "folder" shows an empty list instead of failing.
    val folder = f.optJSONArray("folder") ?: JSONArray()
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text("Close") }
        },
        title = { Text(f.optString("title")) },
        text = { FolderDialogBody(folder, onNavigate) },
    )
}

// Editor for one tile; a null tile adds a new one. Save and Delete write through Store.editHome.
@Composable
private fun TileEditor(t: JSONObject?, onDismiss: () -> Unit) {
    val title = remember { mutableStateOf(t?.optString("title") ?: "") }
    val url = remember { mutableStateOf(t?.optString("url") ?: "") }
    val isFolder = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TileEditorSave(t, onDismiss, url, title, isFolder) },
        dismissButton = { TileEditorRemoveContent(t, onDismiss)() },
        title = { Text(if (t == null) "Add shortcut" else "Edit shortcut") },
        text = { TileEditorFieldsContent(t, title, isFolder, url)() },
    )
}

// Grid of shortcut tiles plus a trailing "+" cell.
@Composable
fun TilesWidget(d: Doc, onNavigate: (String) -> Unit) {
    val look = LocalLook.current
    val ink = LocalInk.current
    // The column count is truncated, then clamped to 3–6: 8 becomes 6, and 2.9 becomes 2 and then
    // 3.
    val cols = d.num("tiles.columns", 4.0).toInt().coerceIn(3, 6)
    val size = d.str("tiles.size", "m")
    // Unknown size codes fall back to the medium 64px tile.
    val tilePx = when (size) { "s" -> 52; "l" -> 76; else -> 64 }
    val shape = d.str("tiles.shape", "squircle")
    val labels = d.bool("tiles.labels", true)
    // Unknown shapes give a rounded square with a radius of 32% of the tile size: 64 × 0.32 =
    // 20.48dp for a medium tile, against 6dp for "square".
    val tileShape: Shape = if (shape == "circle") CircleShape
        else RoundedCornerShape(if (shape == "square") 6.dp else (tilePx * 0.32f).dp)

    // Rebuilt only when the document's JSON text changes, so the grid keeps the same tile objects
    // between recompositions.
    val items = remember(d.root.toString()) { tileList(d) }
    var folder by remember { mutableStateOf<JSONObject?>(null) }
    var editing by remember { mutableStateOf<JSONObject?>(null) }
    var adding by remember { mutableStateOf(false) }
    // The extra 1 makes room for the add cell, and the sum is rounded up: 6 tiles in 4 columns
    // gives (6 + 1 + 3) / 4 = 2 rows, with the add cell at index 6 and index 7 left empty.
    val rows = (items.size + 1 + cols - 1) / cols
    Column(Modifier.widthIn(max = 520.dp).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(14.dp)) {
        for (r in 0 until rows) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                for (c in 0 until cols) {
                    val i = r * cols + c
                    // Every cell gets equal weight, even empty ones, so a partly filled last row
                    // lines up with the rows above it.
                    Box(Modifier.weight(1f), contentAlignment = Alignment.TopCenter) {
                        if (i < items.size) {
                            Tile(
                                items[i], tilePx, tileShape, labels,
                                onOpen = { t -> if (t.has("folder")) folder = t else onNavigate(t.optString("url")) },
                                onEdit = { editing = it },
                            )
                        } else if (i == items.size) {
                            AddTile(tilePx, tileShape, labels) { adding = true }
                        }
                    }
                }
            }
        }
    }
    folder?.let { f ->
        FolderDialog(f, tilePx, tileShape, onNavigate = { url -> folder = null; onNavigate(url) }, onDismiss = { folder = null })
    }
    // Editing and adding use separate state, so each dialog's `onDismiss` clears only its own
    // flag.
    editing?.let { t -> TileEditor(t, onDismiss = { editing = null }) }
    if (adding) TileEditor(null, onDismiss = { adding = false })
}
