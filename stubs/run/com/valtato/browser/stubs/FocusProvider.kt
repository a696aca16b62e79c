/*
 * Stand-in for the companion app's focus-lock provider, which FocusLock reads at
 * content://com.cobalt.app.focus/: a "state" row (active, mode, lock, endsAt) and the "domains"
 * rows (domain). install registers it under that authority; set turns a PIN-locked "Deep work"
 * session with no end time on or off, as the companion app does, and tells the provider's watchers.
 */
package com.valtato.browser.stubs

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import org.robolectric.Robolectric

class FocusProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        if (uri.lastPathSegment == "state") MatrixCursor(arrayOf("active", "mode", "lock", "endsAt")).apply { addRow(arrayOf<Any>(if (active) 1L else 0L, "Deep work", "pin", 0L)) }
        else MatrixCursor(arrayOf("domain")).apply { domains.forEach { addRow(arrayOf<Any>(it)) } }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException()
    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int = throw UnsupportedOperationException()
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int = throw UnsupportedOperationException()

    companion object {
        const val AUTHORITY = "com.cobalt.app.focus"
        @Volatile private var active = false
        @Volatile private var domains = emptyList<String>()

        fun install() { Robolectric.setupContentProvider(FocusProvider::class.java, AUTHORITY) }

        fun set(context: Context, active: Boolean, domains: List<String> = emptyList()) {
            this.active = active; this.domains = domains
            context.contentResolver.notifyChange(Uri.parse("content://$AUTHORITY/"), null)
        }
    }
}
