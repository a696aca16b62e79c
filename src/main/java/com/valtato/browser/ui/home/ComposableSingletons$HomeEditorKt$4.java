/*
 * Fills a filled tonal button with, in order, an image icon, an element built from c_2.n with 8,
 * and the label "Choose from gallery". The icon's ImageVector is assembled once and stored in the
 * static field a_2.j. Later recompositions read it back, so the path calls below run only while
 * that field is null. The skip check guards all three emissions together, so a skip drops the
 * icon, the gap and the text as one unit.
 */
package com.valtato.browser.ui.home;

import H2.Function3;

import I2.Intrinsics;

import K2.a_2;

import M.IconKt;
import M.TextKt;

import N1.V_2;

import P.Composer;
import P.ComposerImpl;

import i0.SolidColor;

import o0.ImageVector;
import o0.y_2;

import u2.Unit;

import x.RowScope;

final class ComposableSingletons$HomeEditorKt$4 implements Function3 {
    public static final ComposableSingletons$HomeEditorKt$4 INSTANCE = new ComposableSingletons$HomeEditorKt$4();

    @Override // H2.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope buttonScope, Composer composer, int i) {
        Intrinsics.e("$this$FilledTonalButton", buttonScope);
        // Same skip rule as the text buttons: i = 16 with a skipping composer returns before the
        // icon is looked up, and i = 17 always continues.
        if ((i & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // Build the icon on first use and cache it
        ImageVector icon = a_2.j;
        // A null field means nothing has been stored yet. This code never clears it, so after the
        // first build every call takes the cached vector.
        if (icon == null) {
            o0.d_2 builder = new o0.d_2("Rounded.Image", false);
            int defaultFillType = y_2.a;
            SolidColor fill = new SolidColor(i0.x_2.b);
            // The fixed coordinates below are fed to V_2 in sequence, and the order of the calls
            // determines the outline. Reordering or dropping a call changes the drawn shape.
            V_2 path = new V_2(2);
            path.h(21.0F, 19.0F);
            path.k(5.0F);
            path.c(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
            path.d(5.0F);
            path.c(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
            path.l(14.0F);
            path.c(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
            path.e(14.0F);
            path.c(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
            path.a();
            path.h(8.9F, 13.98F);
            path.g(2.1F, 2.53F);
            path.g(3.1F, -3.99F);
            path.c(0.2F, -0.26F, 0.6F, -0.26F, 0.8F, 0.01F);
            path.g(3.51F, 4.68F);
            path.c(0.25F, 0.33F, 0.01F, 0.8F, -0.4F, 0.8F);
            path.d(6.02F);
            path.c(-0.42F, 0.0F, -0.65F, -0.48F, -0.39F, -0.81F);
            path.f(8.12F, 14.0F);
            path.c(0.19F, -0.26F, 0.57F, -0.27F, 0.78F, -0.02F);
            path.a();
            // The accumulated list path.d and the solid fill are passed to the builder together.
            // Its b() result is the ImageVector that is then cached.
            o0.d_2.a(builder, path.d, 0, fill);
            icon = builder.b();
            // Writing the field is what makes the guard above skip the construction on the next
            // call.
            a_2.j = icon;
        }
        // The second argument is null here, whereas the move icons in this package pass "Move up"
        // or "Move down" in that slot.
        IconKt.Icon(icon, null, null, 0L, composer, 48, 12);
        x.c_2.b(composer, androidx.compose.foundation.layout.c_2.n(b0.n_2.a, 8));
        TextKt.Text("Choose from gallery", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$HomeEditorKt$4() {}
}
