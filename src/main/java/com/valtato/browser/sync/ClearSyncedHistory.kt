/*
 * Deletes server-side history under the sync mutex, discards unsent local history changes, then
 * syncs again.
 */
package com.valtato.browser.sync

import com.valtato.browser.data.Store
import kotlinx.coroutines.sync.withLock

private suspend fun clearSyncedHistory() {
    Sync.mutex.withLock { Sync.call("DELETE", "/v1/reef/items?kind=history", token = Sync.token()) }
    Store.dropDirtyKind("history")
    Sync.syncNow()
}
