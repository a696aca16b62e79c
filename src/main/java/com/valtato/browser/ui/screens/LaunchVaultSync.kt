/*
 * Renders the Turn on button of the sync dialog and hands the work to a coroutine. The click
 * handler returns at once while enableVaultSync runs on the given scope.
 */
package com.valtato.browser.ui.screens

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Confirm button of the vault sync dialog in VaultScreen; starts enabling sync. */
internal class LaunchVaultSync(
    private val scope: CoroutineScope,
    private val passphrase: MutableState<String>,
    private val dialog: MutableState<String>,
    private val error: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = { launchVaultSync(scope, passphrase, dialog, error) },
            content = { Text("Turn on") },
        )
    }

    companion object {
        internal fun launchVaultSync(
            scope: CoroutineScope,
            passphrase: MutableState<String>,
            dialog: MutableState<String>,
            error: MutableState<String>,
        ) {
            // The launched job lives as long as scope. Each click launches a new job, and its
            // result is written back into dialog or error.
            scope.launch { enableVaultSync(passphrase, dialog, error) }
        }
    }
}
