package com.valtato.browser.sync

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.valtato.browser.BuildConfig
import com.valtato.browser.data.Bookmark
import com.valtato.browser.data.HistoryItem
import com.valtato.browser.data.Login
import com.valtato.browser.data.Space
import com.valtato.browser.data.Store
import com.valtato.browser.data.TabInfo
import com.valtato.browser.data.Vault
import com.valtato.browser.data.urlKey
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Both sign-in and sign-out run on the IO dispatcher and hold mutex for all of their preference
 * and state changes, so the two cannot interleave their writes.
 */
object Sync {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /** Holds one sync operation at a time: sign-in, sign-out, a pass, a delete. */
    private val mutex = Mutex()
    /** Session, keys and figures of this device (keys listed in the sign-in and sync code). */
    private lateinit var prefs: SharedPreferences
    /** A pass waiting to run, from [schedule]. */
    private var debounce: Job? = null

    private val _state = MutableStateFlow(AccountState())
    val state: StateFlow<AccountState> = _state.asStateFlow()
    /** Open tabs of this account's other devices, newest first. */
    private val _remoteTabs = MutableStateFlow<List<RemoteDevice>>(emptyList())
    val remoteTabs: StateFlow<List<RemoteDevice>> = _remoteTabs.asStateFlow()
    /** This device's open tabs; the engine installs the provider when it restores the session. */
    var currentTabs: () -> List<TabInfo> = { emptyList() }

    /** The sync server's address: the build's API_URL unless set on this device. */
    var server: String
        get() = prefs.getString("server", null) ?: BuildConfig.API_URL
        set(v) { prefs.edit().putString("server", v).apply() }

    /** With automatic sync on, local changes and coming to the foreground start a pass. */
    var autoSync: Boolean
        get() = _state.value.autoSync
        set(v) {
            prefs.edit().putBoolean("auto_sync", v).apply()
            _state.update { it.copy(autoSync = v) }
        }

    /** Reads the stored session into [state] and hooks local changes for automatic sync. */
    fun init(ctx: Context) {
        prefs = ctx.getSharedPreferences("sync", Context.MODE_PRIVATE)
        _state.value = AccountState(
            signedIn = prefs.contains("token"),
            username = prefs.getString("username", "") ?: "",
            displayName = prefs.getString("name", "") ?: "",
            autoSync = prefs.getBoolean("auto_sync", true),
            lastSync = prefs.getLong("last_sync", 0L),
            needsSignIn = prefs.getBoolean("needs_signin", false),
            serverBytes = prefs.getLong("bytes", 0L),
            serverItems = prefs.getInt("items", 0),
        )
        Store.onChange = { if (_state.value.autoSync && _state.value.signedIn) schedule(2_000) }
        // Logins pulled while the vault was locked arrive once it is unlocked.
        scope.launch { Vault.locked.collect { if (!it && prefs.contains("vault_since")) schedule(0) } }
    }

    /** The app came to the front: sync now when automatic sync is on. */
    fun onForeground() {
        if (_state.value.autoSync) schedule(0)
    }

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
                val current = runCatching { Crypto.open(Crypto.kek(password, salt, iter), wrapped, Crypto.AAD_KEY) }.getOrNull()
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
                        key = runCatching { Crypto.open(Crypto.kek(oldPassword, salt, iter), wrapped, Crypto.AAD_KEY) }.getOrNull()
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
            _state.update { it.copy(signedIn = true, username = clean, displayName = user.optString("displayName"), error = null, needsSignIn = false) }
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
        // Runs after the lock is released, and only when sign-in did not throw; in Sync's own scope,
        // so the first pass finishes even when the caller's scope (the sign-in form) ends.
        scope.async { syncNow() }.await()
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

    /** Starts [scheduleSyncAfter] in the background; a newer call replaces a pass still waiting. */
    fun schedule(delayMs: Long) {
        debounce?.cancel()
        debounce = scope.launch { scheduleSyncAfter(delayMs) }
    }

    /*
     * The delay suspends; cancelling during it skips the sync entirely.
     */
    // Runs syncNow once after delayMs; a failing sync is ignored.
    private suspend fun scheduleSyncAfter(delayMs: Long) {
        delay(delayMs)
        runCatching { syncNow() }
    }

