/*
 * Drives AccountScreen through the Driver helper against the sync server that SyncTest.startSync
 * sets up, checking both the screen's labels and Sync.state. Each test uses a fresh username from
 * newId so accounts on the shared server don't collide. Sync work runs off the main thread, so
 * checks wait in real time through Driver.waitFor rather than asserting right after a tap.
 */
package com.valtato.browser.ui.screens

import android.app.Application
import com.valtato.browser.data.Store
import com.valtato.browser.data.newId
import com.valtato.browser.sync.Sync
import com.valtato.browser.sync.SyncTest
import com.valtato.browser.sync.SyncTest.Companion.startSync
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The account screen in the app's theme on the ComposeView stand-in, against the sync server replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountScreenTest {
    private lateinit var d: Driver

    @Before fun start() {
        // The server is started before the screen is composed, so the screen's sync calls reach
        // it.
        startSync(RuntimeEnvironment.getApplication())
        d = Driver { AccountScreen(onBack = {}) }
    }

    private fun texts() = d.texts()

    private fun signInThroughTheForm(user: String, password: String) {
        d.type("Ripple username", user)
        d.type("Password", password)
        d.tap("Sign in and sync")
    }

    @Test fun signInSyncSwitchAndSignOut() {
        val u = "u" + newId()
        signInThroughTheForm(u, "pw-1")
        // Signed in, and the pass that signing in starts has finished though the form has closed.
        d.waitFor { "@$u" in texts() && texts().any { it.startsWith("Synced ") } }
        val b = Store.addBookmark("https://a.example/${newId()}", "A")
        d.tap("Sync now")
        // The server's accounts are read under its lock; items are keyed by kind and id joined by
        // a newline.
        d.waitFor { synchronized(SyncTest.srv) { "bookmark\n${b.id}" in SyncTest.srv.accounts.getValue(u).items } && texts().any { it.startsWith("Synced ") } }
        val history = Store.settings.value.b("syncHistory")
        d.tap("History")
        // Tapping History flips syncHistory, whichever way it started.
        assertEquals(!history, Store.settings.value.b("syncHistory"))
        // A server copy that can't be deleted says why, and the account stays signed in.
        val server = Sync.server
        // A local port with nothing listening makes the delete fail with a refused connection; the
        // old server is put back before signing out.
        Sync.server = "http://127.0.0.1:9"
        d.tap("Delete my synced Reef data and sign out")
        d.waitFor { texts().any { "Connection refused" in it } }
        Sync.server = server
        assertTrue(Sync.state.value.signedIn)
        d.tap("Sign out")
        d.waitFor { "Sign in and sync" in texts() }
        assertFalse(Sync.state.value.signedIn)
    }

    @Test fun aWrongPasswordShowsItsError() {
        val u = "u" + newId()
        // Creates the account with the right password and signs out, so the form's wrong password
        // is checked against an account that exists.
        runBlocking { Sync.signIn(u, "pw-1", false); Sync.signOut() }
        signInThroughTheForm(u, "not-it")
        d.waitFor { "Wrong username or password" in texts() }
        assertFalse(Sync.state.value.signedIn)
    }
}
