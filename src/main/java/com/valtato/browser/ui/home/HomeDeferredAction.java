/*
 * Packs one of three no-argument actions into a single callable: variant picks the target, and the
 * two stored objects become its arguments.
 */
package com.valtato.browser.ui.home;

import P.c0_2;
import P.e0_2;

import org.json.JSONObject;

public final class HomeDeferredAction implements H2.a_2 {
    public final int variant;
    public final Object first;
    public final Object second;

    /**
     * Argument order differs from field order: first, then variant, then second.
     */
    public HomeDeferredAction(Object first, int variant, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Object second = this.second;
        Object first = this.first;
        // Casts happen here, so a mismatched object fails only when invoked; values other than 0
        // and 1 fall to the last case.
        switch (variant) {
            case 0:
                return HomeScreenKt$TileEditor$2.removeTile((H2.a_2) first, (JSONObject) second);
            case 1:
                return WidgetsKt.advancePhase((e0_2) first, (c0_2) second);
            default:
                return WidgetsKt.submitAndClear((H2.c_2) first, (e0_2) second);
        }
    }
}
