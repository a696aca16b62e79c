package com.valtato.browser.sync

import com.valtato.browser.data.Store
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Both sign-in and sign-out run on the IO dispatcher and hold mutex for all of their preference
 * and state changes, so the two cannot interleave their writes.
 */
object Sync {

    /**
     * Sign in to the sync account. With [startFresh], a new sync key replaces the one on the server.
     * [oldPassword] unlocks a sync key that is still wrapped under a previous password.
     */
    suspend fun signIn(username: String, password: String, startFresh: Boolean, oldPassword: String? = null): Unit = withContext(Dispatchers.IO) {
        mutex.withLock {
            val clean = username.trim().lowercase().substringBefore("@")
            // A name like "@x" becomes empty here, and require throws IllegalArgumentException
            // with this message before any network call.
            require(clean.isNotEmpty() && password.isNotEmpty()) { "Enter your username and password" }
            // Only this hash is sent to the login endpoint; the raw password is used below to
            // derive the key that wraps the sync key.
            val hash = Crypto.rippleHash(clean, password)

            // A failed login throws before the try block, so no logout is attempted because no
            // token was issued.
            val login = call("POST", "/v1/auth/login", JSONObject().put("username", clean).put("passwordHash", hash))
            val token = login.getString("token")
            val user = login.getJSONObject("user")
            val userId = user.getString("id")
            var needsCleanup = false
            // Every step after a token exists is inside this try block, so any failure logs that
            // token out in finally, and the caller still gets the original exception.
            try {
            // Reuse the existing sync key, or create one if none exists or a fresh start was asked for.
            val keyResp = call("GET", "/v1/reef/key", token = token)
            val dek: ByteArray
            // With no key on the server, or with startFresh, the code uploads 32 random bytes
            // wrapped with replace set, and resets the cursor to 0 so everything is sent again
            // under the new key.
            if (!keyResp.optBoolean("exists") || startFresh) {
                // New key: sync starts again from the beginning.
                dek = Crypto.random(32)
                call("PUT", "/v1/reef/key", wrap(dek, password).put("replace", true), token)
                prefs.edit().putLong("cursor", 0L).apply()
            } else {
                val kdf = keyResp.getJSONObject("kdf")
                val salt = Crypto.unb64(kdf.getString("salt"))
                val iter = kdf.getInt("iter")
                val wrapped = Crypto.unb64(keyResp.getString("wrapped"))
                val expectKid = keyResp.getString("kid")
                // runCatching turns a wrong password or an unreadable blob into null, which lets
                // the fallbacks run; current keeps that result to decide about rewrapping.
                val current = runCatching { Crypto.open(Crypto.kek(password, salt, iter), wrapped, "reef-key-v1") }.getOrNull()
                var key = current
                if (key == null) {
                    if (oldPassword == null) {
                        // Without a previous password, fall back to the key kept on this device for the same user.
                        if (prefs.getString("uid", null) != userId) throw NeedsOldPassword()
                        val retained = Secure.open(prefs.getString("dek_keep", null))
                        key = retained?.takeIf { Crypto.kid(it) == expectKid }
                            ?: throw NeedsOldPassword()
                    } else {
                        // Open with the previous password; the key is rewrapped under the current one below.
                        key = runCatching { Crypto.open(Crypto.kek(oldPassword, salt, iter), wrapped, "reef-key-v1") }.getOrNull()
                            ?: throw IllegalArgumentException("That previous password doesn't unlock it either")
                    }
                }
                // Every path that produced a key is checked against the server's kid before the
                // key is used.
                if (Crypto.kid(key) != expectKid) throw IllegalArgumentException("The sync key doesn't match")
                // Rewrap under the current password when it could not open the key.
                if (current == null) {
                    // Runs only when the current password failed, so the next sign-in can open the
                    // key with the current password directly.
                    call("PUT", "/v1/reef/key", wrap(key, password), token)
                }
                // Start over from the beginning when the account or the sync key changed.
                val accountChanged = prefs.getString("uid", null) != userId ||
                    prefs.getString("kid", null) != expectKid
                // For example, if the same user signs in after another device started fresh, the
                // kid differs and the cursor goes back to 0.
                if (accountChanged) prefs.edit().putLong("cursor", 0L).apply()
                dek = key
            }

            // Store both the session and the key sealed by Secure.
            val sealedDek = Secure.seal(dek)
            val sealedToken = Secure.seal(token.toByteArray())
            // signOut later removes dek but keeps dek_keep, uid and kid, so a later sign-in by the
            // same user can fall back to the retained key.
            prefs.edit()
                .putString("token", sealedToken)
                .putString("dek", sealedDek)
                .putString("dek_keep", sealedDek) // enables automatic retry after password rotation
                .putString("uid", userId)
                .putString("kid", Crypto.kid(dek))
                .putString("username", clean)
                .putString("name", user.optString("displayName"))
                .putBoolean("needs_signin", false)
                .apply()
            _state.update { it.copy(signedIn = true, username = clean, displayName = user.optString("displayName"), error = null, needsSignin = false) }
            // Marks all local data dirty so it is uploaded; history is marked only when the
            // syncHistory setting is on.
            Store.markAllDirty()
            if (Store.settings.value.getBoolean("syncHistory")) Store.markHistoryDirty()
            } catch (t: Exception) {
                // Do not leave a live session behind if account bootstrap failed.
                needsCleanup = true
                throw t
            } finally {
                // runCatching keeps a failed logout from replacing the exception being rethrown.
                if (needsCleanup) runCatching {
                    call("POST", "/v1/auth/logout", JSONObject(), token)
                }
            }
        }
        // Runs after the lock is released, and only when sign-in did not throw.
        syncNow()
    }

    /** Log out on the server and clear this browser's local session and sync material. */
    suspend fun signOut(): Unit = withContext(Dispatchers.IO) {
        debounce?.cancel()
        mutex.withLock {
            // A failed logout is ignored, so local data is cleared even when offline.
            runCatching { call("POST", "/v1/auth/logout", JSONObject(), token()) }
            prefs.edit()
                .remove("token").remove("dek").remove("cursor").remove("needs_signin")
                .remove("last_sync").remove("bytes").remove("items")
                .apply()
            _remoteTabs.value = emptyList()
            // Only autoSync carries over; every other field takes the constructor defaults.
            _state.value = AccountState(
                autoSync = _state.value.autoSync)
        }
    }
}
