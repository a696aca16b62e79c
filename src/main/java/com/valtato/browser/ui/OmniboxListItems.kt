/*
 * Builds the omnibox suggestion card. It first flattens the query, the local entries and the web
 * suggestions into one list of (title, target, kind) rows. If that list is not empty, it emits a
 * single glass-styled column with one row per entry. Each row holds a kind-specific icon, a 14f
 * gap, a text column and, for kinds 2 and 3, a Fill icon. Lambdas and glyphs are cached, and a
 * lambda is rebuilt only when a value it captures changes.
 */
package com.valtato.browser.ui

import D.d_2
import M.t2_2
import M.x0_2
import M.y2_2
import M.z2_2
import P.Y0_2
import P.Z0_2
import P.e0_2
import P.l_2
import P.o0_2
import androidx.compose.foundation.layout.FillElement
import b0.g_2
import com.valtato.browser.browser.BTab
import com.valtato.browser.browser.Url
import com.valtato.browser.ui.theme.ReefLook
import i0.U_2
import i0.c0_2
import x.j0_2
import x.k0_2
import x.l0_2
import x.t_2
import x.v
import z0.h_2

/**
 * The omnibox's results card body. Renders one row per suggestion: the "go to"/"search"
 * row (kind 0), the [local] entries (kind 1 or 2) and the web suggestions (kind 3), each
 * with an icon and a title, plus the url for kinds 1 and 2. Tapping a row goes to it;
 * kinds 2 and 3 also get a "Fill" button that copies the target into the text field.
 */
