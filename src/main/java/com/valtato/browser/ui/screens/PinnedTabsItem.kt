/*
 * Draws the pinned-tab section: an "ESSENTIALS" label followed by one tile of size 58 per tab in
 * pinned, each holding a favicon of size 28. A tile's background shows whether its tab is
 * Browser.activeId. Its click handler is a TabActionThunk cached through the composer and rebuilt
 * only when h(tab) or f(onClose) is true or K() yields l_2.a. selectTabAndClose selects the tab
 * and then runs onClose. Every Y() here is later matched by a p(true), and every U(...) by a
 * p(false), so any edit must keep these pairs balanced.
 */
package com.valtato.browser.ui.screens

import A.w0
import A0.I_2
import I0.K
import M.Q_2
import M.t2_2
import M.y2_2
import M.z2_2
import P.Z0_2
import P.l_2
import P.m_2
import P.o0_2
import P.q_2
import com.valtato.browser.browser.BTab
import com.valtato.browser.browser.Browser
import com.valtato.browser.ui.FaviconBox_rAjV9yQ
import com.valtato.browser.ui.theme.ReefLook
import i0.U_2
import x.j0_2
import x.k0_2
import x.v
import z.j_2
import z0.i

// File: com/valtato/browser/ui/screens/PinnedTabsItem.kt
internal class PinnedTabsItem(
    private val palette: Q_2,
    private val pinned: List<BTab>,
    private val look: ReefLook,
    private val onClose: Function0<Unit>,
) : Function3<j_2, m_2, Int, Unit> {
    override fun invoke(scope: j_2, composer: m_2, flags: Int) {
        // This is an early exit through P(), taken only when flags masked by 0x11 equal 16 and B()
        // is true; nothing below runs in that case.
        if ((flags and 0x11) == 16) {
            val skipper = composer as q_2
            if (skipper.B()) {
                skipper.P()
                return
            }
        }

        val palette = palette
        val pinned = pinned
        val look = look
        val onClose = onClose
        val modifier = b0.n_2.a
        val rowMeasure: v = x.t_2.a(x.j_2.c, b0.b_2.p, composer, 0)
        val composer = composer as q_2
        val keyHash = composer.P_3
        val density: o0_2 = composer.m()
        val outerModifier = b0.a_2.d(composer, modifier)
        val factory: i = z0.j_2.b
        val applier: w0 = composer.a_3
        composer.Y()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.h0()
        }
        P.d_2.V(z0.j_2.f, composer, rowMeasure)
        P.d_2.V(z0.j_2.e, composer, density)
        // Store the group key hash on a new node or when it changed.
        if (composer.O || composer.K() != keyHash) {
            I_2.o(keyHash, composer, keyHash, z0.j_2.g)
        }
        P.d_2.V(z0.j_2.d, composer, outerModifier)
        val typographyKey: Z0_2 = z2_2.a
        val style: K = (composer.k(typographyKey) as y2_2).o
        t2_2.b(
            "ESSENTIALS",
            androidx.compose.foundation.layout.a_2.m(modifier, 4F, 0F, 0F, 6F, 6),
            palette.s, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, style, composer, 54, 0, 65528,
        )

        val tilesModifier = T0.u_2.C(modifier, T0.u_2.N(composer))
        val rowMeasure2: k0_2 = j0_2.b(x.j_2.g(8F), b0.b_2.m, composer, 6)
        val keyHash2 = composer.P_3
        val density2: o0_2 = composer.m()
        val tilesModifier2 = b0.a_2.d(composer, tilesModifier)
        composer.Y()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.h0()
        }
        P.d_2.V(z0.j_2.f, composer, rowMeasure2)
        P.d_2.V(z0.j_2.e, composer, density2)
        if (composer.O || composer.K() != keyHash2) {
            I_2.o(keyHash2, composer, keyHash2, z0.j_2.g)
        }
        P.d_2.V(z0.j_2.d, composer, tilesModifier2)
        composer.U(-1574784216)

        // Tiles follow the order of pinned. With an empty list, the tile container opened above is
        // still closed at the end, leaving only the label.
        for (tab in pinned) {
            val tileSized = androidx.compose.foundation.layout.c_2.j(modifier, 58F)
            val radius = look.getRadius_D9Ej5fM()
            val cornerDp = r0.c_2.q(U0.e_2(radius), U0.e_2(20F))
            val tileShaped = T0.f_2.o(tileSized, D.e_2.b((cornerDp as U0.e_2).d))
            // Only the tile whose id equals Browser.activeId gets palette.c; every other tile gets
            // palette.G.
            val bgColor = if (tab.id == Browser.activeId) palette.c else palette.G
            val tileBg = androidx.compose.foundation.a_2.b(tileShaped, bgColor, U_2.a)
            composer.U(-2075982109)
            // Kotlin's Boolean or does not short-circuit, so both h(tab) and f(onClose) always
            // run. A new thunk is stored with e0 when either one is true or K() returns l_2.a
            // itself.
            val changed = composer.h(tab) or composer.f(onClose)
            var onClickValue: Any? = composer.K()
            if (changed || onClickValue === l_2.a) {
                val thunk = TabActionThunk(tab, 1, onClose)
                onClickValue = thunk
                composer.e0(thunk)
            }
            val onClick = onClickValue as Function0<Unit>
            composer.p(false)
            val tileClicked = androidx.compose.foundation.a_2.e(tileBg, false, null, onClick, 7)
            val rowMeasure3 = x.o_2.e(b0.b_2.h, false)
            val keyHash3 = composer.P_3
            val density3: o0_2 = composer.m()
            val tileContent = b0.a_2.d(composer, tileClicked)
            composer.Y()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            P.d_2.V(z0.j_2.f, composer, rowMeasure3)
            P.d_2.V(z0.j_2.e, composer, density3)
            if (composer.O || composer.K() != keyHash3) {
                I_2.o(keyHash3, composer, keyHash3, z0.j_2.g)
            }
            P.d_2.V(z0.j_2.d, composer, tileContent)
            FaviconBox_rAjV9yQ(tab, 28F, composer, 48, 0)
            // Closes the pairing with this tile's own Y().
            composer.p(true)
        }

        // This p(false) pairs with U(-1574784216). The two p(true) calls then pair with the tile
        // container's Y() and the outer Y(), in that order.
        composer.p(false)
        composer.p(true)
        composer.p(true)
    }

    companion object {
        @JvmStatic
        fun selectTabAndClose(tab: BTab, onClose: Function0<Unit>) {
            // Selection runs first, so the tab is already selected by the time onClose is invoked.
            Browser.select(tab.id)
            onClose.invoke()
        }
    }
}
