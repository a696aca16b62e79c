/*
 * Maps one input through a stateless function picked by kind: a text option, a slider value,
 * widget configuration, two integer helpers or a haze style. Nothing is captured besides kind, so
 * each instance always applies the same function.
 */
package com.valtato.browser.ui.home;

import t2.b_2;

public final class WidgetValueMapper implements H2.c_2 {
    // Selects which target invoke() calls.
    public final int kind;

    public WidgetValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
            {
                String input = (String) arg;
                return HomeEditorKt$HomeEditor$1.applyTextOption(input);
            }
            case 1:
            {
                float v = (Float) arg;
                return HomeEditorKt$HomeEditor$1.applySliderValue(v);
            }
            case 2:
            {
                return WidgetsKt.configureWidget((b_2) arg);
            }
            case 3:
            {
                // Integer inputs are unboxed, so a null height throws NullPointerException before
                // halve or negateHalf runs.
                int height = (Integer) arg;
                return WidgetsKt.halve(height);
            }
            case 4:
            {
                int height = (Integer) arg;
                return WidgetsKt.negateHalf(height);
            }
            default:
            {
                t2.g_2 scope = (t2.g_2) arg;
                return WidgetsKt.applyHazeStyle(scope);
            }
        }
    }
}
