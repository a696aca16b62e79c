/*
 * Lists the tabs reported by one RemoteDevice. It shows a "FROM" header with the device name in
 * upper case, then one clickable entry per tab with a non-empty url, after the filtered list
 * passes through v2.k_2.B0 with 8. Each entry shows the devices icon, a title and the displayed
 * url. Its click handler is a TabActionThunk cached through the composer, and openRemoteTab opens
 * the url as a new tab and then runs onClose. The icon is built on first use and kept in K2.a_2.h,
 * so every entry and every later call reuses that one instance. Each Y() is paired with a later
 * p(true), and each U(...) with a p(false).
 */
package com.valtato.browser.ui.screens

import A.w0
import A0.I_2
import I0.K
import M.Q_2
import M.t2_2
import M.x0_2
import M.y2_2
import M.z2_2
import N1.V_2
import P.Z0_2
import P.l_2
import P.m_2
import P.o0_2
import P.q_2
import com.valtato.browser.browser.Browser
import com.valtato.browser.browser.Url
import com.valtato.browser.data.TabInfo
import com.valtato.browser.sync.RemoteDevice
import i0.c0_2
import java.util.ArrayList
import o0.y_2
import x.j0_2
import x.k0_2
import x.v
import z.j_2
import z0.i

// File: com/valtato/browser/ui/screens/RemoteDeviceTabsItem.kt
internal class RemoteDeviceTabsItem(
    private val device: RemoteDevice,
    private val palette: Q_2,
    private val onClose: Function0<Unit>,
) : Function3<j_2, m_2, Int, Unit> {
    override fun invoke(scope: j_2, composer: m_2, flags: Int) {
        // This is an early exit through P(), taken only when flags masked by 0x11 equal 16 and B()
        // is true.
        if ((flags and 0x11) == 16) {
            val skipper = composer as q_2
            if (skipper.B()) {
                skipper.P()
                return
            }
        }

        val device = device
        val palette = palette
        val onClose = onClose
        val modifier = b0.n_2.a
        val col: v = x.t_2.a(x.j_2.c, b0.b_2.p, composer, 0)
        val composer = composer as q_2
        val keyHash = composer.P_3
        val density: o0_2 = composer.m()
        val colModifier = b0.a_2.d(composer, modifier)
        val factory: i = z0.j_2.b
        val applier: w0 = composer.a_3
        composer.Y()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.h0()
        }
        P.d_2.V(z0.j_2.f, composer, col)
        P.d_2.V(z0.j_2.e, composer, density)
        // Store the group key hash on a new node or when it changed.
        if (composer.O || composer.K() != keyHash) {
            I_2.o(keyHash, composer, keyHash, z0.j_2.g)
        }
        P.d_2.V(z0.j_2.d, composer, colModifier)

        // A device named "office laptop" gives the header "FROM OFFICE LAPTOP". Kotlin's
        // uppercase() follows invariant-locale rules, so the header does not depend on the device
        // locale.
        val header = StringBuilder().append("FROM ").append(device.name.uppercase()).toString()
        val typographyKey: Z0_2 = z2_2.a
        val style: K = (composer.k(typographyKey) as y2_2).o
        t2_2.b(
            header,
            androidx.compose.foundation.layout.a_2.m(modifier, 4F, 8F, 0F, 4F, 4),
            palette.s, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, style, composer, 48, 0, 65528,
        )

        composer.U(-1574747697)
        val tabs = device.tabs
        // Entries with an empty url are dropped here and never get an entry or click target. Every
        // element must be a TabInfo, or the cast throws ClassCastException.
        val urlTabs = ArrayList<Any?>()
        for (element in tabs) {
            if ((element as TabInfo).url.length > 0) {
                urlTabs.add(element)
            }
        }
        val cappedTabs = v2.k_2.B0(8, urlTabs) as List<TabInfo>

        for (tab in cappedTabs) {
            val tabItemModifier = T0.f_2.o(
                androidx.compose.foundation.layout.c_2.a,
                D.e_2.b(14F),
            )
            composer.U(-2075950452)
            // Unlike the pinned tiles, tab is checked with f rather than h. Both calls always run
            // because Boolean or does not short-circuit, and a new thunk is stored when either is
            // true or K() returns l_2.a.
            val changed = composer.f(tab) or composer.f(onClose)
            var onClickValue: Any? = composer.K()
            if (changed || onClickValue === l_2.a) {
                val thunk = TabActionThunk(tab, 2, onClose)
                onClickValue = thunk
                composer.e0(thunk)
            }
            val onClick = onClickValue as Function0<Unit>
            composer.p(false)
            val tabClicked = androidx.compose.foundation.a_2.e(tabItemModifier, false, null, onClick, 7)
            val tabPadded = androidx.compose.foundation.layout.a_2.i(tabClicked, 10F)
            val rowMeasure: k0_2 = j0_2.b(x.j_2.a, b0.b_2.n, composer, 48)
            val keyHash2 = composer.P_3
            val density2: o0_2 = composer.m()
            val rowModifier = b0.a_2.d(composer, tabPadded)
            composer.Y()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            P.d_2.V(z0.j_2.f, composer, rowMeasure)
            P.d_2.V(z0.j_2.e, composer, density2)
            if (composer.O || composer.K() != keyHash2) {
                I_2.o(keyHash2, composer, keyHash2, z0.j_2.g)
            }
            P.d_2.V(z0.j_2.d, composer, rowModifier)

            // Build the devices icon once and cache it.
            val devicesIcon: o0.e_2 = K2.a_2.h ?: run {
                val d = o0.d_2("Rounded.Devices", false)
                val defaultFillType = y_2.a
                val fill = c0_2(i0.x_2.b)
                val v: V_2 = I_2.e(4.0f, 7.0f)
                v.c(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                v.e(16.0f)
                v.c(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                v.j(-0.45f, -1.0f, -1.0f, -1.0f)
                v.f(4.0f, 4.0f)
                v.c(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                v.l(11.0f)
                v.e(-0.5f)
                v.c(-0.83f, 0.0f, -1.5f, 0.67f, -1.5f, 1.5f)
                v.i(0.67f, 20.0f, 1.5f, 20.0f)
                v.f(14.0f, 20.0f)
                v.l(-3.0f)
                v.f(4.0f, 17.0f)
                v.f(4.0f, 7.0f)
                v.a()
                v.h(23.0f, 8.0f)
                v.e(-6.0f)
                v.c(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                v.l(10.0f)
                v.c(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                v.e(6.0f)
                v.c(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                v.f(24.0f, 9.0f)
                v.c(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                v.a()
                v.h(22.0f, 17.0f)
                v.e(-4.0f)
                v.l(-7.0f)
                v.e(4.0f)
                v.l(7.0f)
                v.a()
                o0.d_2.a(d, v.d, 0, fill)
                val built = d.b()
                // The icon is stored before it is returned, so the next entry in this same loop
                // finds it and skips the build.
                K2.a_2.h = built
                built
            }
            // The icon is drawn at size 18 in palette.s, the same colour used for the header and
            // the url line.
            x0_2.a(
                devicesIcon, null,
                androidx.compose.foundation.layout.c_2.j(modifier, 18F),
                palette.s, composer, 432, 0,
            )

            x.c_2.b(composer, androidx.compose.foundation.layout.c_2.n(modifier, 10F))
            val textCol: v = x.t_2.a(x.j_2.c, b0.b_2.p, composer, 0)
            val keyHash3 = composer.P_3
            val density3: o0_2 = composer.m()
            val textModifier = b0.a_2.d(composer, modifier)
            composer.Y()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            P.d_2.V(z0.j_2.f, composer, textCol)
            P.d_2.V(z0.j_2.e, composer, density3)
            if (composer.O || composer.K() != keyHash3) {
                I_2.o(keyHash3, composer, keyHash3, z0.j_2.g)
            }
            P.d_2.V(z0.j_2.d, composer, textModifier)

            // isBlank also catches whitespace-only titles. A title of three spaces falls back to
            // Url.display(tab.url), so that entry shows the same displayed url on both lines.
            val title = if (tab.title.isBlank()) Url.display(tab.url) else tab.title
            val typographyKey2: Z0_2 = z2_2.a
            val titleStyle: K = (composer.k(typographyKey2) as y2_2).k
            // The title uses style k and no explicit colour, unlike the url line below, which uses
            // style l with palette.s.
            t2_2.b(
                title, null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 2, false, 1, 0, null, titleStyle, composer, 0, 3120, 55294,
            )

            val urlText = Url.display(tab.url)
            val subStyle: K = (composer.k(typographyKey2) as y2_2).l
            t2_2.b(
                urlText, null, palette.s, 0L, null, null, null, 0L, null, null,
                0L, 2, false, 1, 0, null, subStyle, composer, 0, 3120, 55290,
            )

            // The first p(true) closes the text block's Y(), and the second closes the entry's
            // Y().
            composer.p(true)
            composer.p(true)
        }

        // This p(false) pairs with U(-1574747697) from before the loop, and the p(true) closes the
        // outer Y().
        composer.p(false)
        composer.p(true)
    }

    companion object {
        @JvmStatic
        fun openRemoteTab(info: TabInfo, onClose: Function0<Unit>) {
            // Only the url is taken from info, and the new tab is opened before onClose runs.
            Browser.newTab(info.url, false)
            onClose.invoke()
        }
    }
}
