/*
 * Exercises SettingsScreen over a started MainActivity with one open tab, whose WebView is checked
 * to see that settings reach it. The three callbacks append to opened, so the order in which
 * screens were asked for can be asserted. Each step searches first through the search helper,
 * which clears any earlier query, then taps the row it found; the tests read Store.settings, the
 * tab's WebView settings and shadow state after each change.
 */
package com.valtato.browser.ui.screens

import android.net.Uri
import android.webkit.WebView
import com.valtato.browser.BuildConfig
import android.webkit.CookieManager
import com.valtato.browser.MainActivity
import com.valtato.browser.browser.BTab
import com.valtato.browser.browser.Browser
import com.valtato.browser.data.Store
import com.valtato.browser.data.newId
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** The settings screen over the started activity, with a tab whose WebView shows what the settings change. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private lateinit var act: MainActivity
    private lateinit var d: Driver
    private val opened = mutableListOf<String>()
    private lateinit var tab: BTab
    private lateinit var wv: WebView

    @Before fun start() {
        act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tab = Browser.newTab("https://settings.example/")
        // The WebView is made for the tab before the screen, so setting changes are applied to it.
        wv = Browser.webViewFor(tab, act)
        d = Driver { SettingsScreen(act, { opened += "back" }, { opened += "account" }, { opened += "vault" }) }
    }

    private fun search(q: String) {
        // Clear only shows while a query is entered; tapping it first keeps the new query from
        // being added to the old one.
        if ("Clear" in d.texts()) d.tap("Clear")
        d.type("Search settings…", q)
    }

    @Test fun searchWithTwoTermsEachKindOfRowAndResetAll() {
        search("privacy cookies")
        // Rows about cookies and clearing data match both terms, while the ad blocker and search
        // engine rows are hidden.
        d.texts().let { assertTrue(it.containsAll(listOf("Cookies", "Clear browsing data")) && "Block ads and trackers" !in it && "Search engine" !in it) }

        val js = Store.settings.value.b("jsDefault")
        search("javascript"); d.tap("JavaScript")
        // The switch flips jsDefault from its starting value, and the tab's WebView follows it.
        assertEquals(!js, wv.settings.javaScriptEnabled)
        search("search engine"); d.tap("DuckDuckGo")
        Browser.navigate(tab, "reef cats")
        // After choosing DuckDuckGo, a query given as the address loads a DuckDuckGo URL.
        assertTrue(shadowOf(wv).lastLoadedUrl.startsWith("https://duckduckgo.com/"))
        search("text size")
        val title = d.at("Text size")
        d.view.tap(690f, title.bottom + 40f); d.frames(300)          // the slider's far end
        // The slider's far end is 200, stored and applied to the WebView's textZoom.
        assertEquals(200, Store.settings.value.i("textZoom")); assertEquals(200, wv.settings.textZoom)
        search("start address"); d.type("Start address", "start.example")
        // The start address is stored as typed, with no scheme added.
        assertEquals("start.example", Store.settings.value.s("startUrl"))

        d.tap("Reset all settings"); assertTrue("Looks, privacy and layout go back to their defaults. Bookmarks and history are kept." in d.texts())
        d.tap("Reset")
        // Reset all brings back JavaScript on, text zoom 100 and an empty start address.
        assertTrue(wv.settings.javaScriptEnabled); assertEquals(100, wv.settings.textZoom)
        assertEquals("", Store.settings.value.s("startUrl"))
    }

    @Test fun actionRowsAboutAndClearBrowsingDataWithItsFourChoices() {
        search("about"); d.tap("About Reef")
        // The about dialog shows this build's version name and a line giving the blocklist size.
        d.texts().let { t -> assertTrue("Reef ${BuildConfig.VERSION_NAME}" in t && t.any { it.contains("Blocklist: ") && it.contains(" hosts · Private tabs use ") }) }
        d.tap("OK")
        search("sync account"); d.tap("Sync account")
        search("passwords"); d.tap("Passwords")
        Store.setSitePerm("perm.example", "js", "off")
        search("site permissions"); d.tap("Reset site permissions")
        assertNull(Store.sitePerm("perm.example", "js"))
        search("customise start"); d.tap("Customise start page")
        // Customise start page calls back and sets Browser.requestEditHome, so back follows
        // account and vault in tapping order.
        assertEquals(listOf("account", "vault", "back"), opened); assertTrue(Browser.requestEditHome)

        val visited = "https://kept-${newId()}.example/"
        Store.visit(visited, "Kept"); Store.setSitePerm("perm.example", "js", "off")
        CookieManager.getInstance().setCookie("https://settings.example/", "a=1")
        search("clear browsing"); d.tap("Clear browsing data")
        d.texts().let { assertTrue(it.containsAll(listOf("History", "Cookies and site data", "Cache", "Site permissions"))) }
        // The checkbox sits 40 px left of its label.
        fun box(label: String) = d.at(label).let { d.view.tap(it.left - 40f, it.center.y); d.frames(300) }
        box("History"); box("Site permissions")                     // history off, permissions on
        d.tap("Clear", last = true)                                  // the dialog's, not the search field's
        // History was unticked, so the visit is kept while cookies, cache and site permissions are
        // cleared.
        assertTrue(Store.history.value.any { it.url == visited })
        assertNull(CookieManager.getInstance().getCookie("https://settings.example/"))
        assertTrue(shadowOf(wv).wasClearCacheCalled())
        assertNull(Store.sitePerm("perm.example", "js"))
    }

    @Test fun exportAndImportSettings() {
        Store.set("engine", "brave")
        val out = ByteArrayOutputStream()
        val file = Uri.parse("content://picked/export-${newId()}")
        // The picked URI is bound to an in-memory stream, so the exported bytes can be read back.
        shadowOf(act.contentResolver).registerOutputStream(file, out)
        search("backup"); d.tap("Export settings"); d.pick(act, file)
        val exported = JSONObject(out.toString())
        // An export is JSON with schema reef-export and the settings under settings.
        assertEquals("reef-export", exported.getString("schema")); assertEquals("brave", exported.getJSONObject("settings").getString("engine"))

        // The same export with engine changed to bing is fed back as the import.
        exported.getJSONObject("settings").put("engine", "bing")
        val picked = Uri.parse("content://picked/import-${newId()}")
        shadowOf(act.contentResolver).registerInputStream(picked, exported.toString().byteInputStream())
        d.tap("Import settings"); d.pick(act, picked)
        assertEquals("bing", Store.settings.value.s("engine")); assertEquals("Settings imported", ShadowToast.getTextOfLatestToast())
        val junk = Uri.parse("content://picked/junk-${newId()}")
        // An empty JSON object is refused with a toast and leaves the engine as bing.
        shadowOf(act.contentResolver).registerInputStream(junk, "{}".byteInputStream())
        d.tap("Import settings"); d.pick(act, junk)
        assertEquals("That isn't a Reef settings file", ShadowToast.getTextOfLatestToast())
        assertEquals("bing", Store.settings.value.s("engine"))
    }
}
