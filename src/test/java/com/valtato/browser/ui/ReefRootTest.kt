package com.valtato.browser.ui

import androidx.compose.ui.platform.ComposeView
import android.view.View
import android.widget.FrameLayout
import com.valtato.browser.MainActivity
import com.valtato.browser.browser.Browser
import com.valtato.browser.data.Store
import com.valtato.browser.data.newId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.valtato.browser.ui.screens.Driver
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The UI root and the browser screen, driven through MainActivity's ComposeView as a user would. */
@RunWith(RobolectricTestRunner::class)
class ReefRootTest {
    private lateinit var c: ActivityController<MainActivity>
    private lateinit var d: Driver

    /** Starts the activity on a new home tab. */
    private fun start() {
        c = Robolectric.buildActivity(MainActivity::class.java).setup()
        d = Driver((c.get().findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0) as FrameLayout).getChildAt(0) as ComposeView)
        Browser.newTab("", false)
    }

    /** Half a second of frames, then the labels on screen. */
    private fun texts(): List<String> { d.frames(500); return d.view.texts() }

    private fun y(text: String) = texts().let { d.at(text).center.y }

    /** Taps the label, the last one of that text when [last], once half a second of frames has passed. */
    private fun tap(text: String, last: Boolean = false) { texts(); d.tap(text, last) }

    private fun search(query: String) {
        tap("Search settings…")
        d.view.type(query)
    }

    @Suppress("DEPRECATION")
    private fun back() = c.get().onBackPressed()

    @Test fun backLeavesFullscreenFirstThenAccountAndVaultGoToSettingsAndTheRestToBrowse() {
        start()
        val tab = Browser.active!!
        Browser.navigate(tab, "https://page.example/")
        tap("Tab overview")
        tap("Settings")
        search("sign in")
        tap("Sync account", last = true)
        assertTrue("Sign in and sync" in texts())
        back()
        search("logins")
        tap("Passwords", last = true)
        assertTrue("Password manager" in texts())
        back()
        assertTrue("Search settings…" in texts())

        val chrome = shadowOf(tab.wv!!).webChromeClient
        val video = View(c.get())
        chrome.onShowCustomView(video) { chrome.onHideCustomView() }
        back()
        assertNull(video.parent)
        assertFalse(Browser.fullscreen)
        assertTrue("Search settings…" in texts())
        back()
        assertTrue("Menu" in texts())
        assertFalse(tab.isHome)
        // On the browser, back steps back in the tab: here, with no history, to the start page.
        back()
        assertTrue(tab.isHome)
    }

    @Test fun browserScreenOmniboxGoesFromTheToolbarAndTheScreenHidesUnderTheSwitcher() {
        start()
        // The settings action asks for the home editor through Browser.
        Browser.requestEditHome = true
        assertTrue("Done" in texts())
        assertFalse(Browser.requestEditHome)
        tap("Done")
        tap("Search or enter address")
        val site = "reef-${newId()}.example"
        d.view.type("$site\n")
        assertTrue(Browser.active!!.url, Browser.active!!.url.contains(site))
        assertTrue("Menu" in texts())
        Browser.message = "Saved"
        texts()
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        assertNull(Browser.message)
        // Scrolling a page hides the bars.
        Browser.chromeVisible = false
        assertFalse("Menu" in texts())
        Browser.chromeVisible = true
        tap("Tab overview")
        assertFalse("Menu" in texts())
        back()
        assertTrue("Menu" in texts())
    }

    @Test fun theTabBarIsAStripAboveOrBelowOrTheSidebar() {
        start()
        val middle = ComposeView.HEIGHT / 2f
        Store.set("tabBar", "top")
        assertTrue(y("Menu") < y("New tab") && y("New tab") < middle)
        // The start page sits below the strip, so its customise button takes the tap.
        tap("Customise start page")
        assertTrue("Done" in texts())
        tap("Done")
        Store.set("tabBar", "bottom")
        assertTrue(y("Menu") < middle && y("New tab") > middle)
        Store.set("toolbar", "bottom")
        assertTrue(y("New tab") < y("Menu") && y("New tab") > middle)
        Store.set("tabBar", "side")
        assertNull(texts().let { d.view.find("New tab") })
        tap("Sidebar")
        assertTrue("New tab" in texts())
        Store.set("tabBar", "top")
        Store.set("toolbar", "top")
    }
}
