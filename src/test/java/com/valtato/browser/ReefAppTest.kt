/*
 * Checks what the real application sets up when Robolectric starts it: a device id, an open vault,
 * and a FocusLock hook that re-checks tabs. A second test sets the debuggable flag, runs onCreate
 * again and sends each debug broadcast action. It then reads their effects back from Store, Vault,
 * the log and the sync state.
 */
package com.valtato.browser

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import com.valtato.browser.browser.Browser
import com.valtato.browser.browser.ErrKind
import com.valtato.browser.browser.FocusLock
import com.valtato.browser.browser.PageError
import com.valtato.browser.browser.TestHost
import com.valtato.browser.data.Store
import com.valtato.browser.data.Vault
import com.valtato.browser.data.newId
import com.valtato.browser.stubs.SyncServer
import com.valtato.browser.sync.Sync
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ReefAppTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test fun appStartInitialisesTheCore() {
        assertTrue(app is ReefApp)
        assertTrue(Store.deviceId.isNotEmpty())
        assertNotNull(Vault.put("start.example", "https://start.example", "u", "p"))      // the vault opened itself
        Browser.init(app, TestHost())
        val t = Browser.newTab("https://once-locked.example/")
        // A Focus error set by hand must be cleared when the lock-change hook runs. The !! fails
        // if start-up never set the hook.
        t.error = PageError(ErrKind.Focus, t.url, "locked")
        FocusLock.onChange!!.invoke()                                                      // a lock change re-checks the tabs
        assertNull(t.error)
    }

    @Test fun debugBroadcastsDoTheirWork() {
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        app.onCreate()                                                                     // as a debuggable build starts
        val k = "k" + newId()
        // Each broadcast carries "k" and "v" extras. Idling the main looper delivers it before the
        // next assertion runs.
        fun send(action: String, v: String, key: String = k) {
            app.sendBroadcast(Intent("com.valtato.debug.$action").putExtra("k", key).putExtra("v", v))
            shadowOf(Looper.getMainLooper()).idle()
        }
        send("SET_SETTING", "bing", "engine"); assertEquals("bing", Store.settings.value.s("engine"))
        send("SET_HOME", "hello"); assertEquals("hello", Store.home.value.str(k))
        send("ADD_BM", "Title"); assertEquals("Title", Store.bookmarkFor(k)!!.title)
        // The login is looked up with the lowercased key as the host and "user-" plus the key as
        // the user name.
        send("ADD_LOGIN", "secret"); assertEquals("secret", Vault.existing(k.lowercase(), "user-$k")!!.pass)
        send("DUMP", "")
        assertTrue(ShadowLog.getLogsForTag("ReefDump").any { it.msg.startsWith("home[$k]=hello") })
        send("VSYNC", "short")
        // Port 0 lets the stub server pick a free port. Auto sync is off, so only sign-in and the
        // broadcast start sync passes.
        val srv = SyncServer(0)
        Sync.server = "http://127.0.0.1:${srv.port}"
        Sync.autoSync = false
        runBlocking { Sync.signIn("u" + newId(), "pw-1", false) }
        val signedInPass = Sync.state.value.lastSync
        Thread.sleep(5)
        send("SYNC", "")
        // The broadcast's sync pass can finish after the looper goes idle. lastSync is therefore
        // polled up to 200 times, 20 ms apart, for about four seconds.
        for (i in 1..200) { if (Sync.state.value.lastSync != signedInPass) break; Thread.sleep(20) }
        assertTrue(Sync.state.value.lastSync > signedInPass)                              // a pass of its own
        assertTrue(ShadowLog.getLogsForTag("ReefDump").any { it.msg.startsWith("vsync failed") })
        runBlocking { Sync.signOut() }; srv.stop()
    }
}
