/*
 * Captures a time, a LocalDateTime, a 24-hour flag and an offset. On each single-argument invoke()
 * it passes them, with the incoming k0.f_2 draw scope, to WidgetsKt.drawClockFace. All four values
 * are final, so every invocation draws from the same captured moment.
 */
package com.valtato.browser.ui.home;

import java.time.LocalDateTime;

public final class WidgetClockCallback implements H2.c_2 {
    public final long timeMillis;
    public final LocalDateTime dateTime;
    public final boolean is24Hour;
    public final long offsetMillis;

    public WidgetClockCallback(long timeMillis, LocalDateTime dateTime, boolean is24Hour, long offsetMillis) {
        this.timeMillis = timeMillis;
        this.dateTime = dateTime;
        this.is24Hour = is24Hour;
        this.offsetMillis = offsetMillis;
    }

    @Override
    public final Object invoke(Object objDrawScope) {
        k0.f_2 drawScope = (k0.f_2) objDrawScope;
        LocalDateTime dateTime = this.dateTime;
        boolean is24Hour = this.is24Hour;
        return WidgetsKt.drawClockFace(timeMillis, dateTime, is24Hour, offsetMillis, drawScope);
    }
}
