/*
 * Drives the browser screen the way a user would, with taps, typing, long presses and swipes, and
 * checks the shared Browser and Store state after each gesture. start() builds the activity,
 * resets Browser to a single new tab and fixes the settings that set the layout. Each test then
 * arranges tabs, spaces or a pending prompt and calls show(). Some tests write Browser fields
 * directly while the screen is up, then call texts() so the change is drawn before they assert.
 * end() closes private tabs, resets settings and removes any space a test added, because Browser
 * and Store outlive the test instance.
 */
package com.valtato.browser.ui

import androidx.compose.ui.platform.ComposeView
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.webkit.HttpAuthHandler
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.valtato.browser.MainActivity
import com.valtato.browser.browser.AuthPrompt
import com.valtato.browser.browser.BTab
import com.valtato.browser.browser.Browser
import com.valtato.browser.browser.ErrKind
import com.valtato.browser.browser.ExternalPrompt
import com.valtato.browser.browser.FakeEngine
import com.valtato.browser.browser.FocusLock
import com.valtato.browser.browser.JsDialog
import com.valtato.browser.browser.LinkMenu
import com.valtato.browser.browser.PageError
import com.valtato.browser.browser.PermPrompt
import com.valtato.browser.browser.SavePrompt
import com.valtato.browser.browser.TestHost
import com.valtato.browser.data.Store
import com.valtato.browser.data.Vault
import com.valtato.browser.data.newId
import com.valtato.browser.stubs.FocusProvider
import com.valtato.browser.ui.screens.Driver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowJsResult
import org.robolectric.shadows.ShadowToast

/** The browser screen as ReefRoot shows it, in the app's theme on the ComposeView stand-in, over the started activity. */
@RunWith(RobolectricTestRunner::class)
class ChromeTest {
    /**
     * The Robolectric application, used to build WebViews, reach the clipboard and download
     * services, and read the activities started outside the host.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Passed to Browser.init. The share, open-elsewhere and toast assertions read its started and
     * toasts lists.
     */
    private val host = TestHost()
    /**
     * Collects each Screen that BrowserScreen asks to open, in order. JUnit makes a new instance
     * for each test, so every list starts empty.
     */
    private val seen = mutableListOf<Screen>()
    private lateinit var act: MainActivity
    private lateinit var d: Driver
    /**
     * Ids of the spaces that existed before the test. end() removes only spaces that are not in
     * this list.
     */
    private lateinit var spaces: List<String>

    @Before fun start() {
        act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // As MainActivity does at the app's start, with one new tab; the engine's requests are recorded.
        Store.set("restoreTabs", false); Browser.tabs.clear(); Browser.init(app, host); Store.set("restoreTabs", true)
        // These settings fix the starting layout: the tab bar in a left-hand sidebar, with titles
        // as labels. DuckDuckGo is the engine, which the search URL assertion depends on.
        Store.set("reduceMotion", "on"); Store.set("tabBar", "side"); Store.set("tabLabels", "titles")
        Store.set("sidebarSide", "left"); Store.set("engine", "ddg")
        // Read after Browser.init and before any test adds a space.
        spaces = Store.spaces.value.map { it.id }
    }

    @After fun end() {
        // Other test classes count private tabs, and the sidebar has room for a few space chips only.
        Browser.closeAllPrivate(); Store.resetSettings()
        // A space's tabs are removed before the space itself, so the next test finds none of them
        // in Browser.tabs.
        Store.spaces.value.filter { it.id !in spaces }.forEach { Browser.removeSpaceTabs(it.id); Store.removeSpace(it.id) }
    }

    /** BrowserScreen; the screens it opens are recorded. */
    private fun show() { d = Driver(act) { BrowserScreen(act, { seen += it }, false) } }

