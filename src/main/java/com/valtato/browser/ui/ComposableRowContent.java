/*
 * Holds the arguments for one of three row-drawing calls and replays them from invoke(composer,
 * changed). Each constructor fixes kind and stores its values in shared, loosely typed fields, so
 * extra and action hold different types per kind and invoke() must cast them back the same way.
 * The stored changed and defaults masks travel alongside the composer and changed values that
 * arrive with each call.
 */
package com.valtato.browser.ui;

import H2.a_2;

public final class ComposableRowContent implements H2.e_2 {
    public final Object extra;
    public final String label;
    public final u2.c_2 action;
    public final boolean flag;
    public final int changed;
    public final int defaults;
    // Selects which target invoke() calls.
    public final int kind;

    /**
     * Kind 2: extra holds a b0.q_2 and action an a_2, both later passed to
     * ControlsKt.pillClicked.
     */
    public ComposableRowContent(String text, a_2 onClick, b0.q_2 modifier, boolean primary, int changed, int defaults) {
        this.kind = 2;
        this.label = text;
        this.action = onClick;
        this.extra = modifier;
        this.flag = primary;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 1: extra holds a String and action an H2.c_2 for ControlsKt.switchRowUpdate.
     */
    public ComposableRowContent(String title, boolean checked, String description, H2.c_2 onChange, int changed, int defaults) {
        this.kind = 1;
        this.label = title;
        this.flag = checked;
        this.extra = description;
        this.action = onChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 0: extra holds the o0.e_2 icon, which drawMenuRow receives as its first
     * argument.
     */
    public ComposableRowContent(o0.e_2 icon, String label, boolean enabled, a_2 onClick, int changed, int defaults) {
        this.kind = 0;
        this.extra = icon;
        this.label = label;
        this.flag = enabled;
        this.action = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        switch (kind) {
            case 0:
            {
                P.m_2 composer = (P.m_2) objComposer;
                // changed is unboxed from an Integer, so a null second argument throws
                // NullPointerException.
                int intValue = (Integer) objChanged;
                o0.e_2 icon = (o0.e_2) extra;
                int changed = this.changed;
                int defaults = this.defaults;
                return ChromeKt.drawMenuRow(icon, label, flag, (a_2) action, changed, defaults, composer, intValue);
            }
            case 1:
            {
                P.m_2 composer = (P.m_2) objComposer;
                int intValue = (Integer) objChanged;
                int changed = this.changed;
                int defaults = this.defaults;
                return ControlsKt.switchRowUpdate(label, flag, (String) extra, (H2.c_2) action, changed, defaults, composer, intValue);
            }
            // Only the kind-2 constructor reaches here, since the other constructors set 0 and 1.
            default:
            {
                P.m_2 composer = (P.m_2) objComposer;
                int intValue = (Integer) objChanged;
                int changed = this.changed;
                int defaults = this.defaults;
                return ControlsKt.pillClicked(label, (a_2) action, (b0.q_2) extra, flag, changed, defaults, composer, intValue);
            }
        }
    }
}
