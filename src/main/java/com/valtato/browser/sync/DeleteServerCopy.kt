/*
 * Wipes all server data under the sync mutex, removes dek_keep, then signs out.
 */
package com.valtato.browser.sync

import kotlinx.coroutines.sync.withLock

private suspend fun deleteServerCopy() {
    Sync.mutex.withLock { Sync.call("DELETE", "/v1/reef/all", token = Sync.token()) }
    Sync.prefs.edit().remove("dek_keep").apply()
    Sync.signOut()
}
