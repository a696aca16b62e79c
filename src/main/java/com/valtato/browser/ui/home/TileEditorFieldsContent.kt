/*
 * Renders the tile editor's input fields, bound to state holders owned by the caller. Every edit
 * passes through a companion updater, which trims titles to 40 characters and addresses to 500
 * before storing them. Which fields appear depends on whether a tile is being edited and on the
 * folder state, so ticking the folder box hides the address field on the next recomposition.
 */
package com.valtato.browser.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import org.json.JSONObject

/**
 * Tile editor fields: title, address (not for folders), and the folder toggle for new tiles.
 */
internal class TileEditorFieldsContent(
    private val tile: JSONObject?,
    private val titleState: MutableState<String>,
    private val folderState: MutableState<Boolean>,
    private val urlState: MutableState<String>,
) : @Composable () -> Unit {

    companion object {

        /** Caps the tile title at 40 characters. */
        fun updateTitle(titleState: MutableState<String>, value: String) {
            // Overlong input, such as pasted text, is cut to length rather than rejected.
            titleState.value = value.take(40)

        }

        /** Sets whether the new tile is a folder. */
        fun updateFolder(folderState: MutableState<Boolean>, folder: Boolean) {
            folderState.value = folder
        }

        /** Caps the tile address at 500 characters. */
        fun updateUrl(urlState: MutableState<String>, value: String) {
            urlState.value = value.take(500)

        }

    }

    @Composable
    override fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(titleState.value, { updateTitle(titleState, it) }, label = { Text("Title") }, singleLine = true)
            // For an existing tile, only the presence of a "folder" key is tested, not its value,
            // so a tile stored with "folder": false still hides the address field.
            if ((tile == null || !tile.has("folder")) && !folderState.value) {
                OutlinedTextField(urlState.value, { updateUrl(urlState, it) }, label = { Text("Address") }, singleLine = true)
            }
            // The toggle appears only for new tiles, so an existing tile keeps its folder or link
            // kind.
            if (tile == null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(folderState.value, { updateFolder(folderState, it) })
                    Text("Make this a folder")
                }
            }
        }

    }

}
