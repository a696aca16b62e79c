/*
 * Keeps saved logins encrypted at rest under a 32-byte data key and publishes them to observers
 * through state flows. init either recovers that key from dek.bin, creates one on a first run, or
 * leaves the vault locked until unlock derives a key from the master password and unwraps the copy
 * in master.json. Every query and mutation passes through ready(), which applies the auto-lock
 * timeout and refreshes the last-use time. Every mutation rewrites the whole vault through save().
 * lock() wipes the shared dek, never and logins state, and load() fills it again from vault.bin.
 */
package com.valtato.browser.data

import android.content.Context
import android.net.Uri
import com.valtato.browser.sync.Crypto
import com.valtato.browser.sync.Secure
import java.io.File
import java.security.SecureRandom
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject

/**
 * Local password vault. All logins are kept in one file, vault.bin, as gzipped JSON
 * sealed with the data key (DEK). A master password wraps the DEK when set; otherwise
 * a random DEK is held automatically (sealed by [Secure] in dek.bin) and the vault
 * unlocks without a prompt.
 *
 * [put]/[delete] notify [Store] to tombstone/touch vault metadata.
 */
object Vault {
    private const val AAD = "reef-vault-v1"
    /**
     * Null means locked; load, save and ready all return early or report false while it is null.
     */
    private var dek: ByteArray? = null                 // data key; held once unlocked
    private var never: HashSet<String> = HashSet()     // "Never save for site" hosts (persisted inside vault)
    private lateinit var dir: File                     // <filesDir>/vault/ — meta + dek.bin
    /**
     * ready() compares this against the pwLock setting, and successful ready(), unlock and
     * setMaster calls refresh it.
     */
    private var lastUse = 0L                           // ms of last access (auto-lock timer)

    private val _logins = MutableStateFlow<List<Login>>(emptyList())
    val logins: StateFlow<List<Login>> = _logins.asStateFlow()
    private val _locked = MutableStateFlow(true)
    val locked: StateFlow<Boolean> = _locked.asStateFlow()
    /**
     * As a getter it checks the disk on every read, so creating or deleting master.json takes
     * effect at once.
     */
    val hasMaster get() = File(dir, "master.json").exists()

    /** Point the vault at <filesDir>/vault/. Auto-unlocks unless a master password is set. */
    fun init(ctx: Context) {
        // init must run before any other member, because dir is lateinit and hasMaster reads it.
        dir = File(ctx.filesDir, "vault").apply { mkdirs() }
        if (!hasMaster) autoUnlock()
    }

