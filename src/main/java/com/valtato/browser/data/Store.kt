/*
 * Keeps the browser's persisted state (settings, start-page document, spaces, bookmarks, history,
 * per-site permissions and the tab session) as StateFlows backed by JSON files in a "reef" folder
 * under filesDir. init must run first, because it sets the folder, loads every file and creates
 * the device id. Each mutation swaps in a new value for its flow, then writes the file at once or
 * schedules a debounced write through later. Local edits are also recorded in the dirty map
 * through touch, or through tomb for deletions, keyed "kind\nid" with a modification time.
 * dirtyItems and clearDirty expose that pending set, while applySettings, applyHome and the
 * applyRemote methods merge outside data without marking it dirty.
 */
package com.valtato.browser.data

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

@Suppress("MemberVisibilityCanBePrivate")
object Store {
    private lateinit var dir: File
    /**
     * SupervisorJob keeps one failed debounced write from cancelling the other pending writes, and
     * Dispatchers.IO runs the file work off the caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    lateinit var deviceId: String
        private set

    /**
     * Last change times for settings and home, persisted in meta.json and reused by markAllDirty
     * as their dirty times.
     */
    private var settingsTs = 0L
    private var homeTs = 0L
    @Volatile var sessionTs = 0L

    /**
     * Invoked after every touch and tomb, on whatever thread made the change.
     */
    var onChange: (() -> Unit)? = null

    // item key = "kind\nid" -> local modification time; tombstones stored in the second set
    private val dirty = LinkedHashMap<String, Long>()
    /**
     * Only tomb adds to this set, and it also adds to dirty; clearDirty and dropDirtyKind remove
     * from both, so every key here is also in dirty.
     */
    private val tombs = HashSet<String>()

    /**
     * Holds only keys known to Defs.byKey, because init, set and applySettings all filter on it.
     */
    private val _settings = MutableStateFlow(Snap(emptyMap()))
    val settings: StateFlow<Snap> = _settings.asStateFlow()
    private val _home = MutableStateFlow(Doc())
    val home: StateFlow<Doc> = _home.asStateFlow()
    private val _spaces = MutableStateFlow<List<Space>>(emptyList())
    val spaces: StateFlow<List<Space>> = _spaces.asStateFlow()
    private val _bookmarks = MutableStateFlow<List<Bookmark>>(emptyList())
    val bookmarks: StateFlow<List<Bookmark>> = _bookmarks.asStateFlow()
    private val _history = MutableStateFlow<List<HistoryItem>>(emptyList())
    val history: StateFlow<List<HistoryItem>> = _history.asStateFlow()
    private val _sitePerms = MutableStateFlow(JSONObject())
    val sitePerms: StateFlow<JSONObject> = _sitePerms.asStateFlow()

    /**
     * Repeat calls return at once because dir is already set. A missing or unparsable file leaves
     * that flow at its empty or default value.
     */
    fun init(ctx: Context) {
        if (::dir.isInitialized) return
        dir = File(ctx.filesDir, "reef").also { it.mkdirs() }
        val metaText = read("meta.json")
        val meta = metaText?.let { runCatching { JSONObject(it) }.getOrNull() } ?: JSONObject()
        var device = meta.optString("device")
        // A blank id (first run, or an unreadable meta.json) gets a new id that is written
        // straight away, so the same id is read on later launches.
        if (device.isBlank()) {
            device = newId()
            meta.put("device", device)
            write("meta.json", meta.toString())
        }
        deviceId = device
        settingsTs = meta.optLong("settingsTs")
        homeTs = meta.optLong("homeTs")
        read("settings.json")?.let { t ->
            runCatching {
                val o = JSONObject(t)
                val m = HashMap<String, Any>()
                // Keys no longer in Defs.byKey are dropped while loading.
                for (k in o.keys()) if (Defs.byKey.containsKey(k)) m[k] = o.get(k)
                _settings.value = Snap(m)
            }
        }
        read("home.json")?.let { t -> runCatching { _home.value = Doc(JSONObject(t)) } }
        read("sitePerms.json")?.let { t -> runCatching { _sitePerms.value = JSONObject(t) } }
        // A parse failure and an empty file both end in the single default "personal" space, so
        // spaces is never empty after init.
        _spaces.value = (read("spaces.json")?.let { t -> runCatching { arr(JSONArray(t), ::parseSpace) }.getOrNull() } ?: emptyList())
            .ifEmpty { listOf(Space("personal", "Personal", 0xFF1E88A8.toInt(), "🌊", 0, 0L)) }
        _bookmarks.value = read("bookmarks.json")?.let { t -> runCatching { arr(JSONArray(t), ::parseBookmark) }.getOrNull() } ?: emptyList()
        _history.value = read("history.json")?.let { t -> runCatching { arr(JSONArray(t), ::parseHistoryItem) }.getOrNull() } ?: emptyList()
        read("dirty.json")?.let { t ->
            runCatching {
                val o = JSONObject(t)
                o.optJSONArray("tombs")?.let { a -> for (i in 0 until a.length()) tombs.add(a.getString(i)) }; o.remove("tombs")
                for (k in o.keys()) dirty[k] = o.getLong(k)
            }
        }
    }

