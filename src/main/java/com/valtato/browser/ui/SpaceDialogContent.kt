/*
 * Delete and Cancel buttons for the space dialog. Delete appears only for an existing space when
 * Store holds more than one, so the last space cannot be deleted.
 */
package com.valtato.browser.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.valtato.browser.browser.Browser
import com.valtato.browser.data.Space
import com.valtato.browser.data.Store

@Composable
internal fun SpaceDialogDismissButtons(space: Space?, onDismiss: () -> Unit) {
    Row {
        if (space != null && Store.spaces.value.size > 1)
            // The space's tabs are removed before the space itself. The switch runs after
            // removeSpace, so it reads the updated list and picks its first entry.
            TextButton(onClick = {
                Browser.removeSpaceTabs(space.id)
                Store.removeSpace(space.id)
                Browser.switchSpace(Store.spaces.value.first().id)
                onDismiss()
            }) { Text("Delete") }
        TextButton(onClick = onDismiss) { Text("Cancel") }
    }
}
