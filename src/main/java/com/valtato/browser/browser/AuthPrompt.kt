package com.valtato.browser.browser

import android.webkit.HttpAuthHandler

/** A pending HTTP auth challenge the UI must answer. Holds the WebView's
 *  HttpAuthHandler until the user supplies credentials. */
data class AuthPrompt(val host: String, val realm: String, val handler: HttpAuthHandler)
