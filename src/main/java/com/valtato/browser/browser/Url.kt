package com.valtato.browser.browser

import android.net.Uri
import com.valtato.browser.data.Snap
import java.net.URLEncoder

/** Helpers for addresses: the host, the https form, typed text to an address, and the short form shown. */
object Url {
    /** Schemes never opened from outside or from typed text. */
    private val blocked = setOf("javascript", "file", "content", "data", "vbscript")
    // A host name (with a letter-only last label) or an IPv4 address, an optional port and path.
    private val hostLike = Regex("""^(localhost|[\w-]+(\.[\w-]+)*\.[a-z]{2,}|\d{1,3}(\.\d{1,3}){3})(:\d{1,5})?([/?#].*)?$""", RegexOption.IGNORE_CASE)

    /** Lower-case host of [url], or "" when it has none. */
    fun host(url: String): String = runCatching { Uri.parse(url).host }.getOrNull()?.lowercase().orEmpty()

    /** The https form of an http address; anything else is returned as it is. */
    fun upgrade(url: String): String = if (url.startsWith("http://", true)) "https://" + url.substring(7) else url

    fun isWeb(url: String): Boolean = url.startsWith("http://", true) || url.startsWith("https://", true)

    /** Short form for people: no scheme, no leading "www.", no trailing slash. */
    fun display(url: String): String =
        url.replaceFirst(Regex("^https?://", RegexOption.IGNORE_CASE), "").removePrefix("www.").removeSuffix("/")

    fun isBlockedScheme(url: String): Boolean =
        url.trim().substringBefore(':', "").lowercase() in blocked

    /** Typed text that is an address of its own (web, about: or a host name) rather than words to search for. */
    fun isAddress(t: String): Boolean = isWeb(t) || t.startsWith("about:") || hostLike.matches(t)

    /**
     * Typed text to the address to load: a web address as it is, a host name as http (the https-only
     * rule upgrades it), anything else a search with the `engine` setting. "" when there is nothing to load.
     */
    fun resolve(s: Snap, input: String): String {
        val t = input.trim()
        if (t.isEmpty() || isBlockedScheme(t)) return ""
        if (isAddress(t)) return if (hostLike.matches(t)) "http://$t" else t
        val q = URLEncoder.encode(t, "UTF-8")
        return when (s.s("engine")) {
            "brave" -> "https://search.brave.com/search?q=$q"
            "ddg" -> "https://duckduckgo.com/?q=$q"
            "bing" -> "https://www.bing.com/search?q=$q"
            else -> "https://www.google.com/search?q=$q"
        }
    }
}
