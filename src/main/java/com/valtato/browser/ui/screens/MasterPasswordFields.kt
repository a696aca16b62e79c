/*
 * Lays out the master password dialog body as a column with 8 dp gaps. Each text field is bound to
 * one shared MutableState that ChangeMasterPasswordButton later reads. Each field writes
 * keystrokes back through a companion setter, and because Compose recomposes on state reads, the
 * field shows the new value on the next frame. The error line appears only while error is
 * non-empty, so this is where the confirm button's messages show up.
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
import com.valtato.browser.data.Vault

/** Body of the master password dialog in VaultScreen: explanation, password fields and error text. */
internal class MasterPasswordFields(
    private val currentPassword: MutableState<String>,
    private val newPassword: MutableState<String>,
    private val confirmPassword: MutableState<String>,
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
                    "With a master password the vault locks after a timeout and the key is no longer kept by the phone. If you forget it the passwords can't be recovered.",
                    style = MaterialTheme.typography.bodySmall,
                )
                if (Vault.hasMaster) {
                    // Shown only when Vault.hasMaster is true at composition. This matches
                    // ChangeMasterPasswordButton, which checks the current password only in that
                    // case.
                    OutlinedTextField(
                        value = currentPassword.value,
                        onValueChange = { updateCurrentPassword(currentPassword, it) },
                        label = { Text("Current master password") },
                        singleLine = true,
                        visualTransformation = PasswordVisualTransformation(),
                    )
                }
                OutlinedTextField(
                    value = newPassword.value,
                    onValueChange = { updateNewPassword(newPassword, it) },
                    label = { Text("New master password (empty = remove)") },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                )
                OutlinedTextField(
                    value = confirmPassword.value,
                    onValueChange = { updateConfirmPassword(confirmPassword, it) },
                    label = { Text("Repeat") },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                )
                if (error.value.isNotEmpty()) {
                    // The message comes from ChangeMasterPasswordButton's checks. Nothing in this
                    // column clears it, so it stays on screen while the user edits the fields.
                    Text(text = error.value, color = MaterialTheme.colorScheme.error)
                }
            },
        )
    }

    companion object {
        /**
         * Each setter copies the field's new text into its state unchanged, with no trimming or
         * length check. Spaces therefore count toward the 8-character minimum checked on confirm.
         */
        internal fun updateNewPassword(newPassword: MutableState<String>, it: String) {
            newPassword.value = it
        }

        internal fun updateConfirmPassword(confirmPassword: MutableState<String>, it: String) {
            confirmPassword.value = it
        }

        internal fun updateCurrentPassword(currentPassword: MutableState<String>, it: String) {
            currentPassword.value = it
        }
    }
}
