/*
 * Builds an icon from four closed paths the first time it is needed, caches it in the static
 * a_2.f, and passes it to x0_2.a with the text "Tab overview" and a c_2.j(b0.n_2.a, 20) modifier.
 * Each path gets its own c0_2 fill of the same i0.x_2.b color and is added to one d_2 builder. The
 * builder's b() result becomes the cached value.
 */
package com.valtato.browser.ui;

import M.x0_2;

import a.a_2;

import i0.c0_2;

import o0.d_2;

import o0.y_2;

final class ComposableSingletons$ChromeKt$5 implements H2.e_2 {
   public static final ComposableSingletons$ChromeKt$5 INSTANCE = new ComposableSingletons$ChromeKt$5();

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((P.m_2) composer, ((Number) changed).intValue());
      return u2.m_2.a;
   }

   public final void invoke(P.m_2 composer, int changed) {
      if ((changed & 3) != 2 || !((P.q_2) composer).B()) {
         // Once a_2.f is set, later passes that are not skipped reuse that object. The path code
         // below therefore runs only while a_2.f is null.
         o0.e_2 gridView = a_2.f;
         // Builds the four-square grid icon once and caches it
         if (gridView == null) {
            d_2 builder = new d_2("Rounded.GridView", false);
            int fillType = y_2.a;
            long color = i0.x_2.b;
            c0_2 topLeftFill = new c0_2(color);
            N1.V_2 topLeft = new N1.V_2(2);
            // Each path ends where it starts: topLeft opens with h(5, 11), and its final b call
            // ends on 5.0, 11.0. The other three do the same at (5, 21), (13, 5) and (15, 21).
            topLeft.h(5.0F, 11.0F);
            topLeft.e(4.0F);
            topLeft.c(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
            topLeft.k(5.0F);
            topLeft.c(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
            topLeft.d(5.0F);
            topLeft.b(3.9F, 3.0F, 3.0F, 3.9F, 3.0F, 5.0F);
            topLeft.l(4.0F);
            topLeft.b(3.0F, 10.1F, 3.9F, 11.0F, 5.0F, 11.0F);
            topLeft.a();
            // Paths are added in the order topLeft, bottomLeft, topRight, bottomRight, each with 0
            // and its own fill object.
            d_2.a(builder, topLeft.d, 0, topLeftFill);
            c0_2 bottomLeftFill = new c0_2(color);
            N1.V_2 bottomLeft = new N1.V_2(2);
            bottomLeft.h(5.0F, 21.0F);
            bottomLeft.e(4.0F);
            bottomLeft.c(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
            bottomLeft.l(-4.0F);
            bottomLeft.c(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
            bottomLeft.d(5.0F);
            bottomLeft.c(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
            bottomLeft.l(4.0F);
            bottomLeft.b(3.0F, 20.1F, 3.9F, 21.0F, 5.0F, 21.0F);
            bottomLeft.a();
            d_2.a(builder, bottomLeft.d, 0, bottomLeftFill);
            c0_2 topRightFill = new c0_2(color);
            N1.V_2 topRight = new N1.V_2(2);
            topRight.h(13.0F, 5.0F);
            topRight.l(4.0F);
            topRight.c(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
            topRight.e(4.0F);
            topRight.c(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
            topRight.k(5.0F);
            topRight.c(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
            topRight.e(-4.0F);
            topRight.b(13.9F, 3.0F, 13.0F, 3.9F, 13.0F, 5.0F);
            topRight.a();
            d_2.a(builder, topRight.d, 0, topRightFill);
            c0_2 bottomRightFill = new c0_2(color);
            N1.V_2 bottomRight = new N1.V_2(2);
            bottomRight.h(15.0F, 21.0F);
            bottomRight.e(4.0F);
            bottomRight.c(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
            bottomRight.l(-4.0F);
            bottomRight.c(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
            bottomRight.e(-4.0F);
            bottomRight.c(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
            bottomRight.l(4.0F);
            bottomRight.b(13.0F, 20.1F, 13.9F, 21.0F, 15.0F, 21.0F);
            bottomRight.a();
            d_2.a(builder, bottomRight.d, 0, bottomRightFill);
            // This code stores into a_2.f only the result built after all four paths have been
            // added.
            gridView = builder.b();
            a_2.f = gridView;
         }

         // Flags 432 and 8 go with the supplied modifier here, as in the "Clear" and "Settings"
         // lambdas.
         x0_2.a(gridView, "Tab overview", androidx.compose.foundation.layout.c_2.j(b0.n_2.a, 20), 0L, composer, 432, 8);
      } else {
         ((P.q_2) composer).P();
      }
   }

   public ComposableSingletons$ChromeKt$5() {
   }
}
