/*
 * Stand-in for androidx.webkit's WebViewFeature (the library is not served here). It answers for
 * the WebView this app runs on: framework Safe Browsing settings from API 26; no algorithmic
 * darkening, X-Requested-With allow-list or multiple profiles, which Robolectric's WebView lacks.
 */
package androidx.webkit

import android.os.Build

object WebViewFeature {
    const val SAFE_BROWSING_ENABLE = "SAFE_BROWSING_ENABLE"
    const val ALGORITHMIC_DARKENING = "ALGORITHMIC_DARKENING"
    const val REQUESTED_WITH_HEADER_ALLOW_LIST = "REQUESTED_WITH_HEADER_ALLOW_LIST"
    const val MULTI_PROFILE = "MULTI_PROFILE"

    fun isFeatureSupported(feature: String): Boolean = feature == SAFE_BROWSING_ENABLE && Build.VERSION.SDK_INT >= 26
}
