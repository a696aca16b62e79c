/*
 * Captures the inputs for WidgetsKt.renderClockCanvas and supplies them on every invoke(composer,
 * changed), adding only the composer and changed values that arrive with each call. The fields are
 * final, so drawing a different time, size or color needs a new instance. changed must be a
 * non-null Integer because it is unboxed.
 */
package com.valtato.browser.ui.home;

import java.time.LocalDateTime;

public final class WidgetCanvasContent implements H2.e_2 {
    public final LocalDateTime dateTime;
    public final float size;
    public final long baseColor;
    public final long accent;
    public final boolean seconds;
    public final int colorSrc;

    public WidgetCanvasContent(LocalDateTime dateTime, float size, long baseColor, long accent, boolean seconds, int colorSrc) {
        this.dateTime = dateTime;
        this.size = size;
        this.baseColor = baseColor;
        this.accent = accent;
        this.seconds = seconds;
        this.colorSrc = colorSrc;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        P.m_2 composer = (P.m_2) objComposer;
        int changed = (Integer) objChanged;
        return WidgetsKt.renderClockCanvas(dateTime, size, baseColor, accent, seconds, colorSrc, composer, changed);
    }
}
