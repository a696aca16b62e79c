/*
 * Checks the start page by composing StartPage into a view whose callbacks record navigations and
 * edit requests, and by replacing the stored home per test through Store.applyHome. Helpers
 * advance the main looper by virtual time and render a frame of the same length before reading
 * labels, so delayed work can be stepped on purpose. Tiles are checked through what is shown and
 * through tileList of Store.home, widgets through their rendered text, and wallpapers by sampling
 * one pixel of the frame.
 */
package com.valtato.browser.ui.home

import androidx.compose.ui.platform.ComposeView
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper
import androidx.compose.ui.unit.dp
import com.valtato.browser.data.Store
import com.valtato.browser.ui.theme.ReefTheme
import org.jetbrains.skia.Bitmap
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import kotlin.math.abs

/** The start page in the app's theme on the ComposeView stand-in: tiles, widgets and wallpapers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartPageTest {
    private lateinit var view: ComposeView
    /**
     * Collects what the page passes to its first callback: URLs and search queries.
     */
    private val navigated = ArrayList<String>()
    private var edits = 0

    @Before fun start() {
        val app = RuntimeEnvironment.getApplication()
        Store.init(app)
        view = ComposeView(app)
        // The first callback gets what the page wants to open; the second is counted as a request
        // to customise the page.
        view.setContent { ReefTheme { StartPage({ navigated += it }, { edits++ }, 0.dp, 0.dp) } }
    }

    /**
     * Replaces the stored home with the parsed JSON, stamped with the current time; tests call it
     * mid-test to switch layouts.
     */
    private fun home(json: String) = Store.applyHome(JSONObject(json), System.currentTimeMillis())

    /** The widget list with these on, in this order, and the rest off. */
    private fun widgets(vararg on: String) =
        JSONArray((on.toList() + DefaultWidgets.filter { it !in on }).map { JSONObject().put("type", it).put("on", it in on) })

    private fun texts(ms: Long = 16): List<String> {
        // The looper and the frame advance by the same ms, so a long wait such as 800 lets
        // time-based work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        view.renderFrame(ms)
        return view.texts()
    }

    private fun tap(text: String) {
        texts()
        // Uses the first label with that text and throws if none is shown.
        val c = view.find(text)!!.bounds.center
        view.tap(c.x, c.y)
    }

    /** Taps the last label with this text: the one in a dialog over the page. */
    private fun tapLast(text: String) {
        val c = view.labels().last { it.text == text }.bounds.center
        view.tap(c.x, c.y)
    }

    /**
     * Taps (or long-presses) a tile until expect shows: on the stand-in, after a dialog closes, the page
     * loses one gesture for each tap made in the dialog.
     */
    private fun tapTile(text: String, expect: String, hold: Long = 16) = repeat(4) {
        // Once expect is among the texts, the remaining rounds do nothing; hold is how long the
        // press lasts, so 700 makes it a long press.
        if (texts().none { it.startsWith(expect) }) {
            val c = view.find(text)!!.bounds.center
            view.press(c.x, c.y); texts(hold); view.release(c.x, c.y)
        }
    }

    /**
     * Pairs of title and url read from the stored home, so assertions check what was saved rather
     * than what is drawn.
     */
    private fun tiles() = tileList(Store.home.value).map { it.optString("title") to it.optString("url") }

    @Test fun tilesOpenAddEditRemoveAndFolders() {
        // Only the tiles widget is on, so the labels tapped below belong to the tile grid.
        home("""{"widgets":${widgets("tiles")}}""")
        // With no tiles key in the home, Wikipedia is still shown as a tile and opens its https
        // URL.
        tap("Wikipedia")
        assertEquals("https://wikipedia.org", navigated.last())
        tap("Customise start page")
        assertEquals(1, edits)

        tap("Add shortcut"); tap("Title"); texts(); view.type("Docs")
        tap("Address"); texts(); view.type("docs.example"); tap("Save")
        texts()
        assertTrue(tiles().toString(), "Docs" to "https://docs.example" in tiles())
        // A long press opens the edit dialog; tapLast picks the dialog's title field over the tile
        // beneath, and typing adds 2 after the old title.
        tapTile("Docs", "Edit shortcut", 700); tapLast("Docs"); texts(); view.type("2"); tap("Save")
        texts()
        assertTrue(tiles().toString(), "Docs2" to "https://docs.example" in tiles())
        // Delete in the same dialog removes the tile from the stored list.
        tapTile("Docs2", "Edit shortcut", 700); tap("Delete")
        texts()
        assertTrue(tiles().none { it.first.startsWith("Docs") })

        // A new folder opens onto its empty hint; a folder with shortcuts opens them.
        tapTile("Add shortcut", "Title"); tap("Title"); texts(); view.type("Box")
        val box = view.find("Make this a folder")!!.bounds
        // The checkbox is tapped 40 px left of its label, at the label's height.
        view.tap(box.left - 40f, box.center.y); tap("Save")
        // The empty hint only shows if the new tile was saved as a folder.
        tapTile("Box", "Empty folder.")
        tap("Close")
        // A folder tile holds its shortcuts in a folder array instead of a url.
        home("""{"widgets":${widgets("tiles")},"tiles":{"items":[{"id":"f","title":"Reading",
            "folder":[{"title":"Blog","url":"https://blog.example/"}]}]}}""")
        tapTile("Reading", "Blog"); tap("Blog")
        assertEquals("https://blog.example/", navigated.last())
        // Opening a shortcut from the folder closes it, so Blog is no longer shown.
        assertTrue("Blog" !in texts())
    }

    @Test fun widgetsShowTheirContentAndNotesAreSaved() {
        // The battery widget reads this sticky broadcast: level 45 of scale 100 gives 45%.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100))
        home("""{"name":"Ana","widgets":${widgets("clock", "date", "greeting", "quote", "battery", "pomodoro", "notes", "search")},
            "clock":{"h24":true},"date":{"format":"iso"},"search":{"suggest":false}}""")
        // The first pass lets the page compose; the second reads settled texts.
        texts()
        val shown = texts()
        // With h24 the clock shows two-digit hours and minutes; the iso date equals
        // LocalDate.toString.
        assertTrue(shown.toString(), shown.any { it.matches(Regex("\\d\\d:\\d\\d")) })
        assertTrue(java.time.LocalDate.now().toString() in shown)
        assertTrue(shown.any { it.endsWith(", Ana") })
        // The quote is one of Quotes, shown inside curly quotation marks.
        assertTrue(Quotes.any { "“${it.first}”" in shown })
        assertTrue("45%" in shown)
        assertTrue("25:00" in shown)

        // The newline submits, and the raw query goes to the navigate callback unchanged.
        tap("Search or enter address"); texts(); view.type("reef fish\n")
        texts()
        assertEquals("reef fish", navigated.last())

        // Saved through Store.editHome, which publishes a new Doc.
        val before = Store.home.value
        tap("Jot something down…"); texts(); view.type("buy milk")
        // The extra 800 ms of virtual time lets the notes edit reach the store before it is read.
        texts(); texts(800)
        assertNotSame(before, Store.home.value)
        assertEquals("buy milk", Store.home.value.str("notes.text"))

        // The flip clock shows each digit in a tile of its own.
        home("""{"widgets":${widgets("clock")},"clock":{"style":"flip","h24":true}}""")
        texts()
        // Four single-digit texts are the hour and minute digits, each in its own tile; the
        // separator is not a digit.
        assertEquals(4, texts().count { it.length == 1 && it[0].isDigit() })
    }

    @Test fun wallpaperTypesDimAndFallbacks() {
        // Every widget is off, so the sampled pixel comes from the wallpaper alone.
        fun pixel(wallpaper: String): Int {
            home("""{"widgets":${widgets()},"wallpaper":$wallpaper}""")
            // Two passes let the new wallpaper settle before sampling.
            texts(); texts()
            return Bitmap.makeFromImage(view.renderFrame()).getColor(360, 1200)
        }
        val red = 0xFFFF0000.toInt()
        // dim 0 leaves the colour exact, so the sample equals opaque red.
        assertEquals(red, pixel("""{"type":"solid","color":"#FF0000","dim":0}"""))
        // A gradient whose two stops match is one flat colour, which makes its pixel predictable.
        assertEquals(0xFF0000FF.toInt(), pixel("""{"type":"gradient","gradient":{"stops":["#0000FF","#0000FF"]},"dim":0}"""))
        // Half dim darkens white to mid grey.
        assertTrue(abs((pixel("""{"type":"solid","color":"#FFFFFF","dim":0.5}""") and 0xFF) - 0x80) <= 2)
        // A photo shows; one that can't be read falls back to the gradient.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "wall.png")
        // A 20 by 20 PNG of pure green is written into the cache dir and used through a file URI.
        ImageIO.write(BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 20) for (y in 0 until 20) setRGB(x, y, 0x00FF00) }, "png", file)
        assertEquals(0xFF00FF00.toInt(), pixel("""{"type":"image","local":"${Uri.fromFile(file)}","dim":0}"""))
        // An image that can't be read falls back to the gradient in the same wallpaper object,
        // blue here.
        assertEquals(0xFF0000FF.toInt(), pixel("""{"type":"image","local":"file:///none.png","gradient":{"stops":["#0000FF","#0000FF"]},"dim":0}"""))
        // For none and a bundled wallpaper the test only checks that the pixel is not the earlier
        // red.
        for (w in listOf("""{"type":"none"}""", """{"type":"bundled","bundled":"reef-04"}""")) assertNotEquals(red, pixel(w))
        for (kind in listOf("aurora", "mesh", "fireflies", "particles", "rain", "snow", "grain", "stars", "waves", "parallax")) {
            // kind is the failure message, naming which animation drew plain red.
            assertNotEquals(kind, red, pixel("""{"type":"animated","animated":{"kind":"$kind"}}"""))
        }
    }
}
