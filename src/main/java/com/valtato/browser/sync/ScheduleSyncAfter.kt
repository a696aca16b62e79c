/*
 * The delay suspends; cancelling during it skips the sync entirely.
 */
package com.valtato.browser.sync

import kotlinx.coroutines.delay

// Runs syncNow once after delayMs; a failing sync is ignored.
private suspend fun scheduleSyncAfter(delayMs: Long) {
    delay(delayMs)
    runCatching { Sync.syncNow() }
}
