/*
 * Holds credentials offered for saving for a host, with an update flag.
 */
package com.valtato.browser.browser

data class SavePrompt(val host: String, val url: String, val user: String, val pass: String, val update: Boolean)
