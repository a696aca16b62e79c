/*
 * Renders the omnibox row and keeps its text in a TextFieldValue state owned by the caller, so
 * typing, the clear button and any outside change all go through the same tfState. The caller also
 * holds the FocusRequester attached to the field, which lets it move focus into the omnibox.
 * Submission happens only through the keyboard's Go action, which passes the raw current text to
 * onSubmitUrl with no trimming or checks.
 */
package com.valtato.browser.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/**
 * Omnibox glass pill: search icon, single-line URL field with placeholder,
 * and a clear button while text is present.
 */
@Composable
internal fun OmniboxField(
    focusRequester: FocusRequester,
    palette: ColorScheme,
    tfState: MutableState<TextFieldValue>,
    onSubmitUrl: (String) -> Unit,
) {
    // Delegating to tfState means reads here subscribe this composable to the state, and
    // assignments write straight back into the caller's MutableState, which recomposes the row.
    var tf by tfState
    // One shape is shared by chromeGlass, its shadow and its clip, so the tint, shadow and clipped
    // background all follow the same 30 dp corners.
    val barShape = RoundedCornerShape(30.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(ToolbarH)
            .chromeGlass(
                shape = barShape,
                tint = palette.surfaceContainerHighest,
                tintAlpha = 0.45f,
                classic = {
                    it.shadow(10.dp, barShape)
                        .clip(barShape)
                        .background(palette.surfaceContainerHighest)
                }
            )
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.Default.Search,
            null,
            tint = palette.onSurfaceVariant,
        )
        Spacer(Modifier.width(10.dp))
        // weight(1f) gives the field all the width left after the icon, the spacer and the
        // optional clear button. The Uri keyboard type with the Go action makes Enter trigger
        // onSubmitUrl.
        BasicTextField(
            value = tf,
            onValueChange = { tf = it },
            modifier = Modifier
                .weight(1f)
                .focusRequester(focusRequester),
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = palette.onSurface),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Uri,
                imeAction = ImeAction.Go
            ),
            keyboardActions = KeyboardActions(onGo = {
                onSubmitUrl(tf.text)
            }),
            singleLine = true,
            cursorBrush = SolidColor(palette.primary),
            decorationBox = { inner ->
                // Placeholder shown only while the field is empty
                if (tf.text.isEmpty()) {
                    // This is drawn before inner(), so the cursor renders above the placeholder,
                    // and it disappears as soon as one character is typed.
                    Text("Search or enter address", color = palette.onSurfaceVariant)
                }
                inner()
            },
        )
        // The clear button exists only while there is text, so the field widens once it is empty.
        // Clicking it replaces the value with a new TextFieldValue, which resets both the text and
        // the selection to position 0.
        if (tf.text.isNotEmpty()) {
            IconButton(
                onClick = { tf = TextFieldValue("") },
                modifier = Modifier.size(32.dp)
            ) {
                Icon(
                    Icons.Default.Close,
                    "Clear",
                    modifier = Modifier.size(16.dp)
                )
            }
        }
    }
}
