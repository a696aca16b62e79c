/*
 * Pairs another device's id, name and timestamp with its open tabs.
 */
package com.valtato.browser.sync

import com.valtato.browser.data.TabInfo

data class RemoteDevice(val id: String, val name: String, val ts: Long, val tabs: List<TabInfo>)
