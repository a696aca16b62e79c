/*
 * Turns on password sync by unlocking the server's wrapped vault key with the passphrase, or
 * creating and uploading one. It then stores the key locally and marks every login as touched
 * before syncing.
 */
package com.valtato.browser.sync

import com.valtato.browser.data.Store
import com.valtato.browser.data.Vault
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject

suspend fun enableVaultSync(passphrase: String) {
    // Only length is checked, and a short passphrase fails before any lock or network call.
    require(passphrase.length >= 8) { "Use at least 8 characters for the vault passphrase" }
    Sync.mutex.withLock {
        val token = Sync.token()
        var vk: ByteArray? = null
        // Fetches every vaultkey record from the start, so an existing key is reused instead of
        // replaced.
        val latest = Sync.call("GET", "/v1/reef/items?kind=vaultkey&since=0", token = token)
            .getJSONArray("items")
        // Every live record must open with this passphrase or the whole call throws. The last
        // record opened wins.
        for (i in 0 until latest.length()) {
            val item = latest.getJSONObject(i)
            // Skip deleted key records.
            if (item.optBoolean("del")) continue
            val env = JSONObject(String(Crypto.unb64(item.getString("blob")), Charsets.UTF_8))
            vk = runCatching {
                Crypto.open(
                    Crypto.kek(passphrase, Crypto.unb64(env.getString("salt")), env.getInt("iter")),
                    Crypto.unb64(env.getString("wrapped")),
                    "reef-vault-sync-v1"
                )
            }.getOrNull() ?: throw IllegalArgumentException(
                "That vault passphrase doesn't unlock the synced passwords"
            )
        }
        // With no live key on the server, this makes a random 32-byte key and wraps it with a
        // fresh 16-byte salt. It stores the salt and iteration count so the key can be unwrapped
        // later.
        if (vk == null) {
            vk = Crypto.random(32)
            val salt = Crypto.random(16)
            val envelope = JSONObject()
                .put("salt", Crypto.b64(salt))
                .put("iter", 200000)
                .put(
                    "wrapped",
                    Crypto.b64(Crypto.seal(Crypto.kek(passphrase, salt), vk!!, "reef-vault-sync-v1"))
                )
            Sync.call(
                "POST", "/v1/reef/items",
                JSONObject().put(
                    "items",
                    JSONArray().put(
                        JSONObject()
                            .put("kind", "vaultkey")
                            .put("id", "main")
                            .put("ts", System.currentTimeMillis())
                            .put("blob", Crypto.b64(envelope.toString().toByteArray(Charsets.UTF_8)))
                    )
                ),
                token
            )
        }
        // The key is stored Secure-sealed, and cursor is reset to 0.
        Sync.prefs.edit().putString("vk", Secure.seal(vk!!)).putLong("cursor", 0).apply()
    }
    Store.set("pwSync", true)
    // Touches every existing login under kind vault before the sync.
    Vault.logins.value.forEach { Store.touch("vault", it.id) }
    Sync.syncNow()
}
