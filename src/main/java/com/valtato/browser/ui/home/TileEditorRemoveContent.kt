/*
 * Renders the tile editor's bottom row of buttons. Delete drops the edited tile from the current
 * home tile list by matching id, writes the remaining list back through Store.editHome, then
 * closes the editor. Cancel only closes it.
 */
package com.valtato.browser.ui.home

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.valtato.browser.data.Doc
import com.valtato.browser.data.Store
import org.json.JSONArray
import org.json.JSONObject

/**
 * Tile editor action row: delete (only when editing an existing tile) and dismiss.
 */
internal class TileEditorRemoveContent(
    private val tile: JSONObject?,
    private val onDismiss: () -> Unit,
) : @Composable () -> Unit {

    companion object {

        /** Writes the edited tile list into the home document. */
        fun replaceTiles(tiles: List<JSONObject>, d: Doc) {
            d.set("tiles.items", JSONArray(tiles))

        }

        /** Removes the tile being edited and dismisses the editor. */
        fun removeTile(onDismiss: () -> Unit, tile: JSONObject) {
            // Every tile whose id equals the edited tile's id is removed, so more than one tile
            // sharing that id would all be dropped.
            val tiles = tileList(Store.home.value).filter { it.optString("id") != tile.optString("id") }
            Store.editHome { replaceTiles(tiles, it) }
            // Dismissal runs only after the edit has been handed to Store.editHome.
            onDismiss()
        }

    }

    @Composable
    override fun invoke() {
        Row {
            if (tile != null) {
                TextButton(onClick = { removeTile(onDismiss, tile) }) { Text("Delete") }
            }
            TextButton(onClick = onDismiss) { Text("Cancel") }
        }

    }

}