    /**
     * Returns null when the file does not exist.
     */
    private fun read(name: String): String? = File(dir, name).takeIf { it.exists() }?.readText()

    private val jobs = HashMap<String, Job>()

    // Debounced write: a newer request for the same file cancels the pending one
    private fun later(name: String, produce: () -> String) = synchronized(jobs) {
        jobs[name]?.cancel()
        // produce runs only after the 350 ms delay, so the file gets the state at that moment. For
        // example, three changes within 350 ms produce one write of the final state.
        jobs[name] = scope.launch { delay(350); write(name, produce()) }
    }
    private fun saveDirty() = write("dirty.json", dirtyText())
    private fun saveDirtyLater() = later("dirty.json") { dirtyText() }
    /**
     * Synchronous counterpart of saveListsLater, used by flushNow.
     */
    private fun saveLists() {
        write("spaces.json", spacesJson().toString())
        write("bookmarks.json", bookmarksJson().toString())
        write("history.json", historyJson().toString())
    }
    private fun saveListsLater() {
        later("spaces.json") { spacesJson().toString() }
        later("bookmarks.json") { bookmarksJson().toString() }
        later("history.json") { historyJson().toString() }
    }
    private fun saveMeta() = write("meta.json", metaText())
    private fun saveMetaLater() = later("meta.json") { metaText() }

    /**
     * Writes every file synchronously, bypassing the debounce. Pending later jobs are not
     * cancelled, so they may write the same files again afterwards.
     */
    fun flushNow() {
        runCatching {
            write("settings.json", settingsJson().toString()); write("home.json", _home.value.root.toString())
            saveLists(); saveDirty(); saveMeta()
        }
    }

    /**
     * Stamps the item with the current time and drops any tombstone, so an item re-added after
     * deletion is recorded as an update.
     */
    fun touch(kind: String, id: String) {
        synchronized(dirty) {
            dirty["$kind\n$id"] = System.currentTimeMillis()
            tombs.remove("$kind\n$id")
        }
        saveDirtyLater(); onChange?.invoke()
    }
    private fun tomb(kind: String, id: String) {
        synchronized(dirty) {
            dirty["$kind\n$id"] = System.currentTimeMillis()
            tombs.add("$kind\n$id")
        }
        saveDirtyLater(); onChange?.invoke()
    }
    fun tombstone(kind: String, id: String) = tomb(kind, id)

    /**
     * The entry is cleared only if its time still equals t. For example, if a caller read time
     * 1000 and the item was touched again at 1200, clearDirty(kind, id, 1000) leaves it pending.
     */
    fun clearDirty(kind: String, id: String, t: Long) {
        synchronized(dirty) {
            val k = "$kind\n$id"
            if (dirty[k] == t) { dirty.remove(k); tombs.remove(k) }
            saveDirtyLater()
        }
    }

