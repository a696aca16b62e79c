/*
 * Describes one tab group by name, color, emoji, sort order and timestamp.
 */
package com.valtato.browser.data

data class Space(
    val id: String,
    val name: String,
    val color: Int,
    val emoji: String,
    val order: Int,
    val ts: Long,
)
