/*
 * Opens LibraryScreen on each tab over a started MainActivity and works it through the Driver
 * helper, checking the Store, Browser's active tab and the activities started. The back callback
 * counts closes, so a test can see that opening an entry leaves the library. Entries carry a
 * six-character id from newId in their names and URLs, so searches match only this test's rows
 * among whatever the shared Store already holds.
 */
package com.valtato.browser.ui.screens

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import com.valtato.browser.MainActivity
import com.valtato.browser.browser.Browser
import com.valtato.browser.data.Store
import com.valtato.browser.data.newId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The library's three tabs as the browser menu opens them. */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    private lateinit var act: MainActivity
    private var back = 0

    @Before fun start() { act = Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    /**
     * Tab 0 is bookmarks, 1 history and 2 downloads, one per test below.
     */
    private fun open(tab: Int) = Driver { LibraryScreen(tab, act) { back++ } }

    @Test fun bookmarksSearchOpenEditRemoveAndTheEmptyState() {
        val id = newId().take(6)
        val b = Store.addBookmark("https://bm-$id.example/", "Mark $id")
        Store.addBookmark("https://other-$id.example/", "Other $id")
        val d = open(0)
        d.type("Search", "mark $id")
        // The lowercase query matches the title Mark, and the other bookmark is filtered out.
        d.texts().let { assertTrue("Mark $id" in it && "Other $id" !in it) }
        d.tap("Mark $id")
        // Opening a bookmark navigates the active tab and calls back once.
        assertEquals("https://bm-$id.example/", Browser.active!!.url); assertEquals(1, back)
        // The long press opens the edit dialog; typeAtEnd takes the last label with the title, the
        // dialog's field, and appends an exclamation mark.
        d.longPress("Mark $id"); d.typeAtEnd("Mark $id", "!"); d.tap("Save")
        assertEquals("Mark $id!", Store.bookmarks.value.single { it.id == b.id }.title)
        d.tap("Remove")
        assertTrue(Store.bookmarks.value.none { it.id == b.id })
        // With that bookmark removed and the search still applied, nothing matches and the empty
        // state shows.
        assertTrue("No bookmarks yet" in d.texts())
    }

    @Test fun historySearchOpenRemoveAndClear() {
        val id = newId().take(6)
        Store.visit("https://seen-$id.example/", "Seen $id"); Store.visit("https://gone-$id.example/", "Gone $id")
        val d = open(1)
        d.type("Search", id)
        d.tap("Remove")                                              // the newest first: Gone
        assertTrue(Store.history.value.none { it.url.contains("gone-$id") })
        d.tap("Seen $id")
        assertEquals("https://seen-$id.example/", Browser.active!!.url)
        d.tap("Clear")
        // Clear empties the whole history, not just the filtered rows.
        assertTrue(Store.history.value.isEmpty() && "Nothing here" in d.texts())
    }

    @Test fun downloadsListAndOpenOnlyAFinishedOneWithItsType() {
        val dm = act.getSystemService(DownloadManager::class.java)!!
        // Untitled, as the app enqueues it (Android stores an empty title): the row shows the file name.
        val id = dm.enqueue(DownloadManager.Request(Uri.parse("https://dl.example/report.pdf")).setTitle("")
            .setMimeType("application/pdf").setDestinationUri(Uri.parse("file:///sdcard/Download/report.pdf")))
        // The shadow request's status is set directly, since nothing downloads in the test.
        shadowOf(shadowOf(dm).getRequest(id)).status = DownloadManager.STATUS_SUCCESSFUL
        // A failed one has a destination too, but no file to open.
        val failed = dm.enqueue(DownloadManager.Request(Uri.parse("https://dl.example/lost.pdf")).setTitle("")
            .setMimeType("application/pdf").setDestinationUri(Uri.parse("file:///sdcard/Download/lost.pdf")))
        shadowOf(shadowOf(dm).getRequest(failed)).status = DownloadManager.STATUS_FAILED
        val d = open(2)
        d.waitFor { "report.pdf" in d.texts() }                 // read off the main thread
        d.tap("lost.pdf")
        // Tapping the failed row starts no activity.
        assertNull(shadowOf(act).nextStartedActivity)
        d.tap("report.pdf")
        // The finished download opens with an intent carrying the MIME type given at enqueue.
        assertEquals("application/pdf", shadowOf(act).nextStartedActivity.type)
        // Leaving the tab and coming back must list the downloads again.
        d.tap("Bookmarks"); d.tap("Downloads")
        d.waitFor { "report.pdf" in d.texts() }
    }
}
