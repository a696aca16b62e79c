package com.valtato.browser.browser

/** A pending long-press link/image menu for a tab. */
data class LinkMenu(val tabId: String, val link: String?, val image: String?)
