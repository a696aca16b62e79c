/*
 * Immutable value record; only uri and mime may be null.
 */
package com.valtato.browser.ui.screens

data class DlItem(
    val id: Long,
    val title: String,
    val status: Int,
    val total: Long,
    val done: Long,
    val uri: String?,
    val mime: String?,
)