    /*
     * Runs one sync pass against the server's reef endpoints, using a token and a data key read once
     * from Sync. It first confirms that the server still holds a key whose id matches the local one.
     * It then repeats three rounds: pull pages of items from a saved cursor, then push the locally
     * dirty rows in batches. Last, it stores the usage figures and the sync time in prefs and in the
     * state flow. The mutex keeps passes from overlapping, and the finally block clears the syncing
     * flag even when an error is rethrown to the caller.
     */
    /** One sync pass: check the key, then pull new items and push dirty rows
     *  (three rounds), then record usage. Runs under [Sync.mutex] and flags
     *  `syncing` in the state while it works. A deleted or changed key throws
     *  and asks for sign-in again. */
    suspend fun syncNow() {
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
                    // Logins pulled while the vault was locked are pulled again once it is open.
                    if (!Vault.locked.value && prefs.contains("vault_since")) {
                        cursor = minOf(cursor, prefs.getLong("vault_since", 0L))
                        prefs.edit().putLong("cursor", cursor).remove("vault_since").apply()
                    }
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
                        if (!applyPulled(dek, items) && !prefs.contains("vault_since"))
                            prefs.edit().putLong("vault_since", cursor).apply()
                        // For example, since=0 may return cursor 200 with more=true, and the next
                        // request then asks since=200. A missing more counts as false and ends the
                        // loop.
                        cursor = pull.getLong("cursor")
                        prefs.edit().putLong("cursor", cursor).apply()
                        if (!pull.optBoolean("more")) break
                    }

