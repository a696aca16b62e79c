/*
 * Runs one sync pass against the server's reef endpoints, using a token and a data key read once
 * from Sync. It first confirms that the server still holds a key whose id matches the local one.
 * It then repeats three rounds: pull pages of items from a saved cursor, then push the locally
 * dirty rows in batches. Last, it stores the usage figures and the sync time in prefs and in the
 * state flow. The mutex keeps passes from overlapping, and the finally block clears the syncing
 * flag even when an error is rethrown to the caller.
 */
package com.valtato.browser.sync

import com.valtato.browser.data.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList

/** One sync pass: check the key, then pull new items and push dirty rows
 *  (three rounds), then record usage. Runs under [Sync.mutex] and flags
 *  `syncing` in the state while it works. A deleted or changed key throws
 *  and asks for sign-in again. */
private suspend fun CoroutineScope.syncNow() {
    with(Sync) {
        // Returns before taking the lock, so a signed-out pass never touches the syncing flag or
        // the error.
        if (!_state.value.signedIn) return
        mutex.withLock {
            _state.update { it.copy(syncing = true) }
            try {
                // Both values are fetched once and reused by every request and every seal in this
                // pass.
                val tok = token()
                val dek = dek()
                // Key check first: a deleted or changed key signs us out.
                val keyR = call("GET", "/v1/reef/key", token = tok)
                if (!keyR.optBoolean("exists")) {
                    needSignIn()
                    throw ApiError(
                        410,
                        "The synced copy was deleted on another device. Sign in again to start syncing.",
                    )
                }
                // getString throws if kid is missing, and that lands in the catch below as an
                // ordinary failure without a sign-in prompt.
                if (keyR.getString("kid") != Crypto.kid(dek)) {
                    needSignIn()
                    throw ApiError(409, "Sync was reset on another device. Sign in again.")
                }

                // Pull, then push, three rounds.
                repeat(3) {
                    // 1) Pull until caught up; the cursor is saved only
                    // after its page has been applied.
                    var cursor = prefs.getLong("cursor", 0L)
                    // The cursor is reread from prefs each round, so round two resumes where round
                    // one's last page left off.
                    while (true) {
                        val pull = call(
                            "GET",
                            "/v1/reef/items?since=$cursor&limit=200",
                            token = tok,
                        )
                        // If items is absent this throws before the cursor is saved, so the same
                        // page is asked for again on the next pass.
                        val items = pull.getJSONArray("items")
                        applyPulled(dek, items)
                        // For example, since=0 may return cursor 200 with more=true, and the next
                        // request then asks since=200. A missing more counts as false and ends the
                        // loop.
                        cursor = pull.getLong("cursor")
                        prefs.edit().putLong("cursor", cursor).apply()
                        if (!pull.optBoolean("more")) break
                    }

                    // 2) Push dirty rows of the kinds this device syncs,
                    // 80 per request.
                    val dirty = Store.dirtyItems().filter { kindEnabled(it.first) }
                    var conflicts = false
                    // chunked(80) splits 170 dirty rows into requests of 80, 80 and 10.
                    dirty.chunked(80).forEach { chunk ->
                        val itemsArr = JSONArray()
                        // Rows sent in this request, with the ts they were
                        // sent at; cleared once the server has answered.
                        val marks = ArrayList<Triple<String, String, Long>>()
                        for ((kind, id, mark) in chunk) {
                            val (ts, deleted) = mark
                            // A deletion carries only kind, id, ts and the del flag, with no blob.
                            if (deleted) {
                                itemsArr.put(
                                    JSONObject()
                                        .put("kind", kind)
                                        .put("id", id)
                                        .put("ts", ts)
                                        .put("del", true),
                                )
                                marks += Triple(kind, id, ts)
                            } else {
                                val enc = encodeLocal(kind, id, ts)
                                if (enc == null) {
                                    // Nothing to encode; just drop the dirty mark.
                                    Store.clearDirty(kind, id, ts)
                                    continue
                                }
                                val (payload, editedAt) = enc
                                // For tabs, editedAt 1000 with a dirty ts of 1500 sends ts 1500.
                                // Other kinds pass 0, so editedAt is sent unless it is negative.
                                itemsArr.put(
                                    JSONObject()
                                        .put("kind", kind)
                                        .put("id", id)
                                        // Tabs send the newer of the edit
                                        // time and the dirty mark's ts.
                                        .put(
                                            "ts",
                                            maxOf(editedAt, if (kind == "tabs") ts else 0L),
                                        )
                                        .put("blob", seal(dek, kind, id, payload)),
                                )
                                // The mark keeps the ts read from dirtyItems, not the ts sent, so
                                // clearDirty gets the same value the store reported.
                                marks += Triple(kind, id, ts)
                            }
                        }
                        // A chunk whose rows were all dropped sends no request.
                        if (itemsArr.length() == 0) return@forEach
                        // If this call throws, this chunk's rows stay dirty for the next pass,
                        // while rows from chunks already answered stay cleared.
                        val push = call(
                            "POST",
                            "/v1/reef/items",
                            JSONObject().put("items", itemsArr),
                            tok,
                        )
                        // A reply with no rejected array counts as having no rejections.
                        val rejected = push.optJSONArray("rejected") ?: JSONArray()
                        // Clear the dirty marks of the rows just sent.
                        marks.forEach { (k, i, t) -> Store.clearDirty(k, i, t) }
                        if (rejected.length() > 0 && !conflicts) {
                            conflicts = true
                        }
                    }
                }

                // 3) Record usage; a failed usage request is ignored.
                val usage = runCatching { call("GET", "/v1/reef/usage", token = tok) }.getOrNull()
                // One timestamp feeds both prefs and the state, so the two agree.
                val now = System.currentTimeMillis()
                // When the usage request fails, prefs get 0 for bytes and items, while the state
                // below keeps its previous values.
                prefs.edit()
                    .putLong("last_sync", now)
                    .putLong("bytes", usage?.optLong("bytes") ?: 0L)
                    .putInt("items", usage?.optInt("items") ?: 0)
                    .apply()
                _state.update {
                    it.copy(
                        syncError = null,
                        lastSync = now,
                        serverBytes = usage?.optLong("bytes") ?: it.serverBytes,
                        serverItems = usage?.optInt("items") ?: it.serverItems,
                    )
                }
            } catch (e: Exception) {
                // Only a 401 ApiError asks for sign-in again. Other errors just record their
                // message before being rethrown.
                if (e is ApiError && e.status == 401) needSignIn()
                _state.update { it.copy(syncError = e.message ?: "Sync failed") }
                throw e
            } finally {
                // This runs after a rethrow too, while the lock is still held.
                _state.update { it.copy(syncing = false) }
            }
        }
    }
}
