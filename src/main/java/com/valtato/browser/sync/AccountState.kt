/*
 * Holds the account's sync status as an immutable snapshot whose defaults describe a signed-out
 * user, with auto sync on and no error.
 */
package com.valtato.browser.sync

data class AccountState(
    val signedIn: Boolean = false,
    val username: String = "",
    val displayName: String = "",
    val autoSync: Boolean = true,
    val syncing: Boolean = false,
    val lastSync: Long = 0,
    val error: String? = null,
    val needsSignIn: Boolean = false,
    /** Storage used on the server (bytes) and item count. */
    val serverBytes: Long = 0,
    val serverItems: Int = 0,
)
