/*
 * Keeps one process-wide boolean behind a single INSTANCE. getValue and setValue read and write
 * the static field, so every caller shares it, and it starts as true.
 */
package com.valtato.browser.ui.home;

public final class LocalDarkHint {

    public static final LocalDarkHint INSTANCE;

    private static boolean value;
    public static final int $stable;
    static {
        INSTANCE = new LocalDarkHint();
        value = true;
        $stable = 8;
    }

    private LocalDarkHint() {
    }

    public final boolean getValue() {
        return value;
    }

    public final void setValue(boolean value) {
        LocalDarkHint.value = value;
    }
}
