package com.valtato.browser.data

/**
 * Immutable settings snapshot. Each accessor returns the stored value, or the default from
 * [Defs] when the key was never set. Values come in as Kotlin types from the settings screen, as
 * strings from the debug broadcast and as JSON numbers from disk, so each accessor converts.
 */
class Snap(val m: Map<String, Any>) {
    private fun raw(key: String): Any? = m[key] ?: Defs.byKey[key]?.default

    fun s(key: String): String = raw(key)?.toString() ?: ""
    fun b(key: String): Boolean = when (val v = raw(key)) {
        is Boolean -> v
        is String -> v.toBoolean()
        else -> false
    }
    fun f(key: String): Float = when (val v = raw(key)) {
        is Number -> v.toFloat()
        is String -> v.toFloatOrNull() ?: 0f
        else -> 0f
    }
    fun i(key: String): Int = f(key).toInt()

    fun getBoolean(key: String) = b(key)
    fun getString(key: String) = s(key)
}
