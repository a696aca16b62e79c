/*
 * Renders the dialog's Save button and, on click, runs a chain of checks over the password
 * states that the dialog shares. The checks stop at the first failure and write a message into
 * error. Only a full pass calls Vault.setMaster and clears dialog. MasterPasswordFields gets the
 * same MutableState objects, so the text typed there is what these checks read.
 */
package com.valtato.browser.ui.screens

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valtato.browser.data.Vault

/** Confirm button of the master password dialog in VaultScreen. */
internal class ChangeMasterPasswordButton(
    private val currentPassword: MutableState<String>,
    private val error: MutableState<String>,
    private val newPassword: MutableState<String>,
    private val dialog: MutableState<String>,
    private val confirmPassword: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = {
                applyMasterPassword(
                    currentPassword,
                    error,
                    newPassword,
                    dialog,
                    confirmPassword,
                )
            },
            content = { Text("Save") },
        )
    }

    companion object {
        /**
         * Order matters: the current password is checked first, then an empty new password, then
         * length, then match. For example, 'abc' fails on length before the match check is
         * reached, while 'abcdefgh' against 'abcdefgx' passes length and fails on match.
         */
        internal fun applyMasterPassword(
            currentPassword: MutableState<String>,
            error: MutableState<String>,
            newPassword: MutableState<String>,
            dialog: MutableState<String>,
            confirmPassword: MutableState<String>,
        ) {
            // The current password is only checked here, so a refused change leaves it in place.
            if (Vault.hasMaster && !Vault.unlock(currentPassword.value)) {
                error.value = "Current password is wrong"
                return
            }
            // An empty new password leaves the vault without a master password.
            if (newPassword.value.isEmpty()) {
                if (Vault.hasMaster) Vault.removeMaster(currentPassword.value)
                dialog.value = ""
                return
            }
            if (newPassword.value.length < 8) {
                error.value = "Use at least 8 characters"
                return
            }
            if (newPassword.value != confirmPassword.value) {
                error.value = "They don't match"
                return
            }
            Vault.setMaster(newPassword.value)
            dialog.value = ""
        }
    }
}
