/*
 * Shows the password vault, either as an unlock gate while Vault.locked is true or as a searchable
 * list of saved logins with a menu of vault actions and a sync entry. Vault, Sync and Store state
 * is read through collectAsState, so the screen recomposes whenever those flows change. Local
 * state chooses what is layered on top: sel opens LoginDialog for adding, editing or deleting a
 * login, and the string dlg picks one of the other dialogs. The dialogs are drawn after the main
 * column, so they appear over it, and they call Vault or Sync only when confirmed.
 */
package com.valtato.browser.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valtato.browser.MainActivity
import com.valtato.browser.data.Login
import com.valtato.browser.data.Store
import com.valtato.browser.data.Vault
import com.valtato.browser.sync.Sync
import com.valtato.browser.ui.SwitchRow
import kotlinx.coroutines.launch

// --- Password manager ---

@Composable
fun VaultScreen(act: MainActivity, onBack: () -> Unit) {
    // Switches the whole body between the unlock gate and the list; Vault.lock and a successful
    // Vault.unlock flip it, and the screen redraws on its own.
    val locked by Vault.locked.collectAsState()
    val logins by Vault.logins.collectAsState()
    val acct by Sync.state.collectAsState()
    val settings by Store.settings.collectAsState()
    val colors = MaterialTheme.colorScheme
    val scope = rememberCoroutineScope()

    // Search text; a blank value shows every login, otherwise the list is filtered by host or
    // user, ignoring case.
    var q by remember { mutableStateOf("") }
    // A non-null value opens LoginDialog; a Login with an empty id is treated there as a new
    // entry, with an "Add login" title and Cancel in place of Delete.
    var sel by remember { mutableStateOf<Login?>(null) }
    // Names the open dialog: "master", "sync", "vaultSync", "wipe" or "exportWarn"; the empty
    // string or any other value shows none. The dialog pieces get the state itself.
    val dlgState = remember { mutableStateOf("") }
    var dlg by dlgState
    // Status line shown under the search field while unlocked; choosing Lock clears it.
    var msg by remember { mutableStateOf<String?>(null) }
    // Holds the exported CSV only while the export click handler runs, and is reset to empty right
    // after the text is handed off.
    var csv by remember { mutableStateOf("") }

    // imePadding keeps the search field and list above the on-screen keyboard.
    Column(Modifier.fillMaxSize().background(colors.background).statusBarsPadding().navigationBarsPadding().imePadding()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
            Text("Password manager", Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            // The add button and the action menu exist only while unlocked, because every action
            // they lead to works on vault contents.
            if (!locked) {
                // A Login with all-empty text fields and an empty id marks a new entry for
                // LoginDialog.
                IconButton(onClick = { sel = Login("", "", "", "", "", "", 0L) }) { Icon(Icons.Default.Add, "Add") }
                // Remembered inside the unlocked branch, so this state is dropped when the vault
                // locks and the menu is closed at the next unlock.
                var menu by remember { mutableStateOf(false) }
                Box {
                    IconButton(onClick = { menu = true }) { Icon(Icons.Default.MoreVert, "More") }
                    DropdownMenu(expanded = menu, onDismissRequest = { menu = false }) {
                        DropdownMenuItem(text = { Text("Lock") }, onClick = { menu = false; Vault.lock(); msg = null })
                        // The menu items only set dlg; the real work happens in each dialog's
                        // confirm button.
                        DropdownMenuItem(text = { Text("Change master password") }, onClick = { menu = false; dlg = "master" })
                        DropdownMenuItem(text = { Text("Export passwords") }, onClick = { menu = false; dlg = "exportWarn" })
                        // A picked CSV file is read and merged into the vault; the count shows in msg.
                        DropdownMenuItem(text = { Text("Import passwords") }, onClick = {
                            menu = false
                            act.pickImport { uri ->
                                if (uri != null) runCatching {
                                    val n = Vault.importCsv(act.contentResolver.openInputStream(uri)!!.use { it.readBytes().decodeToString() })
                                    msg = "Imported $n logins"
                                }.onFailure { act.toast("Couldn't read that file") }
                            }
                        })
                        DropdownMenuItem(text = { Text("Clear never-saved sites") }, onClick = { menu = false; Vault.clearNever(); msg = "Never-saved sites cleared" })
                        DropdownMenuItem(text = { Text("Wipe vault") }, onClick = { menu = false; dlg = "wipe" })
                    }
                }
            }
        }
        if (locked) {
            // Remembered in the locked branch only, so the typed password is thrown away once
            // unlocking moves the screen to the list, and a later lock starts with an empty field.
            var master by remember { mutableStateOf("") }
            var bad by remember { mutableStateOf(false) }
            Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Icon(Icons.Default.Lock, null, Modifier.size(40.dp), tint = colors.primary)
                // Without hasMaster no password field is offered at all, only the explanation
                // below.
                if (Vault.hasMaster) {
                    Text("Vault locked")
                    // Typing clears bad, so the error highlight from a failed attempt goes away as
                    // soon as the user edits.
                    TextField(value = master, onValueChange = { master = it; bad = false },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Master password") },
                        isError = bad,
                        visualTransformation = PasswordVisualTransformation(),
                        singleLine = true)
                    // On true the locked flow changes and the list replaces this gate; on false
                    // the field is only marked as an error, and its text is kept.
                    Button(onClick = { if (!Vault.unlock(master)) bad = true }) { Text("Unlock") }
                } else {
                    Text("The vault key was protected by this phone's secure hardware and " +
                        "can't be read here (for example after a restore onto another phone). " +
                        "Saved passwords can't be recovered; new ones can't be saved until the " +
                        "vault is reset in app storage.", color = colors.error)
                }
            }
        } else {
            TextField(value = q, onValueChange = { q = it }, modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                placeholder = { Text("Search logins") }, leadingIcon = { Icon(Icons.Default.Search, null) },
                singleLine = true, shape = RoundedCornerShape(24.dp))
            msg?.let {
                Text(it, Modifier.padding(horizontal = 16.dp, vertical = 4.dp), color = colors.primary,
                    style = MaterialTheme.typography.bodySmall)
            }
            LazyColumn(Modifier.weight(1f), contentPadding = PaddingValues(8.dp)) {
                // Recomputed on every recomposition from logins and q; with q = "ban", a login
                // whose host contains "Bank" matches because ignoreCase is true.
                val shown = logins.filter { q.isBlank() || it.host.contains(q, true) || it.user.contains(q, true) }
                // A search that matches none of the saved logins says so.
                if (shown.isEmpty()) item { Text(if (logins.isEmpty()) "No logins yet" else "No matching logins", color = colors.onSurfaceVariant, modifier = Modifier.padding(24.dp)) }
                // Rows are keyed by id, so ids must be distinct, since LazyColumn rejects
                // duplicate keys; stable keys also keep row identity while the filter changes.
                items(shown, key = { it.id }) { l ->
                    Row(Modifier.fillMaxWidth().clickable { sel = l }.padding(14.dp)) {
                        Column(Modifier.weight(1f)) { Text(l.host, fontWeight = FontWeight.Medium); Text(l.user, color = colors.onSurfaceVariant, fontSize = 12.sp) }
                        // Has the same effect as tapping the row: it opens the same login in
                        // LoginDialog.
                        IconButton(onClick = { sel = l }) { Icon(Icons.Default.Edit, null, tint = colors.onSurfaceVariant) }
                    }
                    HorizontalDivider()
                }
                // --- Sync ---
                item {
                    // Added as the last list item, so the sync entry scrolls with the logins
                    // instead of staying pinned.
                    Column(Modifier.fillMaxWidth().padding(8.dp)) {
                        Text("Encrypted sync", fontWeight = FontWeight.SemiBold)
                        // Once signed in, the switch turns password sync on (asking for the vault
                        // passphrase) or off.
                        if (!acct.signedIn) OutlinedButton({ dlg = "sync" }, Modifier.fillMaxWidth()) { Text("Sync account") }
                        else SwitchRow("Sync passwords", settings.b("pwSync")) { if (it) dlg = "vaultSync" else Sync.disableVaultSync() }
                    }
                }
            }
        }
    }

    // --- Dialogs ---
    sel?.let { LoginDialog(it, { sel = null }) }
    // The fields remembered in each branch live only while that branch is composed, so reopening a
    // dialog starts with empty fields.
    when (dlg) {
        "master" -> {
            // The pieces share these states: the fields write them and the Save button checks
            // them. An empty new password removes the master password.
            val cur = remember { mutableStateOf("") }
            val mpass = remember { mutableStateOf("") }
            val mpass2 = remember { mutableStateOf("") }
            val err = remember { mutableStateOf("") }
            AlertDialog(onDismissRequest = { dlg = "" },
                confirmButton = { ChangeMasterPasswordButton(cur, err, mpass, dlgState, mpass2)() },
                dismissButton = { DismissDialogButton(dlgState)() },
                title = { Text("Master password") },
                text = { MasterPasswordFields(cur, mpass, mpass2, err)() })
        }
        "vaultSync" -> {
            val phrase = remember { mutableStateOf("") }
            val err = remember { mutableStateOf("") }
            AlertDialog(onDismissRequest = { dlg = "" },
                confirmButton = { LaunchVaultSync(scope, phrase, dlgState, err)() },
                dismissButton = { DismissErrorDialogButton(dlgState)() },
                title = { Text("Vault passphrase") },
                text = { SyncPassphraseField(phrase, err)() })
        }
        "sync" -> {
            var account by remember { mutableStateOf("") }
            var pass by remember { mutableStateOf("") }
            // Sign-in runs in the screen's rememberCoroutineScope and the dialog closes at once
            // without waiting for the result; that coroutine is cancelled if VaultScreen leaves
            // the composition.
            AlertDialog(onDismissRequest = { dlg = "" },
                confirmButton = { TextButton({ scope.launch { runCatching { Sync.signIn(account, pass, false) }.onFailure { act.toast(it.message ?: "Failed") } }; dlg = "" }) { Text("Sign in") } },
                dismissButton = { TextButton({ dlg = "" }) { Text("Cancel") } },
                title = { Text("Sync account") },
                text = {
                    Column {
                        TextField(value = account, onValueChange = { account = it }, label = { Text("Account") }, singleLine = true)
                        TextField(value = pass, onValueChange = { pass = it }, label = { Text("Password") },
                            visualTransformation = PasswordVisualTransformation(), singleLine = true)
                    }
                })
        }
        "wipe" -> {
            // Deleting runs first and lock second, so after deleting the logins the screen drops
            // back to the locked gate.
            AlertDialog(onDismissRequest = { dlg = "" },
                confirmButton = { TextButton({ Vault.deleteAll(); Vault.lock(); dlg = "" }) { Text("Delete") } },
                dismissButton = { TextButton({ dlg = "" }) { Text("Cancel") } },
                title = { Text("Delete all passwords?") },
                text = { Text("This removes every saved login from this phone (and from synced devices if sync is on).") })
        }
        "exportWarn" -> {
            AlertDialog(onDismissRequest = { dlg = "" },
                confirmButton = {
                    TextButton({
                        // Closing the dialog first keeps it from staying up if the export call
                        // below throws.
                        dlg = ""
                        // The full plaintext export is built right here in the click handler, not
                        // during composition.
                        // A vault that auto-locked meanwhile gives no text and nothing is exported.
                        csv = Vault.exportCsv()
                        if (csv.isNotEmpty()) act.exportText("reef-passwords.csv", "text/csv", csv)
                        // Resetting csv means the plaintext is not kept in the screen's state
                        // after exportText returns.
                        csv = ""
                    }) { Text("Export anyway") }
                },
                dismissButton = { TextButton({ dlg = "" }) { Text("Cancel") } },
                title = { Text("Export passwords?") },
                text = { Text("The CSV file contains every password in plain text. Anyone who gets the file can read them. Delete it as soon as you've imported it.") })
        }
        else -> {}
    }
}

