/*
 * Lays out the sync dialog body as a column with 8 dp gaps: explanation text, one masked
 * passphrase field and an error line. The field and LaunchVaultSync share the same passphrase
 * state, so what is typed here is what enableVaultSync sends to Sync. The error line shows
 * whatever enableVaultSync wrote on failure.
 */
package com.valtato.browser.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

/** Body of the vault sync dialog in VaultScreen: explanation, passphrase field and error text. */
internal class SyncPassphraseField(
    private val passphrase: MutableState<String>,
    private val error: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier,
            content = {
                Text(
                    "Choose a passphrase (or enter the one you set on another device). It never leaves this phone. If you lose it, synced passwords can't be recovered.",
                    style = MaterialTheme.typography.bodySmall,
                )
                OutlinedTextField(
                    value = passphrase.value,
                    onValueChange = { updateSyncPassphrase(passphrase, it) },
                    label = { Text("Passphrase (8+ characters)") },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                )
                if (error.value.isNotEmpty()) {
                    // Shown only for a non-empty error. Typing does not clear it, since
                    // updateSyncPassphrase writes only the passphrase.
                    Text(text = error.value, color = MaterialTheme.colorScheme.error)
                }
            },
        )
    }

    companion object {
        /**
         * Stores the text as typed, with no trimming, so leading or trailing spaces become part of
         * the passphrase.
         */
        internal fun updateSyncPassphrase(passphrase: MutableState<String>, it: String) {
            passphrase.value = it
        }
    }
}
