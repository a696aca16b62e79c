/*
 * Shows the icon returned by a.a_2.t() with a null second argument, forwarding the untyped call to
 * the typed invoke after unboxing the flag.
 */
package com.valtato.browser.ui.home;

import H2.Function2;

import M.IconKt;

import P.Composer;
import P.ComposerImpl;

import a.a_2;

import u2.Unit;

final class ComposableSingletons$WidgetsKt$2 implements Function2 {
    public static final ComposableSingletons$WidgetsKt$2 INSTANCE = new ComposableSingletons$WidgetsKt$2();

    @Override // H2.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The icon is drawn unless (i & 3) == 2 and the composer is skipping. For example, i = 0
        // always draws.
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            IconKt.Icon(a_2.t(), null, null, 0L, composer, 48, 12);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }

    public ComposableSingletons$WidgetsKt$2() {}
}
