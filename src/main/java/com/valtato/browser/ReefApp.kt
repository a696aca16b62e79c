/*
 * Sets up process-wide singletons at startup in a fixed order: Store, Vault, Sync, then FocusLock,
 * whose change callback is attached only after its init and forwards to Browser.recheckFocus. On
 * debuggable builds, one receiver maps seven broadcast actions onto Store and Vault writes,
 * background sync calls and a log dump under the ReefDump tag.
 */
package com.valtato.browser

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.os.Build
import android.util.Log
import com.valtato.browser.browser.Browser
import com.valtato.browser.browser.FocusLock
import com.valtato.browser.data.Store
import com.valtato.browser.data.Vault
import com.valtato.browser.sync.Sync
import com.valtato.browser.ui.liquid.LiquidGlass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Initialises the app's stores and focus lock, and on a debuggable build
 *  wires adb hooks the harness uses to drive deep screens. */
class ReefApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // Liquid glass stays off when the app may run below API 26.
        if (applicationInfo.minSdkVersion < 26) LiquidGlass.isEnabled = false
        Store.init(this)
        Vault.init(this)
        Sync.init(this)
        FocusLock.init(this)
        // runCatching keeps a failure in Browser.recheckFocus from propagating back into whatever
        // FocusLock code fires the callback.
        FocusLock.onChange = { runCatching { Browser.recheckFocus() } }
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) debugHooks()
    }

    // Broadcast commands an adb harness uses to arrange deep screens.
    private fun debugHooks() {
        val rx = object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) {
                val k = i.getStringExtra("k") ?: ""
                val v = i.getStringExtra("v") ?: ""
                when (i.action) {
                    "com.valtato.debug.SET_HOME" -> Store.editHome { it.set(k, v) }
                    "com.valtato.debug.SET_SETTING" -> Store.set(k, v)
                    "com.valtato.debug.ADD_BM" -> Store.addBookmark(k, v)
                    "com.valtato.debug.ADD_LOGIN" -> Vault.put(k, "https://$k", "user-$k", v)
                    "com.valtato.debug.SYNC" -> GlobalScope.launch(Dispatchers.IO) {
                        // The receiver runs on the main thread, so sync is launched on the IO
                        // dispatcher, and a failure is only logged, never rethrown.
                        runCatching { Sync.syncNow() }
                            .onFailure { Log.i("ReefDump", "sync failed: ${it.message}") }
                    }
                    "com.valtato.debug.VSYNC" -> GlobalScope.launch(Dispatchers.IO) {
                        // Both outcomes are logged, so the harness can read the result from
                        // logcat.
                        runCatching { Sync.enableVaultSync(v) }.onSuccess { Log.i("ReefDump", "vsync ok") }
                            .onFailure { Log.i("ReefDump", "vsync failed: ${it.message}") }
                    }
                    "com.valtato.debug.DUMP" -> Log.i("ReefDump",
                        "home[$k]=${Store.home.value.str(k)} setting[$k]=${Store.settings.value.m[k]} " +
                        "bookmarks=${Store.bookmarks.value.joinToString("|") { it.title }} " +
                        "vault=${Vault.logins.value.joinToString("|") { "${it.host}:${it.user}:${it.pass.length}" }}")
                }
            }
        }
        val filter = IntentFilter().apply {
            listOf("SET_HOME", "SET_SETTING", "DUMP", "ADD_BM", "SYNC", "ADD_LOGIN", "VSYNC")
                .forEach { addAction("com.valtato.debug.$it") }
        }
        // The exported flag lets broadcasts from other processes, such as adb shell, reach the
        // receiver on newer APIs.
        if (Build.VERSION.SDK_INT >= 26) registerReceiver(rx, filter, RECEIVER_EXPORTED)
        else registerReceiver(rx, filter)
    }
}
