/*
 * Fixed palette for the liquid UI: the named colors are built once, when the class loads, from
 * packed constants and handed out by getters, alongside a list of sixteen tint swatches. Light and
 * dark pairs (page, card, text, sub, divider, track, glass) sit side by side so callers can choose
 * by theme. Nothing here changes after static initialization, so the getters always return the
 * same values and the same list instance.
 */
package com.valtato.browser.ui.liquid;

import androidx.compose.ui.graphics.ColorKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class LiquidColors {
    /**
     * Filled in the static block below with packed colour values; getTintSwatches hands out this
     * one ArrayList on every call, so all callers share it.
     */
    private static final List<Long> TintSwatches;
    public static final int $stable;
    /**
     * Single shared instance; the private constructor keeps any other instance from being made.
     */
    public static final LiquidColors INSTANCE = new LiquidColors();
    /**
     * Each field holds a packed Color value, read from Kotlin as Color(LiquidColors.X.toULong()).
     * Most colors go through Color with a long argument; LabelShadow, DividerLight and DividerDark
     * use an int instead.
     */
    public static final long Accent = ColorKt.Color(4282219519L);
    public static final long AccentPressed = ColorKt.Color(4281033702L);
    public static final long Destructive = ColorKt.Color(4294919482L);
    public static final long Positive = ColorKt.Color(4281389400L);
    public static final long Warning = ColorKt.Color(4294946848L);
    /**
     * OnWallpaper, GlassRimHi and CardLight are built from the same constant, so they hold equal
     * values.
     */
    public static final long OnWallpaper = ColorKt.Color(4294967295L);
    public static final long OnWallpaperDim = ColorKt.Color(3657433087L);
    public static final long LabelShadow = ColorKt.Color(1711276032);
    public static final long GlassDark = ColorKt.Color(4280033060L);
    public static final long GlassLight = ColorKt.Color(4294441210L);
    public static final long GlassRimHi = ColorKt.Color(4294967295L);
    public static final long PageLight = ColorKt.Color(4294243831L);
    public static final long PageDark = ColorKt.Color(4279111699L);
    public static final long CardLight = ColorKt.Color(4294967295L);
    public static final long CardDark = ColorKt.Color(4279967267L);
    public static final long TextLight = ColorKt.Color(4279309078L);
    public static final long TextDark = ColorKt.Color(4294112245L);
    public static final long SubLight = ColorKt.Color(4287270808L);
    public static final long SubDark = ColorKt.Color(4287731874L);
    public static final long ActiveTile = ColorKt.Color(4280640511L);
    public static final long DividerLight = ColorKt.Color(335544320);
    public static final long DividerDark = ColorKt.Color(536870911);
    public static final long TrackLight = ColorKt.Color(4293125608L);
    public static final long TrackDark = ColorKt.Color(4281546557L);

    static {
        // The sixteen swatch constants, in the order the resulting list keeps; the twelfth entry
        // uses the same constant as Accent.
        Iterable colors = ArraysKt.asIterable(new Long[]{4294967295L, 4287533462L, 4280953904L, 4278190080L, 4293939260L, 4294089262L, 4294299450L, 4284270695L, 4284270784L, 4284133323L, 4284790510L, 4282219519L, 4284766166L, 4288961752L, 4293415022L, 4289235554L});
        // The list is created with a capacity argument from the iterable's size, then filled
        // one element at a time in the loop.
        ArrayList swatches = new ArrayList(CollectionsKt.collectionSizeOrDefault(colors, 10));
        Iterator iterator = colors.iterator();
        while (iterator.hasNext()) {
            // Each entry is read as a Number and unboxed to long before conversion.
            Number color = (Number) iterator.next();
            swatches.add(ColorKt.Color(color.longValue()));
        }
        TintSwatches = swatches;
        $stable = 8;
    }

    private LiquidColors() {
    }

    /**
     * Getters return the stored longs as they are.
     */
    public final long getAccent() {
        return Accent;
    }

    public final long getAccentPressed() {
        return AccentPressed;
    }

    public final long getActiveTile() {
        return ActiveTile;
    }

    public final long getCardDark() {
        return CardDark;
    }

    public final long getCardLight() {
        return CardLight;
    }

    public final long getDestructive() {
        return Destructive;
    }

    public final long getDividerDark() {
        return DividerDark;
    }

    public final long getDividerLight() {
        return DividerLight;
    }

    public final long getGlassDark() {
        return GlassDark;
    }

    public final long getGlassLight() {
        return GlassLight;
    }

    public final long getGlassRimHi() {
        return GlassRimHi;
    }

    public final long getLabelShadow() {
        return LabelShadow;
    }

    public final long getOnWallpaper() {
        return OnWallpaper;
    }

    public final long getOnWallpaperDim() {
        return OnWallpaperDim;
    }

    public final long getPageDark() {
        return PageDark;
    }

    public final long getPageLight() {
        return PageLight;
    }

    public final long getPositive() {
        return Positive;
    }

    public final long getSubDark() {
        return SubDark;
    }

    public final long getSubLight() {
        return SubLight;
    }

    public final long getTextDark() {
        return TextDark;
    }

    public final long getTextLight() {
        return TextLight;
    }

    public final List<Long> getTintSwatches() {
        return TintSwatches;
    }

    public final long getTrackDark() {
        return TrackDark;
    }

    public final long getTrackLight() {
        return TrackLight;
    }

    public final long getWarning() {
        return Warning;
    }
}
