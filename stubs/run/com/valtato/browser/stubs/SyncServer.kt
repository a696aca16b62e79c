/*
 * Stand-in for the sync server, which can't be had: a small working replacement written from the
 * app's calls (sync/Sync.kt), on the JDK's built-in HTTP server, keeping everything in memory.
 * Accounts are keyed by username with the password hash the app sends: a first login of an unknown
 * name creates the account, a wrong hash answers 401. Logins hand out bearer tokens until logout.
 * Each account holds one wrapped key record (GET/PUT /v1/reef/key; a PUT under another key id needs
 * "replace", which drops the items sealed under the old key) and its items, each stamped with the
 * account's next cursor value when stored: pulls page through them (since, limit, more, kind),
 * pushes keep the newer ts and list the older ones as rejected, and deletes go by kind or all at
 * once. Usage counts live items and their blob bytes. Tests start it in-process on a free port
 * (port 0); main(port) serves it on this machine until killed.
 */
package com.valtato.browser.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

class SyncServer(port: Int) {
    class Item(val kind: String, val id: String, val ts: Long, val blob: String?, val seq: Long)
    class Account(val id: String, var hash: String) {
        var key: JSONObject? = null
        /** "kind\nid" -> the item's latest version; a deletion stays as a blob-less item. */
        val items = HashMap<String, Item>()
        var seq = 0L
    }

    /** Accounts by username. */
    val accounts = HashMap<String, Account>()
    private val tokens = HashMap<String, Account>()
    private val rng = SecureRandom()
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port: Int get() = http.address.port

    init {
        http.createContext("/") { ex -> handle(ex) }
        http.start()
    }

    fun stop() = http.stop(0)

    private fun handle(ex: HttpExchange) {
        val (status, out) = runCatching {
            val text = ex.requestBody.use { String(it.readBytes(), Charsets.UTF_8) }
            val query = (ex.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            answer(ex.requestMethod, ex.requestURI.path, query, ex.requestHeaders.getFirst("Authorization"),
                if (text.isBlank()) JSONObject() else JSONObject(text))
        }.getOrElse { 400 to error(it.message ?: "Bad request") }
        val bytes = out.toString().toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun error(msg: String) = JSONObject().put("error", msg)

    @Synchronized
    private fun answer(method: String, path: String, query: Map<String, String>, auth: String?, body: JSONObject): Pair<Int, JSONObject> {
        if (method == "POST" && path == "/v1/auth/login") {
            val name = body.getString("username")
            val hash = body.getString("passwordHash")
            val acct = accounts.getOrPut(name) { Account(UUID.randomUUID().toString(), hash) }
            if (acct.hash != hash) return 401 to error("Wrong username or password")
            val token = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(32).also { rng.nextBytes(it) })
            tokens[token] = acct
            return 200 to JSONObject().put("token", token).put("user", JSONObject().put("id", acct.id).put("displayName", name))
        }
        val token = auth?.removePrefix("Bearer ")
        val acct = tokens[token] ?: return 401 to error("Sign in again")
        when ("$method $path") {
            "POST /v1/auth/logout" -> tokens.remove(token)
            "GET /v1/reef/key" -> return 200 to (acct.key?.let { JSONObject(it.toString()).put("exists", true) } ?: JSONObject().put("exists", false))
            "PUT /v1/reef/key" -> {
                val kid = body.getString("kid")
                val same = acct.key?.getString("kid") == kid
                if (acct.key != null && !same && !body.optBoolean("replace")) return 409 to error("Another sync key is in place")
                if (!same) acct.items.clear()
                acct.key = JSONObject().put("kid", kid).put("kdf", body.getJSONObject("kdf")).put("wrapped", body.getString("wrapped"))
            }
            "GET /v1/reef/items" -> {
                val since = query["since"]?.toLong() ?: 0L
                val kind = query["kind"]
                val newer = acct.items.values.filter { it.seq > since && (kind == null || it.kind == kind) }.sortedBy { it.seq }
                val page = newer.take(query["limit"]?.toInt() ?: 200)
                val items = JSONArray(page.map { itemJson(it).apply { if (it.blob == null) put("del", true) else put("blob", it.blob) } })
                return 200 to JSONObject().put("items", items).put("cursor", page.lastOrNull()?.seq ?: since).put("more", newer.size > page.size)
            }
            "POST /v1/reef/items" -> {
                val rejected = JSONArray()
                val items = body.getJSONArray("items")
                for (i in 0 until items.length()) {
                    val o = items.getJSONObject(i)
                    val k = o.getString("kind") + "\n" + o.getString("id")
                    val held = acct.items[k]
                    // The newer ts wins; an older push is turned back with the server's ts.
                    if (held != null && held.ts > o.getLong("ts")) { rejected.put(itemJson(held)); continue }
                    acct.items[k] = Item(o.getString("kind"), o.getString("id"), o.getLong("ts"),
                        if (o.optBoolean("del")) null else o.getString("blob"), ++acct.seq)
                }
                return 200 to JSONObject().put("rejected", rejected)
            }
            "DELETE /v1/reef/items" -> {
                val kind = query["kind"] ?: return 400 to error("Which kind?")
                acct.items.values.removeAll { it.kind == kind }
            }
            "DELETE /v1/reef/all" -> { acct.key = null; acct.items.clear() }
            "GET /v1/reef/usage" -> {
                val live = acct.items.values.filter { it.blob != null }
                return 200 to JSONObject().put("bytes", live.sumOf { it.blob!!.length.toLong() }).put("items", live.size)
            }
            else -> return 404 to error("No such call: $method $path")
        }
        return 200 to JSONObject()
    }

    private fun itemJson(it: Item) = JSONObject().put("kind", it.kind).put("id", it.id).put("ts", it.ts)
}

/** Serves the replacement on 127.0.0.1 at the port given first on the command line (8787 without one). */
fun main(args: Array<String>) {
    val server = SyncServer(args.firstOrNull()?.toInt() ?: 8787)
    println("Sync server replacement on http://127.0.0.1:${server.port}")
}
