/*
 * Device stand-in for Android's download provider's COLUMN_MEDIA_TYPE, which Robolectric's download
 * cursor lacks: each row answers it with its request's MIME type. Registered in robolectric.properties.
 */
package com.valtato.browser.stubs

import android.app.DownloadManager
import android.database.Cursor
import android.database.CursorWrapper
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDownloadManager

@Implements(DownloadManager::class)
class ShadowDownloads : ShadowDownloadManager() {
    @Implementation
    override fun query(query: DownloadManager.Query): Cursor = object : CursorWrapper(super.query(query)) {
        private val mediaType = 10                              // after the ten columns of Robolectric's cursor

        override fun getColumnIndex(name: String) = if (name == DownloadManager.COLUMN_MEDIA_TYPE) mediaType else super.getColumnIndex(name)

        override fun getString(column: Int): String? = if (column != mediaType) super.getString(column)
            else getRequest(getLong(getColumnIndexOrThrow(DownloadManager.COLUMN_ID)))
                ?.let { shadowOf(it).mimeType?.toString() }
    }
}
