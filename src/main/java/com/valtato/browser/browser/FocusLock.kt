/*
 * Mirrors an external focus lock: read() queries the provider at BASE for a state row and, only
 * while it is active, a domain list, and publishes the result as state. init must run first; it
 * registers an observer so every provider change triggers an async refresh, which also re-reads
 * just after endsAt and then calls onChange. Any failure yields the default, unblocked State.
 */
package com.valtato.browser.browser

import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Read-only view of Cobalt's Focus lock, read from Cobalt's ContentProvider and kept fresh by observing
 * its URI. Best-effort: no Cobalt / off / expired ⇒ not blocked.
 */
object FocusLock {
    data class State(
        val active: Boolean = false,
        val mode: String = "",
        val lock: String = "",
        val endsAt: Long = 0,
        val domains: List<String> = emptyList(),
    )

    /**
     * Volatile because refresh writes it from an IO coroutine while other threads read it; only
     * this object can assign it.
     */
    @Volatile var state = State(); private set
    /**
     * Invoked on the main thread after every async refresh, whether or not the state changed.
     */
    var onChange: (() -> Unit)? = null
    private const val COBALT = "com.cobalt.app"
    private var app: Context? = null
    private val BASE = Uri.parse("content://$COBALT.focus/")
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val main = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so removeCallbacks in refresh can cancel the previously
     * scheduled end-of-lock re-read.
     */
    private val refreshAtEnd = Runnable { refresh() }

    private fun read(): State {
        val a = app ?: return State()
        val r = a.contentResolver ?: return State()
        // An empty cursor or a failed query makes read() return the inactive default.
        val st = r.query(Uri.withAppendedPath(BASE, "state"), null, null, null, null)?.use { c ->
            if (!c.moveToFirst()) return@use null
            State(active = columnLong(c, "active") == 1L, mode = columnString(c, "mode"), lock = columnString(c, "lock"), endsAt = columnLong(c, "endsAt"))
        } ?: return State()
        // Domains are skipped when inactive, so blockedBy sees an empty list and returns null.
        if (!st.active) return st
        val doms = r.query(Uri.withAppendedPath(BASE, "domains"), arrayOf("domain"), null, null, null)
            ?.use { c -> buildList { while (c.moveToNext()) c.getString(0)?.let { add(it.lowercase()) } } }.orEmpty()
        return st.copy(domains = doms)
    }
    /**
     * A missing column reads as 0, which leaves active false and endsAt unset.
     */
    private fun columnLong(c: Cursor, col: String): Long { val i = c.getColumnIndex(col); return if (i < 0) 0 else c.getLong(i) }
    private fun columnString(c: Cursor, col: String): String { val i = c.getColumnIndex(col); return if (i < 0) "" else c.getString(i).orEmpty() }

    /** Blocking read into [state]. Never throws. */
    private fun refreshNow() { state = try { read() } catch (_: Throwable) { State() } }

    /** The lock domain covering [url] right now (host or a subdomain of a listed domain), else null. */
    fun blockedBy(url: String): String? {
        // Local snapshot, so all checks use one State even if refresh replaces the field
        // meanwhile.
        val state = state
        if (!state.active || state.domains.isEmpty()) return null
        // Treat the lock as over once well past its end, even if it still reports active.
        if (state.endsAt > 0 && System.currentTimeMillis() > state.endsAt + 60_000) return null
        val host = try { Uri.parse(url).host } catch (_: Throwable) { null } ?: return null
        val h0 = host.lowercase().trimEnd('.'); val h = h0.removePrefix("www.")
        return state.domains.firstOrNull { d -> h == d || h.endsWith(".$d") || h0 == d || h0.endsWith(".$d") }
    }

    /** Minimal block page shown for a blocked navigation. */
    fun blockedHtml(domain: String): String =
        "<!doctype html><meta name=viewport content='width=device-width'>" +
        "<body style='font:15px sans-serif;color:#667;display:flex;align-items:center;justify-content:center;" +
        "height:90vh;margin:0;text-align:center'><div>🔒<br>Blocked by Focus Lock<br>" +
        "<small>${domain.replace("<", "")}</small></div>"

    /** Whether the active lock can be ended early with Cobalt's PIN. */
    val canUnlockWithPin: Boolean get() = state.lock == "pin"

    fun init(context: Context) {
        // Later calls are ignored, so the first context wins and only one observer is registered.
        if (app != null) return
        val a = context.applicationContext
        app = a
        // Registered for descendants, so changes under both state and domains notify it.
        val obs = object : ContentObserver(main) { override fun onChange(s: Boolean) { refresh() } }
        try { a.contentResolver.registerContentObserver(BASE, true, obs) } catch (_: Throwable) {}
        // Runs on the caller's thread, so state is filled before init returns.
        refreshNow()
    }

    /** On-screen reason a domain is blocked — "<domain> is blocked by Focus Lock ("X") for another N min." */
    fun message(domain: String): String {
        val s = state
        val rem = if (s.endsAt > 0) {
            // Rounds up to whole minutes: 61 s left gives (61,000 + 59,999) / 60,000 = 2; 125 min
            // left prints "2 h 5 min".
            val mins = ((s.endsAt - System.currentTimeMillis()) + 59_999L) / 60_000L
            if (mins >= 60) { val h = mins / 60; val m = mins % 60; if (m == 0L) "$h h" else "$h h $m min" } else "$mins min"
        } else null
        val timePart = if (rem != null) " for another $rem" else ""
        val tail = if (s.lock == "perm") "It's a Perm lock, so it ends on time."
        else "You can end it early with your PIN in Cobalt."
        return "$domain is blocked by Focus Lock (\u201c${s.mode}\u201d)$timePart. $tail"
    }

    /** Asks Cobalt to open its Focus unlock screen for [domain]. Returns false when that fails
     *  (e.g. Cobalt is absent). */
    fun openUnlock(context: Context, domain: String): Boolean = try {
        // setPackage limits delivery to that package; its absence raises an exception and yields
        // false.
        context.startActivity(Intent("$COBALT.action.FOCUS_UNLOCK").setPackage(COBALT)
            .putExtra("domain", domain).putExtra("unlock", true).putExtra("source", "Reef")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        true
    } catch (_: Throwable) { false }

    fun refresh() { scope.launch { val s = try { read() } catch (_: Throwable) { State() }; state = s; main.post {
        // Schedule a refresh just after the lock ends, replacing any earlier one.
        main.removeCallbacks(refreshAtEnd)
        if (s.active && s.endsAt > 0) {
            // A past endsAt clamps to 1 s and the delay becomes 2.5 s; anything over six hours is
            // capped, and the later refresh reschedules again.
            val delay = (s.endsAt - System.currentTimeMillis()).coerceIn(1_000, 21_600_000) + 1500
            main.postDelayed(refreshAtEnd, delay)
        }
        onChange?.invoke() } } }
}
