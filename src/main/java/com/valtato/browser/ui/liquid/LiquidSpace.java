/*
 * Holds fixed layout measurements as private float constants and exposes each one through a final
 * getter on the single INSTANCE. Callers read sizes through LiquidSpace.INSTANCE rather than the
 * fields. Nothing changes after class loading, so every getter returns the same value on every
 * call, and no value depends on another.
 */
package com.valtato.browser.ui.liquid;

/**
 * Shared spacing and size constants (in dp) for the Liquid UI layouts.
 */
public final class LiquidSpace {

    public static final int $stable = 0;
    /**
     * Sole instance; the constructor is private, so callers reach every getter through this field.
     */
    public static final LiquidSpace INSTANCE = new LiquidSpace();
    /**
     * Values are plain floats with no unit conversion in this class, and the getters return them
     * unchanged; for example getGridSide_D9Ej5fM gives 22f.
     */
    private static final float GridSide = 22f;
    private static final float GridTop = 20f;
    private static final float IconSize = 58f;
    /**
     * Dock icons are 2 larger than home-screen icons (60 versus 58).
     */
    private static final float DockIconSize = 60f;
    private static final float LabelGap = 6f;
    /**
     * Row pitch 96 is larger than IconSize plus LabelGap (58 + 6 = 64), which leaves 32 per row
     * beyond the icon and the gap.
     */
    private static final float RowPitch = 96f;
    private static final float DockSide = 10f;
    private static final float DockPadV = 16f;
    private static final float DockBottom = 10f; // same as DockSide
    private static final float SearchPillGap = 18f;
    private static final float SheetInset = 14f;
    private static final float CardPad = 18f;
    private static final float RowHeight = 54f;
    private static final float TopButtonH = 38f;
    private static final float EditButton = 62f;
    private static final float TileGap = 16f;
    /**
     * Two small tiles and the gap between them span 68 + 16 + 68 = 152, which is 2 less than
     * TileWide.
     */
    private static final float TileSmall = 68f;
    private static final float TileWide = 154f;

    private LiquidSpace() {
    }

    /**
     * Horizontal inset of the icon grid.
     */
    public final float getGridSide_D9Ej5fM() {
        // Each getter is a final accessor with no side effects, so repeated calls always return
        // the same value.
        return GridSide;
    }

    /**
     * Top inset of the icon grid.
     */
    public final float getGridTop_D9Ej5fM() {
        return GridTop;
    }

    /**
     * The home-screen icon size.
     */
    public final float getIconSize_D9Ej5fM() {
        return IconSize;
    }

    /**
     * The dock icon size.
     */
    public final float getDockIconSize_D9Ej5fM() {
        return DockIconSize;
    }

    /**
     * Gap between an icon and its label.
     */
    public final float getLabelGap_D9Ej5fM() {
        return LabelGap;
    }

    /**
     * Vertical pitch of one icon row in the grid.
     */
    public final float getRowPitch_D9Ej5fM() {
        return RowPitch;
    }

    /**
     * The dock's horizontal inset.
     */
    public final float getDockSide_D9Ej5fM() {
        return DockSide;
    }

    /**
     * Vertical padding inside the dock.
     */
    public final float getDockPadV_D9Ej5fM() {
        return DockPadV;
    }

    /**
     * Distance from the screen's bottom to the dock.
     */
    public final float getDockBottom_D9Ej5fM() {
        return DockBottom;
    }

    /**
     * Space between the dock and the search pill.
     */
    public final float getSearchPillGap_D9Ej5fM() {
        return SearchPillGap;
    }

    /**
     * Bottom-sheet content inset.
     */
    public final float getSheetInset_D9Ej5fM() {
        return SheetInset;
    }

    /**
     * Padding inside a Liquid card.
     */
    public final float getCardPad_D9Ej5fM() {
        return CardPad;
    }

    /**
     * A settings/list row's height.
     */
    public final float getRowHeight_D9Ej5fM() {
        return RowHeight;
    }

    /**
     * Height of a top-bar button.
     */
    public final float getTopButtonH_D9Ej5fM() {
        return TopButtonH;
    }

    /**
     * Size of the edit-mode button.
     */
    public final float getEditButton_D9Ej5fM() {
        return EditButton;
    }

    /**
     * Gap between two adjacent tiles.
     */
    public final float getTileGap_D9Ej5fM() {
        return TileGap;
    }

    /**
     * A small tile's size.
     */
    public final float getTileSmall_D9Ej5fM() {
        return TileSmall;
    }

    /**
     * A wide tile's size.
     */
    public final float getTileWide_D9Ej5fM() {
        return TileWide;
    }
}
