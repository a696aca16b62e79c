/*
 * Holds one host's permission request and a two-flag callback for the answer.
 */
package com.valtato.browser.browser

data class PermPrompt(
    val host: String,
    val what: List<String>,
    val kinds: List<String>,
    val onResult: (Boolean, Boolean) -> Unit,
)
