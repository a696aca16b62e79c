/*
 * Drives the tab switcher through Driver taps, long presses, typing and swipes, then checks the
 * results in Browser, Store and Sync rather than only in what is drawn. Each test first calls
 * start, which sets up Browser, a new space with titled tabs and the composed switcher. Names and
 * URLs carry newId parts because Browser and Store are shared between tests. The onClose and
 * onSettings callbacks only count their calls, so a test can tell which actions leave the
 * switcher.
 */
package com.valtato.browser.ui.screens

import com.valtato.browser.browser.BTab
import com.valtato.browser.browser.Browser
import com.valtato.browser.browser.TestHost
import com.valtato.browser.data.Store
import com.valtato.browser.data.TabInfo
import com.valtato.browser.data.newId
import com.valtato.browser.stubs.SyncServer
import com.valtato.browser.sync.Sync
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The tab switcher as ReefRoot shows it, over the engine's tabs and spaces. */
@RunWith(RobolectricTestRunner::class)
class TabSwitcherTest {
    companion object {
        /**
         * Port 0 lets the server take any free port. As a lazy companion value it starts once, on
         * first use in signOut, and serves every test in the class.
         */
        val srv by lazy { SyncServer(0) }
    }

    /**
     * JUnit makes a new test instance for each test method, so both counters start at zero in
     * every test.
     */
    private var closed = 0
    private var settings = 0
    private lateinit var d: Driver
    /**
     * The vertical centre of the first space chip, which chipsToEnd swipes along.
     */
    private var chipsY = 0f

    /** A space of its own holding tabs with these titles, and the switcher over it. */
    private fun start(vararg titles: String): List<BTab> {
        Browser.init(RuntimeEnvironment.getApplication(), TestHost())
        val space = Store.addSpace("S" + newId().take(4), 0xFF2BB5A0.toInt(), "").id
        // A fresh id in each URL keeps the tabs from sharing a URL with tabs from earlier tests.
        // Setting the title lets the tests find each card by its text.
        val tabs = titles.map { t -> Browser.newTab("https://${t.lowercase()}-${newId()}.example/", false, spaceId = space).also { it.title = t } }
        d = Driver { TabSwitcher(onClose = { closed++ }, onSettings = { settings++ }) }
        chipsY = d.at(Store.spaces.value.first().name).center.y
        return tabs
    }

    /** Scrolls the space chips to their end, where new ones, "+" and Private sit. */
    private fun chipsToEnd() = repeat(2) { d.view.swipe(650f, chipsY, 50f, chipsY); d.frames(400) }

    /**
     * Runs before each test, so the lazy server starts here. With autoSync off, syncing happens
     * only when a test calls syncNow.
     */
    @Before fun signOut() { Sync.server = "http://127.0.0.1:${srv.port}"; Sync.autoSync = false }

    @Test fun spaceChipsPrivateToggleAndBottomBar() {
        start("One")
        val work = Store.addSpace("W" + newId().take(4), 0xFF7E57C2.toInt(), "w")
        chipsToEnd()
        d.tap(work.name)
        assertEquals(work.id, Browser.activeSpace)
        d.longPress(work.name)
        d.type("Name", "X"); d.tap("Save")
        // The name was "W" plus four characters, five in all. Typing "X" adds one, so a length of
        // 6 that contains X shows the edit kept the old text and saved it.
        Store.spaces.value.first { it.id == work.id }.name.let { assertTrue(it.length == 6 && "X" in it) }
        d.tap("New space"); d.type("Name", "Fresh"); d.tap("Save")
        assertEquals("Fresh", Store.spaces.value.first { it.id == Browser.activeSpace }.name)

        chipsToEnd()
        d.tap("Private")
        assertTrue(Browser.privateMode && Browser.active!!.private)
        d.tap("Close all")
        assertFalse(Browser.privateMode || Browser.tabs.any { it.private })
        val count = Browser.tabs.size
        d.tap("New tab", last = true)                                // the button, after any card of that title
        assertEquals(count + 1, Browser.tabs.size)
        d.tap("Done"); d.tap("Settings")
        assertEquals(3, closed); assertEquals(1, settings)
    }

    @Test fun cardsCloseByButtonOrDragPinFromTheMenuAndThePinnedRowSelects() {
        // Once pinned, 7even moves from the card grid to the Essentials row. After Drag is swiped
        // away, Shut is the only card left for the "Close tab" tap.
        val (seven, drag, shut) = start("7even", "Drag", "Shut")
        d.longPress("7even"); d.tap("Pin as Essential")
        assertTrue(seven.pinned && "ESSENTIALS" in d.texts())
        val c = d.at("Drag").center
        d.view.swipe(c.x, c.y, c.x + 100, c.y); d.frames()          // a short drag snaps back
        assertTrue(drag in Browser.tabs)
        d.view.swipe(c.x, c.y, c.x + 300, c.y); d.frames()          // past 220 px it closes the tab
        assertFalse(drag in Browser.tabs)
        d.tap("Close tab")
        assertFalse(shut in Browser.tabs)
        d.tap("7")                                                   // the pinned tile's favicon letter
        // Only the tile tap leaves the switcher: neither the drag nor the close button calls
        // onClose.
        assertEquals(seven.id, Browser.activeId); assertEquals(1, closed)
    }

    @Test fun otherDevicesTabsShowUpToEightWithAURLAndOpen() {
        runBlocking { Sync.signIn("u" + newId(), "pw-1", false) }
        val device = "dev-" + newId()
        // One tab has an empty URL, and nine have real ones, which is one more than the switcher
        // lists.
        val tabs = listOf(TabInfo("e", "personal", "", "Empty", false, 1L)) +
            (1..9).map { TabInfo("t$it", "personal", "https://remote$it.example/", "Remote $it", false, 1L) }
        val blob = JSONObject().put("name", "Tablet $device").put("tabs", Store.tabsJson(tabs)).toString()
        runBlocking {
            val item = JSONObject().put("kind", "tabs").put("id", device).put("ts", System.currentTimeMillis())
                .put("blob", Sync.seal(Sync.dek(), "tabs", device, blob))
            // The sealed blob goes up as another device's tabs item. syncNow then pulls it, so
            // Store holds the remote tabs before start composes the switcher.
            Sync.call("POST", "/v1/reef/items", JSONObject().put("items", JSONArray().put(item)), Sync.token())
            Sync.syncNow()
        }
        Browser.togglePin(start("Pinned").single().id)             // the grid then holds no cards
        val shown = d.texts()
        assertTrue(shown.toString(), "FROM TABLET ${device.uppercase()}" in shown)
        // Of the ten tabs, the empty-URL one is dropped and the limit keeps Remote 1 to 8, so
        // Remote 9 is missing. Each row also shows its URL's host.
        assertTrue("Remote 8" in shown && "remote8.example" in shown && "Remote 9" !in shown && "Empty" !in shown)
        d.tap("Remote 3")
        assertEquals("https://remote3.example/", Browser.active!!.url); assertEquals(1, closed)
        // Signs out so that later tests, which share Sync, begin signed out.
        runBlocking { Sync.signOut() }
    }
}
