package com.valtato.browser.stubs

import A0.D0_2
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import b.o_2
import f.b_2
import f.c_2
import kotlinx.coroutines.delay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

// Proves the host stand-ins (stubs/app) until MainActivity's own tests run through them.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HostStandInsTest {
    class Host : o_2() {
        val got = ArrayList<Any?>()
        val perms = registerForActivityResult(c_2<Array<String>, Map<String, Boolean>>(1)) { got += it }
        val open = registerForActivityResult(c_2<Array<String>, Uri?>(0)) { got += it }
        val start = registerForActivityResult(c_2<Intent, e.a_2>(2)) { got += it.d }
        val create = registerForActivityResult(b_2("text/csv")) { got += it }
        lateinit var compose: D0_2
        var web: WebView? = null

        @OptIn(ExperimentalFoundationApi::class)
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            compose = D0_2(this)
            compose.setContent {
                var count by remember { mutableStateOf(0) }
                var status by remember { mutableStateOf("idle") }
                var query by remember { mutableStateOf("") }
                BackHandler(enabled = count > 0) { count-- }
                LaunchedEffect(Unit) { delay(500); status = "loaded" }
                Column {
                    Text("Count $count", Modifier.combinedClickable(onLongClick = { count += 10 }) { count++ })
                    Text("Status $status ${LocalContext.current is Host}")
                    TextField(query, { query = it }, singleLine = true, label = { Text("Search") },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Go),
                        keyboardActions = KeyboardActions(onGo = { status = "went $query" }))
                    AndroidView({ WebView(it).also { v -> web = v } }, Modifier.fillMaxWidth().height(100.dp))
                }
            }
            setContentView(FrameLayout(this).apply { addView(compose) })
        }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun launchersStartRealRequestsAndDeliverTheirResults() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val shadow = shadowOf(host)
        host.open.a(arrayOf("text/*"))
        val picked = Uri.parse("content://docs/1")
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        host.create.a("a.csv")
        assertEquals("a.csv", shadow.peekNextStartedActivity().getStringExtra(Intent.EXTRA_TITLE))
        shadow.receiveResult(shadow.nextStartedActivity, Activity.RESULT_CANCELED, null)
        host.start.a(Intent(Intent.ACTION_GET_CONTENT))
        shadow.receiveResult(shadow.nextStartedActivity, 7, null)
        host.perms.a(arrayOf(Manifest.permission.CAMERA))
        val asked = shadow.lastRequestedPermission
        shadow.grantPermissions(Manifest.permission.CAMERA)
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        assertEquals(listOf(picked, null, 7, mapOf(Manifest.permission.CAMERA to true)), host.got)
    }

    @Test
    fun composeViewTapsTypesRunsEffectsHandlesBackAndHoldsAndroidViews() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val view = host.compose
        view.renderFrame()
        assertTrue(view.texts().containsAll(listOf("Count 0", "Status idle true", "Search")))
        idle(600); view.renderFrame()
        assertTrue("Status loaded true" in view.texts())

        val count = view.find("Count 0")!!.bounds.center
        view.tap(count.x, count.y); view.renderFrame()
        view.press(count.x, count.y); idle(600); view.renderFrame(600); view.release(count.x, count.y); view.renderFrame()
        assertTrue("Count 11" in view.texts())
        host.onBackPressed(); view.renderFrame()
        assertTrue("Count 10" in view.texts())

        val field = view.find("Search")!!.bounds.center
        view.tap(field.x, field.y); view.renderFrame()
        view.type("reef\n"); view.renderFrame()
        assertTrue("Status went reef true" in view.texts())

        val web = host.web!!
        assertEquals(host.compose.parent, web.parent)
        assertEquals(view.width, web.width)
        assertEquals((100 * D0_2.DENSITY).toInt(), web.height)

        val png = ImageIO.read(view.shot(File("target/host-stand-ins.png")))
        assertEquals(D0_2.WIDTH, png.width)
    }
}
