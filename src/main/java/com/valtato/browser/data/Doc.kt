/*
 * Reads and writes a JSONObject by dotted paths such as "a.b.c". Getters return the caller's
 * default when any segment is missing or the leaf is JSON null. set creates missing intermediate
 * objects and returns this for chaining.
 */
package com.valtato.browser.data

import org.json.JSONArray
import org.json.JSONObject

/** Thin tolerant JSON wrapper with dotted-path access. */
class Doc(val root: JSONObject = JSONObject()) {

    /**
     * Walks every segment but the last. A missing or non-object segment yields a null parent,
     * unless create replaces it with an empty object.
     */
    private fun parent(path: String, create: Boolean): Pair<JSONObject?, String> {
        val parts = path.split('.')
        var cur: JSONObject? = root
        for (p in parts.dropLast(1)) {
            var next = cur?.optJSONObject(p)
            if (next == null) {
                if (!create) return Pair(null, "")
                next = JSONObject(); cur!!.put(p, next)
            }
            cur = next
        }
        return Pair(cur, parts.last())
    }

    fun has(path: String): Boolean { val (o, leaf) = parent(path, false); return o != null && o.has(leaf) && !o.isNull(leaf) }

    fun str(path: String, d: String = ""): String { val (o, leaf) = parent(path, false); return if (o == null || !has(path)) d else o.optString(leaf, d) }

    fun bool(path: String, d: Boolean = false): Boolean { val (o, leaf) = parent(path, false); return if (o == null || !has(path)) d else o.optBoolean(leaf, d) }

    fun num(path: String, d: Double = 0.0): Double { val (o, leaf) = parent(path, false); return if (o == null || !has(path)) d else o.optDouble(leaf, d) }

    fun arr(path: String): JSONArray? { val (o, leaf) = parent(path, false); return o?.optJSONArray(leaf) }

    fun set(path: String, value: Any?): Doc {
        val (o, leaf) = parent(path, true)
        o!!.put(leaf, value ?: JSONObject.NULL)
        return this
    }

    /**
     * Deep copy by serialising and reparsing, so later edits to either side stay independent.
     */
    fun copy(): Doc = Doc(JSONObject(root.toString()))
}
