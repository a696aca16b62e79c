package com.valtato.browser.ui.home

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState

/** Per-host memoised favicon; null until (and unless) artwork arrives. */
@Composable
fun rememberFavicon(host: String): State<Bitmap?> =
    produceState<Bitmap?>(initialValue = null, host) { value = Favicons.load(host) }
