/*
 * The browser layer that ReefRoot keeps under every other screen. It owns the omnibox, menu,
 * sidebar and home-editor flags and the chrome fraction, places the toolbar and the tab bar from
 * the settings and the system insets, and hands all of it to BrowserScreenContent. While the
 * switcher shows, the page and its chrome are left out; the flags stay.
 */
package com.valtato.browser.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.valtato.browser.MainActivity
import com.valtato.browser.browser.Browser
import com.valtato.browser.data.Store
import com.valtato.browser.ui.liquid.LiquidLayerBackdrop
import com.valtato.browser.ui.liquid.LiquidMotion
import com.valtato.browser.ui.theme.LocalLook

/** The persistent browser screen; [onOpenSwitcher] opens any other [Screen] over it. */
@Composable
fun BrowserScreen(activity: MainActivity, onOpenSwitcher: (Screen) -> Unit, hidden: Boolean) {
    val sState = Store.settings.collectAsState()
    val s by sState
    val look = LocalLook.current
    val tab = Browser.active
    val omni = remember { mutableStateOf(false) }
    val menu = remember { mutableStateOf(false) }
    val sidebar = remember { mutableStateOf(false) }
    val editHome = remember { mutableStateOf(false) }

    // Settings' "Customise start page" returns to the browser and asks for the editor here.
    LaunchedEffect(Browser.requestEditHome) {
        if (Browser.requestEditHome) {
            Browser.requestEditHome = false
            editHome.value = true
        }
    }

    // Back closes an open overlay first, then steps back in the tab: error page, history, home.
    val overlay = omni.value || menu.value || sidebar.value || editHome.value
    BackHandler(enabled = !hidden && (overlay || tab != null && (tab.error != null || !tab.isHome))) {
        when {
            omni.value -> omni.value = false
            menu.value -> menu.value = false
            sidebar.value -> sidebar.value = false
            editHome.value -> editHome.value = false
            else -> Browser.back()
        }
    }

    // Pages hide the bars on scroll (Browser.chromeVisible); the start page keeps them.
    val chromeShown = Browser.chromeVisible || tab == null || tab.isHome
    val chromeState = animateFloatAsState(
        if (chromeShown) 1f else 0f,
        tween(look.ms(220), easing = LiquidMotion.EaseOut),
        label = "chrome",
    )
    val chrome = chromeState.value
    val sb = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val nb = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    val ime = WindowInsets.ime.asPaddingValues().calculateBottomPadding()
    val tabBar = s.s("tabBar")
    val top = s.s("toolbar") == "top"
    // The toolbar's height with its vertical padding, and the tab strip's height.
    val toolbarBlock = ToolbarH + 8.dp
    val stripH = 44.dp
    // A page is padded by the bars on each side, as far as they show.
    val topPad = sb + (if (top) toolbarBlock * chrome else 0.dp) + (if (tabBar == "top") stripH * chrome else 0.dp)
    val bottomPad = maxOf(nb, ime) + (if (!top) toolbarBlock * chrome else 0.dp) +
        (if (tabBar == "bottom") stripH * chrome else 0.dp)

    // The start page is the liquid glass's live backdrop; a WebView can't be recorded.
    val homeLayer = remember { LiquidLayerBackdrop() }
    val liveHome = look.liquid && tab != null && tab.isHome
    if (hidden) return
    CompositionLocalProvider(LocalChromeBackdrop provides if (liveHome) homeLayer else null) {
        BrowserScreenContent(
            liveHome, homeLayer, tab, topPad, bottomPad, tabBar, sb, top, toolbarBlock, stripH, chrome,
            nb, ime, chromeState, look, chromeShown, onOpenSwitcher, editHome, omni, menu, sidebar, sState, activity,
        )
    }
}
