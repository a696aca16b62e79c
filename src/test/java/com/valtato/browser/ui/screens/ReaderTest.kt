package com.valtato.browser.ui.screens

import com.valtato.browser.browser.Browser
import com.valtato.browser.browser.TestHost
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Reader view of the active tab: the page's text as extractReader hands it over, its size and font. */
@RunWith(RobolectricTestRunner::class)
class ReaderTest {
    @Test fun readerShowsThePageWithSizeFrom12To32AndASerifToggle() {
        val app = RuntimeEnvironment.getApplication()
        Browser.init(app, TestHost())
        val wv = Browser.webViewFor(Browser.newTab("https://read.example/"), app)
        var back = 0
        val d = Driver { ReaderScreen(onBack = { back++ }) }
        d.frames()
        shadowOf(wv).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote("""{"title":"The title","p":["#A heading","Body."]}"""))
        assertTrue(d.texts().containsAll(listOf("The title", "A heading", "Body.")))
        // One line of body text is 1.55 times the size high (1.75 px a dp): 18 to start, 12 and 32 at the ends.
        fun line() = d.at("Body.").height / 1.75f / 1.55f
        assertEquals(18f, line(), 0.5f)
        repeat(4) { d.tap("Smaller") }
        assertEquals(12f, line(), 0.5f)
        repeat(11) { d.tap("Larger") }
        assertEquals(32f, line(), 0.5f)
        val serifWidth = d.at("Body.").width
        d.tap("Font")
        assertNotEquals(serifWidth, d.at("Body.").width)
        d.tap("Back")
        assertEquals(1, back)
    }
}
