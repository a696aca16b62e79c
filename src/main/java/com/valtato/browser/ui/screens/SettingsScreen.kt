/*
 * Draws the settings screen: a searchable list built from Defs.all, with each row drawn by
 * SettingRow according to its Kind, plus the clear-data, reset and about dialogs. Current values
 * come from Store.settings as a Snap. Edits go through Store.set and are then pushed to the
 * browser with Browser.reapplySettings. Action rows change no setting; they pass their default
 * value up as a command string, which SettingsScreen dispatches to activity calls, navigation or a
 * dialog. One string holds the open dialog, so at most one shows at a time.
 */
package com.valtato.browser.ui.screens

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.valtato.browser.BuildConfig
import com.valtato.browser.MainActivity
import com.valtato.browser.browser.Blocker
import com.valtato.browser.browser.Browser
import com.valtato.browser.data.Def
import com.valtato.browser.data.Defs
import com.valtato.browser.data.Kind
import com.valtato.browser.data.Snap
import com.valtato.browser.data.Store
import com.valtato.browser.ui.ChoiceRow
import com.valtato.browser.ui.ColorDots
import com.valtato.browser.ui.SectionTitle
import com.valtato.browser.ui.SliderRow
import com.valtato.browser.ui.SwitchRow
import com.valtato.browser.ui.clearBrowsingData
import com.valtato.browser.ui.liquid.LiquidGlass
import com.valtato.browser.ui.theme.LocalLook
import com.valtato.browser.ui.theme.parseColor
import java.util.Locale

/**
 * Asks which kinds of browsing data to clear and clears them on confirm. The checkbox state is
 * remembered only while the dialog is shown, so each opening starts again with history, cookies
 * and cache ticked and permissions unticked.
 */
@Composable
fun ClearDataDialog(onDismiss: () -> Unit) {
    var hist by remember { mutableStateOf(true) }
    var cookies by remember { mutableStateOf(true) }
    var cache by remember { mutableStateOf(true) }
    var perms by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                clearBrowsingData(false, hist, cookies, cache, perms)
                Browser.message = "Cleared"
                onDismiss()
            }) { Text("Clear") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text("Clear browsing data") },
        text = {
            Column {
                // Each triple pairs a label with its current value and the setter for that value,
                // so the four rows are drawn by one loop.
                listOf(
                    Triple("History", hist, { v: Boolean -> hist = v }),
                    Triple("Cookies and site data", cookies, { v: Boolean -> cookies = v }),
                    Triple("Cache", cache, { v: Boolean -> cache = v }),
                    Triple("Site permissions", perms, { v: Boolean -> perms = v }),
                ).forEach { (label, checked, onChecked) ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Only the box takes taps here; the label beside it is plain text.
                        Checkbox(checked, onChecked)
                        Text(label)
                    }
                }
            }
        },
    )
}

/**
 * Draws one setting from its Def, reading the current value from snap by kind (b, s or f). Value
 * changes are stored directly, while Action rows only report def.default through onChange.
 */
