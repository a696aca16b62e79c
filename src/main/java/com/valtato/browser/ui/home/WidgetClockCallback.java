/*
 * Captures the analog clock's ink colour, a LocalDateTime, the seconds flag and the accent colour.
 * On each single-argument invoke() it passes them, with the incoming k0.f_2 draw scope, to
 * WidgetsKt.drawClockFace. All four values are final, so every invocation draws from the same
 * captured moment.
 */
package com.valtato.browser.ui.home;

import java.time.LocalDateTime;

public final class WidgetClockCallback implements H2.c_2 {
    public final long ink;
    public final LocalDateTime dateTime;
    public final boolean seconds;
    public final long accent;

    public WidgetClockCallback(long ink, LocalDateTime dateTime, boolean seconds, long accent) {
        this.ink = ink;
        this.dateTime = dateTime;
        this.seconds = seconds;
        this.accent = accent;
    }

    @Override
    public final Object invoke(Object objDrawScope) {
        k0.f_2 drawScope = (k0.f_2) objDrawScope;
        return WidgetsKt.drawClockFace(ink, dateTime, seconds, accent, drawScope);
    }
}
