/*
 * Holds a type scale with two font families: display is used only by clockTall, and every other
 * style uses family. Both default to e_2.a. Each getter builds a new K on each read, so two reads
 * never share an instance, while data class equality compares only the two families.
 */
package com.valtato.browser.ui.liquid

import I0.K
import N0.e_2
import N0.l_2
import T0.u_2
import i0.Z_2

/** Type scale of the liquid UI. Each style is built anew on every read. */
data class LiquidType(
    val family: e_2 = e_2.a,
    val display: e_2 = e_2.a,
) {
    /** Tall clock, set in the display family. */
    val clockTall: K
        get() = K(0L, T0.e_2.I(220), l_2.g, display, T0.e_2.I(0), null, 0, T0.e_2.I(200), 16645977)
    /** Large clock digits. */
    val clockLarge: K
        get() = K(0L, T0.e_2.I(84), l_2.h, family, T0.e_2.F(-0.02), null, 0, 0L, 16777049)
    /** Caption with wide letter spacing. */
    val caps: K
        get() = K(0L, T0.e_2.I(13), l_2.h, family, T0.e_2.F(0.14), null, 0, 0L, 16777049)
    /** Date line. */
    val date: K
        get() = K(0L, T0.e_2.I(17), l_2.i, family, 0L, null, 0, 0L, 16777177)
    /** Page title. */
    val pageTitle: K
        get() = K(0L, T0.e_2.I(34), l_2.j, family, T0.e_2.F(-0.01), null, 0, 0L, 16777049)
    /**
     * Same arguments as date except size 20 instead of 17.
     */
    val sheetTitle: K
        get() = K(0L, T0.e_2.I(20), l_2.i, family, 0L, null, 0, 0L, 16777177)
    /** List row text and its secondary line. */
    val row: K
        get() = K(0L, T0.e_2.I(17), l_2.g, family, 0L, null, 0, 0L, 16777177)
    /**
     * Same l_2.g and spacing as row, with size 13.
     */
    val rowSub: K
        get() = K(0L, T0.e_2.I(13), l_2.g, family, 0L, null, 0, 0L, 16777177)
    /**
     * Size 15 with l_2.h, the same l_2 value as clockLarge and caps.
     */
    val pill: K
        get() = K(0L, T0.e_2.I(15), l_2.h, family, 0L, null, 0, 0L, 16777177)
    /**
     * Same arguments as button, so both properties yield equal styles.
     */
    val tileTitle: K
        get() = K(0L, T0.e_2.I(16), l_2.i, family, 0L, null, 0, 0L, 16777177)
    /**
     * Same arguments as rowSub, so the two always yield equal styles.
     */
    val tileSub: K
        get() = K(0L, T0.e_2.I(13), l_2.g, family, 0L, null, 0, 0L, 16777177)
    /** Section header with letter spacing. */
    val sectionHeader: K
        get() = K(0L, T0.e_2.I(13), l_2.i, family, T0.e_2.F(0.08), null, 0, 0L, 16777049)
    /** Icon label with a soft drop shadow. */
    val iconLabel: K
        get() = K(
            0L, T0.e_2.I(13), l_2.g, family, T0.e_2.I(0),
            Z_2(LiquidColors.labelShadow, u_2.e(0f, 1f), 6f),
            0, 0L, 16768857,
        )
    /** Button label. */
    val button: K
        get() = K(0L, T0.e_2.I(16), l_2.i, family, 0L, null, 0, 0L, 16777177)
}
