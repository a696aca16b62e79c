package com.valtato.browser.browser

import android.webkit.JsPromptResult
import android.webkit.JsResult

/** A pending JavaScript alert/confirm/prompt. */
data class JsDialog(
    val kind: String,
    val message: String,
    val default: String?,
    val result: JsResult?,
    val prompt: JsPromptResult?,
    val host: String,
)
