/*
 * Shows every browser prompt from the shared Browser state. Each block reads one nullable field or
 * flag (savePrompt, picker, permPrompt, jsDialog, authPrompt, externalPrompt, linkMenu) and shows
 * an AlertDialog only while it is set. Every button and dismissal clears that field, which removes
 * the dialog on the next recomposition; where the field carries a callback or handler, that is
 * answered first. Several fields can be set at once, and each dialog is composed on its own in the
 * order below. Password actions go through Vault and Passwords, and link actions go through
 * Browser and Url.
 */
package com.valtato.browser.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.valtato.browser.browser.Browser
import com.valtato.browser.browser.Passwords
import com.valtato.browser.browser.Url
import com.valtato.browser.data.Vault

/**
 * A full-width text button used for each entry of the link and image menu. The caller's onClick
 * does all the work, including clearing Browser.linkMenu.
 */
@Composable
private fun MenuTextRow(text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Text(
            text,
            Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Every modal and in-page prompt the browser can raise, each bound to
 * the shared [Browser] state.
 */
@Composable
fun PageDialogs() {
    // The context is read here, during composition, because the copy actions in the link menu run
    // later inside click lambdas, where LocalContext cannot be read.
    val context = LocalContext.current

    // Save-this-password prompt.
    val saveP = Browser.savePrompt
    // The update flag only changes the wording, Save or Update. Confirming always calls Vault.put
    // with the prompt's host, url, user and pass, then clears the prompt and shows a toast.
    if (saveP != null) {
        AlertDialog(
            onDismissRequest = { Browser.savePrompt = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        Vault.put(
                            saveP.host,
                            saveP.url,
                            saveP.user,
                            saveP.pass
                        )
                        Browser.savePrompt = null
                        Browser.host.toast("Password saved")
                    },
                    content = {
                        Text(if (saveP.update) "Update" else "Save")
                    }
                )
            },
            dismissButton = {
                Row {
                    // Marks the host as never-save in the Vault, and then closes the prompt.
                    TextButton(
                        onClick = {
                            Vault.setNever(saveP.host)
                            Browser.savePrompt = null
                        },
                        content = { Text("Not for this site") }
                    )
                    // Only clears the prompt and records nothing, so a later login on the same
                    // site can raise it again.
                    TextButton(
                        onClick = { Browser.savePrompt = null },
                        content = { Text("Not now") }
                    )
                }
            },
            title = {
                Text(if (saveP.update) "Update password?" else "Save password?")
            },
            text = {
                Text(
                    (if (saveP.user.isNotBlank()) saveP.user + " on " else "") +
                            saveP.host + ". It is stored encrypted on this phone."
                )
            })
    }

    // Fill a saved password into the focused form.
    if (Browser.picker) {
        // Browser.active is the current tab; its own host field is the site name used for the
        // lookup.
        val tab = Browser.active
        // If there is no active tab, or the tab is private, the picker flag is reset and no dialog
        // is shown.
        if (tab == null || tab.private) {
            Browser.picker = false
        } else {
            val logins = Vault.forHost(tab.host.removePrefix("www."))
            // The confirm slot is empty, so the only ways to close this dialog are dismissing it
            // or choosing an entry.
            AlertDialog(
                onDismissRequest = { Browser.picker = false },
                confirmButton = {},
                title = {
                    Text("Passwords for ${tab.host.removePrefix("www.")}")
                },
                text = {
                    Column {
                        // A locked vault shows an unlock hint instead of the empty-list message.
                        // The locked check is tested first, so only one of the two messages can
                        // appear.
                        if (!Vault.ready())
                            Text("The vault is locked. Open Settings, Password manager to unlock it.")
                        else if (logins.isEmpty())
                            Text("No saved logins for this site.")
                        // Each saved login becomes a button labelled with its username, or "(no
                        // username)" when the username is blank. Choosing one fills it into the
                        // tab through Passwords.fill and closes the picker.
                        logins
                            .forEach {
                                TextButton(
                                    onClick = {
                                        Passwords.fill(
                                            tab,
                                            it
                                        ); Browser.picker = false
                                    },
                                    Modifier.fillMaxWidth(),
                                    content = {
                                        Text(
                                            it.user.ifBlank { "(no username)" },
                                            Modifier.fillMaxWidth(),
                                        )
                                    },
                                )
                            }
                        // This button is shown whatever state the vault is in. The generated
                        // password is only filled into the form and is not stored here.
                        TextButton(
                            onClick = {
                                // Fill a freshly generated password
                                // straight into the form.
                                Passwords.fillPassword(
                                    tab,
                                    Vault.generate()
                                )
                                Browser.picker = false
                            },
                            Modifier.fillMaxWidth(),
                            content = {
                                Text(
                                    "Generate strong password",
                                    Modifier.fillMaxWidth(),
                                )
                            },
                        )
                    }
                })
        }
    }

    // Site permission prompt.
    val permP = Browser.permPrompt
    // The checkbox starts ticked. Allow and Block pass its current value to onResult, while
    // dismissing the dialog reports (false, false), so that outcome is never remembered.
    if (permP != null) {
        var remember by remember { mutableStateOf(true) }
        AlertDialog(
            onDismissRequest = {
                permP.onResult(false, false)
                Browser.permPrompt = null
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        permP.onResult(true, remember)
                        Browser.permPrompt = null
                    },
                    content = { Text("Allow") })
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        permP.onResult(false, remember)
                        Browser.permPrompt = null
                    },
                    content = { Text("Block") })
            },
            title = {
                Text("${if (permP.host.isBlank()) "This site" else permP.host} wants to")
            },
            text = {
                Column {
                    // Each requested capability in permP.what is listed as its own bullet line.
                    permP.what
                        .forEach {
                            Text(
                                "\u2022 $it",
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                    // The Remember row controls the second argument that Allow and Block pass to
                    // onResult.
                    Row(
                        Modifier.padding(top = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Checkbox(
                            checked = remember,
                            onCheckedChange = { remember = it })
                        Text("Remember for this site")
                    }
                }
            }
        )
    }

    // JavaScript modal: alert / confirm / prompt.
    val js = Browser.jsDialog
    // Only one JavaScript dialog is shown at a time, taken from Browser.jsDialog.
    if (js != null) {
        // The input is keyed on js, so a new dialog starts from its own default text, or from an
        // empty field when the default is null, instead of keeping the previous input.
        var text by remember(js) { mutableStateOf(js.default ?: "") }
        // Every close path goes through done. Dismissing counts as false, Cancel as false and OK
        // as true.
        fun done(ok: Boolean) {
            // An alert is always confirmed, even when ok is false. A confirm answers through
            // result. Any other kind is treated as a prompt and answers through the prompt object
            // with the typed text.
            when (js.kind) {
                "alert" -> js.result?.confirm()
                "confirm" -> if (ok) js.result?.confirm() else js.result?.cancel()
                else -> if (ok) js.prompt?.confirm(text) else js.prompt?.cancel()
            }
            // The dialog field is cleared only after the page callback has been answered.
            Browser.jsDialog = null
        }
        // A dismiss button is supplied only for confirm and prompt. Alerts get OK alone.
        AlertDialog(
            onDismissRequest = { done(false) },
            confirmButton = { TextButton(onClick = { done(true) }) { Text("OK") } },
            dismissButton = if (js.kind != "alert") {
                { TextButton(onClick = { done(false) }) { Text("Cancel") } }
            } else null,
            title = {
                Text("${if (js.host.isBlank()) "Page" else js.host} says")
            },
            text = {
                Column {
                    // The text field appears only for the prompt kind. Its value is sent only when
                    // OK is pressed.
                    Text(js.message)
                    if (js.kind == "prompt") {
                        OutlinedTextField(
                            text,
                            onValueChange = { text = it },
                            Modifier.padding(top = 8.dp),
                            singleLine = true
                        )
                    }
                }
            })
    }

    // HTTP authentication prompt.
    val auth = Browser.authPrompt
    // Every exit calls either proceed or cancel on auth.handler before the prompt is cleared, so
    // the handler always gets an answer.
    if (auth != null) {
        var user by remember { mutableStateOf("") }
        var pass by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = {
                auth.handler.cancel()
                Browser.authPrompt = null
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        auth.handler.proceed(user, pass)
                        Browser.authPrompt = null
                    },
                    content = { Text("Sign in") })
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        auth.handler.cancel()
                        Browser.authPrompt = null
                    },
                    content = { Text("Cancel") })
            },
            title = { Text("Sign in to ${auth.host}") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The realm line is shown only when the server gave a non-blank realm.
                    if (!auth.realm.isBlank())
                        Text(
                            auth.realm,
                            style = MaterialTheme.typography.bodySmall
                        )
                    OutlinedTextField(
                        user,
                        onValueChange = { user = it },
                        singleLine = true,
                        label = { Text("Username") })
                    // The password is masked on screen; the raw value is still what proceed
                    // receives.
                    OutlinedTextField(
                        pass,
                        onValueChange = { pass = it },
                        singleLine = true,
                        label = { Text("Password") },
                        visualTransformation = PasswordVisualTransformation(),
                    )
                }
            })
    }

    // "Open in another app?" for non-web links.
    val ext = Browser.externalPrompt
    // Open asks Browser.host to start ext.intent. If that fails and a fallback URL exists, the
    // active tab navigates to it. If there is no fallback, a "No app can open this" toast is
    // shown.
    if (ext != null) {
        AlertDialog(
            onDismissRequest = { Browser.externalPrompt = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        val opened = Browser.host.startExternal(ext.intent)
                        Browser.externalPrompt = null
                        if (!opened) ext.fallback?.let {
                            // With no active tab there is nothing to navigate, and the elvis
                            // branch shows the toast instead.
                            Browser.active?.let { t ->
                                Browser.navigate(t, it)
                            }
                        } ?: Browser.host.toast("No app can open this")
                    },
                    content = { Text("Open") })
            },
            dismissButton = {
                TextButton(
                    onClick = { Browser.externalPrompt = null },
                    content = { Text("Stay in Reef") })
            },
            title = { Text("Open another app?") },
            text = { Text("This page wants to open ${ext.label}.") })
    }

    // Context menu for links and images.
    val menu = Browser.linkMenu
    if (menu != null) {
        // The title shows the link, or the image address when there is no link, formatted by
        // Url.display and cut to two lines.
        AlertDialog(onDismissRequest = { Browser.linkMenu = null }, confirmButton = {}, title = {
            Text(
                Url.display(
                    menu.link ?: menu.image
                    ?: ""
                ),
                maxLines = 2,
                style = MaterialTheme.typography.titleSmall,
            )
        }, text = {
            val link = menu.link
            Column {
                // Link actions appear only for links that Url.isWeb accepts. An image-only or
                // non-web target skips straight to the image section.
                if (link != null && Url.isWeb(link)) {
                    MenuTextRow("Open in new tab") {
                        // The new tab copies the active tab's private flag, which counts as false
                        // when there is no active tab. Its home flag is cleared because it opens a
                        // page.
                        Browser.linkMenu =
                            null; Browser.newTab(link, Browser.active?.private ?: false, true).isHome = false
                    }
                    // Differs from the entry above only in the third newTab argument, and confirms
                    // with a toast that the tab opened in the background.
                    MenuTextRow("Open in background") {
                        Browser.linkMenu =
                            null; Browser.newTab(link, Browser.active?.private ?: false, false).isHome =
                        false
                        Browser.host.toast("Opened in background")
                    }
                    // Always opens a private tab, whatever the current tab's mode.
                    MenuTextRow("Open in private tab") {
                        Browser.linkMenu =
                            null; Browser.newTab(link, true, true).isHome = false
                    }
                    // From a private tab, a link can also go to a normal tab of the current space.
                    if (Browser.active?.private == true) MenuTextRow("Open in space") {
                        Browser.linkMenu = null; Browser.newTab(link, false, true).isHome = false
                    }
                    // Loads the link in the tab it was pressed in.
                    MenuTextRow("Open here") {
                        Browser.linkMenu = null
                        Browser.tabs.find { it.id == menu.tabId }?.let { Browser.navigate(it, link) }
                    }
                    // Copies through the helper with the captured context; here the menu closes
                    // after the copy.
                    MenuTextRow("Copy link") {
                        copy(context, link); Browser.linkMenu = null
                        Browser.host.toast("Link copied")
                    }
                    MenuTextRow("Share link") {
                        Browser.share(
                            link
                        ); Browser.linkMenu = null
                    }
                    MenuTextRow("Download link") {
                        Browser.download(link, null, null, null, null); Browser.linkMenu = null
                    }
                }
                // Image actions are independent of the link section, so a linked image shows both
                // groups.
                val image = menu.image
                if (image != null && Url.isWeb(image)) {
                    // newTab gets no third argument here, so that parameter takes its default
                    // value.
                    MenuTextRow("Open image in new tab") {
                        Browser.linkMenu =
                            null; Browser.newTab(image, Browser.active?.private ?: false).isHome = false
                    }
                    MenuTextRow("Save image") {
                        // Starts a download of the image address; every other download argument is
                        // null.
                        Browser.download(image, null, null, null, null); Browser.linkMenu =
                            null
                    }
                    MenuTextRow("Copy image address") {
                        copy(
                            context,
                            image
                        ); Browser.linkMenu = null
                    }
                }
            }
        })
    }
}