    /**
     * Each Triple is (kind, id, (time, isTombstone)); kind and id come from splitting the key on
     * the newline.
     */
    fun dirtyItems(): List<Triple<String, String, Pair<Long, Boolean>>> = synchronized(dirty) {
        dirty.map { (k, t) -> val s = k.split("\n"); Triple(s[0], s[1], t to (k in tombs)) }
    }
    /**
     * Returns a copy, so callers can iterate it without holding the lock.
     */
    fun tombKeys(): Set<String> = synchronized(dirty) { HashSet(tombs) }
    fun dropDirtyKind(kind: String) {
        synchronized(dirty) {
            dirty.keys.removeAll { it.startsWith("$kind\n") }
            tombs.removeAll { it.startsWith("$kind\n") }
        }
        saveDirtyLater()
    }
    /**
     * Marks settings, home, this device's tabs, and every bookmark and space with their stored
     * times, floored at 1 so that an item never changed still gets a positive time. History is
     * left to markHistoryDirty.
     */
    fun markAllDirty() {
        val now = System.currentTimeMillis()
        synchronized(dirty) {
            dirty["settings\nmain"] = settingsTs.coerceAtLeast(1L)
            dirty["home\nmain"] = homeTs.coerceAtLeast(1L)
            dirty["tabs\n$deviceId"] = now
            for (b in _bookmarks.value) dirty["bookmark\n${b.id}"] = b.ts.coerceAtLeast(1L)
            for (s in _spaces.value) dirty["space\n${s.id}"] = s.ts.coerceAtLeast(1L)
        }
        saveDirtyLater()
    }
    fun markHistoryDirty() {
        // History entries are keyed by urlKey(url) rather than by a generated id.
        synchronized(dirty) { for (h in _history.value) dirty["history\n${urlKey(h.url)}"] = h.ts }
        saveDirtyLater()
    }

    /**
     * getString throws on a missing required field, and in init that makes runCatching discard the
     * whole list.
     */
    private fun <T> arr(a: JSONArray, f: (JSONObject) -> T): List<T> = List(a.length()) { f(a.getJSONObject(it)) }

    /**
     * Optional fields default to 0 or an empty string, except history visits, which default to 1.
     */
    fun parseSpace(o: JSONObject) = Space(o.getString("id"), o.getString("name"), o.optInt("color"), o.optString("emoji"), o.optInt("order"), o.optLong("ts"))
    fun parseBookmark(o: JSONObject) = Bookmark(o.getString("id"), o.getString("url"), o.optString("title"), o.optString("folder"), o.optLong("ts"))
    fun parseHistoryItem(o: JSONObject) = HistoryItem(o.getString("url"), o.optString("title"), o.optLong("ts"), o.optInt("visits", 1))
    fun parseTabs(a: JSONArray) = arr(a, ::parseTab)

    /**
     * A tab without a space is placed in "personal".
     */
    private fun parseTab(o: JSONObject) = TabInfo(o.getString("id"), o.optString("space", "personal"), o.optString("url"), o.optString("title"), o.optBoolean("pinned"), o.optLong("ts"))

    /**
     * Copies the map and the tombstones (under "tombs") under the lock, so a debounced write
     * serializes dirty as it stands when the write fires.
     */
    private fun dirtyText() = JSONObject().apply { synchronized(dirty) { for ((k, v) in dirty) put(k, v); put("tombs", JSONArray(tombs)) } }.toString()
    private fun metaText() = JSONObject().put("device", deviceId).put("settingsTs", settingsTs).put("homeTs", homeTs).toString()
    private fun settingsJson() = JSONObject().apply { for ((k, v) in _settings.value.m) put(k, v) }
    private fun spacesJson() = JSONArray(_spaces.value.map(::spaceJson))
    private fun bookmarksJson() = JSONArray(_bookmarks.value.map(::bookmarkJson))
    private fun historyJson() = JSONArray(_history.value.map(::historyItemJson))
    /** One row as its file and its sync item hold it; the parse functions above read it back. */
    fun spaceJson(it: Space): JSONObject = JSONObject().put("id", it.id).put("name", it.name).put("color", it.color).put("emoji", it.emoji).put("order", it.order).put("ts", it.ts)
    fun bookmarkJson(it: Bookmark): JSONObject = JSONObject().put("id", it.id).put("url", it.url).put("title", it.title).put("folder", it.folder).put("ts", it.ts)
    fun historyItemJson(it: HistoryItem): JSONObject = JSONObject().put("url", it.url).put("title", it.title).put("ts", it.ts).put("visits", it.visits)

