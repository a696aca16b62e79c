/*
 * Stand-in for androidx.webkit's WebViewCompat: only setProfile, which needs the multi-profile
 * WebView that this one is not (WebViewFeature.MULTI_PROFILE), so it is refused as the library does.
 */
package androidx.webkit

import android.webkit.WebView

object WebViewCompat {
    fun setProfile(webView: WebView, profileName: String): Unit =
        throw UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
}
