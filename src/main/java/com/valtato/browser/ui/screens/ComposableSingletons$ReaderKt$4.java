/*
 * Builds a vector named "Rounded.FontDownload" once, stores it in the static field r0.c_2.i, and
 * passes it with the label "Font" to IconKt.a. Later runs reuse the stored vector and skip the
 * builder. The usual changed-mask check comes first, so a skipped call leaves the cache untouched.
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

import r0.c_2;

import u2.Unit;

final class ComposableSingletons$ReaderKt$4 implements Function2 {
    public static final ComposableSingletons$ReaderKt$4 INSTANCE = new ComposableSingletons$ReaderKt$4();

    public ComposableSingletons$ReaderKt$4() {
    }

    @Override // H2.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * With changed = 2 the low bits equal 2 and B() decides the early return. With 1 or 3 the
     * vector is always fetched or built and then emitted.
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
        ImageVector imageVector = c_2.i;
        if (imageVector == null) {
            d_2 imageVectorBuilder = new d_2("Rounded.FontDownload", false);
            int defaultFillType = y_2.a;
            SolidColor solidColor = new SolidColor(x_2.b);
            // Three runs of calls, each closed by pathBuilder.a(), begin at (9.93, 13.5), (20, 2)
            // and (15.71, 17.88). Their order and arguments together make up the whole shape.
            V_2 pathBuilder = new V_2(2);
            pathBuilder.h(9.93f, 13.5f);
            pathBuilder.e(4.14f);
            pathBuilder.f(12.0f, 7.98f);
            pathBuilder.f(9.93f, 13.5f);
            pathBuilder.a();
            pathBuilder.h(20.0f, 2.0f);
            pathBuilder.f(4.0f, 2.0f);
            pathBuilder.c(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
            pathBuilder.l(16.0f);
            pathBuilder.c(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
            pathBuilder.e(16.0f);
            pathBuilder.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
            pathBuilder.f(22.0f, 4.0f);
            pathBuilder.c(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
            pathBuilder.a();
            pathBuilder.h(15.71f, 17.88f);
            pathBuilder.g(-0.9f, -2.38f);
            pathBuilder.f(9.17f, 15.5f);
            pathBuilder.g(-0.89f, 2.37f);
            pathBuilder.c(-0.14f, 0.38f, -0.5f, 0.63f, -0.91f, 0.63f);
            pathBuilder.c(-0.68f, 0.0f, -1.15f, -0.69f, -0.9f, -1.32f);
            pathBuilder.g(4.25f, -10.81f);
            pathBuilder.c(0.22f, -0.53f, 0.72f, -0.87f, 1.28f, -0.87f);
            pathBuilder.j(1.06f, 0.34f, 1.27f, 0.87f);
            pathBuilder.g(4.25f, 10.81f);
            pathBuilder.c(0.25f, 0.63f, -0.22f, 1.32f, -0.9f, 1.32f);
            pathBuilder.c(-0.4f, 0.0f, -0.76f, -0.25f, -0.91f, -0.62f);
            pathBuilder.a();
            // The collected pathBuilder.d and solidColor go into the builder, and b() produces the
            // vector that is cached and then emitted.
            d_2.a(imageVectorBuilder, pathBuilder.d, 0, solidColor);
            imageVector = imageVectorBuilder.b();
            c_2.i = imageVector;
        }
        IconKt.a(imageVector, "Font", null, 0L, composer, 48, 12);
    }
}
