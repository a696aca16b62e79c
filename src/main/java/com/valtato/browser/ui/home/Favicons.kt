/*
 * Fetches a site's icon off the main thread. load checks an in-memory cache first; otherwise it
 * tries candidate URLs in order on the IO dispatcher and keeps the first one that decodes.
 * rememberFavicon hands a composable the icon as state.
 */
package com.valtato.browser.ui.home

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Best-effort favicon resolution: tries the apple-touch icon, then /favicon.ico on the
 * host and on its www. form, memoised per host. Any failure yields null, and that
 * result is memoised too.
 */
object Favicons {
    private val cache = HashMap<String, Bitmap?>()

    suspend fun load(host: String): Bitmap? {
        // An empty host returns null without touching the cache.
        if (host.isEmpty()) return null
        // This uses containsKey rather than a null check, so a cached failure is returned without
        // fetching again.
        if (cache.containsKey(host)) return cache[host]
        val bmp = withContext(Dispatchers.IO) {
            // Stops at the first URL that yields a bitmap. A thrown exception or a decode that
            // returns null moves on to the next URL.
            listOf(
                "https://$host/apple-touch-icon.png",
                "https://$host/favicon.ico",
                "https://www.$host/favicon.ico",
            ).firstNotNullOfOrNull { url ->
                runCatching {
                    val conn = (URL(url).openConnection() as HttpURLConnection).apply {
                        connectTimeout = 4000
                        readTimeout = 4000
                        instanceFollowRedirects = true
                    }
                    try {
                        // A non-200 response counts as a miss.
                        if (conn.responseCode != 200) null
                        else BitmapFactory.decodeStream(conn.inputStream)
                    } finally {
                        // Runs whether the read succeeds or throws.
                        conn.disconnect()
                    }
                }.getOrNull()
            }
        }
        cache[host] = bmp
        return bmp
    }
}

/** Per-host memoised favicon; null until (and unless) artwork arrives. */
@Composable
fun rememberFavicon(host: String): State<Bitmap?> =
    produceState<Bitmap?>(initialValue = null, host) { value = Favicons.load(host) }
