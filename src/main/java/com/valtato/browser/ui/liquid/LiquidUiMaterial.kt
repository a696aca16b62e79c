/*
 * Derives material-side theme values from the liquid palette, type scale and radii. shapes is
 * built once from fixed sizes and LiquidRadii. colorScheme picks one of two fixed argument lists
 * by the dark flag. typography restyles three B_2 bases with the given family and derives the
 * remaining slots from LiquidType. colorScheme and typography build new objects on every call and
 * cache nothing.
 */
package com.valtato.browser.ui.liquid

import D.e_2
import I0.K
import M.Q_2
import M.q1_2
import M.y2_2
import N0.l_2
import O.B_2
import i0.U_2
import i0.x_2

/** Maps the liquid palette, type scale and radii onto the material theme. */
object LiquidUiMaterial {
    /**
     * Five e_2.b sizes in order: 10 and 14 fixed, then the card, popup and sheet radii.
     */
    val shapes = q1_2(
        e_2.b(10),
        e_2.b(14),
        e_2.b(LiquidRadii.card),
        e_2.b(LiquidRadii.popup),
        e_2.b(LiquidRadii.sheet),
    )

    /**
     * accentFilled changes only the dark branch; the light branch ignores it and returns the same
     * arguments either way.
     */
    fun colorScheme(dark: Boolean, accentFilled: Boolean = false): Q_2 {
        // Only defaults are used, so any customised LiquidPalette elsewhere has no effect on this
        // scheme.
        val palette = LiquidPalette(dark = dark)
        val accent = palette.accent
        val onAccent = x_2.c
        val page = palette.page
        val card = palette.card
        val text = palette.text
        val sub = palette.sub
        // Arguments follow the slot order of the color scheme constructor.
        if (dark) {
            // With accentFilled true, the slots that otherwise take page switch to x_2.b, card's
            // slot switches to a fixed colour, and the later surface slots take different fixed
            // values. For example, the slot after divider-like x_2.f stays text in both cases, but
            // the one after page becomes x_2.b.
            return Q_2(
                accent, onAccent, U_2.d(0xFF1A2F5C), U_2.d(0xFFD6E2FF),
                LiquidColors.accentPressed, sub, LiquidColors.pageDark, U_2.d(0xFF2A2E35),
                text, LiquidColors.positive, x_2.b, U_2.d(0xFF17351F), U_2.d(0xFFC9F5D3),
                if (accentFilled) x_2.b else page, text,
                if (accentFilled) x_2.b else page, text,
                U_2.d(0xFF262A30), sub, x_2.f, text, page,
                LiquidColors.destructive, onAccent, U_2.d(0xFF4A1512), U_2.d(0xFFFFDAD6),
                U_2.d(0xFF5A6068), U_2.d(0xFF2A2E35), x_2.b, U_2.d(0xFF34383F),
                if (accentFilled) x_2.b else page,
                if (accentFilled) U_2.d(0xFF121418) else card,
                if (accentFilled) U_2.d(0xFF1A1D22) else U_2.d(0xFF23272D),
                if (accentFilled) U_2.d(0xFF23272D) else U_2.d(0xFF2C3037),
                U_2.d(if (accentFilled) 0xFF0B0C0E else 0xFF14171B),
                if (accentFilled) x_2.b else U_2.d(0xFF08090B),
            )
        } else {
            // Mixes palette values (accent, page, card, text, track) with fixed colours, and puts
            // LiquidColors.textDark where the dark branch puts page.
            return Q_2(
                accent, onAccent, U_2.d(0xFFDCE7FF), U_2.d(0xFF0B2A6B),
                U_2.d(0xFF9DBBFF), U_2.d(0xFF5D636C), onAccent, U_2.d(0xFFE8EAEE),
                text, U_2.d(0xFF1F9E45), onAccent, U_2.d(0xFFD5F5DD), U_2.d(0xFF0B3A18),
                page, text,
                page, text,
                U_2.d(0xFFE9EBEE), U_2.d(0xFF6B717A), x_2.f, U_2.d(0xFF2C3037), LiquidColors.textDark,
                U_2.d(0xFFE5362C), onAccent, U_2.d(0xFFFFDAD6), U_2.d(0xFF410002),
                U_2.d(0xFFB5BAC2), palette.track, x_2.b, onAccent,
                U_2.d(0xFFE6E8EB),
                card,
                U_2.d(0xFFF7F8FA),
                U_2.d(0xFFECEEF1),
                U_2.d(0xFFFAFAFB),
                onAccent,
            )
        }
    }

    /** Builds a typography from the liquid type scale. */
    fun typography(family: N0.e_2 = N0.e_2.a): y2_2 {
        // Passes k and fam to K.a, with every other argument zero or null.
        fun styleWith(k: K, fam: N0.e_2) = K.a(k, 0L, 0L, null, fam, 0L, 0, 0L, null, null, 16777183)
        // family fills both slots, so clockTall would follow it too, but only pageTitle,
        // sheetTitle, row, pill and rowSub are read below.
        val lt = LiquidType(family, family)
        // Passes fifteen styles to y2_2. The first three restyle B_2 bases with family, l_2.j and
        // negative spacing. The rest reuse pageTitle, sheetTitle, row, pill and rowSub with new
        // numbers, such as 28 with 34, or 24 with 30. pill and rowSub are each used three times
        // with different l_2 values.
        return y2_2(
            K.a(styleWith(B_2.d, family), 0L, 0L, l_2.j, null, T0.e_2.F(-0.02), 0, 0L, null, null, 16777083),
            K.a(styleWith(B_2.e, family), 0L, 0L, l_2.j, null, T0.e_2.F(-0.02), 0, 0L, null, null, 16777083),
            K.a(styleWith(B_2.f, family), 0L, 0L, l_2.j, null, T0.e_2.F(-0.01), 0, 0L, null, null, 16777083),
            lt.pageTitle,
            K.a(lt.pageTitle, 0L, T0.e_2.I(28), null, null, 0L, 0, T0.e_2.I(34), null, null, 16646141),
            K.a(lt.sheetTitle, 0L, T0.e_2.I(24), null, null, 0L, 0, T0.e_2.I(30), null, null, 16646141),
            K.a(lt.sheetTitle, 0L, 0L, null, null, 0L, 0, T0.e_2.I(26), null, null, 16646143),
            K.a(lt.row, 0L, 0L, l_2.i, null, 0L, 0, T0.e_2.I(22), null, null, 16646139),
            K.a(lt.pill, 0L, 0L, l_2.i, null, 0L, 0, T0.e_2.I(20), null, null, 16646139),
            K.a(lt.row, 0L, 0L, null, null, 0L, 0, T0.e_2.I(23), null, null, 16646143),
            K.a(lt.pill, 0L, 0L, l_2.g, null, 0L, 0, T0.e_2.I(20), null, null, 16646139),
            K.a(lt.rowSub, 0L, 0L, null, null, 0L, 0, T0.e_2.I(18), null, null, 16646143),
            K.a(lt.pill, 0L, 0L, l_2.i, null, 0L, 0, T0.e_2.I(20), null, null, 16646139),
            K.a(lt.rowSub, 0L, 0L, l_2.h, null, 0L, 0, T0.e_2.I(16), null, null, 16646139),
            K.a(lt.rowSub, 0L, T0.e_2.I(12), l_2.h, null, 0L, 0, T0.e_2.I(16), null, null, 16646137),
        )
    }
}
