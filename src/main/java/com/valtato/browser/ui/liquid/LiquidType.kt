/*
 * Holds a type scale with two font families: display is used only by clockTall, and every other
 * style uses family. Both default to FontFamily.Default. Each getter builds a new TextStyle on each
 * read, so two reads never share an instance, while data class equality compares only the two
 * families.
 */
package com.valtato.browser.ui.liquid

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** Type scale of the liquid UI. Each style is built anew on every read. */
data class LiquidType(
    val family: FontFamily = FontFamily.Default,
    val display: FontFamily = FontFamily.Default,
) {
    /** Tall clock, set in the display family. */
    val clockTall: TextStyle
        get() = TextStyle(fontSize = 220.sp, fontWeight = FontWeight.Normal, fontFamily = display, letterSpacing = 0.sp, lineHeight = 200.sp)
    /** Large clock digits. */
    val clockLarge: TextStyle
        get() = TextStyle(fontSize = 84.sp, fontWeight = FontWeight.Medium, fontFamily = family, letterSpacing = -0.02.em)
    /** Caption with wide letter spacing. */
    val caps: TextStyle
        get() = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = family, letterSpacing = 0.14.em)
    /** Date line. */
    val date: TextStyle
        get() = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.SemiBold, fontFamily = family)
    /** Page title. */
    val pageTitle: TextStyle
        get() = TextStyle(fontSize = 34.sp, fontWeight = FontWeight.Bold, fontFamily = family, letterSpacing = -0.01.em)
    /**
     * Same arguments as date except size 20 instead of 17.
     */
    val sheetTitle: TextStyle
        get() = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold, fontFamily = family)
    /** List row text and its secondary line. */
    val row: TextStyle
        get() = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Normal, fontFamily = family)
    /**
     * Same weight and spacing as row, with size 13.
     */
    val rowSub: TextStyle
        get() = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = family)
    /**
     * Size 15 with FontWeight.Medium, the same weight as clockLarge and caps.
     */
    val pill: TextStyle
        get() = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = family)
    /**
     * Same arguments as button, so both properties yield equal styles.
     */
    val tileTitle: TextStyle
        get() = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = family)
    /**
     * Same arguments as rowSub, so the two always yield equal styles.
     */
    val tileSub: TextStyle
        get() = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = family)
    /** Section header with letter spacing. */
    val sectionHeader: TextStyle
        get() = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.SemiBold, fontFamily = family, letterSpacing = 0.08.em)
    /** Icon label with a soft drop shadow. */
    val iconLabel: TextStyle
        get() = TextStyle(
            fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = family, letterSpacing = 0.sp,
            shadow = Shadow(Color(LiquidColors.LabelShadow.toULong()), Offset(0f, 1f), 6f),
        )
    /** Button label. */
    val button: TextStyle
        get() = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = family)
}
