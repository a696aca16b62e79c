/*
 * Renders a full-width row with a plus icon and the label New tab. Tapping it asks Browser to open
 * a new tab and then calls onClose, so the host can close.
 */
package com.valtato.browser.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.valtato.browser.browser.Browser
import com.valtato.browser.ui.theme.ReefLook

@Composable
internal fun NewTabItem(look: ReefLook, cs: ColorScheme, onClose: () -> Unit) {
    // Clip comes before clickable so the press ripple stays inside the rounded shape. Padding
    // comes after clickable so the padded area is part of the touch target. A look.radius of 8dp
    // is raised to 16dp.
    Row(
        Modifier
            .fillMaxWidth()
            // 圆角不小于 16dp
            .clip(RoundedCornerShape(maxOf(look.radius, 16.dp)))
            .clickable { Browser.newTab(); onClose() }
            .padding(horizontal = 10.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null description leaves the icon silent for accessibility services, and the text
        // beside it names the action. Icon and text share the cs.a color.
        Icon(Icons.Default.Add, null, Modifier.size(20.dp), tint = cs.a)
        Spacer(Modifier.width(12.dp))
        Text("New tab", color = cs.a, style = MaterialTheme.typography.k)
    }
}
