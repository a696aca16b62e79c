/*
 * Renders the sync account screen and switches between a sign-in form and a signed-in panel, based
 * on live Sync.state and Store.settings values. The form sends its credentials to Sync.signIn on a
 * coroutine. The signed-in panel shows sync status, runs sync actions and offers per-category
 * toggles that write flags through Store and mark records for upload. Both subviews launch suspend
 * calls on a scope from rememberCoroutineScope, so those jobs are cancelled when the view leaves
 * composition. Most failures are caught with runCatching and either shown as text or dropped.
 */
package com.valtato.browser.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.CloudDone
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.valtato.browser.data.Snap
import com.valtato.browser.data.Store
import com.valtato.browser.sync.NeedsOldPassword
import com.valtato.browser.sync.Sync
import com.valtato.browser.ui.SectionTitle
import com.valtato.browser.ui.SwitchRow
import kotlinx.coroutines.launch

@Composable
fun AccountScreen(onBack: () -> Unit) {
    // collectAsState without an initial value reads a StateFlow, so each new AccountState
    // recomposes the screen and re-evaluates the branch below, for example after signIn or signOut
    // finishes.
    val acct by Sync.state.collectAsState()
    val settings by Store.settings.collectAsState()
    val cs = MaterialTheme.colorScheme
    // The inset and IME padding come before verticalScroll, so the scroll viewport stays clear of
    // the system bars and keyboard; the horizontal padding comes after it and only indents the
    // scrolled content.
    Column(
        Modifier.fillMaxSize().background(cs.background).statusBarsPadding().navigationBarsPadding().imePadding()
            .verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Rounded.ArrowBack, "Back") }
            Text("Ripple account", style = MaterialTheme.typography.titleLarge)
        }
        // signedIn=true with needsSignIn=true falls through to the form, prefilled with
        // acct.username. A signed-out state passes null, which gives an empty username field.
        if (acct.signedIn && !acct.needsSignIn) {
            SignedIn(acct, settings)
        } else {
            SignInForm(existingUser = if (acct.needsSignIn) acct.username else null)
        }
        Spacer(Modifier.height(32.dp))
    }
}

@Composable
private fun SignInForm(existingUser: String?) {
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    val cs = MaterialTheme.colorScheme
    // remember has no key, so existingUser is read only on first composition; a later change to it
    // does not reset what the user typed.
    var user by remember { mutableStateOf(existingUser ?: "") }
    var pass by remember { mutableStateOf("") }
    var oldPass by remember { mutableStateOf("") }
    var needOld by remember { mutableStateOf(false) }
    var busy by remember { mutableStateOf(false) }
    var err by remember { mutableStateOf<String?>(null) }
    var showPass by remember { mutableStateOf(false) }
    var server by remember { mutableStateOf(Sync.server) }

    // Signs in; a NeedsOldPassword failure reveals the previous-password field.
    fun go(fresh: Boolean = false) {
        // busy is set before launching, which disables the main button and shows its spinner, so a
        // second sign-in cannot start from it while one is running.
        busy = true
        err = null
        scope.launch {
            // The previous password is sent only when its field is showing and non-blank;
            // otherwise null is passed. The main button passes fresh=false and the button under
            // the previous-password field passes true.
            runCatching { Sync.signIn(user, pass, fresh, if (needOld && oldPass.isNotBlank()) oldPass else null) }
                .onFailure {
                    // Nothing in this form sets needOld back to false, so once shown the
                    // previous-password field stays for the life of this composition.
                    if (it is NeedsOldPassword) needOld = true
                    // Falls back to a generic message when the exception carries none.
                    err = it.message ?: "Couldn't sign in"
                }
            // This runs after both success and caught failure, because runCatching absorbs the
            // exception.
            busy = false
        }
    }

    Card(
        Modifier.fillMaxWidth().padding(top = 8.dp), shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = cs.surfaceContainerLowest),
    ) { Column(Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Sync with your Ripple account", style = MaterialTheme.typography.titleMedium)
        Text("Bookmarks, Spaces, open tabs and your start page follow you across devices. " +
            "Everything is encrypted on this phone with a key made from your password before it's " +
            "uploaded, so the server only ever holds scrambled data. Browsing works fine without an account.",
            color = cs.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)

        OutlinedTextField(user, { user = it }, label = { Text("Ripple username") }, modifier = Modifier.fillMaxWidth(),
            singleLine = true)
        OutlinedTextField(pass, { pass = it }, label = { Text("Password") }, modifier = Modifier.fillMaxWidth(),
            visualTransformation = if (showPass) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = { IconButton(onClick = { showPass = !showPass }) {
                Icon(if (showPass) Icons.Rounded.VisibilityOff else Icons.Rounded.Visibility, "Show") } },
            singleLine = true)

        if (needOld) {
            Text("Your synced data is locked with a previous password. Enter it once to move it to your new one.",
                color = cs.error, style = MaterialTheme.typography.bodySmall)
            OutlinedTextField(oldPass, { oldPass = it }, label = { Text("Previous password") },
                modifier = Modifier.fillMaxWidth(), visualTransformation = PasswordVisualTransformation(),
                singleLine = true)
            // Unlike the main button, this calls go with fresh=true; like it, it waits while busy.
            TextButton(onClick = { go(true) }, enabled = !busy) {
                Text("I forgot it: start fresh (replaces the synced copy)")
            }
        }
        err?.let { Text(it, color = cs.error, style = MaterialTheme.typography.bodyMedium) }
        // Server field is switched off.
        if (false) {
            OutlinedTextField(server, { server = it; Sync.server = it }, label = { Text("Server (debug)") }, modifier = Modifier.fillMaxWidth(),
                singleLine = true)
        }
        Button(
            onClick = { go() },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy && user.trim().isNotEmpty() && pass.isNotEmpty(),
        ) { if (busy) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) else Text("Sign in and sync") }

        Text("No account yet? Create one in Ripple, Sonar or Cobalt. It's the same account.",
            color = cs.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    } }
}

