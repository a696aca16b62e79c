/*
 * Runs Sync's jobs end to end against an in-process `SyncServer` that all tests share. Each test
 * starts `Store`, `Vault` and `Sync` the way the app does, turns automatic sync off, and signs in
 * as a fresh user so accounts never collide. The helpers go through the app's own client:
 * `serverIds` lists live items, and `pushAs` seals and uploads an item as another device of the
 * account would. `newDevice` signs out and wipes the sync preferences to act as a second device,
 * and `waitFor` polls for background work. Tests read and change the server's account records
 * directly to model changes made elsewhere.
 */
package com.valtato.browser.sync

import android.app.Application
import com.valtato.browser.data.Bookmark
import com.valtato.browser.data.Store
import com.valtato.browser.data.TabInfo
import com.valtato.browser.data.Vault
import com.valtato.browser.data.newId
import com.valtato.browser.data.urlKey
import com.valtato.browser.stubs.SyncServer
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Sync's jobs against the sync server replacement, started in-process. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncTest {
    companion object {
        /**
         * Port 0 lets the OS pick a free port. The lazy companion value starts one server and
         * shares it across the tests.
         */
        val srv by lazy { SyncServer(0) }

        /** Starts the data core and Sync as the app does, pointed at the replacement server. */
        fun startSync(app: Application) {
            Store.init(app); Vault.init(app); Sync.init(app)
            Sync.server = "http://127.0.0.1:${srv.port}"
            // With automatic sync off, data moves only on explicit `syncNow`, sign-in or vault
            // calls, so assertions are not raced by background jobs.
            Sync.autoSync = false
        }
    }

    private lateinit var app: Application

    @Before fun start() {
        app = RuntimeEnvironment.getApplication()
        startSync(app)
    }

    /**
     * A new id per call gives every test its own account on the shared server.
     */
    private fun user() = "u" + newId()
    private fun signIn(u: String, pw: String = "pw-1", old: String? = null) = runBlocking { Sync.signIn(u, pw, false, old) }
    private fun sync() = runBlocking { Sync.syncNow() }

    /** Ids of the account's live items on the server (of [kind], or all), read through the app's client. */
    private fun serverIds(kind: String = ""): List<String> = runBlocking {
        // Asks for everything since 0, up to 1000 rows, optionally of one kind. Rows flagged "del"
        // are tombstones and are left out.
        val a = Sync.call("GET", "/v1/reef/items?since=0&limit=1000" + (if (kind == "") "" else "&kind=$kind"), token = Sync.token())
            .getJSONArray("items")
        List(a.length()) { a.getJSONObject(it) }.filterNot { it.optBoolean("del") }.map { it.getString("id") }
    }

    /** Pushes an item as another device of the account does; returns the rejected rows. */
    private fun pushAs(kind: String, id: String, ts: Long, payload: JSONObject): JSONArray = runBlocking {
        // Sealing with the account's own data key and the item's kind and id produces a blob this
        // client can open as if another device had written it.
        val item = JSONObject().put("kind", kind).put("id", id).put("ts", ts).put("blob", Sync.seal(Sync.dek(), kind, id, payload.toString()))
        Sync.call("POST", "/v1/reef/items", JSONObject().put("items", JSONArray().put(item)), Sync.token()).getJSONArray("rejected")
    }

    private fun json(b: Bookmark) = JSONObject().put("id", b.id).put("url", b.url).put("title", b.title).put("folder", b.folder).put("ts", b.ts)

    /** Becomes another device of the account: signed out, with no sync material left on this one. */
    private fun newDevice() {
        runBlocking { Sync.signOut() }
        // Clearing the "sync" preferences after signing out removes the kept key material, and
        // `start` then re-initialises as a fresh install would.
        app.getSharedPreferences("sync", 0).edit().clear().commit()
        start()
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        // Checks every 100 ms and fails the test if the condition is still false after 15 seconds.
        while (!what()) { assertTrue(System.currentTimeMillis() < end); Thread.sleep(100) }
    }

    @Test fun signInCreatesTheKeyAndASecondDeviceGetsTheData() {
        val u = user()
        signIn(u)
        // The key id is kept so the test can check later that the second device reused the
        // account's key instead of making a new one.
        val kid = srv.accounts.getValue(u).key!!.getString("kid")
        val b = Store.addBookmark("https://a.example/${newId()}", "A")
        sync()
        newDevice()
        // The bookmark is removed locally and its removal dropped from the dirty list, so it can
        // only come back by being pulled at sign-in.
        Store.removeBookmark(b.id); Store.dropDirtyKind("bookmark")
        signIn(u)
        assertEquals("A", Store.bookmarkFor(b.url)?.title)
        assertEquals(kid, srv.accounts.getValue(u).key!!.getString("kid"))
    }

    @Test fun syncNowPushesDirtyRowsPullsAndTheNewerTsWins() {
        signIn(user())
        val b = Store.addBookmark("https://b.example/${newId()}", "mine")
        sync()
        assertTrue(b.id in serverIds("bookmark"))
        assertTrue(Store.dirtyItems().none { it.second == b.id })
        // A copy stamped 1000 later wins on the next pull. Pushing the older stamp afterwards is
        // rejected: exactly one rejected row comes back.
        pushAs("bookmark", b.id, b.ts + 1000, json(b.copy(title = "theirs", ts = b.ts + 1000)))
        sync()
        assertEquals("theirs", Store.bookmarkFor(b.url)?.title)
        assertEquals(1, pushAs("bookmark", b.id, b.ts, json(b)).length())
    }

    @Test fun otherDevicesOpenTabsArePulledAndOursPushed() {
        signIn(user())
        val engineTabs = Sync.currentTabs                       // the engine's provider, kept for the other tests
        // Replaces the engine's tab provider with one fixed tab and marks this device's tabs row
        // dirty so the next sync pushes it.
        Sync.currentTabs = { listOf(TabInfo("t1", "personal", "https://mine.example/", "Mine", false, 1L)) }
        Store.touch("tabs", Store.deviceId)
        val other = "dev-" + newId()
        val tabs = Store.tabsJson(listOf(TabInfo("t2", "personal", "https://theirs.example/", "Theirs", false, 2L)))
        pushAs("tabs", other, System.currentTimeMillis(), JSONObject().put("name", "Tablet").put("tabs", tabs))
        sync()
        val device = Sync.remoteTabs.value.first { it.id == other }
        assertEquals("Tablet", device.name)
        assertEquals("https://theirs.example/", device.tabs.single().url)
        // This device's own tabs row reaches the server but is never listed among the remote
        // devices.
        assertTrue(Sync.remoteTabs.value.none { it.id == Store.deviceId })
        assertTrue(Store.deviceId in serverIds("tabs"))
        Sync.currentTabs = engineTabs
    }

    @Test fun signOutEndsTheSessionOnTheServer() {
        signIn(user())
        val token = Sync.token()
        runBlocking { Sync.signOut() }
        assertFalse(Sync.state.value.signedIn)
        // After sign-out, the old token is refused with 401.
        val e = assertThrows(ApiError::class.java) { runBlocking { Sync.call("GET", "/v1/reef/key", token = token) } }
        assertEquals(401, e.status)
    }

    @Test fun passwordRotationUsesThePreviousPasswordOrTheKeptKey() {
        val u = user()
        signIn(u, "pw-1")
        val acct = srv.accounts.getValue(u)
        val kid = acct.key!!.getString("kid")
        // The password changed (elsewhere): a new device needs the previous one to open the key.
        acct.hash = Crypto.rippleHash(u, "pw-2")
        newDevice()
        // A fresh device cannot open the key with only the new password, and sign-in throws
        // `NeedsOldPassword` until the previous password is supplied.
        assertThrows(NeedsOldPassword::class.java) { signIn(u, "pw-2") }
        signIn(u, "pw-2", old = "pw-1")
        assertEquals(kid, acct.key!!.getString("kid"))
        // After the next change, this device opens the key with the one it kept.
        runBlocking { Sync.signOut() }
        acct.hash = Crypto.rippleHash(u, "pw-3")
        signIn(u, "pw-3")
        assertTrue(Sync.state.value.signedIn)
        assertEquals(kid, acct.key!!.getString("kid"))
    }

    @Test fun vaultSyncOnWithAPassphraseAndOff() {
        val u = user()
        signIn(u)
        val login = Vault.put("vault.example", "https://vault.example/", "me-" + newId(), "secret-1")!!
        // A passphrase as short as "short" is refused with `IllegalArgumentException`. A valid one
        // turns on "pwSync" and uploads the existing login.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { Sync.enableVaultSync("short") } }
        runBlocking { Sync.enableVaultSync("passphrase-1") }
        assertTrue(Store.settings.value.b("pwSync"))
        assertTrue(login.id in serverIds("vault"))
        // A login changed before the vault locked stays dirty while it is locked, and goes once it is unlocked.
        Vault.setMaster("master-1")
        // The changed login is sealed only while the vault is unlocked. Until then the sync leaves
        // it dirty, and the first sync after unlocking clears it.
        Vault.put(login.host, login.url, login.user, "secret-2", id = login.id)
        Vault.lock(); sync()
        assertTrue(Store.dirtyItems().any { it.first == "vault" && it.second == login.id })
        assertTrue(Vault.unlock("master-1")); sync()
        assertTrue(Store.dirtyItems().none { it.first == "vault" && it.second == login.id })
        assertTrue(Vault.removeMaster("master-1"))
        // Another device gets the logins only with the same passphrase.
        newDevice()
        // The login is deleted and its dirt dropped here so the second device can only get it from
        // the server.
        Vault.delete(login.id); Store.dropDirtyKind("vault")
        signIn(u)
        assertTrue(Vault.logins.value.none { it.id == login.id })
        // A different passphrase is refused; only the one used on the first device pulls the
        // login.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { Sync.enableVaultSync("passphrase-2") } }
        runBlocking { Sync.enableVaultSync("passphrase-1") }
        assertEquals("secret-2", Vault.logins.value.first { it.id == login.id }.pass)
        // Clearing the synced vault turns "pwSync" off and removes both the logins and the
        // "vaultkey" row from the server.
        runBlocking { Sync.clearSyncedVault() }
        assertFalse(Store.settings.value.b("pwSync"))
        assertTrue(serverIds("vault").isEmpty() && serverIds("vaultkey").isEmpty())
    }

    @Test fun loginsPulledWhileTheVaultIsLockedArriveOnceItIsUnlocked() {
        val u = user()
        signIn(u)
        runBlocking { Sync.enableVaultSync("passphrase-1") }
        val login = Vault.put("locked.example", "https://locked.example/", "me-" + newId(), "secret-1")!!
        sync()
        // Another device, whose master-locked vault lacks the login, syncs while it is locked.
        newDevice()
        Vault.delete(login.id); Store.dropDirtyKind("vault")
        // The vault is locked before sign-in, so the pulled login cannot be stored right away.
        // After unlocking it arrives on a background job, hence `waitFor`.
        Vault.setMaster("master-1"); Vault.lock()
        signIn(u)
        runBlocking { Sync.enableVaultSync("passphrase-1") }
        assertTrue(Vault.unlock("master-1"))
        waitFor { Vault.logins.value.any { it.id == login.id } }
        assertTrue(Vault.removeMaster("master-1"))
        runBlocking { Sync.clearSyncedVault() }
    }

    @Test fun passwordSyncStaysThisDevicesOwn() {
        signIn(user())
        runBlocking { Sync.enableVaultSync("passphrase-1") }
        // "pwSync" is never part of the settings document that sync sends.
        assertFalse(Store.settingsDoc().has("pwSync"))
        // Another device's settings, with its password sync off, change the rest and leave this device's on.
        pushAs("settings", "main", System.currentTimeMillis() + 60_000, Store.settingsDoc().put("pwSync", false).put("syncHistory", true))
        sync()
        assertTrue(Store.settings.value.b("syncHistory") && Store.settings.value.b("pwSync"))
    }

    @Test fun clearSyncedHistoryEmptiesOnlyTheServerCopy() {
        signIn(user())
        Store.set("syncHistory", true)
        Store.set("saveHistory", true)
        val url = "https://h.example/" + newId()
        Store.visit(url, "H")
        sync()
        assertTrue(urlKey(url) in serverIds("history"))
        // Only the server copy is cleared: the server list is empty, and the local visit is still
        // there.
        runBlocking { Sync.clearSyncedHistory() }
        Store.set("syncHistory", false)
        assertTrue(serverIds("history").isEmpty())
        assertTrue(Store.history.value.any { it.url == url })
    }

    @Test fun deleteServerCopyWipesTheAccountDataAndSignsOut() {
        val u = user()
        signIn(u)
        // Deleting the server copy removes the account's key and every item, and signs this device
        // out.
        runBlocking { Sync.deleteServerCopy() }
        assertNull(srv.accounts.getValue(u).key)
        assertTrue(srv.accounts.getValue(u).items.isEmpty())
        assertFalse(Sync.state.value.signedIn)
    }

    @Test fun usageFiguresAreShown() {
        signIn(user())
        val st = Sync.state.value
        // The state after sign-in reports the server's live item count, a byte total above zero
        // and a sync time.
        assertEquals(serverIds().size, st.serverItems)
        assertTrue(st.serverBytes > 0 && st.lastSync > 0)
    }

    @Test fun automaticSyncPushesLocalChangesAndSyncsOnForeground() {
        signIn(user())
        // With automatic sync on, a new bookmark reaches the server without `syncNow`, and
        // `onForeground` pulls the other device's newer copy.
        Sync.autoSync = true
        val b = Store.addBookmark("https://auto.example/${newId()}", "mine")
        waitFor { b.id in serverIds("bookmark") }
        pushAs("bookmark", b.id, b.ts + 1000, json(b.copy(title = "theirs", ts = b.ts + 1000)))
        Sync.onForeground()
        waitFor { Store.bookmarkFor(b.url)?.title == "theirs" }
        Sync.autoSync = false
    }

    @Test fun aWrongPasswordIsRefused() {
        val u = user()
        // The account is created directly on the server with the hash for "pw-1", so signing in
        // with "wrong" is refused with 401.
        srv.accounts[u] = SyncServer.Account("id-$u", Crypto.rippleHash(u, "pw-1"))
        assertEquals(401, assertThrows(ApiError::class.java) { signIn(u, "wrong") }.status)
        assertFalse(Sync.state.value.signedIn)
    }

    @Test fun aChangedOrDeletedServerKeyAsksForSignIn() {
        val u = user()
        signIn(u)
        // Another device deleted the server copy; after signing in again, another one started fresh.
        srv.accounts.getValue(u).key = null
        assertEquals(410, assertThrows(ApiError::class.java) { sync() }.status)
        assertTrue(Sync.state.value.needsSignIn)
        signIn(u)
        assertFalse(Sync.state.value.needsSignIn)
        srv.accounts.getValue(u).key!!.put("kid", "another")
        assertEquals(409, assertThrows(ApiError::class.java) { sync() }.status)
        assertTrue(Sync.state.value.needsSignIn)
    }
}
