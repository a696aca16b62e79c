/*
 * Immutable record of one stored login: host, url, user, pass, note.
 */
package com.valtato.browser.data

data class Login(val id: String, val host: String, val url: String, val user: String, val pass: String, val note: String, val ts: Long)