    private fun autoUnlock() {
        val f = File(dir, "dek.bin")
        val existing = if (f.exists()) Secure.open(f.readText()) else null
        when {
            existing != null -> { dek = existing; load(); _locked.value = dek == null }
            // A dek.bin that cannot be opened, or a vault.bin with no key file, means stored data
            // exists without a usable key. The vault therefore stays locked instead of generating
            // a new key that could not read that data.
            f.exists() || File(dir, "vault.bin").exists() -> _locked.value = true  // can't recover
            else -> { // fresh, no master: generate a random data-encryption key
                // This branch runs only on a first run with no key file and no vault data. The key
                // is written to dek.bin before use, so save() never encrypts under a key that was
                // not stored.
                val k = ByteArray(32).also { SecureRandom().nextBytes(it) }
                f.writeText(Secure.seal(k))
                dek = k; load(); _locked.value = false
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun load() {
        val f = File(dir, "vault.bin")
        val k = dek ?: return
        if (!f.exists()) { _logins.value = emptyList(); return }
        // A failure while decrypting, inflating or parsing drops the key, so the vault stays locked
        // and no save() can overwrite the unreadable vault.bin.
        runCatching {
            val json = Crypto.gunzip(Crypto.open(k, f.readBytes(), AAD)).decodeToString()
            val o = org.json.JSONObject(json); val arr = o.getJSONArray("logins")
            // A missing id or host throws and abandons the whole load; the other fields fall back
            // to an empty string or 0.
            _logins.value = (0 until arr.length()).map { parseLogin(arr.getJSONObject(it)) }
            // "Never for this site" exclusion set (empty when vault.bin has none)
            never = HashSet((0 until (o.optJSONArray("never")?.length() ?: 0)).map { o.optJSONArray("never")!!.getString(it) })
        }.onFailure { dek = null }
    }

    /** One login as vault.bin and its sync item hold it. */
    fun loginJson(it: Login): org.json.JSONObject = org.json.JSONObject()
        .put("id", it.id).put("host", it.host).put("url", it.url)
        .put("user", it.user).put("pass", it.pass).put("note", it.note).put("ts", it.ts)

    fun parseLogin(j: org.json.JSONObject) = Login(
        id = j.getString("id"),
        host = j.getString("host"),
        url = j.optString("url"),
        user = j.optString("user"),
        pass = j.optString("pass"),
        note = j.optString("note"),
        ts = j.optLong("ts")
    )

    private fun save() {
        val k = dek ?: return
        val root = org.json.JSONObject()
            .put("logins", org.json.JSONArray(_logins.value.map(::loginJson)))
            .put("never", org.json.JSONArray(never.toList()))
        // JSON → gzip → AEAD, written to a temp file and then renamed over vault.bin.
        val tmp = File(dir, "vault.bin.tmp")
        // The same AAD label must be passed to Crypto.open in load(), or the file will not open.
        tmp.outputStream().use { it.write(Crypto.seal(k, Crypto.gzip(root.toString().toByteArray(Charsets.UTF_8)), AAD)) }
        tmp.renameTo(File(dir, "vault.bin"))
    }

    // ---- queries ----
    fun forHost(host: String): List<Login> =
        if (ready()) _logins.value.filter { host == it.host || host.endsWith(".${it.host}") || it.host.endsWith(".$host") }
        else emptyList()

    /**
     * The comparison is exact against the stored host, which put() lowercases. This call does not
     * go through ready(), so it searches whatever list is currently held.
     */
    fun existing(host: String, user: String): Login? = _logins.value.firstOrNull { it.host == host && it.user == user }
    fun isNever(host: String): Boolean = ready() && host in never

    // ---- master password (optional) ----
    /** Wrap the current DEK under a key derived from [master], store it in master.json and drop dek.bin. */
    fun setMaster(master: String) {
        // With no key in memory this call does nothing, so the vault must be unlocked first.
        val k = dek ?: return                 // vault is open (unlocked this session)
        val salt = Crypto.random(16)
        // unlock and unlockCheck read salt, iter and wrapped back from this JSON.
        File(dir, "master.json").writeText(org.json.JSONObject()
            .put("salt", Crypto.b64(salt)).put("iter", Crypto.KDF_ITER)
            .put("wrapped", Crypto.b64(Crypto.seal(Crypto.kek(master, salt), k, "reef-vault-key-v1"))).toString())
        // From here hasMaster is true, so init stops auto-unlocking and the key exists on disk
        // only in wrapped form.
        File(dir, "dek.bin").delete()        // the DEK is now only stored wrapped by the master
        lastUse = System.currentTimeMillis()
    }

    /** Clear the "never for this site" exclusion list (only the passwords remain). */
    fun clearNever() { if (ready()) { never.clear(); save() } }

    /** Delete every login. Irreversible. */
    fun deleteAll() {
        // Tombstones are recorded before the list is cleared, because afterwards the ids are gone.
        _logins.value.forEach { Store.tombstone("vault", it.id) }   // tombstone each so peers drop them too
        _logins.value = emptyList(); save()             // vault.bin rewritten empty
    }

    /** Unwrap only, to verify the master password without changing any at-rest state. */
    private fun unlockCheck(master: String): Boolean {
        val o = JSONObject(File(dir, "master.json").readText())
        return runCatching {
            Crypto.open(Crypto.kek(master, Crypto.unb64(o.getString("salt")), o.getInt("iter")), Crypto.unb64(o.getString("wrapped")), "reef-vault-key-v1")
        }.isSuccess
    }

    /** Remove the master password: verify, then wrap the DEK back under the device key; vault opens automatically again. */
    fun removeMaster(current: String): Boolean {
        // Without master.json the password check is skipped, and the call simply re-seals the held
        // key.
        if (hasMaster && !unlockCheck(current)) return false
        // The key is re-sealed from memory, not from the wrapped copy, so the vault must also be
        // unlocked.
        val k = dek ?: return false
        // dek.bin is written before master.json is deleted, so at every step at least one stored
        // copy of the key exists.
        File(dir, "dek.bin").writeText(Secure.seal(k))
        File(dir, "master.json").delete()
        return true
    }

    /** True while the DEK is held; first applies the auto-lock timeout ("pwLock" minutes) to a master-locked vault. */
    fun ready(): Boolean {
        if (hasMaster && dek != null) {
            // For example, with pwLock 5 and six idle minutes, 360000 > 300000, so lock() runs and
            // this call returns false.
            val lockMin = Store.settings.value.i("pwLock")  // 0 = never
            if (lockMin > 0 && System.currentTimeMillis() - lastUse > lockMin * 60_000L) lock()
        }
        if (dek == null) return false
        // Every successful check resets the idle timer, so any query or mutation counts as use.
        lastUse = System.currentTimeMillis()
        return true
    }

    fun lock() {
        if (!hasMaster) return          // only a master-locked vault re-locks (no prompt)
        // The logins and never set are cleared as well, so observers see an empty list for as long
        // as the vault is locked.
        dek = null; _logins.value = emptyList(); never = HashSet(); _locked.value = true
    }
    fun unlock(master: String): Boolean {
        val metaFile = File(dir, "master.json"); if (!metaFile.exists()) return false
        val m = org.json.JSONObject(metaFile.readText())
        // A wrong password makes Crypto.open fail inside runCatching, which leaves dek null and
        // returns false. A correct one sets dek before load() needs it.
        dek = runCatching {
            Crypto.open(Crypto.kek(master, Crypto.unb64(m.getString("salt")), m.getInt("iter")), Crypto.unb64(m.getString("wrapped")), "reef-vault-key-v1")
        }.getOrNull() ?: return false
        lastUse = System.currentTimeMillis(); load(); _locked.value = dek == null; return dek != null
    }

    // ---- mutations ----
    /** Add or update a login. Keyed by host+username (or the id passed by a caller). */
    fun put(host: String, url: String, user: String, pass: String, note: String = "", id: String? = null): Login? {
        if (!ready()) return null
        // An id that matches nothing falls back to the host+user lookup, and with no match at all
        // a new id is made.
        val keep = (if (id != null) _logins.value.firstOrNull { it.id == id } else null)
            ?: existing(host.lowercase(), user)    // otherwise the entry with the same host and user
        val l = Login(keep?.id ?: newId(), host.lowercase(), url, user, pass, note, System.currentTimeMillis())
        // The saved login moves to the head of the list and replaces any entry with the same id.
        // Updating the second of three entries therefore reorders them as updated, first, third.
        _logins.value = listOf(l) + _logins.value.filterNot { it.id == l.id }
        save()
        // Metadata is touched only after save(), so the stored vault already holds the entry.
        Store.touch("vault", l.id)                // vault meta
        return l
    }

    fun delete(id: String) {
        if (!ready()) return
        _logins.value = _logins.value.filterNot { it.id == id }; save()
        Store.tombstone("vault", id)
    }
    fun setNever(host: String) { if (ready()) { never.add(host); save() } }

    /** Merge logins pulled by sync: deletions first, then a login absent here or with a newer ts wins; nothing is marked dirty. False while locked. */
    fun applyRemote(list: List<Login>, deleted: Set<String>): Boolean {
        if (!ready()) return false
        val m = _logins.value.associateBy { it.id }.toMutableMap()
        for (k in deleted) m.remove(k)
        for (l in list) if (m[l.id].let { it == null || it.ts < l.ts }) m[l.id] = l
        _logins.value = m.values.sortedByDescending { it.ts }; save()
        return true
    }

    /** Random password of [len] characters (clamped to 8..64) with at least one character from each set. */
    fun generate(len: Int = 18, symbols: Boolean = true): String {
        val rnd = SecureRandom()
        // The sets leave out l, I, O, 0 and 1.
        val sets = listOf("abcdefghijkmnopqrstuvwxyz", "ABCDEFGHJKLMNPQRSTUVWXYZ", "23456789") +
                   (if (symbols) listOf("!@#\$%^&*-_=+?") else emptyList())
        val all = sets.joinToString("")
        // One character comes from each set and the rest from all sets combined. Len 18 with
        // symbols gives 4 guaranteed plus 14 random characters, and len 3 is raised to 8. The
        // shuffle keeps the guaranteed characters from always leading.
        val pw = sets.map { it[rnd.nextInt(it.length)] } +
                 List(len.coerceIn(8, 64) - sets.size) { all[rnd.nextInt(all.length)] }
        return pw.toMutableList().apply { shuffle(rnd) }.joinToString("")
    }

    // ---- health check (0 weak … 3 strong) ----
    private val common = setOf("password","123456","12345678","qwerty","letmein","111111","iloveyou","admin",
        "welcome","abc123","password1","123456789","football","monkey","dragon")
    fun strength(p: String): Int = when {
        p.lowercase() in common || p.length < 6 -> 0
        else -> {
            var s = 0
            // For example, "Tr0ub4dor&3" has 11 characters (+1) and four classes (+1). Its 10
            // distinct characters are not fewer than 11/3 = 3, so it scores 2.
            if (p.length >= 10) s++; if (p.length >= 14) s++
            if (listOf(p.any { it.isLowerCase() }, p.any { it.isUpperCase() }, p.any { it.isDigit() }, p.any { !it.isLetterOrDigit() }).count { it } >= 3) s++
            if (p.toSet().size < p.length / 3) s--   // repetitive
            s.coerceIn(0, 3)
        }
    }
    fun warnings(l: Login): List<String> = buildList {
        // Scores 0 and 1 both count as weak.
        if (strength(l.pass) <= 1) add("Weak password")
        // The login counts itself, so a total above 1 means another entry shares the password.
        if (_logins.value.count { it.pass == l.pass } > 1) add("Reused on ${_logins.value.count { it.pass == l.pass }} sites")
        // An empty url raises no warning.
        if (!l.url.startsWith("https://") && l.url.isNotEmpty()) add("Saved from an insecure page")
    }

    // ---- CSV import (header row names the columns) ----
    fun importCsv(text: String): Int {
        val lines = parseCsv(text)
        // Headers are matched case-insensitively, and empty text yields 0 imported.
        val header = lines.firstOrNull()?.map { it.lowercase() } ?: return 0
        val iUrl = header.indexOf("url"); val iUser = header.indexOfFirst { it == "username" || it == "user" || it == "login" }
        val iPass = header.indexOf("password"); val iTitle = header.indexOf("name"); val iNote = header.indexOf("note")
        // The url, name and note columns are optional. getOrElse turns a -1 index or a short row
        // into "".
        if (iPass < 0 || iUser < 0) return 0
        var n = 0
        for (line in lines.drop(1)) {
            val host = runCatching { Uri.parse(line.getOrElse(iUrl) { "" })?.host }.getOrNull()?.removePrefix("www.") ?: line.getOrElse(iTitle) { "" }
            val pass = line.getOrElse(iPass) { "" }
            // Each row goes through put(), so a row with the same host and user as a saved login
            // updates it instead of adding a copy.
            if (host.isNotBlank() && pass.isNotEmpty() && put(host, line.getOrElse(iUrl) { "" }, line.getOrElse(iUser) { "" }, pass, line.getOrElse(iNote) { "" }) != null) n++
        }
        return n
    }

    // ---- CSV export (plaintext); empty while locked ----
    fun exportCsv(): String {
        if (!ready()) return ""
        // Every field is quoted and inner quotes are doubled, so a"b becomes "a""b" and parseCsv
        // reads it back. The name column carries the host, which importCsv uses as its fallback
        // host.
        fun q(s: String) = "\"" + s.replace("\"", "\"\"") + "\""
        val sb = StringBuilder("name,url,username,password,note\n")
        _logins.value.forEach { l -> sb.append(listOf(l.host, l.url, l.user, l.pass, l.note).joinToString(",") { q(it) }).append('\n') }
        return sb.toString()
    }

    // ---- minimal RFC-4180-ish CSV parser ----
    private fun parseCsv(text: String): List<List<String>> {
        val out = ArrayList<List<String>>(); var row = ArrayList<String>(); val cur = StringBuilder(); var quoted = false; var i = 0
        while (i < text.length) {
            val c = text[i]
            when {
                // Inside quotes, a doubled quote is a literal quote and a single quote ends the
                // section. Commas and newlines there are kept as text.
                quoted -> if (c == '"') { if (i + 1 < text.length && text[i + 1] == '"') { cur.append('"'); i++ } else quoted = false } else cur.append(c)
                c == '"' -> quoted = true
                c == ',' -> { row.add(cur.toString()); cur.setLength(0) }
                // A trailing \r from CRLF input is trimmed from the last field, and rows whose
                // fields are all empty are dropped.
                c == '\n' -> { row.add(cur.toString().trimEnd('\r')); cur.setLength(0); if (row.any { it.isNotEmpty() }) out.add(row); row = ArrayList() }
                else -> cur.append(c)
            }
            i++
        }
        // This flushes a final row that has no trailing newline.
        if (cur.isNotEmpty() || row.isNotEmpty()) { row.add(cur.toString()); out.add(row) }
        return out
    }
}
