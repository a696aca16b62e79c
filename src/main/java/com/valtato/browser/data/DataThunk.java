/*
 * A numbered no-argument function, as the liquid-glass code hands one to a lazy value: the number
 * picks what invoke runs. 10 reports whether the liquid-glass shader compiles; 11 is a layer
 * backdrop's default opacity.
 */
package com.valtato.browser.data;

import com.valtato.browser.ui.liquid.LiquidGlass;
import com.valtato.browser.ui.liquid.LiquidLayerBackdrop;

import kotlin.jvm.functions.Function0;

public final class DataThunk implements Function0<Object> {
    private final int id;

    public DataThunk(int id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        switch (id) {
            case 10:
                return LiquidGlass.isShaderCompiled();
            case 11:
                return LiquidLayerBackdrop.defaultAlpha();
            default:
                throw new IllegalStateException("no thunk " + id);
        }
    }
}