    /**
     * Writes to name.tmp and then renames it over the target, so the file is replaced in one step
     * rather than rewritten in place. Any error is swallowed.
     */
    private fun write(name: String, text: String) {
        runCatching {
            val file = File(dir, name)
            val tmp = File(dir, "$name.tmp")
            tmp.writeText(text)
            tmp.renameTo(file)
        }
    }

    /**
     * Unknown keys are ignored. The map is copied so the flow receives a new value, and
     * settings.json is written synchronously. With local = true the timestamp, the dirty mark and
     * the meta save are skipped, so the change is not marked for sync.
     */
    fun set(key: String, value: Any, local: Boolean = false) {
        if (!Defs.byKey.containsKey(key)) return
        val cur = _settings.value.m
        val next = if (cur.isEmpty()) mapOf(key to value) else LinkedHashMap(cur).apply { put(key, value) }
        _settings.value = Snap(next)
        write("settings.json", settingsJson().toString())
        if (!local) { settingsTs = System.currentTimeMillis(); touch("settings", "main"); saveMetaLater() }
    }
    /**
     * The reset counts as a local change: it gets a fresh timestamp and a dirty mark.
     */
    fun resetSettings() {
        _settings.value = Snap(emptyMap())
        later("settings.json") { settingsJson().toString() }
        settingsTs = System.currentTimeMillis(); touch("settings", "main"); saveMetaLater()
    }
    /**
     * Replaces the whole settings map instead of merging into it, and drops keys whose kind is
     * Action. It adopts the given time instead of now and does not call touch, so applied values
     * are not marked dirty again. pwSync is this device's own and keeps its value here.
     */
    fun applySettings(o: JSONObject, at: Long) {
        val m = HashMap<String, Any>()
        for (k in o.keys()) { val d = Defs.byKey[k]; if (d != null && d.kind != Kind.Action) m[k] = o.get(k) }
        m.remove("pwSync"); _settings.value.m["pwSync"]?.let { m["pwSync"] = it }
        _settings.value = Snap(m)
        later("settings.json") { settingsJson().toString() }
        settingsTs = at; saveMetaLater()
    }
    fun settingsDoc(): JSONObject = settingsJson().apply { remove("pwSync") }.put("schema", "reef-settings").put("v", 1)
    fun settingsTs() = settingsTs

    /**
     * Like applySettings, it takes the caller's time and does not mark home dirty.
     */
    fun applyHome(o: JSONObject, at: Long) {
        _home.value = Doc(o)
        later("home.json") { _home.value.root.toString() }
        homeTs = at; saveMetaLater()
    }
    /**
     * f edits a copy, so collectors never see a half-applied edit. The copy is then stamped with
     * updated, schema and v before it is published and written.
     */
    fun editHome(f: (Doc) -> Unit) {
        val d = _home.value.copy(); f(d)
        d.set("updated", System.currentTimeMillis()); d.set("schema", "reef-start"); d.set("v", 1)
        _home.value = d
        write("home.json", d.root.toString())
        homeTs = System.currentTimeMillis(); saveMeta(); touch("home", "main")
    }
    fun resetHome() {
        _home.value = Doc()
        write("home.json", "{}")
        homeTs = System.currentTimeMillis(); touch("home", "main"); saveMetaLater()
    }
    fun homeTs() = homeTs

    /**
     * An empty stored value reads as null.
     */
    fun sitePerm(host: String, key: String): String? = _sitePerms.value.optJSONObject(host)?.optString(key)?.ifEmpty { null }
    fun setSitePerm(host: String, key: String, value: String?) {
        runCatching {
            // The string round trip makes a deep copy, so the JSONObject already held by the flow
            // is not changed in place.
            val o = JSONObject(_sitePerms.value.toString())
            val sub = o.optJSONObject(host) ?: JSONObject().also { o.put(host, it) }
            if (value == null) sub.remove(key) else sub.put(key, value)
            // Removing a host's last key removes the host entry. Site permissions are never marked
            // dirty.
            if (sub.length() == 0) o.remove(host)
            _sitePerms.value = o
            later("sitePerms.json") { o.toString() }
        }.getOrElse { throw it }
    }
    fun clearSitePerms() { _sitePerms.value = JSONObject(); later("sitePerms.json") { "{}" } }

