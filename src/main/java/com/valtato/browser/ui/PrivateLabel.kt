/*
 * Shows a 20dp lock icon described as Private whose tint follows Browser.privateMode: primary while
 * private mode is on, onSurfaceVariant otherwise. It has no click handler and only displays state.
 */
package com.valtato.browser.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valtato.browser.browser.Browser

@Composable
internal fun PrivateModeIcon(cs: ColorScheme) {
    Icon(
        Icons.Default.Lock, "Private", Modifier.size(20.dp),
        tint = if (Browser.privateMode) cs.primary else cs.onSurfaceVariant,
    )
}
