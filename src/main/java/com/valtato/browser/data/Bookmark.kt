/*
 * Immutable value holding one bookmark's id, url, title, folder and ts.
 */
package com.valtato.browser.data

data class Bookmark(val id: String, val url: String, val title: String, val folder: String, val ts: Long)
