/*
 * Corner radius constants for the liquid UI, one per kind of surface, fixed at class load and
 * exposed through getters; Kotlin reads Card, Sheet and Popup as fields.
 */
package com.valtato.browser.ui.liquid;

public final class LiquidRadii {
    public static final int $stable = 0;
    public static final LiquidRadii INSTANCE = new LiquidRadii();
    /**
     * Dock has the largest ordinary radius, 34, followed by Sheet at 32.
     */
    private static final float Dock = 34;
    public static final float Sheet = 32;
    public static final float Card = 22;
    private static final float Tile = 30;
    private static final float Folder = 30;
    /**
     * Same ratio as IconPercent, 0.27 against 27 percent; the two must be changed together to stay
     * matched.
     */
    private static final float FolderTileFraction = 0.27f;
    private static final float Widget = 26;
    public static final float Popup = 26;
    /**
     * Far larger than any other radius here.
     */
    private static final float Field = 999;
    public static final int IconPercent = 27;

    private LiquidRadii() {
    }

    public final float getCard() {
        return Card;
    }

    public final float getDock() {
        return Dock;
    }

    public final float getField() {
        return Field;
    }

    public final float getFolder() {
        return Folder;
    }

    public final float getFolderTileFraction() {
        return FolderTileFraction;
    }

    public final float getPopup() {
        return Popup;
    }

    public final float getSheet() {
        return Sheet;
    }

    public final float getTile() {
        return Tile;
    }

    public final float getWidget() {
        return Widget;
    }
}