    /**
     * Tests call this just to let a state change they made render before the next assertion.
     */
    private fun texts() = d.texts()
    /** The last label with this text: overlays come after what they cover. */
    private fun at(text: String) = d.at(text, last = true).center
    /**
     * Taps the last label with this text, for the same reason as at().
     */
    private fun tap(text: String) = d.tap(text, last = true)
    /**
     * Holds the press across 600 ms of frames, releases it, then lets 300 ms pass so the menu it
     * opens is on screen.
     */
    private fun longPress(text: String) = at(text).let { d.view.press(it.x, it.y); d.frames(600); d.view.release(it.x, it.y); d.frames(300) }

    /** A selected tab showing [url] in the normal space [space]. */
    private fun page(url: String, space: String = Browser.activeSpace): BTab =
        Browser.newTab("", false, spaceId = space).also { Browser.navigate(it, url) }

    /**
     * Covers blank input, a bare address and a search phrase, all typed into the same tab.
     */
    @Test fun omniboxGoesToAnAddressOrASearchAndEmptyInputDoesNothing() {
        val t = Browser.newTab("", false)
        show()
        tap("Search or enter address")                          // the home tab's pill opens the omnibox
        // Only spaces followed by Enter counts as empty input.
        d.view.type("  \n"); texts()
        assertTrue(t.isHome)                                    // nothing to go to: it stays open
        d.view.type("example.org")
        assertTrue("Go to example.org" in texts())
        d.view.type("\n"); texts()
        assertEquals("https://example.org", t.url)              // loaded through the https-only upgrade
        tap("example.org")                                      // the pill reopens it with the address selected
        d.view.type("reef docs")
        tap("Search for \u201creef docs\u201d")
        // Worked example: "reef docs" goes to the ddg engine set in start(), and its space becomes
        // "+" in the query.
        assertEquals("https://duckduckgo.com/?q=reef+docs", t.url)
    }

    @Test fun omniboxSuggestsBookmarksHistoryAndTheEngine() {
        FakeEngine.install()
        // A fresh tag keeps bookmarks and history left by other tests out of the suggestions.
        val tag = "q" + newId().take(6)
        Store.addBookmark("https://bm.example/$tag", "Mark $tag")
        Store.visit("https://hist.example/$tag", "Seen $tag")
        val t = Browser.newTab("", false)
        show()
        tap("Search or enter address")
        d.view.type(tag)
        // Engine suggestions arrive later than the local ones, so the test waits for the first of
        // them.
        d.waitFor { "$tag 1" in texts() }
        assertTrue(texts().containsAll(listOf("Mark $tag", "Seen $tag", "$tag 6")))
        val fill = d.view.labels().filter { it.text == "Fill" }.map { it.bounds.center }
        assertEquals(7, fill.size)                              // the history row and six suggestions, not the bookmark
        d.view.tap(fill[1].x, fill[1].y)                          // copies "<tag> 1" into the field to edit
        assertTrue("Search for \u201c$tag 1\u201d" in texts())
        // The field now holds "<tag> 1". Two backspaces remove " 1", leaving only the tag, so the
        // history row still matches.
        tap("$tag 1"); d.view.type("\b\b")
        // Tapping a history row loads its URL into the same tab.
        tap("Seen $tag")
        assertEquals("https://hist.example/$tag", t.url)
    }

