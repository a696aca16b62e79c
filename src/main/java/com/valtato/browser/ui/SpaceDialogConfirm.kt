/*
 * Save button for the space dialog. With no space it creates one from the edited name, color and
 * emoji and switches Browser to it. With a space it updates that space in Store. Both paths then
 * call onDismiss.
 */
package com.valtato.browser.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valtato.browser.browser.Browser
import com.valtato.browser.data.Space
import com.valtato.browser.data.Store

@Composable
internal fun SpaceDialogConfirm(
    space: Space?,
    onDismiss: () -> Unit,
    name: MutableState<String>,
    color: MutableIntState,
    emoji: MutableState<String>,
) {
    TextButton(onClick = {
        if (space == null) {
            // A blank or whitespace-only name falls back to Space, so "  " is saved as Space.
            val nm = name.value.ifBlank { "Space" }
            val ns = Store.addSpace(nm, color.intValue, emoji.value)
            Browser.switchSpace(ns.id)
        } else {
            // Here a blank name keeps the existing name instead, while color and emoji always take
            // the edited values.
            Store.updateSpace(space.id) {
                it.copy(name = name.value.ifBlank { it.name },
                    color = color.intValue, emoji = emoji.value)
            }
        }
        onDismiss()
    }) { Text("Save") }
}
