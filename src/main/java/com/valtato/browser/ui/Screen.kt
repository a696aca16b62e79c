/*
 * A sealed set of destinations, so a when over Screen must cover every case. Only Library carries
 * data.
 */
package com.valtato.browser.ui

/**
 * Top-level navigation destinations.
 */
sealed interface Screen {
    data object Browse : Screen
    data object Reader : Screen
    data object Vault : Screen
    data object Account : Screen
    data object Settings : Screen
    /** [tab] index of the tab to open on. */
    data class Library(val tab: Int) : Screen
    data object Switcher : Screen
}
