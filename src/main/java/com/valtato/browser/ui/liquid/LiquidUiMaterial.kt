/*
 * Derives material-side theme values from the liquid palette, type scale and radii. shapes is
 * built once from fixed sizes and LiquidRadii. colorScheme picks one of two fixed argument lists
 * by the dark flag. typography restyles three default display styles with the given family and derives the
 * remaining slots from LiquidType. colorScheme and typography build new objects on every call and
 * cache nothing.
 */
package com.valtato.browser.ui.liquid

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** Maps the liquid palette, type scale and radii onto the material theme. */
object LiquidUiMaterial {
    /**
     * Five rounded corner sizes in order: 10 and 14 fixed, then the card, popup and sheet radii.
     */
    val shapes = Shapes(
        RoundedCornerShape(10.dp),
        RoundedCornerShape(14.dp),
        RoundedCornerShape(LiquidRadii.Card.dp),
        RoundedCornerShape(LiquidRadii.Popup.dp),
        RoundedCornerShape(LiquidRadii.Sheet.dp),
    )

    /**
     * accentFilled changes only the dark branch; the light branch ignores it and returns the same
     * arguments either way.
     */
    fun colorScheme(dark: Boolean, accentFilled: Boolean = false): ColorScheme {
        // Only defaults are used, so any customised LiquidPalette elsewhere has no effect on this
        // scheme.
        val palette = LiquidPalette(dark = dark)
        val accent = palette.accent
        val onAccent = Color.White
        val page = palette.page
        val card = palette.card
        val text = palette.text
        val sub = palette.sub
        // Arguments follow the slot order of the color scheme constructor.
        if (dark) {
            // With accentFilled true, the slots that otherwise take page switch to black, card's
            // slot switches to a fixed colour, and the later surface slots take different fixed
            // values. For example, the slot after the transparent tint stays text in both cases, but
            // the one after page becomes black.
            return ColorScheme(
                accent, onAccent, Color(0xFF1A2F5C), Color(0xFFD6E2FF),
                Color(LiquidColors.AccentPressed.toULong()), sub, Color(LiquidColors.PageDark.toULong()), Color(0xFF2A2E35),
                text, Color(LiquidColors.Positive.toULong()), Color.Black, Color(0xFF17351F), Color(0xFFC9F5D3),
                if (accentFilled) Color.Black else page, text,
                if (accentFilled) Color.Black else page, text,
                Color(0xFF262A30), sub, Color.Transparent, text, page,
                Color(LiquidColors.Destructive.toULong()), onAccent, Color(0xFF4A1512), Color(0xFFFFDAD6),
                Color(0xFF5A6068), Color(0xFF2A2E35), Color.Black, Color(0xFF34383F),
                if (accentFilled) Color.Black else page,
                if (accentFilled) Color(0xFF121418) else card,
                if (accentFilled) Color(0xFF1A1D22) else Color(0xFF23272D),
                if (accentFilled) Color(0xFF23272D) else Color(0xFF2C3037),
                Color(if (accentFilled) 0xFF0B0C0E else 0xFF14171B),
                if (accentFilled) Color.Black else Color(0xFF08090B),
            )
        } else {
            // Mixes palette values (accent, page, card, text, track) with fixed colours, and puts
            // LiquidColors.TextDark where the dark branch puts page.
            return ColorScheme(
                accent, onAccent, Color(0xFFDCE7FF), Color(0xFF0B2A6B),
                Color(0xFF9DBBFF), Color(0xFF5D636C), onAccent, Color(0xFFE8EAEE),
                text, Color(0xFF1F9E45), onAccent, Color(0xFFD5F5DD), Color(0xFF0B3A18),
                page, text,
                page, text,
                Color(0xFFE9EBEE), Color(0xFF6B717A), Color.Transparent, Color(0xFF2C3037), Color(LiquidColors.TextDark.toULong()),
                Color(0xFFE5362C), onAccent, Color(0xFFFFDAD6), Color(0xFF410002),
                Color(0xFFB5BAC2), palette.track, Color.Black, onAccent,
                Color(0xFFE6E8EB),
                card,
                Color(0xFFF7F8FA),
                Color(0xFFECEEF1),
                Color(0xFFFAFAFB),
                onAccent,
            )
        }
    }

    /** Builds a typography from the liquid type scale. */
    fun typography(family: FontFamily = FontFamily.Default): Typography {
        // Copies style with fontFamily as its font family, every other value kept.
        fun styleWith(style: TextStyle, fontFamily: FontFamily) = style.copy(fontFamily = fontFamily)
        // family fills both slots, so clockTall would follow it too, but only pageTitle,
        // sheetTitle, row, pill and rowSub are read below.
        val lt = LiquidType(family, family)
        // Passes fifteen styles to Typography. The first three restyle the default display styles
        // with family, bold and negative spacing. The rest reuse pageTitle, sheetTitle, row, pill
        // and rowSub with new numbers, such as 28 with 34, or 24 with 30. pill and rowSub are each
        // used three times with different weights.
        val base = Typography()
        return Typography(
            styleWith(base.displayLarge, family).copy(fontWeight = FontWeight.Bold, letterSpacing = -0.02.em),
            styleWith(base.displayMedium, family).copy(fontWeight = FontWeight.Bold, letterSpacing = -0.02.em),
            styleWith(base.displaySmall, family).copy(fontWeight = FontWeight.Bold, letterSpacing = -0.01.em),
            lt.pageTitle,
            lt.pageTitle.copy(fontSize = 28.sp, lineHeight = 34.sp),
            lt.sheetTitle.copy(fontSize = 24.sp, lineHeight = 30.sp),
            lt.sheetTitle.copy(lineHeight = 26.sp),
            lt.row.copy(fontWeight = FontWeight.SemiBold, lineHeight = 22.sp),
            lt.pill.copy(fontWeight = FontWeight.SemiBold, lineHeight = 20.sp),
            lt.row.copy(lineHeight = 23.sp),
            lt.pill.copy(fontWeight = FontWeight.Normal, lineHeight = 20.sp),
            lt.rowSub.copy(lineHeight = 18.sp),
            lt.pill.copy(fontWeight = FontWeight.SemiBold, lineHeight = 20.sp),
            lt.rowSub.copy(fontWeight = FontWeight.Medium, lineHeight = 16.sp),
            lt.rowSub.copy(fontSize = 12.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp),
        )
    }
}
