package com.valtato.browser.browser

import android.os.Build
import android.webkit.SafeBrowsingResponse

/** Safe Browsing answers that need a newer API than the app's minimum. */
object SafeBrowsingHelper {
    /** Leaves the flagged page, showing WebView's own interstitial. */
    fun goBackToSafety(response: SafeBrowsingResponse) {
        if (Build.VERSION.SDK_INT >= 27) response.backToSafety(true)
    }
}
