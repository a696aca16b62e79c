/*
 * Both deletes run under one hold of the sync mutex, so no other locked sync work runs between
 * them; disableVaultSync is called only after the lock is released.
 */
package com.valtato.browser.sync

import kotlinx.coroutines.sync.withLock

// Deletes the synced vault records and the wrapped vault key from the server,
// then turns vault sync off on this device.
internal suspend fun clearSyncedVault() {
    Sync.mutex.withLock {
        Sync.call("DELETE", "/v1/reef/items?kind=vault", token = Sync.token())
        Sync.call("DELETE", "/v1/reef/items?kind=vaultkey", token = Sync.token())
    }
    Sync.disableVaultSync()
}
