/*
 * Renders the sync dialog's Cancel button. A click sets dialog to the empty string and leaves
 * passphrase and error as they are, the same as DismissDialogButton.
 */
package com.valtato.browser.ui.screens

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Cancel button of the vault sync dialog in VaultScreen. */
internal class DismissErrorDialogButton(
    private val dialog: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = { dismissErrorDialog(dialog) },
            content = { Text("Cancel") },
        )
    }

    companion object {
        internal fun dismissErrorDialog(dialog: MutableState<String>) {
            dialog.value = ""
        }
    }
}
