/*
 * Builds the content for a scoped lambda with receiver $this$FilledTonalButton, made of three
 * calls in a row: an icon, a gap, then the text "Sync now". The vector is created on first use
 * from two path pieces and stored in the static field K2.a_2.o, so later calls reuse it. The
 * generic invoke casts scope, composer and changed and delegates to the typed overload.
 */
package com.valtato.browser.ui.screens;

import M.t2_2;
import M.x0_2;

import N1.V_2;

import P.m_2;

import i0.c0_2;

import o0.y_2;

import x.l0_2;

final class ComposableSingletons$AccountScreenKt$8 implements H2.f_2 {

    public static final ComposableSingletons$AccountScreenKt$8 INSTANCE = new ComposableSingletons$AccountScreenKt$8();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((l0_2) scope, (m_2) composer, ((Number) changed).intValue());
        return u2.m_2.a;
    }

    public final void invoke(l0_2 $this$FilledTonalButton, m_2 composer, int changed) {
        I2.k_2.e("$this$FilledTonalButton", $this$FilledTonalButton);
        // Bits 0 and 4 decide it: 16 goes to the B() check, 17 or 0 rebuild the whole row.
        if ((changed & 17) == 16) {
            P.q_2 composerImpl = (P.q_2) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        // Build the rounded sync icon once and cache it
        o0.e_2 icon = K2.a_2.o;
        // Only the first call finds K2.a_2.o null and builds; every later call skips the block and
        // uses the stored vector.
        if (icon == null) {
            o0.d_2 builder = new o0.d_2("Rounded.Sync", false);
            int fillType = y_2.a;
            c0_2 fill = new c0_2(i0.x_2.b);
            // Path data is gathered in V_2 and handed to the builder only after both pieces are
            // complete.
            V_2 str = new V_2(2);
            // First piece starts at (12, 4), and each call after it adds one step until a() ends
            // the piece.
            str.h(12.0f, 4.0f);
            str.f(12.0f, 2.21f);
            str.c(0.0f, -0.45f, -0.54f, -0.67f, -0.85f, -0.35f);
            str.g(-2.8f, 2.79f);
            str.c(-0.2f, 0.2f, -0.2f, 0.51f, 0.0f, 0.71f);
            str.g(2.79f, 2.79f);
            str.c(0.32f, 0.31f, 0.86f, 0.09f, 0.86f, -0.36f);
            str.f(12.0f, 6.0f);
            str.c(3.31f, 0.0f, 6.0f, 2.69f, 6.0f, 6.0f);
            str.c(0.0f, 0.79f, -0.15f, 1.56f, -0.44f, 2.25f);
            str.c(-0.15f, 0.36f, -0.04f, 0.77f, 0.23f, 1.04f);
            str.c(0.51f, 0.51f, 1.37f, 0.33f, 1.64f, -0.34f);
            str.c(0.37f, -0.91f, 0.57f, -1.91f, 0.57f, -2.95f);
            str.c(0.0f, -4.42f, -3.58f, -8.0f, -8.0f, -8.0f);
            str.a();
            // Second piece starts at (12, 18), mirroring the first around the centre, and is also
            // ended with a().
            str.h(12.0f, 18.0f);
            str.c(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f);
            str.c(0.0f, -0.79f, 0.15f, -1.56f, 0.44f, -2.25f);
            str.c(0.15f, -0.36f, 0.04f, -0.77f, -0.23f, -1.04f);
            str.c(-0.51f, -0.51f, -1.37f, -0.33f, -1.64f, 0.34f);
            str.b(4.2f, 9.96f, 4.0f, 10.96f, 4.0f, 12.0f);
            str.c(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f);
            str.l(1.79f);
            str.c(0.0f, 0.45f, 0.54f, 0.67f, 0.85f, 0.35f);
            str.g(2.79f, -2.79f);
            str.c(0.2f, -0.2f, 0.2f, -0.51f, 0.0f, -0.71f);
            str.g(-2.79f, -2.79f);
            str.c(-0.31f, -0.31f, -0.85f, -0.09f, -0.85f, 0.36f);
            str.f(12.0f, 18.0f);
            str.a();
            // Adds the collected steps in str.d to the builder with fill colour i0.x_2.b, before
            // builder.b() produces the vector.
            o0.d_2.a(builder, str.d, 0, fill);
            icon = builder.b();
            // Stored before use, so the cache is filled even if a later call in this method fails.
            K2.a_2.o = icon;
        }
        // Unlike the "Back" icons elsewhere, this one gets a null description.
        x0_2.a(icon, null, null, 0L, composer, 48, 12);
        // Sits between icon and text; the order of these three calls sets their order in the row.
        x.c_2.b(composer, androidx.compose.foundation.layout.c_2.n(b0.n_2.a, 6));
        t2_2.b("Sync now", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$AccountScreenKt$8() {}
}
