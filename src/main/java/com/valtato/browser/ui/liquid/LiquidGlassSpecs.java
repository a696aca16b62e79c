/*
 * Six fixed glass presets, created once at class load and returned by getters as the same shared
 * instances.
 */
package com.valtato.browser.ui.liquid;

public final class LiquidGlassSpecs {
    public static final int $stable = 0;
    public static final LiquidGlassSpecs INSTANCE = new LiquidGlassSpecs();
    /**
     * Arguments are positional, and every preset ends with null. Only Pill and Button set the
     * fourth argument. Only Sheet sets the fifth and seventh, and it also has the largest first
     * value and the smallest ninth.
     */
    private static final GlassSpec Dock = new GlassSpec(0.2f, 20, 0.6f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 248, null);
    private static final GlassSpec Pill = new GlassSpec(0.26f, 16, 0.45f, 0.3f, 0.0f, 0.0f, 0.0f, 0.0f, 240, null);
    private static final GlassSpec Tile = new GlassSpec(0.24f, 26, 0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 248, null);
    private static final GlassSpec Sheet = new GlassSpec(0.78f, 34, 0.3f, 0.0f, 0.1f, 0.0f, 0.1f, 0.0f, 168, null);
    private static final GlassSpec Folder = new GlassSpec(0.3f, 30, 0.45f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 248, null);
    private static final GlassSpec Button = new GlassSpec(0.3f, 18, 0.5f, 0.35f, 0.0f, 0.0f, 0.0f, 0.0f, 240, null);

    private LiquidGlassSpecs() {
    }

    /**
     * Each getter returns the stored object itself, not a new one.
     */
    public final GlassSpec getButton() {
        return Button;
    }

    public final GlassSpec getDock() {
        return Dock;
    }

    public final GlassSpec getFolder() {
        return Folder;
    }

    public final GlassSpec getPill() {
        return Pill;
    }

    public final GlassSpec getSheet() {
        return Sheet;
    }

    public final GlassSpec getTile() {
        return Tile;
    }
}
