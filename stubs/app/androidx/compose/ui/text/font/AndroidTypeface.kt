/*
 * Stand-in for Android Compose's FontFamily(android.graphics.Typeface), which desktop Compose lacks:
 * the typeface's system family name becomes a desktop system font of that name, which desktop
 * Compose draws with its default font where the machine has no such family.
 */
package androidx.compose.ui.text.font

import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.platform.SystemFont

@OptIn(ExperimentalTextApi::class)
fun FontFamily(typeface: android.graphics.Typeface): FontFamily =
    FontFamily(SystemFont(typeface.systemFontFamilyName ?: "sans-serif"))
