/*
 * Tries to enable sync with the typed passphrase. On success it clears dialog; on failure it puts
 * the exception message, or "Failed", into error.
 */
package com.valtato.browser.ui.screens

import androidx.compose.runtime.MutableState
import com.valtato.browser.sync.Sync

internal suspend fun enableVaultSync(
    passphrase: MutableState<String>,
    dialog: MutableState<String>,
    error: MutableState<String>,
) {
    runCatching { Sync.enableVaultSync(passphrase.value) }
        .onSuccess { dialog.value = "" }
        .onFailure { error.value = it.message ?: "Failed" }
}
