/*
 * One browser tab that belongs to a Space through spaceId and may be pinned.
 */
package com.valtato.browser.data

data class TabInfo(
    val id: String,
    val spaceId: String,
    val url: String,
    val title: String,
    val pinned: Boolean,
    val ts: Long,
)
