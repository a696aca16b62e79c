/*
 * Exercises the `Store` object against Robolectric's application: settings, the start-page
 * document, bookmarks, spaces, site permissions, history, the dirty and tombstone bookkeeping that
 * sync reads, and export and import. Every test calls `Store.init` first. Several tests then read
 * `Store.dirtyItems()`, whose entries are triples of kind, id and a stamp pair. The history test
 * puts its settings back and drops its history dirt at the end. One test reaches into private
 * fields by reflection to show that tombstones come back from disk after a restart.
 */
package com.valtato.browser.data

import android.app.Application
import android.content.ContextWrapper
import java.io.File
import org.json.JSONObject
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreTest {
    @Before fun init() = Store.init(RuntimeEnvironment.getApplication())

    /**
     * Returns the third element of the dirty entry for kind and id, or null when none exists. The
     * tests use it as a pair: its first part is the stamp that `clearDirty` compares against, and
     * its second part is true once the item was removed.
     */
    private fun dirtyTs(kind: String, id: String) =
        Store.dirtyItems().firstOrNull { it.first == kind && it.second == id }?.third

    /**
     * Unknown keys are dropped on `set`. A float setting is read back through `i` as a whole
     * number: 120f gives 120.
     */
    @Test fun settingsSetResetApplyAndSnapshotDefaults() {
        Store.set("engine", "ddg")
        Store.set("textZoom", 120f)
        Store.set("noSuchKey", "x")
        val s = Store.settings.value
        assertEquals("ddg", s.s("engine"))
        assertEquals(120, s.i("textZoom"))
        assertFalse(s.m.containsKey("noSuchKey"))
        // Any `set` must mark the single settings row, id "main", dirty so sync pushes it.
        assertTrue(dirtyTs("settings", "main") != null)
        // Applying a remote document keeps known keys, drops unknown ones such as "export", and
        // records the remote stamp 42 as the settings stamp.
        Store.applySettings(JSONObject().put("blockAds", false).put("export", "x"), 42L)
        assertFalse(Store.settings.value.b("blockAds"))
        assertFalse(Store.settings.value.m.containsKey("export"))
        assertEquals(42L, Store.settingsTs())
        Store.resetSettings()
        assertEquals("google", Store.settings.value.getString("engine"))
        assertEquals("reef-settings", Store.settingsDoc().getString("schema"))
    }

    /**
     * `editHome` writes through a dotted path and stamps the document: "schema" is set and
     * "updated" becomes positive. `applyHome` then replaces the content and takes the given stamp.
     */
    @Test fun homeDocEditStampsAndResets() {
        Store.editHome { it.set("widgets.clock.style", "flip") }
        val d = Store.home.value
        assertEquals("flip", d.str("widgets.clock.style"))
        assertEquals("reef-start", d.str("schema"))
        assertTrue(d.num("updated") > 0)
        Store.applyHome(JSONObject().put("name", "Ann"), 7L)
        assertEquals("Ann", Store.home.value.str("name"))
        assertEquals(7L, Store.homeTs())
        Store.resetHome()
        assertFalse(Store.home.value.has("name"))
    }

    /**
     * A blank title falls back to the URL. `toggleBookmark` returns false when it removes an
     * existing bookmark and true when it adds one.
     */
    @Test fun bookmarksSpacesAndSitePermissions() {
        val b = Store.addBookmark("https://bm.example/", "", "f")
        assertEquals("https://bm.example/", b.title)
        Store.updateBookmark(b.id) { it.copy(title = "Renamed") }
        assertEquals("Renamed", Store.bookmarkFor("https://bm.example/")!!.title)
        assertFalse(Store.toggleBookmark("https://bm.example/", "x"))
        assertNull(Store.bookmarkFor("https://bm.example/"))
        assertTrue(Store.toggleBookmark("https://bm.example/", "x"))

        // The 33-character input comes back as a 24-character name.
        val sp = Store.addSpace("  A very long space name indeed  ", 1, "🐟")
        assertEquals(24, sp.name.length)
        Store.updateSpace(sp.id) { it.copy(name = "Work") }
        assertEquals("Work", Store.spaces.value.first { it.id == sp.id }.name)
        Store.removeSpace(sp.id)
        assertTrue(Store.spaces.value.none { it.id == sp.id })
        // the last space stays
        Store.spaces.value.drop(1).forEach { Store.removeSpace(it.id) }
        val last = Store.spaces.value.single()
        Store.removeSpace(last.id)
        assertEquals(listOf(last), Store.spaces.value)

        Store.setSitePerm("perm.example", "loc", "deny")
        assertEquals("deny", Store.sitePerm("perm.example", "loc"))
        // A null value clears the permission, and a host left with no permissions disappears from
        // the map.
        Store.setSitePerm("perm.example", "loc", null)
        assertFalse(Store.sitePerms.value.has("perm.example"))
    }

    /**
     * Non-web addresses are never recorded. A repeat visit moves the entry to the front, raises
     * `visits` to 2, and keeps "one" because the new title is blank.
     */
    @Test fun historyKeepsWebUrlsNewestFirstUpToItsCap() {
        Store.set("saveHistory", true)
        Store.visit("about:blank", "a")
        Store.visit("file:///x", "f")
        assertTrue(Store.history.value.none { !it.url.startsWith("http") })
        Store.visit("https://h.example/1", "one")
        Store.visit("https://h.example/2", "two")
        Store.visit("https://h.example/1", "")
        val h = Store.history.value
        assertEquals("https://h.example/1", h[0].url)
        assertEquals(2, h[0].visits)
        assertEquals("one", h[0].title)
        // 5001 fresh visits on top of the earlier ones overflow the cap of 5000. The newest,
        // number 5000, is first, and the oldest entries fall off.
        repeat(5001) { Store.visit("https://cap.example/$it", "") }
        assertEquals(5000, Store.history.value.size)
        assertEquals("https://cap.example/5000", Store.history.value[0].url)
        Store.removeHistory("https://cap.example/5000")
        // A removed history entry stays dirty under its `urlKey`, with the removed flag set, so
        // the deletion can be synced.
        assertEquals(true, dirtyTs("history", urlKey("https://cap.example/5000"))?.second)
        // With saving off, visits are not recorded, but `clearHistory` still empties the list.
        Store.set("saveHistory", false)
        Store.visit("https://off.example/", "")
        assertTrue(Store.history.value.none { it.url == "https://off.example/" })
        Store.clearHistory()
        assertTrue(Store.history.value.isEmpty())
        // Puts saving back on and drops the history rows this test made dirty, so the later tests
        // start without them.
        Store.set("saveHistory", true)
        Store.dropDirtyKind("history")
    }

    @Test fun dirtyBookkeepingAndRemoteMergeNewerWins() {
        Store.tombstone("bookmark", "bk1")
        val t = dirtyTs("bookmark", "bk1")!!.first
        // Clearing with a stamp older than the entry's leaves both the dirty entry and the
        // tombstone in place. Only a stamp at least as new, t itself, clears them. Tomb keys take
        // the form "kind\nid".
        Store.clearDirty("bookmark", "bk1", t - 1)
        assertTrue("bookmark\nbk1" in Store.tombKeys())
        Store.clearDirty("bookmark", "bk1", t)
        assertNull(dirtyTs("bookmark", "bk1")); assertFalse("bookmark\nbk1" in Store.tombKeys())
        Store.tombstone("space", "gone")
        assertTrue("space\ngone" in Store.tombKeys())
        Store.dropDirtyKind("space")
        assertFalse("space\ngone" in Store.tombKeys())

        val local = Store.addBookmark("https://merge.example/", "local")
        // Remote merge keeps whichever copy has the newer `ts`: one behind the local copy is
        // ignored, one ahead replaces it. An id in the deleted set removes the local bookmark.
        Store.applyRemoteBookmarks(listOf(local.copy(title = "older", ts = local.ts - 1)), emptySet())
        assertEquals("local", Store.bookmarkFor("https://merge.example/")!!.title)
        Store.applyRemoteBookmarks(listOf(local.copy(title = "newer", ts = local.ts + 1)), emptySet())
        assertEquals("newer", Store.bookmarkFor("https://merge.example/")!!.title)
        Store.applyRemoteBookmarks(emptyList(), setOf(local.id))
        assertNull(Store.bookmarkFor("https://merge.example/"))

        // A deletion is still a tombstone after the app starts again.
        Store.removeBookmark(Store.addBookmark("https://removed.example/", "removed").id)
        val tombs = Store.tombKeys()
        Store.flushNow()
        val dir = Store::class.java.getDeclaredField("dir").apply { isAccessible = true }
        val files = dir.get(Store) as File
        // Emptying the in-memory tombstones and nulling `dir` leaves the flushed file as the only
        // source. `init` then gets a context whose files directory is the parent of the old `dir`,
        // so a matching set of keys shows the tombstones were read back from disk.
        Store::class.java.getDeclaredField("tombs").apply { isAccessible = true }.get(Store).let { (it as MutableSet<*>).clear() }
        dir.set(Store, null)
        Store.init(object : ContextWrapper(RuntimeEnvironment.getApplication()) { override fun getFilesDir() = files.parentFile })
        assertEquals(tombs, Store.tombKeys())
    }

    @Test fun exportImportRoundTripAndForeignSchemaRefused() {
        Store.set("engine", "bing")
        val text = Store.exportAll()
        Store.set("engine", "brave")
        // Importing the text exported while the engine was "bing" undoes the later change to
        // "brave". A document with another schema is refused with `IllegalArgumentException`.
        Store.importAll(text)
        assertEquals("bing", Store.settings.value.s("engine"))
        val refused = runCatching { Store.importAll(JSONObject().put("schema", "other").toString()) }
        assertTrue(refused.exceptionOrNull() is IllegalArgumentException)
    }
}
