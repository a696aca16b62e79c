/*
 * Replays a composable call that needs only the captured changed value. Kind 0 calls
 * DialogsKt.dialogsContent and any other kind WidgetsKt.widgetContent, each given changed followed
 * by the two invoke arguments.
 */
package com.valtato.browser.ui;

import com.valtato.browser.ui.home.WidgetsKt;

// Recomposition lambda that only captures the changed mask.
public final class WidgetsLambda implements H2.e_2 {
    public final int kind;
    public final int changed;

    public WidgetsLambda(final int changed, final int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Both casts run before the switch, so a wrong first argument or a null second argument
        // fails whichever kind is set.
        final int kind = this.kind;
        final P.m_2 composer = (P.m_2) o;
        final int intValue = (Integer) o2;
        switch (kind) {
            case 0:
                return DialogsKt.dialogsContent(this.changed, composer, intValue);
            default:
                return WidgetsKt.widgetContent(this.changed, composer, intValue);
        }
    }
}
