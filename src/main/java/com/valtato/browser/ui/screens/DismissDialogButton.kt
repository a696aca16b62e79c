/*
 * Renders the master password dialog's Cancel button. A click only writes the empty string into
 * dialog, so the typed passwords and any error text stay as they were.
 */
package com.valtato.browser.ui.screens

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Cancel button of the master password dialog in VaultScreen. */
internal class DismissDialogButton(
    private val dialog: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = { dismissDialog(dialog) },
            content = { Text("Cancel") },
        )
    }

    companion object {
        internal fun dismissDialog(dialog: MutableState<String>) {
            dialog.value = ""
        }
    }
}