@Composable
private fun SignedIn(acct: com.valtato.browser.sync.AccountState, settings: Snap) {
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    val cs = MaterialTheme.colorScheme
    // Holds the outcome text of the clear-history action, shown under the account error.
    var msg by remember { mutableStateOf<String?>(null) }

    Card(
        Modifier.fillMaxWidth().padding(top = 8.dp), shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = cs.surfaceContainerLowest),
    ) { Column(Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Rounded.CloudDone, null, tint = cs.primary)
            Spacer(Modifier.width(10.dp))
            Column {
                Text("@" + acct.username, style = MaterialTheme.typography.titleMedium)
                // Syncing takes precedence over the timestamp. lastSync is treated as epoch
                // milliseconds and formatted as a short time in the default locale, and 0 or less
                // reads "Not synced yet".
                Text(if (acct.syncing) "Syncing…"
                     else if (acct.lastSync > 0) "Synced " + java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(java.util.Date(acct.lastSync))
                     else "Not synced yet", color = cs.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
        acct.error?.let { Text(it, color = cs.error, style = MaterialTheme.typography.bodySmall) }
        msg?.let { Text(it, color = cs.primary, style = MaterialTheme.typography.bodySmall) }
        // Integer division truncates, so 1500 bytes shows as 1 KB and anything under 1024 bytes
        // shows 0 KB.
        Text("${acct.serverItems} items · ${acct.serverBytes / 1024} KB of ciphertext stored",
            color = cs.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Any exception from syncNow is discarded here. The button stays disabled while
            // acct.syncing is true.
            FilledTonalButton(onClick = { scope.launch { runCatching { Sync.syncNow() } } }, enabled = !acct.syncing) { Text("Sync now") }
            OutlinedButton(onClick = { scope.launch { Sync.signOut() } }) { Text("Sign out") }
        }
    } }

    SectionTitle("What to sync")
    // The switch shows acct.autoSync, so it reflects the new value only once Sync publishes
    // updated state.
    SwitchRow("Automatic sync", acct.autoSync) { Sync.autoSync = it }
    SwitchRow("Settings and start page", settings.b("syncSettings")) {
        // Each toggle stores its flag first; only switching on also touches records. Here the
        // settings and home entries keyed "main" are touched, and switching off only clears the
        // flag.
        Store.set("syncSettings", it); if (it) { Store.touch("settings", "main"); Store.touch("home", "main") } }
    SwitchRow("Bookmarks and Spaces", settings.b("syncBookmarks")) {
        // Turning bookmarks on calls markAllDirty rather than touching single entries.
        Store.set("syncBookmarks", it); if (it) Store.markAllDirty() }
    SwitchRow("Open tabs", settings.b("syncTabs")) {
        // Tabs are touched under this device's own id, not "main".
        Store.set("syncTabs", it); if (it) Store.touch("tabs", Store.deviceId) }
    SwitchRow("History", settings.b("syncHistory"),
        "Off by default. End-to-end encrypted like everything else.") {
        // History is the only toggle that also calls Sync.schedule(0) after marking its data
        // dirty.
        Store.set("syncHistory", it); if (it) { Store.markHistoryDirty(); Sync.schedule(0) } }
    // msg gets a fixed text on success or the exception message on failure. A null message leaves
    // msg null, so nothing is shown.
    OutlinedButton(onClick = { scope.launch { runCatching { Sync.clearSyncedHistory() }.onSuccess { msg = "Synced history cleared" }.onFailure { msg = it.message } } },
        modifier = Modifier.fillMaxWidth().padding(top = 6.dp)) { Text("Clear synced history") }

    SectionTitle("Danger zone")
    // Success signs out, which replaces this screen with the form; a failure shows its message, as
    // the clear-history button does.
    OutlinedButton(onClick = { scope.launch { runCatching { Sync.deleteServerCopy() }.onFailure { msg = it.message } } }, modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = cs.error)) { Text("Delete my synced Reef data and sign out") }
    Text("Your data on this phone is never touched by signing out or deleting the server copy.",
        Modifier.padding(top = 4.dp), color = cs.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
}
