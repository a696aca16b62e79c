/*
 * Provides the tile editor's save button. On click it copies the stored tile list, then either
 * updates the tile being edited (t) or appends a new link or folder tile built from the form
 * state. It then writes the whole list back under tiles.items and dismisses the editor.
 */
package com.valtato.browser.ui.home

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valtato.browser.browser.Url
import com.valtato.browser.data.Store
import com.valtato.browser.data.newId
import org.json.JSONArray
import org.json.JSONObject

/** Save button: updates the edited tile, or adds a new tile or folder, then dismisses. */
@Composable
internal fun TileEditorSave(
    t: JSONObject?,
    onDismiss: () -> Unit,
    url: MutableState<String>,
    title: MutableState<String>,
    folder: MutableState<Boolean>,
) {
    // Each tile is rebuilt from its JSON text, so later puts change fresh objects rather than
    // those reached through Store.home.value.
    TextButton(onClick = {
        val items = tileList(Store.home.value).map { JSONObject(it.toString()) }.toMutableList()
        // A non-blank address without a scheme gets https://
        val fullUrl =
            if (url.value.isNotBlank() && !url.value.contains("://")) {
                "https://" + url.value
            } else {
                url.value
            }
        if (t != null) {
            // The tile is matched by id. If it is no longer present, nothing changes, but the list
            // is still saved.
            val existing = items.firstOrNull { it.optString("id") == t.optString("id") }
            if (existing != null) {
                existing.put("title", title.value.trim())
                // Folders never get a url. A link keeps its old address unless the new one passes
                // Url.isWeb.
                if (!existing.has("folder") && Url.isWeb(fullUrl)) {
                    existing.put("url", fullUrl)
                }
            }
        } else if (title.value.isNotBlank() &&
            (folder.value || Url.isWeb(fullUrl))
        ) {
            // A new tile needs a non-blank title and must be either a folder or a web address.
            // Otherwise the list is saved unchanged.
            val tile = JSONObject().put("id", newId()).put("title", title.value.trim()).also {
                // A new folder starts with an empty array, which the folder dialog shows as its
                // empty hint.
                if (folder.value) it.put("folder", JSONArray()) else it.put("url", fullUrl)
            }
            items.add(tile)
        }
        Store.editHome { it.set("tiles.items", JSONArray(items)) }
        onDismiss()
    }) {
        Text("Save")
    }
}
