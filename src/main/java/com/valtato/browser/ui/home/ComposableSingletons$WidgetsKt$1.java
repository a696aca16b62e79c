/*
 * Draws an arrow icon whose ImageVector is built on first use and cached in the static field
 * a3.a_2.a_3. Later calls skip the path construction and reuse the stored vector. The untyped
 * invoke unboxes the flag and delegates to the typed invoke, which either emits the icon or skips
 * to the group end.
 */
package com.valtato.browser.ui.home;

import H2.Function2;

import M.IconKt;

import N1.V_2;

import P.Composer;
import P.ComposerImpl;

import a3.a_2;

import i0.SolidColor;

import o0.ImageVector;
import o0.y_2;

import u2.Unit;

final class ComposableSingletons$WidgetsKt$1 implements Function2 {
    public static final ComposableSingletons$WidgetsKt$1 INSTANCE = new ComposableSingletons$WidgetsKt$1();

    @Override // H2.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The icon is drawn unless (i & 3) == 2 and the composer is skipping. For example, i = 3
        // always draws, while i = 2 may skip the icon lookup entirely.
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            // Build the icon on first use and cache it
            ImageVector icon = a_2.a_3;
            // Null means no vector has been stored yet. This code never resets the field, so
            // construction happens at most once per stored value.
            if (icon == null) {
                o0.d_2 builder = new o0.d_2("Rounded.ArrowForward", false);
                int defaultFillType = y_2.a;
                SolidColor fill = new SolidColor(i0.x_2.b);
                V_2 path = new V_2(2);
                // The fixed coordinates are consumed by V_2 in call order, so adding, removing or
                // reordering calls changes the outline.
                path.h(5.0F, 13.0F);
                path.e(11.17F);
                path.g(-4.88F, 4.88F);
                path.c(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.42F);
                path.c(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
                path.g(6.59F, -6.59F);
                path.c(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                path.g(-6.58F, -6.6F);
                path.c(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                path.c(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
                path.f(16.17F, 11.0F);
                path.d(5.0F);
                path.c(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                path.j(0.45F, 1.0F, 1.0F, 1.0F);
                path.a();
                // The path list d and the solid fill are handed to the builder together before b()
                // yields the ImageVector.
                o0.d_2.a(builder, path.d, 0, fill);
                icon = builder.b();
                // Storing the vector here is what lets the null check above short-circuit on every
                // later call.
                a_2.a_3 = icon;
            }
            // Compared with the other icons, the fourth argument changes from 0L to i0.x_2.c, and
            // the trailing ints change from 48, 12 to 3120, 4. These differences appear together
            // in this call.
            IconKt.Icon(icon, null, null, i0.x_2.c, composer, 3120, 4);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }

    public ComposableSingletons$WidgetsKt$1() {}
}
