/*
 * Fetches up to six search suggestions for a query from the engine named in the settings, on the
 * IO dispatcher. Any network or parse error yields an empty list.
 */
package com.valtato.browser.browser

import com.valtato.browser.data.Snap
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

object Suggest {

    suspend fun fetch(s: Snap, q: String): List<String> = withContext(Dispatchers.IO) {
        // No request is made when suggestions are off or the query is shorter than two characters,
        // such as "a".
        if (!s.getBoolean("suggest") || q.length < 2) return@withContext emptyList()
        val enc = URLEncoder.encode(q, "UTF-8")
        // An unknown or missing engine value falls back to the Google endpoint.
        val url = when (s.getString("engine")) {
            "brave" -> "https://search.brave.com/api/suggest?q=$enc"
            "ddg" -> "https://duckduckgo.com/ac/?type=list&q=$enc"
            "bing" -> "https://api.bing.com/osjson.aspx?query=$enc"
            else -> "https://suggestqueries.google.com/complete/search?client=firefox&q=$enc"
        }
        runCatching {
            val c = URL(url).openConnection() as HttpURLConnection
            c.connectTimeout = 4000; c.readTimeout = 4000
            c.setRequestProperty("User-Agent", "Mozilla/5.0 Reef")
            try {
                val text = c.inputStream.use { stream -> stream.readBytes().decodeToString() }
                // The reply is an array whose element at index 1 lists the suggestions, e.g.
                // ["ab",["abc","abd"]].
                val json = JSONArray(text).getJSONArray(1)
                (0 until json.length()).map { json.getString(it) }.take(6)
            } finally {
                // Runs in finally, so the connection is released even when reading or parsing
                // throws.
                c.disconnect()
            }
        }.getOrNull() ?: emptyList()
    }
}
