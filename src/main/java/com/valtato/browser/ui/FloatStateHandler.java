/*
 * Adapts invoke(point, amount) to one of three drag accumulators, each given the captured target
 * plus the t0.r_2 point and the Float amount. kind comes from the caller: 0 and 1 treat target as
 * a P.b0_2, and any other value treats it as an I2.s_2.
 */
package com.valtato.browser.ui;

public final class FloatStateHandler implements H2.e_2 {
    public final Object target;
    // Selects which target invoke() calls.
    public final int kind;

    public FloatStateHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object objPoint, Object objAmount) {
        t0.r_2 point = (t0.r_2) objPoint;
        // Unboxing means a null amount throws NullPointerException before any branch runs.
        float amount = (Float) objAmount;
        switch (kind) {
            case 0:
                P.b0_2 dragAmount = (P.b0_2) target;
                return BrowserScreenKt$UrlPill$1$1.accumulatePillDrag(dragAmount, point, amount);
            case 1:
                P.b0_2 totalDx = (P.b0_2) target;
                return ChromeKt$Sidebar$2$1$6$1.dragBy(totalDx, point, amount);
            default:
                I2.s_2 state = (I2.s_2) target;
                return BrowserScreenKt$BrowserScreen$3$1$5$1.accumulateSidebarDrag(state, point, amount);
        }
    }
}
