/*
 * Builds a vector named "Rounded.TextIncrease" on the first run that passes the skip check and
 * stores it in the static field a3.a_2.l. Every run then passes it with the label "Larger" to
 * IconKt.a. After the first build, later runs read the cached vector and make none of the path
 * calls. The changed-mask check runs before the cache is touched, so a call skipped through P()
 * neither reads nor fills the field.
 */
package com.valtato.browser.ui.screens;

import M.IconKt;

import N1.V_2;

import P.Composer;

import P.ComposerImpl;

import i0.SolidColor;

import i0.x_2;

import o0.ImageVector;

import o0.d_2;

import o0.y_2;

import H2.Function2;

import a3.a_2;

import u2.Unit;

final class ComposableSingletons$ReaderKt$3 implements Function2 {
    public static final ComposableSingletons$ReaderKt$3 INSTANCE = new ComposableSingletons$ReaderKt$3();

    public ComposableSingletons$ReaderKt$3() {
    }

    @Override // H2.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Example: changed = 2 masks to 2, so B() is consulted; changed = 3 masks to 3, so the icon is
     * always emitted.
     */
    public final void invoke(Composer composer, int changed) {
        // Nothing changed: skip if the composer allows it
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        // Build the icon once and cache it
        ImageVector imageVector = a_2.l;
        if (imageVector == null) {
            d_2 imageVectorBuilder = new d_2("Rounded.TextIncrease", false);
            int defaultFillType = y_2.a;
            SolidColor solidColor = new SolidColor(x_2.b);
            // The calls on pathBuilder form three runs closed by pathBuilder.a(). The first two
            // runs are identical to those in ComposableSingletons$ReaderKt$2, so editing them in
            // one file without the other makes the two vectors diverge.
            V_2 pathBuilder = new V_2(2);
            pathBuilder.h(2.61f, 19.0f);
            pathBuilder.f(2.61f, 19.0f);
            pathBuilder.c(0.48f, 0.0f, 0.91f, -0.3f, 1.06f, -0.75f);
            pathBuilder.g(1.01f, -2.83f);
            pathBuilder.e(5.65f);
            pathBuilder.g(0.99f, 2.82f);
            pathBuilder.b(11.48f, 18.7f, 11.91f, 19.0f, 12.39f, 19.0f);
            pathBuilder.c(0.79f, 0.0f, 1.33f, -0.79f, 1.05f, -1.52f);
            pathBuilder.f(9.19f, 6.17f);
            pathBuilder.b(8.93f, 5.47f, 8.25f, 5.0f, 7.5f, 5.0f);
            pathBuilder.i(6.07f, 5.47f, 5.81f, 6.17f);
            pathBuilder.f(1.56f, 17.48f);
            pathBuilder.b(1.28f, 18.21f, 1.83f, 19.0f, 2.61f, 19.0f);
            pathBuilder.a();
            pathBuilder.h(7.44f, 7.6f);
            pathBuilder.e(0.12f);
            pathBuilder.g(2.03f, 5.79f);
            pathBuilder.d(5.41f);
            pathBuilder.f(7.44f, 7.6f);
            pathBuilder.a();
            // The third run, from (15, 12), is longer than its "Smaller" counterpart. Alongside c,
            // e, j and b it also calls k and l, so any change to one of these calls shifts every
            // point that follows.
            pathBuilder.h(15.0f, 12.0f);
            pathBuilder.c(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f);
            pathBuilder.e(2.0f);
            pathBuilder.k(9.0f);
            pathBuilder.c(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f);
            pathBuilder.j(1.0f, 0.45f, 1.0f, 1.0f);
            pathBuilder.l(2.0f);
            pathBuilder.e(2.0f);
            pathBuilder.c(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
            pathBuilder.j(-0.45f, 1.0f, -1.0f, 1.0f);
            pathBuilder.e(-2.0f);
            pathBuilder.l(2.0f);
            pathBuilder.c(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f);
            pathBuilder.j(-1.0f, -0.45f, -1.0f, -1.0f);
            pathBuilder.l(-2.0f);
            pathBuilder.e(-2.0f);
            pathBuilder.b(15.45f, 13.0f, 15.0f, 12.55f, 15.0f, 12.0f);
            pathBuilder.a();
            // pathBuilder.d is added to the builder with solidColor, and the vector from b() is
            // cached before IconKt.a receives it.
            d_2.a(imageVectorBuilder, pathBuilder.d, 0, solidColor);
            imageVector = imageVectorBuilder.b();
            a_2.l = imageVector;
        }
        IconKt.a(imageVector, "Larger", null, 0L, composer, 48, 12);
    }
}
