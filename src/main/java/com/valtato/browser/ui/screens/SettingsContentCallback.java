/*
 * Captures a list, three H2.a_2 values, the activity, a Q_2 and three e0_2 values at construction.
 * On each invoke it passes them unchanged, in fixed order, to SettingsScreenKt.buildSettingsList
 * along with the single argument. No state is kept beyond these final references, so every call
 * builds from the same captured inputs.
 */
package com.valtato.browser.ui.screens;

import M.Q_2;

import P.e0_2;

import com.valtato.browser.MainActivity;

import java.util.List;

import y.s_2;

public final class SettingsContentCallback implements H2.c_2 {
    public final List items;
    public final H2.a_2 onFirst;
    public final H2.a_2 onSecond;
    public final H2.a_2 onThird;
    public final MainActivity activity;
    public final e0_2 themeState;
    public final e0_2 darkState;
    public final Q_2 settings;
    public final e0_2 flagState;

    public SettingsContentCallback(List items, H2.a_2 onFirst,
                                   H2.a_2 onSecond, H2.a_2 onThird,
                                   MainActivity activity, e0_2 themeState,
                                   e0_2 darkState, Q_2 settings,
                                   e0_2 flagState) {
        this.items = items;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.activity = activity;
        this.themeState = themeState;
        this.darkState = darkState;
        this.settings = settings;
        this.flagState = flagState;
    }

    @Override public final Object invoke(Object value) {
        // The argument is cast to s_2 before the call, so any other non-null type throws
        // ClassCastException here rather than inside buildSettingsList.
        return SettingsScreenKt.buildSettingsList(items, onFirst, onSecond,
                onThird, activity, themeState, darkState, settings,
                flagState, (s_2) value);
    }
}