    fun addBookmark(url: String, title: String, folder: String = ""): Bookmark {
        // A new bookmark goes to the front of the list, with a blank title replaced by the url and
        // capped at 200 characters.
        val b = Bookmark(newId(), url, title.ifBlank { url }.take(200), folder, System.currentTimeMillis())
        _bookmarks.value = listOf(b) + _bookmarks.value
        touch("bookmark", b.id); saveListsLater(); return b
    }
    fun updateBookmark(id: String, f: (Bookmark) -> Bookmark) {
        // Whatever f returns gets a fresh ts, so the edit wins later newer-timestamp merges.
        _bookmarks.value = _bookmarks.value.map { if (it.id == id) f(it).copy(ts = System.currentTimeMillis()) else it }
        touch("bookmark", id); saveListsLater()
    }
    fun removeBookmark(id: String) {
        _bookmarks.value = _bookmarks.value.filterNot { it.id == id }
        tomb("bookmark", id); saveListsLater()
    }
    fun bookmarkFor(url: String): Bookmark? = _bookmarks.value.firstOrNull { it.url == url }
    /**
     * Returns true when a bookmark was added and false when one was removed. Only the first exact
     * url match is removed.
     */
    fun toggleBookmark(url: String, title: String): Boolean = bookmarkFor(url)?.let { removeBookmark(it.id); false } ?: run { addBookmark(url, title); true }

    /**
     * Records a visit only when saveHistory is on and the url is http or https. For example, a
     * second visit to a url moves it to the front with visits 2, and keeps the old title if the
     * new one is blank. The list is capped at the 5000 newest entries.
     */
    fun visit(url: String, title: String) {
        if (!_settings.value.b("saveHistory")) return
        if (!url.startsWith("http://") && !url.startsWith("https://")) return
        val now = System.currentTimeMillis()
        val prev = _history.value.firstOrNull { it.url == url }
        val item = HistoryItem(url, title.ifBlank { prev?.title ?: url }.take(200), now, (prev?.visits ?: 0) + 1)
        _history.value = (listOf(item) + _history.value.filterNot { it.url == url }).take(5000)
        touch("history", urlKey(url)); saveListsLater()
    }
    fun removeHistory(url: String) {
        _history.value = _history.value.filterNot { it.url == url }
        tomb("history", urlKey(url)); saveListsLater()
    }
    fun clearHistory() {
        // Tombstones every entry, so the deletions stay in the dirty set.
        for (h in _history.value) tomb("history", urlKey(h.url))
        _history.value = emptyList(); saveListsLater()
    }
    /**
     * Empties history without tombstones and does not touch settings, spaces or bookmarks.
     */
    fun clearAllLocal() { resetHome(); _history.value = emptyList(); clearSitePerms(); saveListsLater() }

    fun addSpace(name: String, color: Int, emoji: String): Space {
        // The name is trimmed, cut to 24 characters, and replaced by "Space" if blank. order is
        // the current maximum plus one: orders 0 and 3 give 4, and an empty list gives 1.
        val s = Space(newId(), name.trim().take(24).ifBlank { "Space" }, color, emoji, (_spaces.value.maxOfOrNull { it.order } ?: 0) + 1, System.currentTimeMillis())
        _spaces.value = _spaces.value + s
        touch("space", s.id); saveListsLater(); return s
    }
    fun updateSpace(id: String, f: (Space) -> Space) {
        _spaces.value = _spaces.value.map { if (it.id == id) f(it).copy(ts = System.currentTimeMillis()) else it }
        touch("space", id); saveListsLater()
    }
    fun removeSpace(id: String) {
        // Refuses to remove the last remaining space.
        if (_spaces.value.size <= 1) return
        _spaces.value = _spaces.value.filterNot { it.id == id }
        tomb("space", id); saveListsLater()
    }

    fun tabsJson(tabs: List<TabInfo>): JSONArray =
        JSONArray(tabs.map { JSONObject().put("id", it.id).put("space", it.spaceId).put("url", it.url).put("title", it.title).put("pinned", it.pinned).put("ts", it.ts) })

