package com.valtato.browser.browser

/** A full-page load error: [url] is the URL that failed; [message] describes the error. */
internal data class PageError(val kind: ErrKind, val url: String, val message: String)