    /**
     * Opens the menu once per row. Each row's effect is checked before the next row is tried.
     */
    @Test fun menuRows() {
        var forward = 0
        val t = page("https://menu.example/")
        // This WebView counts goForward calls. canForward is set by hand because the view has no
        // history.
        t.wv = object : WebView(app) { override fun goForward() { forward++ } }
        t.canForward = true
        show()
        fun row(label: String) {
            tap("Menu")
            if (label !in texts()) at("New tab").let { d.view.swipe(it.x, it.y + 300, it.x, it.y - 300); d.frames(500) }  // the list scrolls
            tap(label)
        }
        row("Forward"); assertEquals(1, forward)
        // The Robolectric WebView shadow counts reload calls.
        row("Reload"); assertEquals(1, shadowOf(t.wv!!).reloadInvocations)
        row("Bookmark"); assertTrue(Store.bookmarks.value.any { it.url == t.url }); assertEquals("Bookmarked", ShadowToast.getTextOfLatestToast())
        // Sharing goes through the host as a chooser intent.
        row("Share"); assertEquals(Intent.ACTION_CHOOSER, host.started.last().action)
        row("Pin"); assertTrue(t.pinned)
        row("Unpin"); assertFalse(t.pinned)
        row("Request desktop site"); assertTrue(t.desktop)
        row("Turn JavaScript off for this site"); assertEquals("off", Store.sitePerm("menu.example", "js"))
        // Two intents so far: the share chooser and the one that opens another browser.
        row("Open in another browser"); assertEquals(2, host.started.size)
        row("Find in page"); assertTrue(Browser.findOpen); tap("Close"); assertFalse(Browser.findOpen)
        // Each of these rows asks BrowserScreen for a screen, so they land in seen.
        for (label in listOf("Reader view", "Bookmarks", "History", "Downloads", "Settings")) row(label)
        // The library opens on tab 0 for bookmarks, 1 for history and 2 for downloads.
        assertEquals(listOf(Screen.Reader, Screen.Library(0), Screen.Library(1), Screen.Library(2), Screen.Settings), seen)
        // The customise row turns the tab back into a home tab and shows the editor. Done closes
        // the editor so the menu can open again.
        row("Customise start page"); assertTrue(t.isHome); assertTrue("Reset" in texts()); tap("Done")
        row("New private tab"); assertTrue(Browser.active!!.private)
        row("New tab"); assertFalse(Browser.active!!.private); assertTrue(Browser.active!!.isHome)
    }

    @Test fun sidebarTabsPinnedSpacesPrivateAndFooter() {
        Store.set("tabBar", "side")
        // Adds the space whose chip the test taps later.
        val work = Store.addSpace("Work", 0xFF2BB5A0.toInt(), "\ud83d\udcbc")
        val pinned = page("https://pinned-side.example/").also { Browser.togglePin(it.id) }
        val a = page("https://a-side.example/")
        val b = page("https://b-side.example/")
        show()
        tap("Sidebar")
        assertTrue(texts().containsAll(listOf("a-side.example", "b-side.example", "Tab overview", "Private")))
        tap("a-side.example"); assertEquals(a.id, Browser.activeId)    // selecting also closes it
        assertFalse("Private" in texts())
        tap("Sidebar"); tap("P")                                      // the pinned tile, by its letter
        assertEquals(pinned.id, Browser.activeId)
        tap("Sidebar"); tap("\ud83d\udcbc")                           // the Work chip switches space
        // Tabs belong to a space, so b-side, made in the first space, is not listed under Work.
        assertEquals(work.id, Browser.activeSpace); assertFalse("b-side.example" in texts())
        // A tab opened from the sidebar goes into the active space.
        tap("New tab"); assertTrue(Browser.active!!.isHome); assertEquals(work.id, Browser.active!!.spaceId)
        tap("Sidebar"); tap("Private")
        assertTrue(Browser.privateMode && Browser.active!!.private)
        // The same Private row turns private mode back off.
        tap("Private"); assertFalse(Browser.privateMode)
        // The sidebar closes on Tab overview, so it is opened again before Settings.
        tap("Tab overview"); tap("Sidebar"); tap("Settings")
        assertEquals(listOf(Screen.Switcher, Screen.Settings), seen)
        Browser.select(b.id)
        // These are changed while the screen is shown. The next opening of the sidebar follows
        // them.
        Store.set("tabLabels", "icons"); Store.set("sidebarSide", "right")
        tap("Sidebar")
        assertFalse("a-side.example" in texts())                     // icons only
        val panel = at("Private")
        assertTrue(panel.x > ComposeView.WIDTH / 2)                         // on the right
        d.view.swipe(panel.x - 60, panel.y, panel.x + 200, panel.y); d.frames(500)  // dragged towards its edge, it closes
        assertFalse("Private" in texts())
    }

