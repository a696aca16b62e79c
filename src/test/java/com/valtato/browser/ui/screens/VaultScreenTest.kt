/*
 * Works the password manager screen as a user would, through Driver, over a MainActivity built by
 * Robolectric, and checks the results in Vault and Store. The helpers menu, master and unlock wrap
 * the multi-step dialogs, so each test reads as a sequence of user actions. Hosts and account
 * names carry newId parts because Vault and Sync state outlive a single test. Sync points at the
 * local SyncServer and never syncs on its own.
 */
package com.valtato.browser.ui.screens

import android.net.Uri
import com.valtato.browser.MainActivity
import com.valtato.browser.data.Store
import com.valtato.browser.data.Vault
import com.valtato.browser.data.newId
import com.valtato.browser.stubs.SyncServer
import com.valtato.browser.sync.Sync
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

/** The password manager over the started activity, against the sync server replacement for its sync. */
@RunWith(RobolectricTestRunner::class)
class VaultScreenTest {
    companion object {
        val srv by lazy { SyncServer(0) }
    }

    private lateinit var act: MainActivity
    private lateinit var d: Driver

    @Before fun start() {
        // setup() takes the activity through create, start and resume, so that d.pick can deliver
        // picker results to it.
        act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Sync.server = "http://127.0.0.1:${srv.port}"; Sync.autoSync = false
        d = Driver { VaultScreen(act) {} }
    }

    private fun menu(item: String) { d.tap("More"); d.tap(item) }

    /**
     * current is null when no master password exists yet. An empty new password skips both new
     * fields, which the form's label treats as removing the password.
     */
    private fun master(current: String?, new: String) {
        menu("Change master password")
        current?.let { d.type("Current master password", it) }
        if (new.isNotEmpty()) { d.type("New master password (empty = remove)", new); d.type("Repeat", new) }
        d.tap("Save")
    }

    private fun unlock(password: String) {
        d.type("Master password", password); d.tap("Unlock")
    }

    @Test fun masterPasswordSetUnlockLockChangeAndRemove() {
        master(null, "master-pw-1")
        assertTrue(Vault.hasMaster)
        menu("Lock")
        assertTrue(Vault.locked.value && "Vault locked" in d.texts())
        unlock("wrong-one")
        assertTrue(Vault.locked.value)
        // The field still holds "wrong-one", nine characters shown as nine bullets. Nine
        // backspaces clear it before the right password is typed.
        d.typeAtEnd("\u2022".repeat(9), "\b".repeat(9) + "master-pw-1"); d.tap("Unlock")
        assertFalse(Vault.locked.value)
        master("master-pw-1", "master-pw-2")
        menu("Lock"); unlock("master-pw-2")
        assertFalse(Vault.locked.value)
        // "short" has five characters, fewer than the eight the screen requires.
        master("master-pw-2", "short")                               // refused: the master password stays
        assertTrue("Use at least 8 characters" in d.texts() && Vault.hasMaster)
        d.tap("Cancel")
        master("master-pw-2", "")                                    // empty removes it
        assertFalse(Vault.hasMaster)
    }

    @Test fun loginsAddSearchEditDeleteAndDeleteAll() {
        val site = "s${newId().take(6)}.example"
        for (s in listOf(site, "other-$site")) {
            d.tap("Add"); d.type("Site", s); d.type("Username", "me"); d.type("Password", "pw-$s"); d.tap("Save")
        }
        // Filtering by suffix keeps both hosts, since "other-$site" also ends in site, and drops
        // logins that other tests left behind.
        assertEquals(setOf(site, "other-$site"), Vault.logins.value.map { it.host }.filter { it.endsWith(site) }.toSet())
        d.tap("Add"); d.type("Site", "gen-$site"); d.tap("Generate"); d.tap("Save")
        // Generate fills the password field with an 18-character password.
        assertEquals(18, Vault.logins.value.single { it.host == "gen-$site" }.pass.length)
        d.type("Search logins", "other-")
        // site !in it compares whole texts, so the other host, which contains site as a substring,
        // does not count as a match.
        d.texts().let { assertTrue("other-$site" in it && site !in it) }
        // Appending "2" to the shown username "me" must save "me2".
        d.tap("other-$site"); d.typeAtEnd("me", "2"); d.tap("Save")
        assertEquals("me2", Vault.logins.value.single { it.host == "other-$site" }.user)
        d.tap("other-$site"); d.tap("Delete")
        assertTrue(Vault.logins.value.none { it.host == "other-$site" })
        menu("Wipe vault")
        assertTrue("Delete all passwords?" in d.texts())
        d.tap("Delete")
        assertTrue(Vault.logins.value.isEmpty())
    }

    @Test fun exportAndImportCsv() {
        val host = "csv-${newId().take(6)}.example"
        Vault.put(host, "https://$host/", "me", "secret-1")
        val out = ByteArrayOutputStream()
        val file = Uri.parse("content://picked/passwords-${newId()}")
        // Robolectric's shadow resolver sends everything written to this Uri into out, so the
        // exported file can be read back.
        shadowOf(act.contentResolver).registerOutputStream(file, out)
        menu("Export passwords"); d.tap("Export anyway"); d.pick(act, file)
        assertTrue(out.toString().contains("secret-1"))

        Vault.delete(Vault.logins.value.single { it.host == host }.id)
        val picked = Uri.parse("content://picked/import-${newId()}")
        // The exported bytes become the content of a second Uri, so the import reads exactly what
        // the export wrote, after the login was deleted.
        shadowOf(act.contentResolver).registerInputStream(picked, out.toString().byteInputStream())
        menu("Import passwords"); d.pick(act, picked)
        assertEquals("secret-1", Vault.logins.value.single { it.host == host }.pass)
        assertTrue(d.texts().any { it.startsWith("Imported ") })
    }

    @Test fun vaultSyncSignInThenOnWithAPassphraseOfEightOrMoreAndOff() {
        d.tap("Sync account"); d.type("Account", "u" + newId()); d.type("Password", "pw-1"); d.tap("Sign in")
        // Sign-in finishes asynchronously, so the test waits until the sync option appears.
        d.waitFor { "Sync passwords" in d.texts() }
        d.tap("Sync passwords")
        d.type("Passphrase (8+ characters)", "short"); d.tap("Turn on")
        d.waitFor { "Use at least 8 characters for the vault passphrase" in d.texts() }
        assertFalse(Store.settings.value.b("pwSync"))
        // The field holds "short" as five bullets. Appending gives "short-and-long", fourteen
        // characters, which is enough for the passphrase.
        d.typeAtEnd("\u2022".repeat(5), "-and-long"); d.tap("Turn on")
        d.waitFor { Store.settings.value.b("pwSync") && "Vault passphrase" !in d.texts() }
        d.tap("Sync passwords")
        // Turning sync off needs no passphrase: one tap clears pwSync.
        assertFalse(Store.settings.value.b("pwSync"))
        runBlocking { Sync.signOut() }
    }
}
