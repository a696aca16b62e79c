/*
 * Immutable value for one history entry: url, title, ts, visits.
 */
package com.valtato.browser.data

data class HistoryItem(val url: String, val title: String, val ts: Long, val visits: Int)