                    // 2) Push dirty rows of the kinds this device syncs,
                    // 80 per request.
                    // A locked vault lists no logins, so its rows wait, still dirty, until it is unlocked.
                    val dirty = Store.dirtyItems().filter { kindEnabled(it.first) && !(it.first == "vault" && Vault.locked.value) }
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
                        error = null,
                        lastSync = now,
                        serverBytes = usage?.optLong("bytes") ?: it.serverBytes,
                        serverItems = usage?.optInt("items") ?: it.serverItems,
                    )
                }
            } catch (e: Exception) {
                // Only a 401 ApiError asks for sign-in again. Other errors just record their
                // message before being rethrown.
                if (e is ApiError && e.status == 401) needSignIn()
                // A pass cancelled along with its caller's scope did not fail, so it shows no error.
                if (e !is CancellationException) _state.update { it.copy(error = e.message ?: "Sync failed") }
                throw e
            } finally {
                // This runs after a rethrow too, while the lock is still held.
                _state.update { it.copy(syncing = false) }
            }
        }
    }

    /*
     * Deletes server-side history under the sync mutex, discards unsent local history changes, then
     * syncs again.
     */
    suspend fun clearSyncedHistory() {
        mutex.withLock { call("DELETE", "/v1/reef/items?kind=history", token = token()) }
        Store.dropDirtyKind("history")
        syncNow()
    }

    /*
     * Wipes all server data under the sync mutex, removes dek_keep, then signs out.
     */
    suspend fun deleteServerCopy() {
        mutex.withLock { call("DELETE", "/v1/reef/all", token = token()) }
        prefs.edit().remove("dek_keep").apply()
        signOut()
    }

    /*
     * Turns on password sync by unlocking the server's wrapped vault key with the passphrase, or
     * creating and uploading one. It then stores the key locally and marks every login as touched
     * before syncing.
     */
    suspend fun enableVaultSync(passphrase: String) {
        // Only length is checked, and a short passphrase fails before any lock or network call.
        require(passphrase.length >= 8) { "Use at least 8 characters for the vault passphrase" }
        mutex.withLock {
            val token = token()
            var vk: ByteArray? = null
            // Fetches every vaultkey record from the start, so an existing key is reused instead of
            // replaced.
            val latest = call("GET", "/v1/reef/items?kind=vaultkey&since=0", token = token)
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
                    .put("iter", Crypto.KDF_ITER)
                    .put(
                        "wrapped",
                        Crypto.b64(Crypto.seal(Crypto.kek(passphrase, salt), vk!!, "reef-vault-sync-v1"))
                    )
                call(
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
            prefs.edit().putString("vk", Secure.seal(vk!!)).putLong("cursor", 0).apply()
        }
        Store.set("pwSync", true, local = true)
        // Touches every existing login under kind vault before the sync.
        Vault.logins.value.forEach { Store.touch("vault", it.id) }
        syncNow()
    }

    /*
     * Both deletes run under one hold of the sync mutex, so no other locked sync work runs between
     * them; disableVaultSync is called only after the lock is released.
     */

    // Deletes the synced vault records and the wrapped vault key from the server,
    // then turns vault sync off on this device.
    internal suspend fun clearSyncedVault() {
        mutex.withLock {
            call("DELETE", "/v1/reef/items?kind=vault", token = token())
            call("DELETE", "/v1/reef/items?kind=vaultkey", token = token())
        }
        disableVaultSync()
    }

    /** Turns vault sync off on this device: the setting goes off and the vault-sync key is forgotten. */
    fun disableVaultSync() {
        Store.set("pwSync", false, local = true)
        prefs.edit().remove("vk").apply()
    }

    /** The session token, opened from prefs; without one the server would answer 401 anyway. */
    internal fun token(): String =
        Secure.open(prefs.getString("token", null))?.let { String(it, Charsets.UTF_8) } ?: throw ApiError(401, "Sign in again")

    /** The account's data key, opened from prefs. */
    internal fun dek(): ByteArray = Secure.open(prefs.getString("dek", null)) ?: throw ApiError(401, "Sign in again")

    /** The vault-sync key, or null while vault sync is off on this device. */
    private fun vk(): ByteArray? = Secure.open(prefs.getString("vk", null))

    /** The server still holds data, but this device must sign in again to use it. */
    private fun needSignIn() {
        prefs.edit().putBoolean("needs_signin", true).apply()
        _state.update { it.copy(needsSignIn = true) }
    }

    /** The key record sent to the server: [dek] sealed under a key derived from [password] and a fresh salt. */
    internal fun wrap(dek: ByteArray, password: String): JSONObject {
        val salt = Crypto.random(16)
        return JSONObject()
            .put("kid", Crypto.kid(dek))
            .put("kdf", JSONObject().put("salt", Crypto.b64(salt)).put("iter", Crypto.KDF_ITER))
            .put("wrapped", Crypto.b64(Crypto.seal(Crypto.kek(password, salt), dek, Crypto.AAD_KEY)))
    }

    /** One item's blob: [payload] gzipped, sealed under [dek] bound to its kind and id, in b64. */
    internal fun seal(dek: ByteArray, kind: String, id: String, payload: String): String =
        Crypto.b64(Crypto.seal(dek, Crypto.gzip(payload.toByteArray(Charsets.UTF_8)), Crypto.itemAad(kind, id)))

    /**
     * One request to the sync server at [server]: [body] as JSON, the token as a bearer header,
     * the JSON answer back. A non-2xx answer throws [ApiError] with the server's message.
     */
    internal suspend fun call(method: String, path: String, body: JSONObject? = null, token: String? = null): JSONObject =
        withContext(Dispatchers.IO) {
            val c = URL(server.trimEnd('/') + path).openConnection() as HttpURLConnection
            try {
                c.requestMethod = method
                c.connectTimeout = 15_000
                c.readTimeout = 30_000
                c.setRequestProperty("Accept", "application/json")
                if (token != null) c.setRequestProperty("Authorization", "Bearer $token")
                if (body != null) {
                    c.doOutput = true
                    c.setRequestProperty("Content-Type", "application/json")
                    c.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
                }
                val status = c.responseCode
                val ok = status in 200..299
                val text = (if (ok) c.inputStream else c.errorStream)?.use { String(it.readBytes(), Charsets.UTF_8) }.orEmpty()
                if (!ok) throw ApiError(status, runCatching { JSONObject(text).getString("error") }.getOrNull() ?: "Server error $status")
                if (text.isBlank()) JSONObject() else JSONObject(text)
            } finally {
                c.disconnect()
            }
        }

    /** The kinds this device syncs, by their settings; vault and vaultkey follow pwSync. */
    private fun kindEnabled(kind: String): Boolean = Store.settings.value.b(
        when (kind) {
            "settings", "home" -> "syncSettings"
            "bookmark", "space" -> "syncBookmarks"
            "tabs" -> "syncTabs"
            "history" -> "syncHistory"
            else -> "pwSync"
        }
    )

    /**
     * The payload of a dirty row and the time it was last edited, or null when the row is gone
     * or can't be sent from here (another device's tabs, a vault login without the vault-sync key).
     */
    @Suppress("UNUSED_PARAMETER")
    private fun encodeLocal(kind: String, id: String, ts: Long): Pair<String, Long>? = when (kind) {
        "settings" -> Store.settingsDoc().toString() to Store.settingsTs()
        "home" -> Store.home.value.root.toString() to Store.homeTs()
        "tabs" -> if (id != Store.deviceId) null else
            JSONObject().put("name", Build.MODEL).put("tabs", Store.tabsJson(currentTabs())).toString() to Store.sessionTs
        "bookmark" -> Store.bookmarks.value.firstOrNull { it.id == id }?.let { Store.bookmarkJson(it).toString() to it.ts }
        "space" -> Store.spaces.value.firstOrNull { it.id == id }?.let { Store.spaceJson(it).toString() to it.ts }
        "history" -> historyItem(id)?.let { Store.historyItemJson(it).toString() to it.ts }
        "vault" -> vk()?.let { k ->
            Vault.logins.value.firstOrNull { it.id == id }?.let {
                // Logins are sealed once more under the vault-sync key, which only the passphrase opens.
                JSONObject().put("sealed", Crypto.b64(Crypto.seal(k, Vault.loginJson(it).toString().toByteArray(Charsets.UTF_8), "reef-vault-sync-v1:$id")))
                    .toString() to it.ts
            }
        }
        else -> null
    }

    /** History by its sync id (the url's key), built again only when the list has changed. */
    private var historyById: Pair<List<HistoryItem>, Map<String, HistoryItem>> = emptyList<HistoryItem>() to emptyMap()

    private fun historyItem(id: String): HistoryItem? {
        val list = Store.history.value
        if (historyById.first !== list) historyById = list to list.associateBy { urlKey(it.url) }
        return historyById.second[id]
    }

    /**
     * Merges one page of pulled items into this device's data through Store's and Vault's apply
     * methods: a deletion drops the row, a copy with a newer ts replaces the local one. Kinds this
     * device doesn't sync are skipped, and so is the vaultkey record, which only enableVaultSync reads.
     * False when pulled logins could not be applied because the vault is locked.
     */
    private fun applyPulled(dek: ByteArray, items: JSONArray): Boolean {
        val spaces = ArrayList<Space>()
        val bookmarks = ArrayList<Bookmark>()
        val history = ArrayList<HistoryItem>()
        val logins = ArrayList<Login>()
        val deleted = HashMap<String, MutableSet<String>>()
        val vaultKey by lazy { vk() }
        for (i in 0 until items.length()) {
            val item = items.getJSONObject(i)
            val kind = item.getString("kind")
            val id = item.getString("id")
            val ts = item.getLong("ts")
            if (kind == "vaultkey" || !kindEnabled(kind)) continue
            if (item.optBoolean("del")) {
                deleted.getOrPut(kind) { HashSet() } += id
                if (kind == "tabs") _remoteTabs.update { list -> list.filterNot { it.id == id } }
                continue
            }
            val o = JSONObject(String(Crypto.gunzip(Crypto.open(dek, Crypto.unb64(item.getString("blob")), Crypto.itemAad(kind, id))), Charsets.UTF_8))
            when (kind) {
                "settings" -> if (ts > Store.settingsTs()) Store.applySettings(o, ts)
                "home" -> if (ts > Store.homeTs()) Store.applyHome(o, ts)
                "tabs" -> if (id != Store.deviceId) _remoteTabs.update { list ->
                    (list.filterNot { it.id == id } + RemoteDevice(id, o.optString("name"), ts, Store.parseTabs(o.getJSONArray("tabs"))))
                        .sortedWith(RemoteDeviceTsDescComparator())
                }
                "bookmark" -> bookmarks += Store.parseBookmark(o)
                "space" -> spaces += Store.parseSpace(o)
                "history" -> history += Store.parseHistoryItem(o)
                // Without the vault-sync key the login waits; enabling vault sync pulls it again.
                "vault" -> vaultKey?.let { k ->
                    runCatching { JSONObject(String(Crypto.open(k, Crypto.unb64(o.getString("sealed")), "reef-vault-sync-v1:$id"), Charsets.UTF_8)) }
                        .getOrNull()?.let { j -> logins += Vault.parseLogin(j) }
                }
            }
        }
        if (spaces.isNotEmpty() || "space" in deleted) Store.applyRemoteSpaces(spaces, deleted["space"].orEmpty())
        if (bookmarks.isNotEmpty() || "bookmark" in deleted) Store.applyRemoteBookmarks(bookmarks, deleted["bookmark"].orEmpty())
        if (history.isNotEmpty() || "history" in deleted) Store.applyRemoteHistory(history, deleted["history"].orEmpty())
        return (logins.isEmpty() && "vault" !in deleted) || Vault.applyRemote(logins, deleted["vault"].orEmpty())
    }
}

/** Sign-in found a sync key that neither this password nor this device's kept key opens. */
class NeedsOldPassword : Exception("Your password changed. Enter your previous password to unlock your synced data.")

/** The sync server answered [status] (or the session is gone, 401). */
class ApiError(val status: Int, msg: String) : Exception(msg)
