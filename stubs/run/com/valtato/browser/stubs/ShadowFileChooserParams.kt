/*
 * Device stand-in for the WebView provider's reading of a file chooser's result
 * (WebChromeClient.FileChooserParams.parseResult), which Robolectric's WebView lacks: a picked
 * result gives its Uri, or each Uri of its clip; a cancelled one, or one without data, gives null.
 * Registered in robolectric.properties.
 */
package com.valtato.browser.stubs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(WebChromeClient.FileChooserParams::class)
class ShadowFileChooserParams {
    companion object {
        @JvmStatic
        @Implementation
        fun parseResult(resultCode: Int, data: Intent?): Array<Uri>? {
            if (resultCode != Activity.RESULT_OK || data == null) return null
            val clip = data.clipData ?: return data.data?.let { arrayOf(it) }
            return Array(clip.itemCount) { clip.getItemAt(it).uri }
        }
    }
}