/**
 * Edits a working copy of one login. Save writes l.copy with the edited host, user and password,
 * so the id and the other fields carry over; an empty id is left for Vault.put to handle. The
 * dismiss button deletes by id only for an existing login and otherwise just closes. Tapping
 * outside closes the dialog and discards the edits. Both buttons call onDismiss, which clears sel
 * in VaultScreen.
 */
@Composable
private fun LoginDialog(l: Login, onDismiss: () -> Unit) {
    // Seeded from l once, when the dialog first enters the composition; later edits change only
    // this local copy until Save is pressed.
    var host by remember { mutableStateOf(l.host) }
    var user by remember { mutableStateOf(l.user) }
    var pass by remember { mutableStateOf(l.pass) }
    // Toggles whether the password field is masked; it starts masked every time the dialog opens.
    var show by remember { mutableStateOf(false) }
    // Recomputed from the current password on each keystroke, and shared by the bar and the label
    // so they always agree.
    val strength = Vault.strength(pass)
    AlertDialog(onDismissRequest = onDismiss,
        confirmButton = { TextButton({ Vault.put(host, l.url, user, pass, l.note, l.id); onDismiss() }) { Text("Save") } },
        dismissButton = {
            TextButton({ if (l.id.isNotEmpty()) Vault.delete(l.id); onDismiss() }) {
                // The same id test picks both this label and the action in the onClick above, so
                // Delete is never shown for an unsaved entry.
                Text(if (l.id.isEmpty()) "Cancel" else "Delete")
            }
        },
        title = { Text(if (l.id.isEmpty()) "Add login" else "Edit login") },
        text = {
            Column {
                TextField(value = host, onValueChange = { host = it }, label = { Text("Site") }, singleLine = true)
                TextField(value = user, onValueChange = { user = it }, label = { Text("Username") }, singleLine = true)
                TextField(value = pass, onValueChange = { pass = it }, label = { Text("Password") },
                    visualTransformation = if (show) VisualTransformation.None else PasswordVisualTransformation(),
                    trailingIcon = { TextButton({ show = !show }) { Text(if (show) "Hide" else "Show") } },
                    singleLine = true)
                // Fills in a strong password and shows it.
                TextButton({ pass = Vault.generate(); show = true }) { Text("Generate") }
                // Same scaling as the master-password dialog: a strength of 2 fills half the bar.
                LinearProgressIndicator(progress = { strength / 4f }, Modifier.padding(top = 4.dp))
                Text("Strength $strength/4", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        })
}
