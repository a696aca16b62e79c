/*
 * Draws the 20dp tune icon used as the customise start page control. It is tinted with the given
 * ink colour at 85% alpha, and its content description gives screen readers the label.
 */
package com.valtato.browser.ui.home

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** "Customise start page" icon, tinted with the ink colour. */
@Composable
internal fun StartPageCustomiseLabel(
    ink: Color,
) {
    Icon(
        Icons.Rounded.Tune,
        contentDescription = "Customise start page",
        modifier = Modifier.size(20.dp),
        tint = ink.copy(alpha = 0.85f),
    )
}
