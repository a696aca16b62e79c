/*
 * Drives the home editor end to end in one test: it resets the stored home, composes HomeEditor
 * into a view inside a started ComponentActivity, then taps labels found by text and checks
 * Store.home after each step. The local texts helper runs the main looper and renders a frame
 * before reading labels, and tap calls it both before finding a label and after tapping. The steps
 * build on one shared home value, which Reset finally clears.
 */
package com.valtato.browser.ui.home

import androidx.compose.ui.platform.ComposeView
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.activity.ComponentActivity
import com.valtato.browser.data.Store
import com.valtato.browser.ui.theme.ReefTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home editor in the app's theme on the ComposeView stand-in, inside an activity for the gallery pick. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeEditorTest {
    @Test fun widgetsWallpaperNameResetAndDone() {
        // Store has to be initialised with the application before resetHome, so the widget order
        // checked below starts from what resetHome leaves.
        Store.init(RuntimeEnvironment.getApplication())
        Store.resetHome()
        // An activity, not just the application, is needed because the gallery pick is launched
        // for a result and answered through the activity's shadow.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        var closed = false
        view.setContent { ReefTheme { HomeEditor(onClose = { closed = true }, Modifier.fillMaxSize()) } }
        fun texts(): List<String> {
            shadowOf(Looper.getMainLooper()).idle()
            view.renderFrame()
            return view.texts()
        }
        fun tap(text: String, index: Int = 0) {
            texts()
            // index picks among labels with the same text, so index 1 is the second row's "Move
            // up"; it throws if fewer match.
            val c = view.labels().filter { it.text == text }[index].bounds.center
            view.tap(c.x, c.y)
            texts()
        }
        fun home() = Store.home.value

        // The second row moves up; the quote widget's switch (at the row's end) turns it on.
        tap("Move up", 1)
        // After the second row moves up, date comes first and clock second, so clock was first
        // before.
        assertEquals(listOf("date", "clock"), widgetList(home()).take(2).map { it.first })
        val quote = view.find("Quote")!!.bounds
        // Only the row's y comes from the Quote label; the x is a fixed point at the row's right
        // end, where the switch sits.
        view.tap(645f, quote.center.y)
        texts()
        assertTrue(widgetList(home()).first { it.first == "quote" }.second)

        tap("Your name (for the greeting)"); view.type("Ana")
        texts()
        assertEquals("Ana", home().str("name"))

        tap("Colour"); tap("Pink")
        assertEquals("solid", home().str("wallpaper.type"))
        assertEquals("#D81B60", home().str("wallpaper.color"))

        // The gallery pick becomes the image wallpaper.
        tap("Photo"); tap("Choose from gallery")
        // The editor starts a document picker for a result; the test answers that intent with
        // RESULT_OK and a content URI.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://photos/7")))
        texts()
        // The picked URI is kept as wallpaper.local and the wallpaper type becomes image.
        assertEquals("content://photos/7", home().str("wallpaper.local"))
        assertEquals("image", home().str("wallpaper.type"))

        tap("Reset")
        // Reset removes the name and widgets keys rather than writing values into them.
        assertFalse(home().has("name"))
        assertFalse(home().has("widgets"))
        tap("Done")
        assertTrue(closed)
    }
}
