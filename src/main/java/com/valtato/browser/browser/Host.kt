/*
 * Defines the callbacks the browser code makes into its Activity for toasts, external intents,
 * file picking, fullscreen views and Android permission requests, with results delivered through
 * callbacks rather than return values.
 */
package com.valtato.browser.browser

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * What the Browser layer needs from its Activity: permissions, file picking, external launches,
 * fullscreen and toasts.
 */
interface Host {
    fun toast(message: String)
    /** Launch an external intent. Returns success. */
    fun startExternal(intent: Intent): Boolean
    /** Launch a file-picker and deliver the chosen Uris. */
    fun pickFiles(intent: Intent, callback: (Array<Uri>?) -> Unit)
    /** Show/hide a fullscreen custom view (e.g. video), with an optional [onExit] callback. */
    fun setFullscreen(view: View?, onExit: (() -> Unit)? = null)
    /** Requests Android permissions on behalf of a web page. */
    fun requestAndroidPermissions(permissions: List<String>, callback: (Boolean) -> Unit)
}
