package com.valtato.browser.browser

import android.content.Intent

/** A pending external-app link the UI must confirm before it is fired.
 *  `fallback` is an optional URL to use instead, or null. */
data class ExternalPrompt(val label: String, val intent: Intent, val fallback: String?)
