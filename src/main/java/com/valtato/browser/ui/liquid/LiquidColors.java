/*
 * Fixed palette for the liquid UI: the named colors are built once, when the class loads, from
 * packed constants and handed out by getters, alongside a list of sixteen tint swatches. Light and
 * dark pairs (page, card, text, sub, divider, track, glass) sit side by side so callers can choose
 * by theme. Nothing here changes after static initialization, so the getters always return the
 * same values and the same list instance.
 */
package com.valtato.browser.ui.liquid;

import i0.U_2;
import i0.x_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import v2.l_2;
import v2.m_2;

public final class LiquidColors {
    /**
     * Filled in the static block below; getTintSwatches hands out this one ArrayList on every
     * call, so all callers share it.
     */
    private static final List<x_2> TintSwatches;
    public static final int $stable;
    /**
     * Single shared instance; the private constructor keeps any other instance from being made.
     */
    public static final LiquidColors INSTANCE = new LiquidColors();
    /**
     * Most colors go through U_2.d with a long argument; LabelShadow, DividerLight and DividerDark
     * use U_2.c with an int instead.
     */
    private static final long Accent = U_2.d(4282219519L);
    private static final long AccentPressed = U_2.d(4281033702L);
    private static final long Destructive = U_2.d(4294919482L);
    private static final long Positive = U_2.d(4281389400L);
    private static final long Warning = U_2.d(4294946848L);
    /**
     * OnWallpaper, GlassRimHi and CardLight are built from the same constant, so they hold equal
     * values.
     */
    private static final long OnWallpaper = U_2.d(4294967295L);
    private static final long OnWallpaperDim = U_2.d(3657433087L);
    private static final long LabelShadow = U_2.c(1711276032);
    private static final long GlassDark = U_2.d(4280033060L);
    private static final long GlassLight = U_2.d(4294441210L);
    private static final long GlassRimHi = U_2.d(4294967295L);
    private static final long PageLight = U_2.d(4294243831L);
    private static final long PageDark = U_2.d(4279111699L);
    private static final long CardLight = U_2.d(4294967295L);
    private static final long CardDark = U_2.d(4279967267L);
    private static final long TextLight = U_2.d(4279309078L);
    private static final long TextDark = U_2.d(4294112245L);
    private static final long SubLight = U_2.d(4287270808L);
    private static final long SubDark = U_2.d(4287731874L);
    private static final long ActiveTile = U_2.d(4280640511L);
    private static final long DividerLight = U_2.c(335544320);
    private static final long DividerDark = U_2.c(536870911);
    private static final long TrackLight = U_2.d(4293125608L);
    private static final long TrackDark = U_2.d(4281546557L);

    static {
        // The sixteen swatch constants, in the order the resulting list keeps; the twelfth entry
        // uses the same constant as Accent.
        Iterable colors = l_2.f0(new Long[]{4294967295L, 4287533462L, 4280953904L, 4278190080L, 4293939260L, 4294089262L, 4294299450L, 4284270695L, 4284270784L, 4284133323L, 4284790510L, 4282219519L, 4284766166L, 4288961752L, 4293415022L, 4289235554L});
        // The list is created with a capacity argument from m_2.j0 on the iterable, then filled
        // one element at a time in the loop.
        ArrayList swatches = new ArrayList(m_2.j0(colors));
        Iterator iterator = colors.iterator();
        while (iterator.hasNext()) {
            // Each entry is read as a Number and unboxed to long before conversion.
            Number color = (Number) iterator.next();
            swatches.add(new x_2(U_2.d(color.longValue())));
        }
        TintSwatches = swatches;
        $stable = 8;
    }

    private LiquidColors() {
    }

    /**
     * Getters return the stored longs as they are; the _0d7_KjU suffix is part of the member name
     * that callers use.
     */
    public final long getAccent_0d7_KjU() {
        return Accent;
    }

    public final long getAccentPressed_0d7_KjU() {
        return AccentPressed;
    }

    public final long getActiveTile_0d7_KjU() {
        return ActiveTile;
    }

    public final long getCardDark_0d7_KjU() {
        return CardDark;
    }

    public final long getCardLight_0d7_KjU() {
        return CardLight;
    }

    public final long getDestructive_0d7_KjU() {
        return Destructive;
    }

    public final long getDividerDark_0d7_KjU() {
        return DividerDark;
    }

    public final long getDividerLight_0d7_KjU() {
        return DividerLight;
    }

    public final long getGlassDark_0d7_KjU() {
        return GlassDark;
    }

    public final long getGlassLight_0d7_KjU() {
        return GlassLight;
    }

    public final long getGlassRimHi_0d7_KjU() {
        return GlassRimHi;
    }

    public final long getLabelShadow_0d7_KjU() {
        return LabelShadow;
    }

    public final long getOnWallpaper_0d7_KjU() {
        return OnWallpaper;
    }

    public final long getOnWallpaperDim_0d7_KjU() {
        return OnWallpaperDim;
    }

    public final long getPageDark_0d7_KjU() {
        return PageDark;
    }

    public final long getPageLight_0d7_KjU() {
        return PageLight;
    }

    public final long getPositive_0d7_KjU() {
        return Positive;
    }

    public final long getSubDark_0d7_KjU() {
        return SubDark;
    }

    public final long getSubLight_0d7_KjU() {
        return SubLight;
    }

    public final long getTextDark_0d7_KjU() {
        return TextDark;
    }

    public final long getTextLight_0d7_KjU() {
        return TextLight;
    }

    public final List<x_2> getTintSwatches() {
        return TintSwatches;
    }

    public final long getTrackDark_0d7_KjU() {
        return TrackDark;
    }

    public final long getTrackLight_0d7_KjU() {
        return TrackLight;
    }

    public final long getWarning_0d7_KjU() {
        return Warning;
    }
}