internal class OmniboxListItems(
    private val look: ReefLook,
    private val cs: M.Q_2,
    private val q: String,
    private val local: List<Triple<String, String, Boolean>>,
    private val s: Y0_2,
    private val web: e0_2,
    private val onClose: () -> Unit,
    private val tab: BTab,
    private val tf: e0_2,
) : (P.m_2, Int) -> Unit {
    override fun invoke(composer: P.m_2, changed: Int) {
        // When the low two bits of changed equal 2 and skipping.B() is true, the body calls
        // skipping.P() and returns without building any rows.
        if ((changed and 3) == 2) {
            val skipping = composer as P.q_2
            if (skipping.B()) {
                skipping.P()
                return
            }
        }

        // Each row is (title, target, kind).
        val rows = buildList {
            // An empty query adds no kind 0 row, so the list then starts with the local entries.
            if (q.isNotEmpty()) {
                val resolved = Url.resolve(omniboxS(s), q)
                // A query counts as a url only if the resolved value is web and the raw text has
                // no space, so "reef docs" always gets a "Search for" row.
                val isUrl = Url.isWeb(resolved) && !' '.let { c -> q.any { it == c } }
                val display = if (isUrl) "Go to ${Url.display(resolved)}" else "Search for “$q”"
                add(Triple(display, q, 0))
            }
            for ((title, url, isBookmark) in local) {
                // A blank title falls back to the url; isBookmark alone picks kind 1 over kind 2.
                add(Triple(title.ifBlank { url }, url, if (isBookmark) 1 else 2))
            }
            // Web suggestions, minus the query itself.
            for (url in omniboxWeb(web).filter { !it.equals(q, ignoreCase = true) }) {
                add(Triple(url, url, 3))
            }
        }

        // With no rows nothing is emitted, not even the card.
        if (rows.isNotEmpty()) {
            val fill: FillElement = androidx.compose.foundation.layout.c_2.a
            val shape: d_2 = D.e_2.b(look.radius)
            val glassColor = cs.G
            val impl = composer as P.q_2
            impl.U(856140259)
            // The non-short-circuit or evaluates both impl.h(look) and impl.f(cs) every time.
            val glassKeysChanged = impl.h(look) or impl.f(cs)
            var glass: Any? = impl.K()
            val empty = l_2.a
            // The glass block is rebuilt when look or cs changed, or when the cached value is
            // still the l_2.a sentinel; otherwise the earlier block is reused.
            if (glassKeysChanged || glass === empty) {
                // Shadow, clip and background, all on the look's rounded shape.
                val glassBlock: (b0.q_2) -> b0.q_2 = { modifier ->
                    androidx.compose.foundation.a_2.b(
                        T0.f_2.o(
                            T0.n_2.Y(modifier, 8f, D.e_2.b(look.radius), 0L, 0L, 28),
                            D.e_2.b(look.radius),
                        ),
                        cs.G,
                        U_2.a,
                    )
                }
                glass = glassBlock
                impl.e0(glass)
            }
            impl.p(false)
            // The card modifier combines the rounded shape, cs.G, 0.6f and the glass block, and
            // the card column below is laid out with it.
            val cardModifier = fill.chromeGlass(
                shape, glassColor, 0.6f, null, glass as (b0.q_2) -> b0.q_2, impl, 3078, 8,
            )

            // Card column
            val start: g_2 = b0.b_2.p
            // The card column stacks rows top to bottom with start alignment.
            val column: v = t_2.a(x.j_2.c, start, impl, 0)
            val columnHash = impl.P_3
            val columnLocals: o0_2 = impl.m()
            val columnModifier = b0.a_2.d(impl, cardModifier)
            val columnConstructor: z0.i = z0.j_2.b
            impl.Y()
            // When impl.O holds, a node is made with the column constructor; otherwise impl.h0()
            // runs instead.
            if (impl.O) {
                impl.l(columnConstructor)
            } else {
                impl.h0()
            }
            // The measure result, locals, hash and modifier are applied in that order. The hash
            // setter runs only when impl.O holds or the cached value differs from columnHash.
            P.d_2.V(z0.j_2.f, impl, column)
            P.d_2.V(z0.j_2.e, impl, columnLocals)
            val setColumnHash: h_2 = z0.j_2.g
            if (impl.O || impl.K() != columnHash) {
                A0.I_2.o(columnHash, impl, columnHash, setColumnHash)
            }
            P.d_2.V(z0.j_2.d, impl, columnModifier)

            impl.U(-442321223)
            // kind drives every per-row choice. Kind 0 gets an arrow, tint cs.a, no url and no
            // Fill; kind 1 gets a url and no Fill; kind 2 gets a url and Fill; kind 3 gets Fill
            // and no url.
            for ((primary, target, kind) in rows) {
                val base = b0.n_2.a
                val rowFill: FillElement = androidx.compose.foundation.layout.c_2.a
                impl.U(2063183700)
                // pick is rebuilt when onClose, tab or target changes, so a reused row never
                // passes a stale target to omniboxGo.
                val pickKeysChanged = impl.f(onClose) or impl.h(tab) or impl.f(target)
                var pick: Any? = impl.K()
                if (pickKeysChanged || pick === empty) {
                    val go: () -> Unit = { omniboxGo(onClose, tab, target) }
                    pick = go
                    impl.e0(pick)
                }
                impl.p(false)
                // The row's action is pick, attached to a fill element, and 16f and 12f are passed
                // with it.
                val rowModifier = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.a_2.e(rowFill, false, null, pick as () -> Unit, 7), 16f, 12f,
                )

                // Row: icon, texts, optional fill button
                val centerVertically: b0.h_2 = b0.b_2.n
                // Row children are centred vertically.
                val row: k0_2 = j0_2.b(x.j_2.a, centerVertically, impl, 48)
                val rowHash = impl.P_3
                val rowLocals: o0_2 = impl.m()
                val rowMaterialized = b0.a_2.d(impl, rowModifier)
                val nodeConstructor: z0.i = z0.j_2.b
                impl.Y()
                if (impl.O) {
                    impl.l(nodeConstructor)
                } else {
                    impl.h0()
                }
                val setMeasurePolicy: h_2 = z0.j_2.f
                P.d_2.V(setMeasurePolicy, impl, row)
                val setLocals: h_2 = z0.j_2.e
                P.d_2.V(setLocals, impl, rowLocals)
                val setHash: h_2 = z0.j_2.g
                if (impl.O || impl.K() != rowHash) {
                    A0.I_2.o(rowHash, impl, rowHash, setHash)
                }
                val setModifier: h_2 = z0.j_2.d
                P.d_2.V(setModifier, impl, rowMaterialized)

                // The kind 0 glyph is built once and stored in r0.c_2.e, so later rows and later
                // calls reuse it; kind 1 comes from r0.c_2.M(), kind 2 from a3.a_2.q() and any
                // other kind from a3.a_2.u().
                val glyph: o0.e_2 = when (kind) {
                    0 -> r0.c_2.e ?: run {
                        val builder = o0.d_2("Rounded.ArrowOutward", false)
                        val black = c0_2(i0.x_2.b)
                        val path = N1.V_2(2)
                        path.h(6.0f, 7.0f)
                        path.f(6.0f, 7.0f)
                        path.c(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        path.e(7.59f)
                        path.g(-8.88f, 8.88f)
                        path.c(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                        path.g(0.0f, 0.0f)
                        path.c(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                        path.f(16.0f, 9.41f)
                        path.k(17.0f)
                        path.c(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        path.e(0.0f)
                        path.c(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.k(7.0f)
                        path.c(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                        path.d(7.0f)
                        path.b(6.45f, 6.0f, 6.0f, 6.45f, 6.0f, 7.0f)
                        path.a()
                        o0.d_2.a(builder, path.d, 0, black)
                        val built = builder.b()
                        r0.c_2.e = built
                        built
                    }
                    1 -> r0.c_2.M()
                    2 -> a3.a_2.q()
                    else -> a3.a_2.u()
                }
                // The icon is 20f, has no content description and is tinted cs.a only for the kind
                // 0 row.
                x0_2.a(
                    glyph,
                    null,
                    androidx.compose.foundation.layout.c_2.j(base, 20f),
                    if (kind == 0) cs.a else cs.s,
                    impl,
                    432,
                    0,
                )
                // This puts a 14f gap between the icon and the texts.
                x.c_2.b(impl, androidx.compose.foundation.layout.c_2.n(base, 14f))

                // Texts column: title, then the url for kinds 1 and 2
                val textsModifier = l0_2.a()
                val texts: v = t_2.a(x.j_2.c, start, impl, 0)
                val textsHash = impl.P_3
                val textsLocals: o0_2 = impl.m()
                val textsMaterialized = b0.a_2.d(impl, textsModifier)
                impl.Y()
                if (impl.O) {
                    impl.l(nodeConstructor)
                } else {
                    impl.h0()
                }
                P.d_2.V(setMeasurePolicy, impl, texts)
                P.d_2.V(setLocals, impl, textsLocals)
                if (impl.O || impl.K() != textsHash) {
                    A0.I_2.o(textsHash, impl, textsHash, setHash)
                }
                P.d_2.V(setModifier, impl, textsMaterialized)
                val typography: Z0_2 = z2_2.a
                // The title uses the typography's k style.
                t2_2.b(
                    primary, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    (impl.k(typography) as y2_2).k, impl, 0, 3120, 55294,
                )
                impl.U(-2070756184)
                // Only kinds 1 and 2 show a second line, holding Url.display(target) in the l
                // style tinted cs.s.
                if (kind in 1..2) {
                    val url = Url.display(target)
                    val urlStyle: I0.K = (impl.k(typography) as y2_2).l
                    t2_2.b(
                        url, null, cs.s, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        urlStyle, impl, 0, 3120, 55290,
                    )
                }
                // Every impl.U(...) here is paired with a later impl.p(false), and every impl.Y()
                // with an impl.p(true), nested in order, so changing one side without the other
                // breaks that pairing.
                impl.p(false)
                impl.p(true)

                impl.U(1700969103)
                // Only kinds 2 and 3 get the Fill icon; the go/search row and the kind 1 rows
                // never do.
                if (kind >= 2) {
                    // The Fill glyph is built once and stored in K2.a_2.l, the same way as the
                    // kind 0 arrow.
                    val fillGlyph: o0.e_2 = K2.a_2.l ?: run {
                        val builder = o0.d_2("Rounded.NorthWest", false)
                        val black = c0_2(i0.x_2.b)
                        val path = N1.V_2(2)
                        path.h(6.0f, 15.0f)
                        path.f(6.0f, 15.0f)
                        path.c(0.56f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.k(8.41f)
                        path.f(17.89f, 19.3f)
                        path.c(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                        path.g(0.0f, 0.0f)
                        path.c(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                        path.f(8.41f, 7.0f)
                        path.d(14.0f)
                        path.c(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.k(6.0f)
                        path.c(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                        path.d(6.0f)
                        path.b(5.45f, 5.0f, 5.0f, 5.45f, 5.0f, 6.0f)
                        path.k(14.0f)
                        path.b(5.0f, 14.55f, 5.45f, 15.0f, 6.0f, 15.0f)
                        path.a()
                        o0.d_2.a(builder, path.d, 0, black)
                        val built = builder.b()
                        K2.a_2.l = built
                        built
                    }
                    val fillSize = androidx.compose.foundation.layout.c_2.j(base, 18f)
                    impl.U(1700971678)
                    val targetChanged = impl.f(target)
                    var fillTarget: Any? = impl.K()
                    // copyToField is rebuilt only when target changes. For target "example.org",
                    // end is 11, so a.a_2.b gets (11, 11).
                    if (targetChanged || fillTarget === empty) {
                        // Put the target into the field with the cursor at its end.
                        val copyToField: () -> Unit = {
                            val end = target.length
                            setOmniboxTf(tf, O0.A_2(target, a.a_2.b(end, end), 4))
                        }
                        fillTarget = copyToField
                        impl.e0(fillTarget)
                    }
                    impl.p(false)
                    // The Fill icon is 18f, labelled "Fill" and tinted cs.s, and copyToField is
                    // its action.
                    x0_2.a(
                        fillGlyph,
                        "Fill",
                        androidx.compose.foundation.a_2.e(fillSize, false, null, fillTarget as () -> Unit, 7),
                        cs.s,
                        impl,
                        48,
                        0,
                    )
                }
                impl.p(false)
                impl.p(true)
            }
            // This closes the row loop's group, and then the card column.
            impl.p(false)
            impl.p(true)
        }
    }
}
