/*
 * Stand-in for androidx.webkit's WebSettingsCompat: the setters Browser calls, each on the framework
 * WebSettings where one exists, else refused as the library refuses an unsupported feature.
 */
package androidx.webkit

import android.webkit.WebSettings

object WebSettingsCompat {
    fun setSafeBrowsingEnabled(settings: WebSettings, enabled: Boolean) { settings.safeBrowsingEnabled = enabled }

    fun setAlgorithmicDarkeningAllowed(settings: WebSettings, allow: Boolean) { settings.isAlgorithmicDarkeningAllowed = allow }

    fun setRequestedWithHeaderOriginAllowList(settings: WebSettings, allowList: Set<String>): Unit =
        throw UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
}
