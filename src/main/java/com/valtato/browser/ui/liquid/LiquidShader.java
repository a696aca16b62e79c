/*
 * Holds the one runtime shader used by the liquid glass check and builds it on first request.
 */
package com.valtato.browser.ui.liquid;

import android.graphics.RuntimeShader;

final class LiquidShader {
    public static final LiquidShader INSTANCE = new LiquidShader();
    private static RuntimeShader shader;

    private LiquidShader() {
    }

    // Builds the runtime shader once and reuses it afterwards.
    public final RuntimeShader shared() {
        RuntimeShader existing = shader;
        if (existing != null) {
            return existing;
        }
        // The field is set only after creation succeeds, so a failing build leaves it null and the
        // next call tries again.
        RuntimeShader created = new RuntimeShader(LiquidGlass.AGSL);
        shader = created;
        return created;
    }
}
