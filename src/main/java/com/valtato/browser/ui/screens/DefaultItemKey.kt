/*
 * As an object declaration, it gives every caller one shared instance, and it ignores its
 * argument.
 */
package com.valtato.browser.ui.screens

// File: com/valtato/browser/ui/screens/DefaultItemKey.kt
// Default per-item lambda for lazy list items: yields null for every item.
object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? = null
}