    /**
     * The tabs list is captured now but serialized only when the debounced write fires; touch
     * marks this device's tabs dirty.
     */
    fun saveSession(tabs: List<TabInfo>, activeId: String, activeSpace: String) {
        sessionTs = System.currentTimeMillis()
        later("session.json") {
            JSONObject().put("active", activeId).put("space", activeSpace)
                .put("tabs", tabsJson(tabs))
                .toString()
        }
        touch("tabs", deviceId)
    }
    /**
     * Returns null when the file is missing or unparsable. active defaults to "" and space to
     * "personal".
     */
    fun loadSession(): Triple<List<TabInfo>, String, String>? = read("session.json")?.let { t ->
        runCatching {
            val o = JSONObject(t)
            Triple(parseTabs(o.getJSONArray("tabs")), o.optString("active"), o.optString("space", "personal"))
        }.getOrNull()
    }

    fun applyRemoteSpaces(list: List<Space>, deleted: Set<String>) {
        val m = _spaces.value.associateBy { it.id }.toMutableMap()
        for (k in deleted) m.remove(k)
        // Deletions apply first. A remote entry then replaces a local one only if it is absent
        // locally or has a strictly newer ts; on equal ts the local copy is kept.
        for (sp in list) if (m[sp.id].let { it == null || it.ts < sp.ts }) m[sp.id] = sp
        val r = m.values.sortedBy { it.order }
        _spaces.value = r.ifEmpty { listOf(Space("personal", "Personal", 0xFF1E88A8.toInt(), "🌊", 0, 0L)) }
        saveListsLater()
    }
    fun applyRemoteBookmarks(list: List<Bookmark>, deleted: Set<String>) {
        val m = _bookmarks.value.associateBy { it.id }.toMutableMap()
        for (k in deleted) m.remove(k)
        for (b in list) if (m[b.id].let { it == null || it.ts < b.ts }) m[b.id] = b
        _bookmarks.value = m.values.sortedByDescending { it.ts }
        saveListsLater()
    }
    fun applyRemoteHistory(items: List<HistoryItem>, deletedKeys: Set<String>) {
        // deletedKeys are urlKey values, not urls, because entries are matched by urlKey.
        val m = _history.value.associateBy { urlKey(it.url) }.toMutableMap()
        for (k in deletedKeys) m.remove(k)
        for (h in items) if (m[urlKey(h.url)].let { it == null || it.ts < h.ts }) m[urlKey(h.url)] = h
        _history.value = m.values.sortedByDescending { it.ts }.take(5000)
        saveListsLater()
    }

    /**
     * History, site permissions and the session are not exported; the output is indented by 2.
     */
    fun exportAll(): String = JSONObject()
        .put("schema", "reef-export").put("v", 1).put("exported", System.currentTimeMillis())
        .put("settings", settingsJson()).put("home", _home.value.root)
        .put("spaces", spacesJson()).put("bookmarks", bookmarksJson())
        .toString(2)

    /**
     * Throws on malformed JSON or a wrong schema. Imported spaces and bookmarks get the current
     * time as ts, so they win the merge against local copies; for example, a local bookmark with
     * ts 500 is replaced by the imported one with the same id. Afterwards every space and bookmark
     * is touched, not only the imported ones.
     */
    fun importAll(text: String) {
        val o = JSONObject(text)
        require(o.optString("schema") == "reef-export") { "Not a Reef settings file" }
        o.optJSONObject("settings")?.let { applySettings(it, System.currentTimeMillis()); touch("settings", "main") }
        o.optJSONObject("home")?.let { applyHome(it, System.currentTimeMillis()); touch("home", "main") }
        o.optJSONArray("spaces")?.let { applyRemoteSpaces(arr(it) { s -> Space(s.getString("id"), s.getString("name"), s.optInt("color"), s.optString("emoji"), s.optInt("order"), System.currentTimeMillis()) }, emptySet()); for (s in _spaces.value) touch("space", s.id) }
        o.optJSONArray("bookmarks")?.let { applyRemoteBookmarks(arr(it) { b -> Bookmark(b.getString("id"), b.getString("url"), b.optString("title"), b.optString("folder"), System.currentTimeMillis()) }, emptySet()); for (b in _bookmarks.value) touch("bookmark", b.id) }
    }
}
