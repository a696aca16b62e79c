package com.valtato.browser.ui.screens

import androidx.compose.ui.platform.ComposeView
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.Composable
import com.valtato.browser.ui.theme.ReefTheme
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Drives the ComposeView stand-in [view] by the labels on screen. */
class Driver(val view: ComposeView) {
    /** Composes [content] in the app's theme on a new ComposeView stand-in in [context]. */
    constructor(context: Context = RuntimeEnvironment.getApplication(), content: @Composable () -> Unit) :
        this(ComposeView(context).apply { setContent { ReefTheme(content) } })

    /** Runs the main looper and the frames together for ms of virtual time. */
    fun frames(ms: Long = 16) {
        var done = 0L
        while (done < ms) {
            val step = minOf(16L, ms - done)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            view.renderFrame(step)
            done += step
        }
    }

    fun texts(): List<String> { frames(); return view.texts() }

    /** Where the label is on screen; the last one of that text when [last]. */
    fun at(text: String, last: Boolean = false) =
        (texts().let { view.labels().filter { it.text == text }.let { l -> if (last) l.lastOrNull() else l.firstOrNull() } }
            ?: error("no \"$text\" in ${view.texts()}")).bounds

    /** Taps the label's middle, then lets 300 ms pass as a user would before the next step. */
    fun tap(text: String, last: Boolean = false) { val c = at(text, last).center; view.tap(c.x, c.y); frames(300) }

    fun longPress(text: String) { val c = at(text).center; view.press(c.x, c.y); frames(600); view.release(c.x, c.y); frames(300) }

    /** Taps the field labelled [field] and types [text] into it. */
    fun type(field: String, text: String) { tap(field); view.type(text); frames() }

    /** Plays the system document picker that [act] opened last: the user picks [uri]. */
    fun pick(act: Activity, uri: Uri) {
        val asked = shadowOf(act).nextStartedActivityForResult
        shadowOf(act).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(uri))
        frames()
    }

    /** Taps the right end of the field showing [shown], so [text] is typed after what it holds. */
    fun typeAtEnd(shown: String, text: String) {
        val b = at(shown, last = true)
        view.tap(b.right - 20f, b.center.y); frames(300); view.type(text); frames()
    }

    /** Waits (real time, at most 30 s) until [what] holds, then lets 300 ms pass as [tap] does. */
    fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!what()) { assertTrue(texts().toString(), System.currentTimeMillis() < end); Thread.sleep(50) }
        frames(300)
    }
}
