/*
 * The toast is shown before Browser.message is cleared, so the message is reset only after it has
 * been handed to the activity.
 */
package com.valtato.browser.ui

import com.valtato.browser.MainActivity
import com.valtato.browser.browser.Browser
import kotlinx.coroutines.CoroutineScope

/** Shows the browser's pending message as a toast, then clears it. */
internal suspend fun CoroutineScope.showMessageEffect(activity: MainActivity, message: String) {
    activity.toast(message)
    Browser.message = null
}
