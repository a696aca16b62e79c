/*
 * The browser screen's own pieces around the page: the toolbar with its URL pill, the find-in-page
 * bar, the error page that covers a failed load, and the host that places a tab's WebView. Like the
 * rest of the chrome they read Browser's state and hand every action to Browser, Store or FocusLock.
 */
package com.valtato.browser.ui

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.ErrorOutline
import androidx.compose.material.icons.rounded.GridView
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.valtato.browser.browser.BTab
import com.valtato.browser.browser.Browser
import com.valtato.browser.browser.ErrKind
import com.valtato.browser.browser.FocusLock
import com.valtato.browser.browser.Url
import com.valtato.browser.data.Store

// Height of the toolbar and of the omnibox pill that stands in its place.
val ToolbarH: Dp = 56.dp

/**
 * The toolbar: a sidebar button when tabs live in the sidebar, the URL pill, the tab overview and
 * the menu. Tapping the pill opens the omnibox; swiping it sideways steps to the neighbouring
 * Space, and the pill follows the finger until it is let go. [onX] is the last callback that
 * BrowserScreenContent hands over; it passes an empty one and no control here calls it.
 */
@Composable
fun Toolbar(
    tab: BTab,
    onOmni: () -> Unit,
    onSwitcher: () -> Unit,
    onMenu: () -> Unit,
    onSidebar: () -> Unit,
    onX: () -> Unit
) {
    val s by Store.settings.collectAsState()
    val cs = MaterialTheme.colorScheme
    val spaces = Store.spaces.collectAsState()
    val drag = remember { mutableFloatStateOf(0f) }
    val shape = RoundedCornerShape(ToolbarH / 2)
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .height(ToolbarH)
            .chromeGlass(shape, cs.surfaceContainerHigh, 0.72f) {
                it.shadow(10.dp, shape).clip(shape).background(cs.surfaceContainerHigh)
            }
            .padding(horizontal = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (s.s("tabBar") == "side") {
            IconButton(onClick = onSidebar) { Icon(Icons.Rounded.Menu, "Sidebar", tint = cs.onSurfaceVariant) }
        }
        Row(
            Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(vertical = 8.dp)
                .pointerInput(Unit) { urlPillSwipeEffect(drag, spaces) }
                .graphicsLayer { translationX = drag.floatValue }
                .clip(CircleShape)
                .background(cs.surfaceContainerHighest)
                .clickable(onClick = onOmni)
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            FaviconBox(tab, 18.dp)
            Spacer(Modifier.width(10.dp))
            // The home tab has no address, so the pill invites one instead.
            Text(
                if (tab.isHome) "Search or enter address" else Url.display(tab.url),
                color = if (tab.isHome) cs.onSurfaceVariant else cs.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        IconButton(onClick = onSwitcher) { Icon(Icons.Rounded.GridView, "Tab overview", tint = cs.onSurfaceVariant) }
        IconButton(onClick = onMenu) { Icon(Icons.Rounded.MoreVert, "Menu", tint = cs.onSurfaceVariant) }
    }
}

/**
 * Find-in-page bar for [tab]: each change of the query searches again, the arrows step through
 * the matches, and Close ends the search.
 */
@Composable
fun FindBar(tab: BTab, modifier: Modifier) {
    val cs = MaterialTheme.colorScheme
    var q by remember { mutableStateOf("") }
    val shape = RoundedCornerShape(ToolbarH / 2)
    Row(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .height(ToolbarH)
            .chromeGlass(shape, cs.surfaceContainerHigh, 0.72f) {
                it.shadow(10.dp, shape).clip(shape).background(cs.surfaceContainerHigh)
            }
            .padding(start = 20.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BasicTextField(
            q,
            {
                q = it
                Browser.find(tab, it)
            },
            Modifier.weight(1f),
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = cs.onSurface),
            singleLine = true,
            decorationBox = { inner ->
                if (q.isEmpty()) Text("Find in page", color = cs.onSurfaceVariant)
                inner()
            }
        )
        // findIndex is already 1-based; nothing is shown before a search.
        if (q.isNotEmpty()) {
            Text("${tab.findIndex}/${tab.findCount}", color = cs.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
        }
        IconButton(onClick = { Browser.findNext(tab, false) }) { Icon(Icons.Rounded.KeyboardArrowUp, "Previous") }
        IconButton(onClick = { Browser.findNext(tab, true) }) { Icon(Icons.Rounded.KeyboardArrowDown, "Next") }
        IconButton(onClick = { Browser.closeFind() }) { Icon(Icons.Rounded.Close, "Close") }
    }
}

/**
 * Covers the page while [tab] holds a load error: the message and the failed address, Try again,
 * and the way past the error its kind allows: plain http after a failed https upgrade, or the
 * companion app's PIN for a focus-lock block that allows it.
 */
@Composable
fun ErrorPage(tab: BTab) {
    val err = tab.error ?: return
    val cs = MaterialTheme.colorScheme
    val context = LocalContext.current
    Column(
        Modifier
            .fillMaxSize()
            .background(cs.background)
            .padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(Icons.Rounded.ErrorOutline, null, Modifier.size(48.dp), tint = cs.onSurfaceVariant)
        Text(err.message, color = cs.onSurface, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
        Text(
            Url.display(err.url),
            color = cs.onSurfaceVariant,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelSmall
        )
        // Reload re-runs the navigation of the failed address.
        Button(onClick = { Browser.reload(tab) }) { Text("Try again") }
        if (err.kind == ErrKind.Https) {
            OutlinedButton(onClick = { Browser.continueInsecure(tab) }) { Text("Continue to http") }
        }
        if (err.kind == ErrKind.Focus && FocusLock.canUnlockWithPin) {
            Button(onClick = { FocusLock.openUnlock(context, FocusLock.blockedBy(err.url) ?: Url.host(err.url)) }) {
                Text("Unlock with PIN")
            }
        }
    }
}

/**
 * Places [tab]'s WebView, made on first use, over the whole page area. The tab keeps its WebView, so
 * one shown again is first taken from the holder that showed it before.
 */
@Composable
fun WebHost(tab: BTab) {
    AndroidView(
        factory = { Browser.webViewFor(tab, it).also { wv -> (wv.parent as? ViewGroup)?.removeView(wv) } },
        modifier = Modifier.fillMaxSize(),
    )
}
