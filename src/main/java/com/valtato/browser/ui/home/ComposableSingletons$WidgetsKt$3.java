/*
 * Draws an icon whose ImageVector is assembled once and cached in the static field a.a_2.k, which
 * is a separate cache from the one the arrow icon uses. The typed invoke either emits the icon or,
 * on a skipping composer with (i & 3) == 2, jumps to the group end. The untyped invoke only casts
 * and unboxes its arguments.
 */
package com.valtato.browser.ui.home;

import H2.Function2;

import M.IconKt;

import N1.V_2;

import P.Composer;
import P.ComposerImpl;

import a.a_2;

import i0.SolidColor;

import o0.ImageVector;
import o0.y_2;

import u2.Unit;

final class ComposableSingletons$WidgetsKt$3 implements Function2 {
    public static final ComposableSingletons$WidgetsKt$3 INSTANCE = new ComposableSingletons$WidgetsKt$3();

    @Override // H2.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Same inverted skip test as the arrow: i = 3 always draws, while i = 2 with a skipping
        // composer takes the else branch.
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            // Build the icon on first use and cache it
            ImageVector icon = a_2.k;
            // Because the field starts null and is written only below, the vector is built on the
            // first call and reused afterwards.
            if (icon == null) {
                o0.d_2 builder = new o0.d_2("Rounded.SkipNext", false);
                int defaultFillType = y_2.a;
                SolidColor fill = new SolidColor(i0.x_2.b);
                // The path is made of two closed outlines, each ended by an a() call. Their
                // coordinate order defines the drawing, so keep the call sequence intact when
                // editing.
                V_2 path = new V_2(2);
                path.h(7.58F, 16.89F);
                path.g(5.77F, -4.07F);
                path.c(0.56F, -0.4F, 0.56F, -1.24F, 0.0F, -1.63F);
                path.f(7.58F, 7.11F);
                path.b(6.91F, 6.65F, 6.0F, 7.12F, 6.0F, 7.93F);
                path.l(8.14F);
                path.c(0.0F, 0.81F, 0.91F, 1.28F, 1.58F, 0.82F);
                path.a();
                path.h(16.0F, 7.0F);
                path.l(10.0F);
                path.c(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                path.j(1.0F, -0.45F, 1.0F, -1.0F);
                path.k(7.0F);
                path.c(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                path.j(-1.0F, 0.45F, -1.0F, 1.0F);
                path.a();
                // Both outlines are in path.d, and both receive the same solid fill through this
                // single call.
                o0.d_2.a(builder, path.d, 0, fill);
                icon = builder.b();
                // Caching here means later recompositions only pay for the Icon call.
                a_2.k = icon;
            }
            IconKt.Icon(icon, null, null, 0L, composer, 48, 12);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }

    public ComposableSingletons$WidgetsKt$3() {}
}
