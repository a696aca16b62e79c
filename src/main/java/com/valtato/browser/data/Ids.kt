package com.valtato.browser.data

import com.valtato.browser.sync.Crypto
import java.security.MessageDigest
import java.util.UUID

/** A new unique id for a tab, space, bookmark, login or tile. */
fun newId(): String = UUID.randomUUID().toString().replace("-", "").take(16)

/** Stable key of a history url; it is also the url's sync item id, so it is the same on every device. */
fun urlKey(url: String): String =
    Crypto.b64(MessageDigest.getInstance("SHA-256").digest(url.toByteArray())).take(22)
