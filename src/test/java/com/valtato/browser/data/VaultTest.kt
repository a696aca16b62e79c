/*
 * Exercises `Vault`, the password store, on top of `Store`, plus the `Crypto` helpers from the
 * sync package. Each test initialises `Store` before `Vault`. The tests cover the vault with and
 * without a master password, including the lock driven by the "pwLock" setting. They also cover a
 * damaged vault file, saving, looking up and deleting logins, the never-save list, CSV export and
 * import, the password generator and its strength score, and warnings. The Crypto test checks
 * sealing with associated data, gzip, the account hash, key ids and Base64.
 */
package com.valtato.browser.data

import android.app.Application
import com.valtato.browser.sync.Crypto
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VaultTest {
    @Before fun init() {
        val ctx = RuntimeEnvironment.getApplication()
        Store.init(ctx)
        Vault.init(ctx)
    }

    /**
     * Without a master password the vault opens unlocked. Calling `init` again reopens the saved
     * file, so a login written before can be read back.
     */
    @Test fun opensWithoutMasterAndReopensFromTheSealedKey() {
        assertFalse(Vault.locked.value)
        Vault.put("keep.example", "https://keep.example/login", "ann", "pw-1")
        Vault.init(RuntimeEnvironment.getApplication())
        assertEquals("pw-1", Vault.existing("keep.example", "ann")!!.pass)
        // A vault.bin that no longer opens keeps the vault locked, so no save overwrites it.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "vault/vault.bin").apply { writeText("damaged") }
        Vault.init(RuntimeEnvironment.getApplication())
        // Once `vault.bin` will not open, the vault stays locked, `put` returns null, and the file
        // keeps its damaged content.
        assertTrue(Vault.locked.value)
        assertNull(Vault.put("new.example", "", "u", "p"))
        assertEquals("damaged", file.readText())
    }

    @Test fun masterPasswordLockUnlockAutoLockAndRemove() {
        Vault.put("m.example", "https://m.example", "bo", "secret")
        Vault.setMaster("correct horse")
        assertTrue(Vault.hasMaster)
        // Locking empties the visible logins. A wrong password leaves the vault locked, and writes
        // are refused until the right one is given.
        Vault.lock()
        assertTrue(Vault.locked.value)
        assertTrue(Vault.logins.value.isEmpty())
        assertFalse(Vault.unlock("wrong"))
        assertTrue(Vault.locked.value)
        assertNull(Vault.put("x.example", "", "u", "p"))
        assertTrue(Vault.unlock("correct horse"))
        assertEquals("secret", Vault.existing("m.example", "bo")!!.pass)

        // With "pwLock" at 1 and the last use set 61 seconds back, the next access locks the
        // vault: `exportCsv` returns empty and `ready()` is false. The setting is then put back to
        // its default for the other tests.
        Store.set("pwLock", 1)
        val lastUse = Vault::class.java.getDeclaredField("lastUse").apply { isAccessible = true }
        lastUse.setLong(Vault, System.currentTimeMillis() - 61_000)
        assertEquals("", Vault.exportCsv())
        assertFalse(Vault.ready())
        assertTrue(Vault.locked.value)
        Store.set("pwLock", Defs.byKey.getValue("pwLock").default)

        assertTrue(Vault.unlock("correct horse"))
        // Removing the master needs the current password; the wrong one is refused.
        assertFalse(Vault.removeMaster("wrong"))
        assertTrue(Vault.removeMaster("correct horse"))
        assertFalse(Vault.hasMaster)
    }

    @Test fun loginsPutDeleteForHostNeverAndCsv() {
        val a = Vault.put("Site.example", "https://site.example", "ann", "one")!!
        val b = Vault.put("site.example", "http://site.example", "ann", "two")!!
        assertEquals(a.id, b.id)
        assertEquals(listOf(b), Vault.forHost("www.site.example").filter { it.id == b.id })
        assertTrue(Vault.forHost("other.example").none { it.id == b.id })
        // Saving a login marks it dirty under kind "vault". Deleting it leaves a "vault\nid"
        // tombstone.
        assertTrue(Store.dirtyItems().any { it.first == "vault" && it.second == b.id })
        Vault.setNever("never.example")
        assertTrue(Vault.isNever("never.example"))
        Vault.clearNever()
        assertFalse(Vault.isNever("never.example"))

        val csv = Vault.exportCsv()
        Vault.delete(b.id)
        assertNull(Vault.existing("site.example", "ann"))
        assertTrue(Store.tombKeys().contains("vault\n${b.id}"))
        // Re-importing the CSV exported before the delete brings the login back with its last
        // password. A CSV without usable columns imports 0 rows.
        assertTrue(Vault.importCsv(csv) >= 1)
        assertEquals("two", Vault.existing("site.example", "ann")!!.pass)
        assertEquals(0, Vault.importCsv("url,comment\nhttps://x.example,none\n"))
        Vault.deleteAll()
        assertTrue(Vault.logins.value.isEmpty())
    }

    @Test fun generatorStrengthAndWarnings() {
        // The generated password is checked for length 8 and for containing none of the characters
        // in "lIO01".
        val pw = Vault.generate(3)
        assertEquals(8, pw.length)
        assertTrue(pw.none { it in "lIO01" })
        assertEquals(0, Vault.strength("password"))
        assertEquals(3, Vault.strength("Tr0ub4dor&3-horse!"))
        val weak = Vault.put("w1.example", "http://w1.example", "u", "abc12345")!!
        Vault.put("w2.example", "https://w2.example", "u", "abc12345")
        // Warnings come in a fixed order. Reuse is counted across sites: the same password on w1
        // and w2 gives 2. The http URL adds the insecure-page warning.
        assertEquals(listOf("Weak password", "Reused on 2 sites", "Saved from an insecure page"), Vault.warnings(weak))
    }

    @Test fun cryptoPrimitives() {
        val key = Crypto.random(32)
        val sealed = Crypto.seal(key, Crypto.gzip("hello".toByteArray()), Crypto.itemAad("bookmark", "1"))
        // `itemAad("bookmark", "1")` must equal the literal "reef-item-v1:bookmark:1", since
        // opening with that string succeeds. Opening with the data for id 2 must fail.
        assertEquals("hello", Crypto.gunzip(Crypto.open(key, sealed, "reef-item-v1:bookmark:1")).decodeToString())
        assertTrue(runCatching { Crypto.open(key, sealed, Crypto.itemAad("bookmark", "2")) }.isFailure)
        // The account hash ignores surrounding spaces and letter case in the user name.
        assertEquals(Crypto.rippleHash(" Alice ", "pw"), Crypto.rippleHash("alice", "pw"))
        assertEquals(16, Crypto.kid(key).length)
        assertArrayEquals(key, Crypto.unb64(Crypto.b64(key)))
        // Bytes of all ones must not produce '+' in `b64`'s output.
        assertFalse(Crypto.b64(ByteArray(64) { -1 }).contains('+'))
    }
}