@Composable
private fun SettingRow(def: Def, snap: Snap, onChange: (String) -> Unit) {
    // Stores the value first, so a picked preset is saved before onPresetPicked may change
    // glassStyle. Reapplying last lets the browser see both writes.
    fun set(value: Any) {
        Store.set(def.key, value)
        if (def.key == "preset") onPresetPicked(value.toString())
        Browser.reapplySettings()
    }
    when (def.kind) {
        Kind.Toggle -> SwitchRow(
            def.title, snap.b(def.key), def.desc) { set(it) }
        Kind.Choice -> {
            // Accent picks call Store.set directly rather than set(), which also marks colorSource
            // as custom, and Browser.reapplySettings is not called from this branch.
            if (def.key == "accent") {
                Column(Modifier.padding(vertical = 6.dp)) {
                    Text(def.title, Modifier.padding(horizontal = 4.dp))
                    // Options are pairs whose first element is a hex string. Each one is paired
                    // with its parsed colour for the swatch.
                    val swatches = def.options.map { (hex, _) -> hex to parseColor(hex) }
                    ColorDots(swatches, snap.s("accent")) {
                        Store.set("accent", it)
                        Store.set("colorSource", "custom")
                    }
                }
            } else if (def.key == "glassStyle") {
                // Liquid is only offered where it is supported; elsewhere a stored
                // Liquid choice shows as Blur.
                val options = if (LiquidGlass.INSTANCE.supported) def.options
                    else def.options.filter { opt -> opt.first != "liquid" }
                val style = snap.s(def.key)
                // A stored "liquid" on a device without Liquid support is shown as "blur". The
                // stored value stays "liquid" until the user picks another option.
                val shown = if (style == "liquid" && !LiquidGlass.INSTANCE.supported) "blur" else style
                val shownDesc = if (LiquidGlass.INSTANCE.supported)
                    "${def.desc}. Liquid Glass bends the page behind it like real glass"
                    else def.desc
                ChoiceRow(def.title, options, shown, shownDesc) { set(it) }
            } else {
                ChoiceRow(def.title, def.options, snap.s(def.key), def.desc) { set(it) }
            }
        }
        Kind.Slider -> SliderRow(
            def.title, snap.f(def.key), def.min, def.max, def.step, def.unit) { set(it) }
        Kind.Text -> {
            // The local text is keyed on the stored value, so a change made elsewhere (import or
            // reset) replaces what the field shows. Every keystroke is also written to the store
            // through set().
            var v by remember(snap.s(def.key)) { mutableStateOf(snap.s(def.key)) }
            OutlinedTextField(
                value = v,
                // Text values are capped at 300 characters.
                onValueChange = {
                    v = it.take(300)
                    set(it.take(300))
                },
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                label = { Text(def.title) },
                supportingText = {
                    if (def.desc.isNotEmpty()) Text(def.desc)
                },
                singleLine = true,
            )
        }
        // A tap passes def.default as a string to onChange; for example, a def whose default is
        // "export" makes SettingsScreen call act.exportSettings.
        Kind.Action -> {
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp))
                    .clickable { onChange(def.default.toString()) }
                    .padding(horizontal = 4.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weighted column takes the free width, pushing the chevron to the row's end.
                Column(Modifier.weight(1f)) {
                    Text(def.title, style = MaterialTheme.typography.bodyLarge)
                    if (def.desc.isNotEmpty())
                        Text(
                            def.desc,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                }
                Icon(Icons.Rounded.ChevronRight, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}

/**
 * Builds the settings list, handles the commands sent by Action rows and shows the dialog chosen
 * by the dialog string.
 */
@Composable
fun SettingsScreen(
    act: MainActivity,
    onBack: () -> Unit,
    onAccount: () -> Unit,
    onVault: () -> Unit = {},
) {
    // Collecting the settings flow recomposes the screen whenever any setting changes, so every
    // row reads fresh values from s.
    val s by Store.settings.collectAsState()
    var q by remember { mutableStateOf("") }
    // An empty string means no dialog; "clear", "reset" and "about" pick the dialog drawn at the
    // end.
    var dialog by remember { mutableStateOf("") }
    val cs = MaterialTheme.colorScheme
    val style = s.s("glassStyle")
    // The filtered list is rebuilt only when the query or the glass style changes; Defs.all is
    // read but not a key.
    val list = remember(q, style) {
        // Splits on single spaces and drops empty pieces, so "  Dark  mode" gives ["dark",
        // "mode"]. An empty query gives no terms, all() is then true, and every visible setting is
        // listed.
        val terms = q.trim().lowercase(Locale.ROOT).split(' ').filter { it.isNotEmpty() }
        Defs.all.filter { d ->
            // Glass controls only show for the glass style they apply to.
            (d.key != "glass" || style != "off" && (style != "liquid" || !LiquidGlass.INSTANCE.supported)) &&
                (d.key != "glassDensity" || style == "liquid" && LiquidGlass.INSTANCE.supported)
        }.filter { d ->
            // Every search term has to appear in the title, description, keywords or section.
            terms.all { t ->
                d.title.lowercase(Locale.ROOT).contains(t) || d.desc.lowercase(Locale.ROOT).contains(t) ||
                    d.keywords.lowercase(Locale.ROOT).contains(t) || d.section.lowercase(Locale.ROOT).contains(t)
            }
        }
    }
    // The status bar inset is applied once at the top; the list below applies the navigation bar
    // inset itself.
    Column(Modifier.fillMaxSize().background(cs.background).statusBarsPadding()) {
        Row(
            Modifier.padding(end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Rounded.ArrowBack, "Back")
            }
            Text(
                "Settings",
                Modifier.weight(1f),
                style = MaterialTheme.typography.titleLarge,
            )
        }
        OutlinedTextField(
            value = q,
            onValueChange = { q = it },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 4.dp),
            placeholder = { Text("Search settings…") },
            leadingIcon = { Icon(Icons.Rounded.Search, null) },
            trailingIcon = {
                if (q.isNotEmpty()) IconButton(onClick = { q = "" }) {
                    Icon(Icons.Rounded.Close, "Clear")
                }
            },
            singleLine = true,
            shape = RoundedCornerShape(LocalLook.current.radius),
        )
        LazyColumn(
            Modifier.weight(1f).navigationBarsPadding(),
            contentPadding = PaddingValues(horizontal = 14.dp, vertical = 4.dp),
        ) {
            // Headers rely on the defs of a section being adjacent, since header keys are built
            // from the section name and LazyColumn item keys must be unique.
            var section = ""
            list.forEach { d ->
                // A section title goes above the first setting of each section.
                if (d.section != section) {
                    section = d.section
                    item(key = "h-" + d.section) { SectionTitle(d.section) }
                }
                // Setting keys also serve as item keys, so every def needs a distinct key.
                item(key = d.key) {
                    SettingRow(d, s) { a ->
                        when (a) {
                            "export" -> act.exportSettings()
                            "clearData" -> dialog = "clear"
                            "import" -> act.pickImport { uri: Uri? ->
                                if (uri != null) {
                                    // runCatching covers opening the stream, the non-null
                                    // assertion, decoding and the import itself. Any of these
                                    // failing gives the error toast, and the reapply and success
                                    // toast run only once the import has returned.
                                    runCatching {
                                        Store.importAll(
                                            act.contentResolver.openInputStream(uri)!!
                                                .use { it.readBytes().decodeToString() })
                                        Browser.reapplySettings()
                                        act.toast("Settings imported")
                                    }.onFailure { act.toast("That isn't a Reef settings file") }
                                }
                            }
                            "account" -> onAccount()
                            "sitePerms" -> {
                                // Site permissions are cleared at once, with no confirmation, and
                                // the browser shows a message.
                                Store.clearSitePerms()
                                Browser.message = "Site permissions reset"
                            }
                            "about" -> dialog = "about"
                            "vault" -> onVault()
                            "editHome" -> {
                                // Leaves settings first, then sets the flag for the browser to act
                                // on.
                                onBack()
                                Browser.requestEditHome = true
                            }
                        }
                    }
                }
            }
            // The no-match note appears only when the filter leaves nothing. The reset button
            // below is always the last item.
            if (list.isEmpty()) item {
                Text(
                    "No settings match \u201c$q\u201d.",
                    Modifier.padding(32.dp),
                    color = cs.onSurfaceVariant,
                )
            }
            item {
                TextButton(
                    onClick = { dialog = "reset" },
                    modifier = Modifier.padding(top = 12.dp),
                ) { Text("Reset all settings") }
            }
        }
    }
    // The dialogs are drawn after the Column, so they appear above the list. Every dismiss path
    // sets dialog back to "".
    when (dialog) {
        "clear" -> ClearDataDialog(onDismiss = { dialog = "" })
        "reset" -> AlertDialog(
            onDismissRequest = { dialog = "" },
            confirmButton = {
                TextButton(onClick = {
                    Store.resetSettings()
                    Browser.reapplySettings()
                    dialog = ""
                }) { Text("Reset") }
            },
            dismissButton = { TextButton(onClick = { dialog = "" }) { Text("Cancel") } },
            title = { Text("Reset all settings?") },
            text = { Text("Looks, privacy and layout go back to their defaults. Bookmarks and history are kept.") },
        )
        "about" -> AlertDialog(
            onDismissRequest = { dialog = "" },
            confirmButton = { TextButton(onClick = { dialog = "" }) { Text("OK") } },
            title = { Text("Reef ${BuildConfig.VERSION_NAME}") },
            text = {
                Text("A calm, minimal, animated browser.\nMade by Alex.\nBlocklist: ${Blocker.INSTANCE.size} hosts · Private tabs use " +
                    (if (Browser.hasPrivateProfile) "a separate cookie store" else "no-cache mode (this WebView has no profiles)") + ".")
            },
        )
    }
}

/**
 * Only the "liquid" preset changes anything here. It sets glassStyle to "liquid" where LiquidGlass
 * is supported and to "blur" elsewhere; any other id leaves glassStyle as it is.
 */
fun onPresetPicked(id: String) {
    if (id == "liquid") {
        Store.set("glassStyle", if (!LiquidGlass.INSTANCE.supported) "blur" else "liquid")
    }
}
