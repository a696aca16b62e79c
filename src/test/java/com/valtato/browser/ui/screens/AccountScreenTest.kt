package com.valtato.browser.ui.screens

import A0.D0_2
import android.app.Application
import android.os.Looper
import com.valtato.browser.data.Store
import com.valtato.browser.data.Vault
import com.valtato.browser.data.newId
import com.valtato.browser.stubs.SyncServer
import com.valtato.browser.sync.Sync
import com.valtato.browser.ui.theme.ReefTheme
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The account screen in the app's theme on the ComposeView stand-in, against the sync server replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountScreenTest {
    companion object {
        val srv by lazy { SyncServer(0) }
    }

    private lateinit var view: D0_2

    @Before fun start() {
        val app = RuntimeEnvironment.getApplication()
        Store.init(app); Vault.init(app); Sync.init(app)
        Sync.server = "http://127.0.0.1:${srv.port}"
        Sync.autoSync = false
        view = D0_2(app)
        view.setContent { ReefTheme { AccountScreen(onBack = {}) } }
    }

    private fun texts(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        view.renderFrame()
        return view.texts()
    }

    private fun tap(text: String) {
        texts()
        val c = view.find(text)!!.bounds.center
        view.tap(c.x, c.y)
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!what()) { assertTrue(texts().toString(), System.currentTimeMillis() < end); Thread.sleep(100) }
    }

    private fun signInThroughTheForm(user: String, password: String) {
        tap("Ripple username"); texts(); view.type(user)
        tap("Password"); texts(); view.type(password)
        tap("Sign in and sync")
    }

    @Test fun signInSyncSwitchAndSignOut() {
        val u = "u" + newId()
        signInThroughTheForm(u, "pw-1")
        // Signed in, and the pass that signing in starts has ended (or was cancelled with the form).
        waitFor { "@$u" in texts() && !Sync.state.value.syncing }
        val b = Store.addBookmark("https://a.example/${newId()}", "A")
        tap("Sync now")
        waitFor { synchronized(srv) { "bookmark\n${b.id}" in srv.accounts.getValue(u).items } && texts().any { it.startsWith("Synced ") } }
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
