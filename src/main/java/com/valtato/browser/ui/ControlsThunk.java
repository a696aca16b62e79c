/*
 * Defers a call that hands the captured string to the captured H2.c_2. Kind 0 goes through
 * ControlsKt.onOptionClick and every other kind through ControlsKt.onOptionSelect, and both
 * receive the same two values, so only kind tells the uses apart.
 */
package com.valtato.browser.ui;

import H2.a_2;

// Passes the captured option value to the captured callback; kind picks the control.
public final class ControlsThunk implements a_2 {
    public final int kind;
    public final H2.c_2 onChange;
    public final String value;

    public ControlsThunk(final int kind, final String value, final H2.c_2 onChange) {
        this.kind = kind;
        this.onChange = onChange;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ControlsKt.onOptionClick(this.onChange, this.value);
            default:
                return ControlsKt.onOptionSelect(this.onChange, this.value);
        }
    }
}
