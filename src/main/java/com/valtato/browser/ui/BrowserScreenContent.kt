/*
 * Lays out the main browser screen as one stacked Box: page content at the back, then the tab
 * strip, the toolbar and the sidebar swipe edge, then overlays (find bar, omnibox, sidebar, menu,
 * home-editing sheet, page dialogs, toasts), drawn in that order so later ones sit on top. The
 * caller owns all state; the omnibox, menu, sidebar and edit-sheet flags arrive as MutableState
 * and are written through delegated vars, so opening one here is seen by the caller. The chrome
 * fraction from chromeState sets how far the toolbar and tab strip slide and fade.
 */
package com.valtato.browser.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.valtato.browser.MainActivity
import com.valtato.browser.browser.BTab
import com.valtato.browser.browser.Browser
import com.valtato.browser.data.Snap
import com.valtato.browser.ui.home.EditHomeSheet
import com.valtato.browser.ui.home.StartPage
import com.valtato.browser.ui.liquid.LiquidLayerBackdrop
import com.valtato.browser.ui.liquid.liquidBackdropSource
import com.valtato.browser.ui.theme.ReefLook

/**
 * tabBar is matched against "top", "bottom" and "side"; any other value draws neither a tab strip
 * nor a sidebar.
 */
@Composable
internal fun BrowserScreenContent(
  liveHome: Boolean,
  homeLayer: LiquidLayerBackdrop,
  tab: BTab?,
  topPad: Dp,
  bottomPad: Dp,
  tabBar: String,
  sb: Dp,
  top: Boolean,
  toolbarBlock: Dp,
  stripH: Dp,
  stripChrome: Float,
  nb: Dp,
  ime: Dp,
  chromeState: State<Float>,
  look: ReefLook,
  chromeShown: Boolean,
  onScreen: (Screen) -> Unit,
  editHomeState: MutableState<Boolean>,
  omniState: MutableState<Boolean>,
  menuState: MutableState<Boolean>,
  sidebarState: MutableState<Boolean>,
  sState: State<Snap>,
  act: MainActivity,
) {
  // chrome is read during composition for the tab strip padding and again inside the toolbar's
  // graphicsLayer block.
  val chrome by chromeState
  var editHome by editHomeState
  var omni by omniState
  var menu by menuState
  var sidebar by sidebarState
  val s by sState

  Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
    // Page content; the home page draws under the chrome, so it gets no padding.
    Box(
      Modifier.fillMaxSize()
        .then(if (liveHome) Modifier.liquidBackdropSource(homeLayer) else Modifier)
        .padding(
          top = if (tab != null && tab.isHome) 0.dp else topPad,
          bottom = if (tab != null && tab.isHome) 0.dp else bottomPad,
        )
    ) {
      if (tab != null) {
        // Keying on tab.id makes a tab switch discard the previous tab's composed content and
        // remembered state rather than reuse it.
        key(tab.id) {
          if (tab.isHome) {
            // Insets include the toolbar and the tab strip only on the side where each sits, and
            // the bottom grows by 300.dp while the edit sheet is shown.
            StartPage(
              { Browser.navigate(tab, it) },
              { editHome = true },
              sb + (if (top) toolbarBlock else 0.dp) + (if (tabBar == "top") stripH else 0.dp),
              nb + (if (!top) toolbarBlock else 0.dp) + (if (tabBar == "bottom") stripH else 0.dp) + (if (editHome) 300.dp else 0.dp),
              editHome,
            )
          } else {
            WebHost(tab)
            // Composed after WebHost, so the error page covers the web view whenever tab.error is
            // set.
            if (tab.error != null) {
              ErrorPage(tab)
            }
          }
          if (tab.loading && !tab.isHome) {
            LinearProgressIndicator(
              progress = { tab.progress },
              modifier = Modifier.fillMaxWidth().height(2.5.dp).align(Alignment.TopCenter),
              color = MaterialTheme.colorScheme.primary,
              trackColor = Color.Transparent,
            )
          }
        }
      }
    }

    if (tabBar == "top" || tabBar == "bottom") {
      Box(
        Modifier.align(if (tabBar == "top") Alignment.TopCenter else Alignment.BottomCenter)
          // Padding can't go below 0: once the strip reaches the screen's edge it only fades.
          .padding(
            top = if (tabBar == "top") maxOf(0.dp, sb + (if (top) chrome * toolbarBlock else 0.dp) - (1 - stripChrome) * stripH) else 0.dp,
            bottom = if (tabBar == "bottom") maxOf(0.dp, (if (!top) chrome * toolbarBlock else 0.dp) + nb - (1 - stripChrome) * stripH) else 0.dp,
          )
          .alpha(stripChrome)
      ) {
        TabStrip(stripH, { onScreen(Screen.Switcher) })
      }
    }

    if (tab != null) {
      Box(
        Modifier.align(if (top) Alignment.TopCenter else Alignment.BottomCenter)
          .fillMaxWidth()
          .padding(top = if (top) sb else 0.dp, bottom = if (top) 0.dp else maxOf(nb, ime))
          .graphicsLayer {
            // Slides the toolbar out past its own edge as the chrome collapses.
            translationY = (toolbarBlock + 40.dp).toPx() * ((1f - chrome) * (if (top) -1f else 1f))
            // Under reduced motion the alpha snaps between 0 and 1 on chromeShown instead of
            // following chrome.
            alpha = if (look.reduceMotion) {
              if (chromeShown) 1f else 0f
            } else {
              // Alpha never drops below 0.001.
              chrome.coerceAtLeast(0.001f)
            }
          }
      ) {
        // The toolbar is left out while the omnibox is open.
        if (!omni) {
          Toolbar(
            tab,
            { omni = true },
            {
              // Browser.snapshot runs before the screen changes to the switcher.
              Browser.snapshot(tab)
              onScreen(Screen.Switcher)
            },
            { menu = true },
            { sidebar = true },
            {},
          )
        }
      }
    }

    // The swipe edge exists only for the side tab bar and only while the omnibox is closed.
    if (tabBar == "side" && !omni) {
      val right = s.s("sidebarSide") == "right"
      // Edge strip that opens the sidebar with a swipe.
      Box(
        Modifier.align(if (right) Alignment.CenterEnd else Alignment.CenterStart)
          .fillMaxHeight()
          .width(18.dp)
          .pointerInput(right) { sidebarDragEffect(right, sidebarState) }
      )
    }

    if (Browser.findOpen && tab != null) {
      FindBar(
        tab,
        Modifier.align(if (top) Alignment.BottomCenter else Alignment.TopCenter)
          .padding(top = sb + 8.dp, bottom = nb + 8.dp),
      )
    }

    if (omni && tab != null) {
      Omnibox(tab, top, { omni = false })
    }

    if (tabBar == "side") {
      // The sidebar stays composed for the side tab bar and gets its visibility as a flag; each
      // navigation action closes it first.
      Sidebar(
        sidebar,
        { sidebar = false },
        {
          sidebar = false
          onScreen(Screen.Switcher)
        },
        {
          sidebar = false
          onScreen(Screen.Settings)
        },
      )
    }

    if (menu && tab != null) {
      BrowserMenu(tab, { menu = false }, onScreen, { editHome = true })
    }

    AnimatedVisibility(
      visible = editHome,
      modifier = Modifier.align(Alignment.BottomCenter),
      enter = slideInVertically(spring(dampingRatio = 0.85f, stiffness = 400f)) { it } + fadeIn(),
      exit = slideOutVertically(spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1))) { it } + fadeOut(),
    ) {
      EditHomeSheet(onDone = { editHome = false })
    }

    PageDialogs()

    val message = Browser.message
    if (message != null) {
      // Keyed on the message, the toast shows once per value; the effect then clears it, so the
      // same message set again shows again.
      LaunchedEffect(message) { showMessageEffect(act, message) }
    }
  }
}
