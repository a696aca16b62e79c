/*
 * Shows the app's screens as animated layers over a browser screen that is always composed, with
 * one remembered Screen value choosing which layer is visible. Back presses, child-screen
 * callbacks and the browser's switcher request all just reassign that value, and each
 * AnimatedVisibility block reacts to its type. When the look asks for reduced motion, every
 * transition becomes None. clearBrowsingData wipes the browsing data its flags select: history,
 * cookies and web storage, each tab's WebView cache, and site permissions.
 */
package com.valtato.browser.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import android.webkit.CookieManager
import android.webkit.WebStorage
import com.valtato.browser.MainActivity
import com.valtato.browser.browser.Browser
import com.valtato.browser.data.Store
import com.valtato.browser.ui.liquid.LiquidMotion
import com.valtato.browser.ui.liquid.LiquidSprings
import com.valtato.browser.ui.screens.AccountScreen
import com.valtato.browser.ui.screens.LibraryScreen
import com.valtato.browser.ui.screens.ReaderScreen
import com.valtato.browser.ui.screens.SettingsScreen
import com.valtato.browser.ui.screens.TabSwitcher
import com.valtato.browser.ui.screens.VaultScreen
import com.valtato.browser.ui.theme.LocalLook

/**
 * Root Composable: hosts the app's screens over the persistent browser tree.
 * One state drives which layer is visible.
 */
@Composable
fun ReefRoot(activity: MainActivity) {
    // Held across recompositions and starting at Browse; every navigation path in this function
    // goes through this single value.
    var screen by remember { mutableStateOf<Screen>(Screen.Browse) }
    val look = LocalLook.current

    // Shared by Settings, Library and Reader, whose back action lands on the browser.
    val backToBrowse: () -> Unit = { screen = Screen.Browse }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onBackground,
    ) {
        // Box stacks its children in order, so each layer below draws over BrowserScreen, which is
        // told to hide only while the switcher shows.
        Box(Modifier.fillMaxSize()) {
            // Browser tree persistent under everything
            BrowserScreen(activity = activity, onOpenSwitcher = { screen = it }, hidden = screen is Screen.Switcher)
            // Registered after the browser's own back handler, so these take back first.
            // Back behavior: fullscreen exit > settings root/switcher → Browse (vault/account → settings).
            BackHandler(enabled = Browser.fullscreen) { Browser.exitFullscreen() }
            // Account and Vault are opened from Settings, so back returns there; Settings, Library and
            // Reader return to Browse. Switcher is excluded so that only this handler or the next one is
            // enabled at a time.
            BackHandler(enabled = screen != Screen.Browse && screen !is Screen.Switcher) {
                screen = if (screen is Screen.Account || screen is Screen.Vault) Screen.Settings else Screen.Browse
            }
            // Back from the switcher always goes straight to Browse.
            BackHandler(enabled = screen is Screen.Switcher) { screen = Screen.Browse }

            // Full-screen route transitions (settings/account/library/vault/reader): fade + horizontal
            // slide in, fade + horizontal slide out.
            val enter = if (look.reduceMotion) EnterTransition.None
            else fadeIn(tween(look.ms(220), easing = LiquidMotion.EaseOut)) +
                slideInHorizontally(LiquidSprings.slide) { w -> w / 14 }
            // The slide distances are fractions of the full width with integer division; for a
            // 1080px width, entering starts 1080/14 = 77px away and exiting moves 1080/18 = 60px.
            val exit = if (look.reduceMotion) ExitTransition.None
            else fadeOut(tween(look.ms(160))) +
                slideOutHorizontally(LiquidSprings.slide) { w -> w / 18 }

            // Tab switcher: spring scale + fade in; scale down + fade out.
            val switcherEnter = if (look.reduceMotion) EnterTransition.None
            else scaleIn(spring(dampingRatio = 0.8f, stiffness = 420f), initialScale = 0.96f) +
                fadeIn(tween(look.ms(200)))
            // Scaling to 0.96 on both enter and exit makes the switcher grow from, and shrink back
            // to, 96% size.
            val switcherExit = if (look.reduceMotion) ExitTransition.None
            else scaleOut(LiquidSprings.soft(), targetScale = 0.96f) +
                fadeOut(tween(look.ms(160)))

            AnimatedVisibility(visible = screen is Screen.Switcher, enter = switcherEnter, exit = switcherExit) {
                // The callbacks are positional: the first returns to Browse and the second opens
                // Settings.
                TabSwitcher(
                    { screen = Screen.Browse },
                    { screen = Screen.Settings },
                )
            }
            // Settings moves forward to Account or Vault, whose back handlers lead back here.
            AnimatedVisibility(visible = screen is Screen.Settings, enter = enter, exit = exit) {
                SettingsScreen(
                    act = activity,
                    onBack = backToBrowse,
                    onAccount = { screen = Screen.Account },
                    onVault = { screen = Screen.Vault },
                )
            }
            AnimatedVisibility(visible = screen is Screen.Account, enter = enter, exit = exit) {
                AccountScreen(onBack = { screen = Screen.Settings })
            }
            AnimatedVisibility(visible = screen is Screen.Library, enter = enter, exit = exit) {
                // While the exit animation runs, screen is no longer Library, so the safe cast
                // yields null and the tab falls back to 0.
                LibraryScreen(tab = (screen as? Screen.Library)?.tab ?: 0, activity = activity, onBack = backToBrowse)
            }
            AnimatedVisibility(visible = screen is Screen.Vault, enter = enter, exit = exit) {
                VaultScreen(act = activity, onBack = { screen = Screen.Settings })
            }
            AnimatedVisibility(visible = screen is Screen.Reader, enter = enter, exit = exit) {
                ReaderScreen(onBack = backToBrowse)
            }
        }
    }
}

/** Clears the selected kinds of browsing data; site permissions follow [all] unless given. */
fun clearBrowsingData(
    all: Boolean,
    history: Boolean = true,
    cookies: Boolean = true,
    cache: Boolean = true,
    sitePerms: Boolean = all,
) {
    if (history) {
        Store.clearHistory()
    }
    if (cookies) {
        // No completion callback is passed, and flush then writes the cookie store to persistent
        // storage.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        // The same flag also deletes all data stored through the Web Storage APIs.
        WebStorage.getInstance().deleteAllData()
    }
    if (cache) {
        // clearCache(true) also removes disk files; tabs whose wv is null are skipped.
        for (tab in Browser.tabs) {
            tab.wv?.clearCache(true)
        }
    }
    // sitePerms defaults to all, so a call with all = false clears the other three kinds but keeps
    // site permissions.
    if (sitePerms) {
        Store.clearSitePerms()
    }
}