    @Test fun tabStripAndTabMenu() {
        // With the top strip, the tab labels and New tab are tapped directly, without opening the
        // sidebar.
        Store.set("tabBar", "top")
        val other = Store.addSpace("Other " + newId().take(4), 0xFF7E57C2.toInt(), "o")
        val a = page("https://strip-a.example/")
        val b = page("https://strip-b.example/")
        val c = page("https://strip-c.example/")
        show()
        tap("strip-a.example"); assertEquals(a.id, Browser.activeId)
        tap("New tab"); assertTrue(Browser.active!!.isHome)
        // After switching to the side bar, the long presses below act on the sidebar's rows, which
        // carry the same labels.
        Browser.select(c.id)
        Store.set("tabBar", "side")
        tap("Sidebar")
        // The tab menu offers one Move row for each other space, named after that space.
        longPress("strip-b.example"); tap("Move to ${other.name}"); assertEquals(other.id, b.spaceId)
        longPress("strip-a.example"); tap("Share")
        // The chooser wraps the real share intent in EXTRA_INTENT, and that inner intent carries
        // the tab's URL as EXTRA_TEXT.
        assertEquals(a.url, host.started.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        longPress("strip-c.example"); tap("Close tab"); assertFalse(c in Browser.tabs)
        longPress("strip-a.example"); tap("Pin as Essential"); assertTrue(a.pinned)
    }

    @Test fun spacesCreateEditDeleteAndSwipe() {
        show()
        tap("Sidebar"); tap("New Space")
        // The new space's name is typed into its Name field.
        tap("Name"); d.view.type("Trip")
        tap("Save")
        // The new space is appended, so it is the last in the list.
        val trip = Store.spaces.value.last()
        assertEquals("Trip", trip.name); assertEquals(trip.id, Browser.activeSpace)
        val kept = page("https://kept.example/", trip.id).also { Browser.togglePin(it.id) }
        val gone = page("https://gone.example/", trip.id)
        // The dialog on a space, as the switcher's long press on its chip opens it.
        var editing by mutableStateOf(trip)
        // Shows the dialog alone. Because editing is Compose state, assigning it later redraws the
        // dialog with the renamed space.
        d = Driver(act) { SpaceDialog(editing) {} }
        // Four backspaces clear the four letters of "Trip" before "Holiday" is typed.
        tap("Trip"); d.view.type("\b\b\b\bHoliday"); tap("Save")
        assertEquals("Holiday", Store.spaces.value.single { it.id == trip.id }.name)
        // Reloads the renamed space, so Delete acts on the stored copy.
        editing = Store.spaces.value.single { it.id == trip.id }
        tap("Delete")
        assertTrue(Store.spaces.value.none { it.id == trip.id })
        assertFalse(gone in Browser.tabs); assertTrue(kept in Browser.tabs)  // pinned tabs are kept
        // Deleting the active space falls back to the first space.
        assertEquals(Store.spaces.value.first().id, Browser.activeSpace)
        // Swiping the URL pill steps to the neighbouring space.
        Store.addSpace("Next", 0xFF3F51B5.toInt(), "n")
        Browser.switchSpace(Store.spaces.value[0].id)
        val next = Store.spaces.value[1]
        val pill = page("https://swipe.example/")
        show()
        val c = at("swipe.example")
        // A 200 px swipe from right to left across the pill moves to the following space.
        d.view.swipe(c.x + 100, c.y, c.x - 100, c.y); texts()
        // The tab shown now belongs to the next space, not to the tab that held the pill.
        assertEquals(next.id, Browser.activeSpace); assertNotEquals(pill.id, Browser.activeId)
    }

    @Test fun findInPage() {
        val asked = mutableListOf<String>()
        val t = page("https://find.example/")
        t.wv = object : WebView(app) {
            override fun findAllAsync(find: String) { asked += find }
            override fun findNext(forward: Boolean) { asked += "next $forward" }
        }
        Browser.findOpen = true
        show()
        // Each keystroke starts a new search: "a", then "ab".
        tap("Find in page"); d.view.type("ab")
        tap("Next"); tap("Previous")
        // Next and Previous call findNext with true and false, in that order.
        assertEquals(listOf("a", "ab", "next true", "next false"), asked)
        tap("Close"); assertFalse(Browser.findOpen)
    }

    @Test fun errorPageActions() {
        val t = page("https://err.example/")
        show(); texts()                                         // the page host loads the tab
        // Setting the error directly is enough to show the error page over the tab.
        t.error = PageError(ErrKind.Network, "https://err.example/", "No connection")
        assertTrue(texts().containsAll(listOf("No connection", "err.example")))
        // The http fallback is offered only for an Https error, not a Network one.
        assertFalse("Continue to http" in texts())
        // Try again clears the error and reloads the URL that failed.
        tap("Try again"); assertNull(t.error); assertEquals("https://err.example/", shadowOf(t.wv!!).lastLoadedUrl)
        t.upgradedFrom = "http://plain.example/"
        t.error = PageError(ErrKind.Https, "http://plain.example/", "No https")
        // Continue loads the plain http address the tab was upgraded from.
        tap("Continue to http"); assertNull(t.error); assertEquals("http://plain.example/", shadowOf(t.wv!!).lastLoadedUrl)
        // Turns the focus lock on for locked.example and waits until FocusLock reports it active.
        FocusProvider.install(); FocusProvider.set(app, true, listOf("locked.example"))
        FocusLock.refresh(); d.waitFor { FocusLock.state.active }
        Browser.navigate(t, "https://locked.example/")
        tap("Unlock with PIN")
        // The unlock request is started through the application, not the host.
        val unlock = shadowOf(app).nextStartedActivity
        assertEquals("com.cobalt.app.action.FOCUS_UNLOCK", unlock.action); assertEquals("locked.example", unlock.getStringExtra("domain"))
        // Turns the lock off again, since FocusLock state outlives this test.
        FocusProvider.set(app, false); FocusLock.refresh()
    }

    // ---------- page dialogs ----------

    @Test fun passwordDialogs() {
        // A random host keeps Vault empty for it, so single() below sees only this test's login.
        val t = page("https://pw-${newId().take(6)}.example/")
        show(); texts()
        Browser.savePrompt = SavePrompt(t.host, t.url, "ann", "pw-1", false)
        tap("Save")
        assertEquals("pw-1", Vault.forHost(t.host).single().pass); assertEquals("Password saved", host.toasts.last())
        Browser.savePrompt = SavePrompt(t.host, t.url, "bob", "pw-2", false)
        // Not now only dismisses the prompt. It does not stop future prompts for the site.
        tap("Not now"); assertNull(Browser.savePrompt); assertFalse(Vault.isNever(t.host))
        Browser.savePrompt = SavePrompt(t.host, t.url, "bob", "pw-2", false)
        tap("Not for this site"); assertTrue(Vault.isNever(t.host))
        Browser.picker = true
        // With the picker open, tapping the saved user fills the page through JavaScript that
        // contains the quoted password.
        tap("ann")
        assertTrue(shadowOf(t.wv!!).lastEvaluatedJavascript.contains("\"pw-1\"")); assertFalse(Browser.picker)
        Browser.picker = true
        tap("Generate strong password")
        // The generated password is written by a script that selects the password inputs.
        assertTrue(shadowOf(t.wv!!).lastEvaluatedJavascript.contains("input[type=password]")); assertFalse(Browser.picker)
    }

    @Test fun permissionJsAuthAndExternalDialogs() {
        page("https://prompts.example/")
        show()
        val perms = mutableListOf<Pair<Boolean, Boolean>>()
        // The callback records each answer as a pair: allowed, and remembered.
        Browser.permPrompt = PermPrompt("cam.example", listOf("use your camera"), listOf("cam")) { ok, keep -> perms += ok to keep }
        assertTrue(texts().containsAll(listOf("cam.example wants to", "\u2022 use your camera")))
        // Remember is on by default here, so Allow gives true to true.
        tap("Allow")
        Browser.permPrompt = PermPrompt("cam.example", listOf("use your camera"), listOf("cam")) { ok, keep -> perms += ok to keep }
        // Taps 40 px left of the label to turn Remember off, so Block gives false to false.
        d.at("Remember for this site", last = true).let { d.view.tap(it.left - 40, it.center.y) }
        tap("Block")
        assertEquals(listOf(true to true, false to false), perms)

        val answers = mutableListOf<String>()
        // Records each result's flag and its prompt text. Plain results give null for the text.
        val receiver = JsResult.ResultReceiver { answers += "${it.result} ${(it as? JsPromptResult)?.stringResult}" }
        Browser.jsDialog = JsDialog("alert", "Hi", null, JsResult(receiver), null, "js.example")
        // An alert offers OK only.
        assertTrue("js.example says" in texts()); assertFalse("Cancel" in texts())
        tap("OK")
        val confirm = JsResult(receiver)
        Browser.jsDialog = JsDialog("confirm", "Sure?", null, confirm, null, "js.example")
        tap("Cancel"); assertTrue(Shadow.extract<ShadowJsResult>(confirm).wasCancelled())
        Browser.jsDialog = JsDialog("prompt", "Name?", "Ann", null, JsPromptResult(receiver), "js.example")
        // The prompt field starts with "Ann". Tapping it and typing "e" gives "Anne".
        tap("Ann"); d.view.type("e"); tap("OK")
        assertEquals(listOf("true null", "true Anne"), answers)

        var creds: Pair<String, String>? = null
        // This handler captures the credentials passed to proceed().
        Browser.authPrompt = AuthPrompt("auth.example", "Staff", object : HttpAuthHandler() {
            override fun proceed(user: String, pass: String) { creds = user to pass }
        })
        tap("Username"); d.view.type("ann"); tap("Password"); d.view.type("pw"); tap("Sign in")
        assertEquals("ann" to "pw", creds); assertNull(Browser.authPrompt)

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0"))
        Browser.externalPrompt = ExternalPrompt("maps", intent, null)
        assertTrue("This page wants to open maps." in texts())
        tap("Open"); assertEquals(intent, host.started.last())
        Browser.externalPrompt = ExternalPrompt("maps", intent, null)
        // Staying starts nothing, so only the intent from Open was started.
        tap("Stay in Reef"); assertNull(Browser.externalPrompt); assertEquals(1, host.started.size)
    }

    @Test fun linkAndImageMenu() {
        val t = page("https://links.example/")
        show(); texts()
        val link = "https://linked.example/a"
        val image = "https://img.example/i.png"
        // Every action clears the menu, so each call sets a fresh one first.
        fun open(row: String, link: String?, image: String?) { Browser.linkMenu = LinkMenu(t.id, link, image); tap(row) }
        Browser.linkMenu = LinkMenu(t.id, link, null)
        assertFalse("Open in space" in texts())                 // only from a private tab
        open("Open in new tab", link, null); assertEquals(link, Browser.active!!.url); assertFalse(Browser.active!!.isHome)
        Browser.select(t.id)
        open("Open in background", link, null)
        // In the background the new tab is appended but not selected, and a toast confirms it.
        assertEquals(t.id, Browser.activeId); assertEquals(link, Browser.tabs.last().url); assertEquals("Opened in background", host.toasts.last())
        open("Open in private tab", link, null); assertTrue(Browser.active!!.private); assertEquals(link, Browser.active!!.url)
        // From the private tab just opened, this row reopens the link as a normal tab.
        open("Open in space", link, null); assertFalse(Browser.active!!.private); assertEquals(link, Browser.active!!.url)
        open("Open here", link, null); assertEquals(link, t.url)
        open("Copy link", link, null)
        assertEquals(link, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        open("Share link", link, null)
        assertEquals(link, host.started.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        // The Robolectric DownloadManager shadow counts enqueued requests.
        val dm = shadowOf(app.getSystemService(DownloadManager::class.java))
        open("Download link", link, null); assertEquals(1, dm.requestCount)
        // Saving an image enqueues a second download.
        open("Save image", null, image); assertEquals(2, dm.requestCount)
        open("Copy image address", null, image)
        assertEquals(image, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        open("Open image in new tab", null, image); assertEquals(image, Browser.active!!.url)
        // After the last action the menu is gone.
        assertNull(Browser.linkMenu)
    }
}
