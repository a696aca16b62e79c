/*
 * Routes a captured Doc and int to one of eight WidgetsKt functions, chosen by kind, each called
 * with the same four arguments: the Doc, the int, the composer and changed. Kinds 0 through 6 map
 * to the clock, two time-tint, notes, pomodoro, greeting and date calls. Any other value,
 * including negatives, renders the quote widget.
 */
package com.valtato.browser.ui.home;

import com.valtato.browser.data.Doc;

public final class WidgetPanelContent implements H2.e_2 {
    // Selects which target invoke() calls.
    public final int kind;
    public final Doc doc;
    public final int clamped;

    /**
     * kind is supplied by the caller and never checked against a range, and clamped is stored as
     * given.
     */
    public WidgetPanelContent(Doc doc, int clamped, int kind) {
        this.kind = kind;
        this.doc = doc;
        this.clamped = clamped;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        P.m_2 composer = (P.m_2) objComposer;
        // Both casts happen before the switch, so a wrong argument type fails for every kind.
        // Unboxing the Integer means a null changed throws NullPointerException.
        int changed = (Integer) objChanged;
        switch (kind) {
            case 0:
            {
                return WidgetsKt.clockWidgetRefresh(doc, clamped, composer, changed);
            }
            case 1:
            {
                return WidgetsKt.timeTintRestart(doc, clamped, composer, changed);
            }
            case 2:
            {
                return WidgetsKt.timeTintReload(doc, clamped, composer, changed);
            }
            case 3:
            {
                return WidgetsKt.notesWidgetRefresh(doc, clamped, composer, changed);
            }
            case 4:
            {
                return WidgetsKt.pomodoroWidgetRefresh(doc, clamped, composer, changed);
            }
            case 5:
            {
                return WidgetsKt.greetingWidgetRefresh(doc, clamped, composer, changed);
            }
            case 6:
            {
                return WidgetsKt.dateWidgetRefresh(doc, clamped, composer, changed);
            }
            // Catches every kind outside 0 to 6.
            default:
            {
                return WidgetsKt.quoteWidgetRefresh(doc, clamped, composer, changed);
            }
        }
    }
}
