/*
 * Rebuilds the tab list from the stored session at startup, and later writes the non-private tabs
 * back. restore also picks the active space and tab, then installs the Sync.currentTabs provider
 * that Sync reads. save stores an empty active id when the active tab is private.
 */
package com.valtato.browser.browser

import com.valtato.browser.data.Store
import com.valtato.browser.sync.Sync

object Sessions {

    fun restore() {
        // Saved session: (tabs, active tab id, active space id)
        val session = Store.loadSession()
        // Restore only when a saved session has tabs and restoreTabs is on; otherwise start with
        // one blank tab in the first space.
        if (session != null && session.first.isNotEmpty() && Store.settings.value.getBoolean("restoreTabs")) {
            for (t in session.first) {
                Browser.tabs.add(BTab(t.id, t.spaceId, false, t.url, t.title, t.pinned).apply {
                    lastActive = t.ts
                })
            }
            val spaces = Store.spaces.value
            // Keep the saved space only if it still exists; otherwise use the first space.
            Browser.activeSpace = session.third?.takeIf { s -> spaces.any { it.id == s } } ?: spaces.first().id
            // Fallback order: the saved active id, then the first visible tab, then the first tab.
            // The session is non-empty, so a tab exists.
            val tab = Browser.tabs.firstOrNull { it.id == session.second }
                ?: Browser.visibleTabs().firstOrNull() ?: Browser.tabs.first()
            Browser.activeId = tab.id
            // A pinned tab keeps the chosen space; any other tab switches to its own space.
            Browser.activeSpace = if (tab.pinned) Browser.activeSpace else tab.spaceId
        } else {
            Browser.activeSpace = Store.spaces.value.first().id
            Browser.newTab("", false)
        }
        // Sync reads the restorable (non-private, non-blank) tabs on demand
        Sync.currentTabs = { Browser.tabs.filter { !it.private && it.url.isNotEmpty() }.map { it.info() } }
    }

    fun save() {
        val ordinary = Browser.tabs.filter { !it.private }
        Store.saveSession(
            ordinary.map { it.info() },
            Browser.active?.takeIf { !it.private }?.id ?: "",
            Browser.activeSpace,
        )
    }
}
