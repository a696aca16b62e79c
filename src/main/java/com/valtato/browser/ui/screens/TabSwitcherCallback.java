/*
 * Dispatches one invoke argument either to a settings action handler or to the tab grid builder,
 * depending on which constructor built the object. The shared Object fields first, second, owner
 * and extra change meaning with the mode. In mode 0 they hold two H2.a_2 values, a MainActivity
 * and a y.d_2. In mode 1 they hold two Lists, a Q_2 and a ReefLook.
 */
package com.valtato.browser.ui.screens;

import M.Q_2;

import P.e0_2;

import com.valtato.browser.MainActivity;
import com.valtato.browser.ui.theme.ReefLook;

import java.util.List;

/** Single-argument callbacks; the constructor used sets {@code mode}. */
public final class TabSwitcherCallback implements H2.c_2 {
    public final int mode;
    public final H2.a_2 onSelect;
    public final Object first;
    public final Object second;
    public final Object owner;
    public final e0_2 state;
    public final Object extra;

    public TabSwitcherCallback(H2.a_2 onSelect, H2.a_2 first,
                               H2.a_2 second, MainActivity owner,
                               e0_2 state, y.d_2 extra) {
        this.mode = 0;
        this.onSelect = onSelect;
        this.first = first;
        this.second = second;
        this.owner = owner;
        this.state = state;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object value) {
        // Mode 0 treats the argument as a String. Any other mode, which only the second
        // constructor sets (as 1), treats it as a z.u_2.
        switch (mode) {
            case 0:
                return SettingsScreenKt$SettingsScreen$2$4$1$1$2.handleSettingsAction(
                        onSelect, (H2.a_2) first, (H2.a_2) second,
                        (MainActivity) owner, state, (y.d_2) extra,
                        (String) value);
            default:
                // Here onSelect and state come after the four Object fields, the reverse of their
                // place in the mode 0 call.
                return TabSwitcherKt.populateTabGrid((List) first,
                        (List) second, (Q_2) owner, (ReefLook) extra,
                        onSelect, state, (z.u_2) value);
        }
    }

    /**
     * The parameter order follows populateTabGrid's own parameters, not the first constructor's.
     */
    public TabSwitcherCallback(List first, List second, Q_2 owner,
                               ReefLook extra, H2.a_2 onSelect,
                               e0_2 state) {
        this.mode = 1;
        this.first = first;
        this.second = second;
        this.owner = owner;
        this.extra = extra;
        this.onSelect = onSelect;
        this.state = state;
    }
}
