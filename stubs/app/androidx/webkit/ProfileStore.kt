/*
 * Stand-in for androidx.webkit's ProfileStore: the members Browser calls. The WebView here has no
 * multiple profiles (WebViewFeature.MULTI_PROFILE), so getInstance is refused as the library does.
 */
package androidx.webkit

interface ProfileStore {
    fun getOrCreateProfile(name: String): Any
    fun deleteProfile(name: String): Boolean

    companion object {
        @JvmStatic
        fun getInstance(): ProfileStore =
            throw UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
    }
}
