/*
 * Launches MainActivity through Robolectric's activity controller, with the real application and
 * its process-wide Browser and Store objects behind it. The tests check the root view tree, how
 * VIEW, SEND and WEB_SEARCH intents become tabs, what stop and destroy write or clear, and the
 * host services the browser calls back into: toasts, file picking, external launches, fullscreen
 * and runtime permissions. Browser and Store outlive the activity, so assertions read their state
 * directly, and URLs carry newId values so that leftovers from other tests cannot match.
 */
package com.valtato.browser

import androidx.compose.ui.platform.ComposeView
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.app.SearchManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import com.valtato.browser.browser.Browser
import com.valtato.browser.data.Store
import com.valtato.browser.data.newId
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** MainActivity started as Android starts it, with the real app behind it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * setup() runs create, start, postCreate, resume and visible in that order. The controller is
     * returned so a test can later call newIntent or step through pause, stop and destroy. The
     * default ACTION_MAIN intent carries no URL.
     */
    private fun start(intent: Intent = Intent(Intent.ACTION_MAIN)) = Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    @Test fun shellInitsTheBrowserAndComposesTheRootOverAFrameLayout() {
        val a = start().get()
        assertSame(a, Browser.host)
        // The expected nesting is the content frame, then a FrameLayout root, then the ComposeView
        // as the root's first child; any other layout fails these casts.
        val root = a.findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0) as FrameLayout
        val compose = root.getChildAt(0) as ComposeView
        compose.renderFrame()
        // Both labels must appear in the rendered tree, so the composed root must have drawn at
        // least once.
        assertTrue(compose.texts().containsAll(listOf("Tab overview", "Menu")))
    }

    @Test fun viewSendAndWebSearchIntentsOpenATab() {
        val url = "https://view.example/${newId()}"
        val c = start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        assertEquals(url, Browser.active!!.url)
        assertNull(c.get().intent.action)
        // The shared text has spaces around it, and the tab's URL must be the trimmed link.
        c.newIntent(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "  https://send.example/a  "))
        assertEquals("https://send.example/a", Browser.active!!.url)
        c.newIntent(Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, "reef fish"))
        // Only the encoded query suffix is checked, with the space written as "+", so the test
        // passes whichever search engine is stored. The first argument prints the real URL on
        // failure.
        assertTrue(Browser.active!!.url, Browser.active!!.url.endsWith("q=reef+fish"))
    }

    @Test fun anIntentWithABlockedSchemeOpensNothing() {
        val c = start()
        val tabs = Browser.tabs.toList()
        c.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("javascript:alert(1)")))
        assertEquals(tabs, Browser.tabs.toList())
    }

    @Test fun stopFlushesStateAndDestroyClearsDataWhenClearOnExitIsOn() {
        val c = start()
        val id = newId()
        val url = "https://kept.example/$id"
        Store.addBookmark(url, "Kept")
        Browser.navigate(Browser.newTab(""), url)
        // pause then stop follows Android's own order. The bookmark file is read right afterwards,
        // so stop must already have written it.
        c.pause().stop()
        // The store's files stay where the sandbox's first test put them.
        val dir = Store::class.java.getDeclaredField("dir").apply { isAccessible = true }.get(Store) as File
        assertTrue(File(dir, "bookmarks.json").readText().contains(id))
        Thread.sleep(600) // the session is written 350 ms later
        assertTrue(Store.loadSession()!!.first.any { it.url == url })

        Store.set("clearOnExit", true)
        Store.visit(url, "Kept")
        // finish() marks the activity as finishing, so destroy runs as a real exit rather than as
        // a configuration change.
        c.get().finish()
        c.destroy()
        // The setting is reset before the assertion so that later tests sharing the store do not
        // have their data cleared.
        Store.set("clearOnExit", false)
        assertTrue(Store.history.value.none { it.url == url })
    }

    @Test fun hostServices() {
        val a = start().get()
        val shadow = shadowOf(a)
        a.toast("Saved")
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())

        var picked: Array<Uri>? = null
        // The picker starts an activity for result. The shadow hands that launch intent back with
        // RESULT_OK and a data URI, and the callback receives the URI as a one-element array.
        a.pickFiles(Intent(Intent.ACTION_GET_CONTENT).setType("image/*")) { picked = it }
        val file = Uri.parse("content://picked/1")
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(file))
        assertArrayEquals(arrayOf(file), picked)

        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=reef"))
        assertTrue(a.startExternal(market))
        assertSame(market, shadow.nextStartedActivity)

        // Fullscreen stacks the view on the root; back leaves it and tells the page.
        val video = View(a)
        var left = false
        a.setFullscreen(video) { left = true }
        assertSame(a.findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0), video.parent)
        assertEquals(0, a.window.insetsController!!.requestedVisibleTypes and WindowInsets.Type.systemBars())  // bars hidden
        // While fullscreen, back leaves fullscreen instead of finishing the activity: the exit
        // callback runs and the view is detached.
        @Suppress("DEPRECATION") a.onBackPressed()
        assertTrue(left)
        assertNull(video.parent)
    }

    @Test fun permissionRequestsAskOnlyForWhatIsMissingAndAPartialLocationGrantCounts() {
        val a = start().get()
        val shadow = shadowOf(a)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION)
        val got = ArrayList<Boolean>()
        a.requestAndroidPermissions(listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)) { got += it }
        // Fine location is missing but coarse is granted, and that counts as enough. No system
        // request is made, and the callback gets true at once.
        assertNull(shadow.lastRequestedPermission)

        a.requestAndroidPermissions(listOf(CAMERA, ACCESS_COARSE_LOCATION, RECORD_AUDIO)) { got += it }
        val asked = shadow.lastRequestedPermission
        // Only the missing permissions are requested, in the order given; the already granted
        // coarse location is left out.
        assertEquals(listOf(CAMERA, RECORD_AUDIO), asked.requestedPermissions.toList())
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        // Traced: the first call added true from the partial location grant. The second call adds
        // false because RECORD_AUDIO was denied, even though CAMERA was granted.
        assertEquals(listOf(true, false), got)
    }
}
