package com.valtato.browser.ui.screens

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import com.valtato.browser.data.Store
import com.valtato.browser.data.Vault
import com.valtato.browser.data.newId
import com.valtato.browser.stubs.SyncServer
import com.valtato.browser.sync.Sync
import com.valtato.browser.ui.theme.ReefTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The account screen composed offscreen in the app's theme, against the sync server replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountScreenTest {
    companion object {
        val srv by lazy { SyncServer(0) }
    }

    private lateinit var scene: ImageComposeScene
    private var frame = 0L

    @Before fun start() {
        val app = RuntimeEnvironment.getApplication()
        Store.init(app); Vault.init(app); Sync.init(app)
        Sync.server = "http://127.0.0.1:${srv.port}"
        Sync.autoSync = false
        scene = ImageComposeScene(480, 1800, Density(1f), Dispatchers.Unconfined) {
            CompositionLocalProvider(LocalContext provides app, LocalConfiguration provides app.resources.configuration) {
                ReefTheme { AccountScreen(onBack = {}) }
            }
        }
    }

    @After fun stop() = scene.close()

    private fun nodes(): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        scene.render(frame++ * 16_000_000)
        scene.semanticsOwners.forEach { walk(it.rootSemanticsNode) }
        return out
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun tap(text: String) {
        val c = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInRoot.center
        scene.sendPointerEvent(PointerEventType.Press, Offset(c.x, c.y), type = PointerType.Touch)
        scene.sendPointerEvent(PointerEventType.Release, Offset(c.x, c.y), type = PointerType.Touch)
    }

    @OptIn(InternalComposeUiApi::class)
    private fun typeInto(field: String, text: String) {
        tap(field); nodes()
        val src = java.awt.Canvas()
        for (c in text) scene.sendKeyEvent(KeyEvent(Key.Unknown, KeyEventType.KeyDown, c.code,
            nativeEvent = java.awt.event.KeyEvent(src, java.awt.event.KeyEvent.KEY_TYPED, 0L, 0, java.awt.event.KeyEvent.VK_UNDEFINED, c)))
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!what()) { assertTrue(texts().toString(), System.currentTimeMillis() < end); Thread.sleep(100) }
    }

    private fun signInThroughTheForm(user: String, password: String) {
        typeInto("Ripple username", user)
        typeInto("Password", password)
        tap("Sign in and sync")
    }

    @Test fun signInSyncSwitchAndSignOut() {
        val u = "u" + newId()
        signInThroughTheForm(u, "pw-1")
        // Signing in ends with a first pass; Sync now sends what changed since.
        waitFor { texts().let { t -> "@$u" in t && t.any { it.startsWith("Synced ") } } }
        val b = Store.addBookmark("https://a.example/${newId()}", "A")
        tap("Sync now")
        waitFor { synchronized(srv) { "bookmark\n${b.id}" in srv.accounts.getValue(u).items } }
        val history = Store.settings.value.b("syncHistory")
        tap("History")
        assertEquals(!history, Store.settings.value.b("syncHistory"))
        tap("Sign out")
        waitFor { "Sign in and sync" in texts() }
        assertFalse(Sync.state.value.signedIn)
    }

    @Test fun aWrongPasswordShowsItsError() {
        val u = "u" + newId()
        runBlocking { Sync.signIn(u, "pw-1", false); Sync.signOut() }
        signInThroughTheForm(u, "not-it")
        waitFor { "Wrong username or password" in texts() }
        assertFalse(Sync.state.value.signedIn)
    }
}
