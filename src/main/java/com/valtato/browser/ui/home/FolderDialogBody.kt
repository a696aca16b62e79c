/*
 * Renders the contents of a folder tile as a vertical list in which each object in the JSON array
 * becomes one tappable row. Each row shows a favicon, or a globe icon when none is available,
 * above nothing else on the left, with the entry's title and a one-line display form of its
 * address on the right. Tapping a row hands the entry's raw url string to onNavigate. The array is
 * only read, never changed, and an empty array shows a hint instead of rows.
 */
package com.valtato.browser.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Public
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import com.valtato.browser.browser.Url
import org.json.JSONArray

/** Folder contents: one clickable row per shortcut, or a hint when the folder is empty. */
@Composable
internal fun FolderDialogBody(
    arr: JSONArray,
    onNavigate: (String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // JSONArray is not Iterable, so the rows are built by index, and getJSONObject throws if
        // an element is not a JSON object.
        for (i in 0 until arr.length()) {
            val item = arr.getJSONObject(i)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .clickable { onNavigate(item.optString("url")) }
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The favicon is looked up by host, so entries on the same host ask for the same
                // key.
                val favicon by rememberFavicon(Url.host(item.optString("url")))
                // A delegated property cannot be smart-cast, so the value is copied into a local
                // before the null check.
                val bitmap = favicon
                if (bitmap != null) {
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp).clip(RoundedCornerShape(6.dp)),
                    )
                } else {
                    Icon(
                        Icons.Rounded.Public,
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                    )
                }
                // A fixed 12dp gap separates the 28dp icon from the text column.
                Spacer(Modifier.width(12.dp))
                Column {
                    // A missing title becomes an empty line rather than an error.
                    Text(item.optString("title"))
                    Text(
                        Url.display(item.optString("url")),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
        // This is checked after the loop. With zero items the loop emits nothing, so the hint is
        // the column's only child.
        if (arr.length() == 0) {
            Text(
                "Empty folder. Long-press a shortcut and choose a folder name to group.",
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
