/*
 * Holds the arguments of one of three composable calls and replays them when invoked, appending
 * the first invoke argument cast to P.m_2 and the second unboxed to an int. The first constructor
 * fixes kind at 2 and routes to LibraryKt.activityScreenContent. The second takes kind from the
 * caller and is meant for 0 (ControlsKt.labelContent) or 1 (HomeEditorKt.actionContent). All
 * fields are final, so an instance replays the same captured values on every call.
 */
package com.valtato.browser.ui;

import H2.a_2;

import com.valtato.browser.MainActivity;
import com.valtato.browser.ui.home.HomeEditorKt;
import com.valtato.browser.ui.screens.LibraryKt;

// Recomposition lambda: kind picks which composable is re-invoked with the captured arguments.
public final class ScreenContentLambda implements H2.e_2 {
    /**
     * Any value other than 0 or 1 takes the default branch, which casts subject to MainActivity
     * and extra to a_2, so kind must match the types stored.
     */
    public final int kind;
    public final int number;
    public final Object subject;
    public final Object extra;
    public final int flags;

    public ScreenContentLambda(final int number, final MainActivity activity, final a_2 action, final int flags) {
        this.kind = 2;
        this.number = number;
        this.subject = activity;
        this.extra = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final P.m_2 composer = (P.m_2) o;
                final int intValue = (Integer) o2;
                return ControlsKt.labelContent((String) this.subject, (b0.q_2) this.extra, this.number, this.flags, composer, intValue);
            }
            case 1: {
                final P.m_2 composer = (P.m_2) o;
                final int intValue = (Integer) o2;
                return HomeEditorKt.actionContent((a_2) this.subject, (b0.q_2) this.extra, this.number, this.flags, composer, intValue);
            }
            default: {
                final P.m_2 composer = (P.m_2) o;
                final int intValue = (Integer) o2;
                final a_2 action = (a_2) this.extra;
                return LibraryKt.activityScreenContent(this.number, (MainActivity) this.subject, action, this.flags, composer, intValue);
            }
        }
    }

    /**
     * Stores the modifier in extra, matching the b0.q_2 cast in branches 0 and 1; the kind 2
     * constructor stores an a_2 there instead.
     */
    public ScreenContentLambda(final Object subject, final b0.q_2 modifier, final int number, final int flags, final int kind) {
        this.kind = kind;
        this.subject = subject;
        this.extra = modifier;
        this.number = number;
        this.flags = flags;
    }
}
