/*
 * Draws a sidebar as a full-size box. The box holds a tinted scrim and, on top of it, a panel that
 * slides in from the left or right edge. The panel is a column with a space header, an optional
 * pinned-tab grid, a lazy tab list, and a footer row of space chips and buttons. The open progress
 * behind progressDelegate drives both the scrim's layer and the panel's horizontal offset, and a
 * drag offset state shared with the drag handler adds to that offset. Lambdas passed to children
 * are kept between calls and rebuilt only when the inputs they capture change, while tab, space
 * and mode data are read from Browser on every call and written back by the footer's actions.
 */
package com.valtato.browser.ui

import D.d_2
import M.g1_2
import M.t2_2
import M.x0_2
import M.y2_2
import M.z2_2
import P.Y0_2
import P.Z0_2
import P.e0_2
import P.h0_2
import P.l_2
import P.o0_2
import androidx.compose.foundation.layout.FillElement
import com.valtato.browser.browser.BTab
import com.valtato.browser.browser.Browser
import com.valtato.browser.data.Space
import com.valtato.browser.ui.theme.ReefLook
import i0.U_2
import x.g_2
import x.j0_2
import x.k0_2
import x.l0_2
import x.t_2
import x.v
import z0.h_2

/** Sidebar content: a dimming scrim and a sliding glass panel with spaces and tabs. */
internal class `ChromeKt$Sidebar$2`(
    private val progressDelegate: Y0_2,
    private val onClose: () -> Unit,
    private val right: Boolean,
    private val look: ReefLook,
    private val w: Float,
    private val dir: Float,
    private val cs: M.Q_2,
    private val sb: Float,
    private val nb: Float,
    private val spacesDelegate: Y0_2,
    private val onSwitcher: () -> Unit,
    private val onSettings: () -> Unit,
    private val addSpaceDelegate: e0_2,
) : (P.m_2, Int) -> Unit {

    /**
     * Every layout node here is opened the same way. The code calls comp.Y(), then
     * comp.l(constructor) when comp.O is set or comp.h0() otherwise, then the policy, locals, hash
     * and modifier setters. The hash setter runs only when comp.O is set or comp.K() differs from
     * the current hash. Each node is later paired with one comp.p(true), and each comp.U(key)
     * group with one comp.p(false).
     */
    override fun invoke(composer: P.m_2, changed: Int) {
        if (changed and 3 == 2) {
            val skipping = composer as P.q_2
            if (skipping.B()) {
                skipping.P()
                return
            }
        }
        val modifier = b0.n_2.a
        val fillMax: FillElement = androidx.compose.foundation.layout.c_2.c
        // The root box uses fillMax so that the scrim can span it and the panel can be aligned to
        // either of its edges through boxScope.
        val rootPolicy: x0.F_2 = x.o_2.e(b0.b_2.d, false)
        val comp = composer as P.q_2
        val rootHash = comp.P_3
        val rootLocals: o0_2 = comp.m()
        val rootModifier: b0.q_2 = b0.a_2.d(comp, fillMax)
        val constructor: z0.i = z0.j_2.b
        comp.Y()
        if (comp.O) {
            comp.l(constructor)
        } else {
            comp.h0()
        }
        val setPolicy: h_2 = z0.j_2.f
        P.d_2.V(setPolicy, comp, rootPolicy)
        val setLocals: h_2 = z0.j_2.e
        P.d_2.V(setLocals, comp, rootLocals)
        val setHash: h_2 = z0.j_2.g
        if (comp.O || comp.K() != rootHash) {
            A0.I_2.o(rootHash, comp, rootHash, setHash)
        }
        val setModifier: h_2 = z0.j_2.d
        P.d_2.V(setModifier, comp, rootModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a

        // Scrim fades with the open progress and closes the sidebar when tapped.
        comp.U(-306990265)
        // The layer lambda calls Sidebar$lambda$44 each time it runs, so it picks up new progress
        // values by itself and is rebuilt only when the delegate object changes.
        val progressChanged = comp.f(progressDelegate)
        var scrimLayerSlot = comp.K()
        val empty: P.W_2 = l_2.a
        if (progressChanged || scrimLayerSlot == empty) {
            scrimLayerSlot = { layer: i0.G_2 ->
                val alpha = `Sidebar$lambda$44`(progressDelegate)
                (layer as i0.X_2).a(alpha)
            }
            comp.e0(scrimLayerSlot)
        }
        @Suppress("UNCHECKED_CAST")
        val scrimLayer = scrimLayerSlot as (i0.G_2) -> Unit
        comp.p(false)
        val scrimModifier: b0.q_2 = androidx.compose.ui.graphics.a_2.a(fillMax, scrimLayer)
        val scrimColor = i0.x_2.c(0.4f, i0.x_2.b)
        val rectangle: Q0.l_2 = U_2.a
        val scrim: b0.q_2 = androidx.compose.foundation.a_2.b(scrimModifier, scrimColor, rectangle)
        comp.U(-306986598)
        var interactionSlot = comp.K()
        // This is created once, with no change check, so the same interaction source serves the
        // scrim's click for as long as the stored value lives.
        if (interactionSlot == empty) {
            interactionSlot = w.j_2()
            comp.e0(interactionSlot)
        }
        val interactionSource = interactionSlot as w.j_2
        comp.p(false)
        comp.U(-306985312)
        val closeChanged = comp.f(onClose)
        var closeSlot = comp.K()
        // The close lambda is rebuilt when onClose changes, so a tap on the scrim never calls an
        // outdated callback.
        if (closeChanged || closeSlot == empty) {
            closeSlot = { onClose() }
            comp.e0(closeSlot)
        }
        @Suppress("UNCHECKED_CAST")
        val closeAction = closeSlot as () -> Unit
        comp.p(false)
        // The scrim is emitted before the panel in the same root box. Its fill, 0.4 tint, layer
        // alpha and close click are combined into one modifier.
        x.o_2.a(androidx.compose.foundation.a_2.d(scrim, interactionSource, null, false, null, closeAction, 28), comp, 0)

        // Only the corners facing the content are rounded.
        val panelShape: d_2
        // For the right side, the first and fourth corner values get radius + 8 and the other two
        // get 0; for the left side, the second and third do. Example: a radius of 16 gives 24 on
        // the two rounded corners.
        if (right) {
            val radius = look.getRadius_D9Ej5fM()
            val extra = 8f
            panelShape = D.e_2.c(radius + extra, 0.0f, 0.0f, look.getRadius_D9Ej5fM() + extra, 6)
        } else {
            val radius = look.getRadius_D9Ej5fM()
            val extra = 8f
            panelShape = D.e_2.c(0.0f, radius + extra, look.getRadius_D9Ej5fM() + extra, 0.0f, 9)
        }
        comp.U(-306977769)
        var offsetSlot = comp.K()
        // The drag offset is created once at 0 and never reset here. The slide lambda reads it and
        // the drag handler receives the same object, so dragging changes the offset without
        // rebuilding the slide lambda.
        if (offsetSlot == empty) {
            offsetSlot = P.d_2.L(0.0f)
            comp.e0(offsetSlot)
        }
        val dragOffset = offsetSlot as P.b0_2
        comp.p(false)
        // The panel is aligned to b0.b_2.i when right is set and to b0.b_2.g otherwise. The same w
        // is later used to scale the slide offset.
        val panelModifier: b0.q_2 = androidx.compose.foundation.layout.c_2.n(
            boxScope.a(modifier, if (right) b0.b_2.i else b0.b_2.g)
                .then(androidx.compose.foundation.layout.c_2.b), w
        )
        comp.U(-306972407)
        // The slide lambda is rebuilt when dir, the progress delegate, w or right changes, because
        // it captures all four. dragOffset is not checked because it stays the same object.
        val slideChanged = comp.c(dir) or comp.f(progressDelegate) or comp.c(w) or comp.g(right)
        var slideSlot = comp.K()
        if (slideChanged || slideSlot == empty) {
            // Slides the panel off screen while closed and follows the drag towards its edge only.
            val slide = { layer: i0.G_2 ->
                val hidden = (1.0f - `Sidebar$lambda$44`(progressDelegate)) * dir
                val scope = layer as i0.X_2
                scope.x(
                    scope.e() * w * hidden
                        + (if (right) r0.c_2.n(`invoke$lambda$37$lambda$6`(dragOffset), 0.0f)
                        else r0.c_2.p(`invoke$lambda$37$lambda$6`(dragOffset), 0.0f))
                )
            }
            // Example: with progress 0.25 and dir -1, hidden is (1 - 0.25) * -1 = -0.75, so the
            // offset is scope.e() * w * -0.75 plus the clamped drag. At progress 1, hidden is 0
            // and only the drag term is left.
            comp.e0(slide)
            slideSlot = slide
        }
        @Suppress("UNCHECKED_CAST")
        val slideLayer = slideSlot as (i0.G_2) -> Unit
        comp.p(false)
        val slid: b0.q_2 = androidx.compose.ui.graphics.a_2.a(panelModifier, slideLayer)
        val surface = cs.F
        comp.U(-306966296)
        // The glass lambda is rebuilt when panelShape, cs or look changes. The first argument of
        // the tint is (1 - look.glass) * 0.14 + 0.86, so glass 1 gives 0.86, glass 0.5 gives 0.93
        // and glass 0 gives 1.0. The panel shape is used both to clip and for the 0.8 outline in
        // cs.B.
        val glassChanged = comp.f(panelShape) or comp.f(cs) or comp.h(look)
        var glassSlot = comp.K()
        if (glassChanged || glassSlot == empty) {
            glassSlot = { base: b0.q_2 ->
                val clipped = T0.f_2.o(T0.n_2.Y(base, 18f, panelShape, 0L, 0L, 28), panelShape)
                val tint = cs.F
                T0.u_2.j(
                    androidx.compose.foundation.a_2.b(clipped, i0.x_2.c((1.0f - look.glass) * 0.14f + 0.86f, tint), U_2.a),
                    0.8f, i0.x_2.c(0.4f, cs.B), panelShape
                )
            }
            comp.e0(glassSlot)
        }
        @Suppress("UNCHECKED_CAST")
        val glassStyle = glassSlot as (b0.q_2) -> b0.q_2
        comp.p(false)
        // chromeGlass_FU0evQE takes the slid modifier, the panel shape, cs.F, 0.65 and glassStyle.
        // The drag modifier added next wraps this result.
        val glass: b0.q_2 = chromeGlass_FU0evQE(slid, panelShape, surface, 0.65f, null, glassStyle, comp, 3072, 8)
        comp.U(-306959500)
        val dragChanged = comp.c(dir) or comp.c(w) or comp.f(onClose)
        var dragSlot = comp.K()
        // The drag handler captures dir, w, onClose and the shared dragOffset, so it is rebuilt
        // when any of the first three changes.
        if (dragChanged || dragSlot == empty) {
            dragSlot = `ChromeKt$Sidebar$2$1$6$1`(dir, w, onClose, dragOffset, null)
            comp.e0(dragSlot)
        }
        @Suppress("UNCHECKED_CAST")
        val dragHandler = dragSlot as (Any?, Any?) -> Any?
        comp.p(false)
        val draggable: b0.q_2 = t0.z_2.a(glass, Unit, dragHandler)
        val gap12 = 12f
        // The column is padded by sb + 12 at the top and nb + 10 at the bottom. Example: sb 24 and
        // nb 16 give 36 and 26.
        val padded: b0.q_2 = androidx.compose.foundation.layout.a_2.m(draggable, 0.0f, sb + gap12, 0.0f, nb + 10, 5)
        val columnPolicy: v = t_2.a(x.j_2.c, b0.b_2.p, comp, 0)
        val columnHash = comp.P_3
        val columnLocals: o0_2 = comp.m()
        val columnModifier: b0.q_2 = b0.a_2.d(comp, padded)
        comp.Y()
        if (comp.O) {
            comp.l(constructor)
        } else {
            comp.h0()
        }
        P.d_2.V(setPolicy, comp, columnPolicy)
        P.d_2.V(setLocals, comp, columnLocals)
        if (comp.O || comp.K() != columnHash) {
            A0.I_2.o(columnHash, comp, columnHash, setHash)
        }
        P.d_2.V(setModifier, comp, columnModifier)

        // Header: active space (or private mode) and the space switcher button.
        val space = `Sidebar$lambda$43`(spacesDelegate).firstOrNull { (it as Space).id == Browser.activeSpace } as Space?
            ?: v2.k_2.q0(`Sidebar$lambda$43`(spacesDelegate)) as Space
        val gap4 = 4f
        val headerPadding: b0.q_2 = androidx.compose.foundation.layout.a_2.j(modifier, 16f, gap4)
        val centerVertically: b0.h_2 = b0.b_2.n
        val headerPolicy: k0_2 = j0_2.b(x.j_2.a, centerVertically, comp, 48)
        val headerHash = comp.P_3
        val headerLocals: o0_2 = comp.m()
        val headerModifier: b0.q_2 = b0.a_2.d(comp, headerPadding)
        val headerConstructor: z0.i = z0.j_2.b
        comp.Y()
        if (comp.O) {
            comp.l(headerConstructor)
        } else {
            comp.h0()
        }
        P.d_2.V(z0.j_2.f, comp, headerPolicy)
        P.d_2.V(z0.j_2.e, comp, headerLocals)
        val headerSetHash: h_2 = z0.j_2.g
        if (comp.O || comp.K() != headerHash) {
            A0.I_2.o(headerHash, comp, headerHash, headerSetHash)
        }
        P.d_2.V(z0.j_2.d, comp, headerModifier)
        // In private mode the header shows an icon and the fixed text Private, whatever the active
        // space is.
        if (Browser.privateMode) {
            comp.U(-290204589)
            x0_2.a(a3.a_2.w(), null, androidx.compose.foundation.layout.c_2.j(modifier, 22f), 0L, comp, 432, 8)
            x.c_2.b(comp, androidx.compose.foundation.layout.c_2.n(modifier, 8f))
            t2_2.b(
                "Private", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (comp.k(z2_2.a) as y2_2).h, comp, 6, 0, 65534
            )
            comp.p(false)
        } else {
            comp.U(-290022588)
            // space is the entry whose id equals Browser.activeSpace or, when none matches, the
            // result of v2.k_2.q0 on the same list. It is read only in this branch, so private
            // mode never uses it.
            val emoji = space.emoji
            // When Q2.i.R(emoji) holds, a fixed fallback string is shown in place of the emoji.
            val label = if (Q2.i.R(emoji)) "\ud83c\udf0a" else emoji
            val typography: Z0_2 = z2_2.a
            t2_2.b(
                label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (comp.k(typography) as y2_2).g, comp, 0, 0, 65534
            )
            x.c_2.b(comp, androidx.compose.foundation.layout.c_2.n(modifier, 8f))
            val name = space.name
            val nameStyle: I0.K = (comp.k(typography) as y2_2).h
            val weight: N0.l_2 = N0.l_2.i
            t2_2.b(
                name, l0_2.a(), 0L, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 1, 0, null, nameStyle,
                comp, 196608, 3072, 57308
            )
            comp.p(false)
        }
        x.c_2.b(comp, l0_2.a())
        // The switcher button gets onSwitcher as it is, with no kept wrapper lambda.
        g1_2.g(
            onSwitcher, androidx.compose.foundation.layout.c_2.j(modifier, 36f), false, null, null,
            `ComposableSingletons$ChromeKt`.INSTANCE.`getLambda_2$app_release`(), comp, 196656, 28
        )
        // This pairs with the header row opened above; the column stays open for the sections
        // below.
        comp.p(true)

        // Pinned tabs are hidden in private mode.
        val pinned: List<BTab> = Browser.pinnedTabs()
        comp.U(101721328)
        // The pinned section needs both a non-empty pinned list and normal mode. The grid content
        // captures the pinned list together with look, cs and onClose.
        if (!pinned.isEmpty() && !Browser.privateMode) {
            val gap8 = 8f
            val essentialsPadding: b0.q_2 = androidx.compose.foundation.layout.a_2.m(modifier, 18f, gap8, 0.0f, gap4, 4)
            val sectionStyle: I0.K = (comp.k(z2_2.a) as y2_2).o
            t2_2.b(
                "ESSENTIALS", essentialsPadding, cs.s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                sectionStyle, comp, 54, 0, 65528
            )
            x.H_2.a(
                androidx.compose.foundation.layout.a_2.k(modifier, gap12, 0.0f, 2), x.j_2.g(gap8), x.j_2.g(gap8), 0, 0,
                null, X.f_2.b(1901835333, `ChromeKt$Sidebar$2$1$7$2`(pinned, look, cs, onClose), comp), comp, 1573302
            )
        }
        comp.p(false)
        val gap18 = 18f
        val tabsPadding: b0.q_2 = androidx.compose.foundation.layout.a_2.m(modifier, gap18, gap12, 0.0f, gap4, 4)
        val sectionStyle: I0.K = (comp.k(z2_2.a) as y2_2).o
        t2_2.b(
            "TABS", tabsPadding, cs.s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, sectionStyle,
            comp, 54, 0, 65528
        )
        val tabs = ArrayList<BTab>()
        for (tab in Browser.visibleTabs()) {
            // Pinned tabs are dropped only in normal mode, where the section above shows
            // Browser.pinnedTabs(); in private mode they stay in this list. Example: visible tabs
            // A (pinned) and B give just B in normal mode and A, B in private mode.
            if (tab.pinned && !Browser.privateMode) {
                continue
            }
            tabs.add(tab)
        }
        val listModifier: b0.q_2 = androidx.compose.foundation.layout.a_2.k(x.w_2.a(), 8f, 0.0f, 2)
        val listSpacing: g_2 = x.j_2.g(3f)
        comp.U(101760590)
        // The list lambda is rebuilt when the tab list, onClose, look or cs changes. Inside it,
        // the item count is tabs.size, each item is keyed by tab id, and one more item built from
        // look, onClose and cs follows the last tab.
        val listChanged = comp.h(tabs) or comp.f(onClose) or comp.h(look) or comp.f(cs)
        var listSlot = comp.K()
        if (listChanged || listSlot == empty) {
            listSlot = { scope: y.s_2 ->
                val key: (BTab) -> Any? = { it.id }
                val contentType =
                    `ChromeKt$Sidebar$2$invoke$lambda$37$lambda$36$lambda$21$lambda$20$$inlined$items$default$1`.INSTANCE
                val count = tabs.size
                val keyAt =
                    `ChromeKt$Sidebar$2$invoke$lambda$37$lambda$36$lambda$21$lambda$20$$inlined$items$default$2`(key, tabs)
                val contentTypeAt =
                    `ChromeKt$Sidebar$2$invoke$lambda$37$lambda$36$lambda$21$lambda$20$$inlined$items$default$3`(contentType, tabs)
                val itemContent =
                    `ChromeKt$Sidebar$2$invoke$lambda$37$lambda$36$lambda$21$lambda$20$$inlined$items$default$4`(tabs, onClose)
                (scope as y.i).o(count, keyAt, contentTypeAt, X.a_2(-632812321, itemContent, true))
                val footer = `ChromeKt$Sidebar$2$1$7$3$1$3`(look, onClose, cs)
                y.s_2.b(scope, null, X.a_2(-734814631, footer, true), 3)
            }
            comp.e0(listSlot)
        }
        @Suppress("UNCHECKED_CAST")
        val listContent = listSlot as (y.s_2) -> Unit
        comp.p(false)
        T0.f_2.d(listModifier, null, null, false, listSpacing, null, null, false, listContent, comp, 24576, 238)

        // Footer: space chips, add-space button, private toggle and settings.
        val gap6 = 6f
        val footerPadding: b0.q_2 = androidx.compose.foundation.layout.a_2.j(modifier, gap12, gap6)
        val footerPolicy: k0_2 = j0_2.b(x.j_2.g(gap6), centerVertically, comp, 54)
        val footerHash = comp.P_3
        val footerLocals: o0_2 = comp.m()
        val footerModifier: b0.q_2 = b0.a_2.d(comp, footerPadding)
        val footerConstructor: z0.i = z0.j_2.b
        comp.Y()
        if (comp.O) {
            comp.l(footerConstructor)
        } else {
            comp.h0()
        }
        P.d_2.V(z0.j_2.f, comp, footerPolicy)
        P.d_2.V(z0.j_2.e, comp, footerLocals)
        val footerSetHash: h_2 = z0.j_2.g
        if (comp.O || comp.K() != footerHash) {
            A0.I_2.o(footerHash, comp, footerHash, footerSetHash)
        }
        P.d_2.V(z0.j_2.d, comp, footerModifier)
        comp.U(1514750998)
        val center: b0.i = b0.b_2.h
        val chipColor = cs.H
        // There is one chip per space, in list order. A chip is active only outside private mode
        // and only when its id equals Browser.activeSpace, so in private mode no chip is active.
        for (item in `Sidebar$lambda$43`(spacesDelegate)) {
            val chipSpace = item as Space
            val active = !Browser.privateMode && chipSpace.id == Browser.activeSpace
            val chipSize: b0.q_2 = androidx.compose.foundation.layout.c_2.j(modifier, 38f)
            val circle: d_2 = D.e_2.a
            val chip: b0.q_2 = T0.f_2.o(chipSize, circle)
            // Active chips use the space color with 0.35 as the first argument of i0.x_2.c and a
            // border 2 wide in that color. Inactive chips use cs.H and a border 0 wide.
            val background = if (active) i0.x_2.c(0.35f, U_2.c(chipSpace.color)) else chipColor
            val filled: b0.q_2 = androidx.compose.foundation.a_2.b(chip, background, rectangle)
            val borderWidth = if (active) 2f else 0f
            val bordered: b0.q_2 = T0.u_2.j(filled, borderWidth, U_2.c(chipSpace.color), circle)
            comp.U(-241960210)
            val spaceChanged = comp.f(chipSpace)
            var switchSlot = comp.K()
            // Each chip's lambda is rebuilt when its space changes, so a tap passes the id of the
            // space shown in that chip to Browser.switchSpace.
            if (spaceChanged || switchSlot == empty) {
                switchSlot = { Browser.switchSpace(chipSpace.id) }
                comp.e0(switchSlot)
            }
            @Suppress("UNCHECKED_CAST")
            val switchAction = switchSlot as () -> Unit
            comp.p(false)
            val clickable: b0.q_2 = androidx.compose.foundation.a_2.e(bordered, false, null, switchAction, 7)
            val chipPolicy: x0.F_2 = x.o_2.e(center, false)
            val chipHash = comp.P_3
            val chipLocals: o0_2 = comp.m()
            val chipModifier: b0.q_2 = b0.a_2.d(comp, clickable)
            val chipConstructor: z0.i = z0.j_2.b
            comp.Y()
            if (comp.O) {
                comp.l(chipConstructor)
            } else {
                comp.h0()
            }
            P.d_2.V(z0.j_2.f, comp, chipPolicy)
            P.d_2.V(z0.j_2.e, comp, chipLocals)
            val chipSetHash: h_2 = z0.j_2.g
            if (comp.O || comp.K() != chipHash) {
                A0.I_2.o(chipHash, comp, chipHash, chipSetHash)
            }
            P.d_2.V(z0.j_2.d, comp, chipModifier)
            val emoji = chipSpace.emoji
            // The label is the emoji or, when Q2.i.R(emoji) holds, Q2.i.b0 applied to the name
            // with 1.
            t2_2.b(
                if (Q2.i.R(emoji)) Q2.i.b0(chipSpace.name, 1) else emoji, null, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, comp, 0, 0, 131070
            )
            // This pairs with the chip's box. The group around the loop pairs with the
            // comp.p(false) after it.
            comp.p(true)
        }
        comp.p(false)
        val chipSide = 38f
        val addChip: b0.q_2 = androidx.compose.foundation.a_2.b(
            T0.f_2.o(androidx.compose.foundation.layout.c_2.j(modifier, chipSide), D.e_2.a), chipColor, rectangle
        )
        comp.U(1514768548)
        var addSlot = comp.K()
        // The add lambda is built once with no change check. It captures only addSpaceDelegate and
        // passes true to Sidebar$lambda$48.
        if (addSlot == empty) {
            addSlot = { `Sidebar$lambda$48`(addSpaceDelegate, true) }
            comp.e0(addSlot)
        }
        @Suppress("UNCHECKED_CAST")
        val addAction = addSlot as () -> Unit
        comp.p(false)
        val addClickable: b0.q_2 = androidx.compose.foundation.a_2.e(addChip, false, null, addAction, 7)
        val addPolicy: x0.F_2 = x.o_2.e(center, false)
        val addHash = comp.P_3
        val addLocals: o0_2 = comp.m()
        val addModifier: b0.q_2 = b0.a_2.d(comp, addClickable)
        val addConstructor: z0.i = z0.j_2.b
        comp.Y()
        if (comp.O) {
            comp.l(addConstructor)
        } else {
            comp.h0()
        }
        P.d_2.V(z0.j_2.f, comp, addPolicy)
        P.d_2.V(z0.j_2.e, comp, addLocals)
        val addSetHash: h_2 = z0.j_2.g
        if (comp.O || comp.K() != addHash) {
            A0.I_2.o(addHash, comp, addHash, addSetHash)
        }
        P.d_2.V(z0.j_2.d, comp, addModifier)
        x0_2.a(a.a_2.m(), "New space", androidx.compose.foundation.layout.c_2.j(modifier, gap18), 0L, comp, 432, 8)
        comp.p(true)
        x.c_2.b(comp, l0_2.a())
        // The toggle shows the mode as read on this call, and the toggle lambda reads Browser
        // state again when it runs.
        val privateMode = Browser.privateMode
        comp.U(1514775739)
        var toggleSlot = comp.K()
        // The toggle lambda is built once. It captures nothing from this call and reads Browser
        // only when invoked, so it needs no change check.
        if (toggleSlot == empty) {
            // Entering private mode selects the latest private tab or opens one; leaving selects a visible tab.
            toggleSlot = { enabled: Boolean ->
                Browser.privateMode = enabled
                val tab: BTab? = if (enabled) {
                    // Browser.tabs is searched from its end, so the last private tab in that list
                    // is chosen.
                    Browser.tabs.lastOrNull { it.private }
                } else {
                    // When leaving private mode, the choice is v2.k_2.r0 over
                    // Browser.visibleTabs(), which is read after privateMode has already been set
                    // to false.
                    v2.k_2.r0(Browser.visibleTabs()) as BTab?
                }
                if (tab != null) {
                    Browser.select(tab.id)
                } else if (enabled) {
                    // This is reached only when enabling with no private tab. When disabling with
                    // nothing found, no select call is made.
                    Browser.newTab("", true)
                }
            }
            comp.e0(toggleSlot)
        }
        @Suppress("UNCHECKED_CAST")
        val toggleAction = toggleSlot as (Boolean) -> Unit
        comp.p(false)
        g1_2.h(
            privateMode, toggleAction, androidx.compose.foundation.layout.c_2.j(modifier, chipSide), false, null, null,
            X.f_2.b(-799797966, `ChromeKt$Sidebar$2$1$7$4$5`(cs), comp), comp, 1573248
        )
        g1_2.g(
            onSettings, androidx.compose.foundation.layout.c_2.j(modifier, chipSide), false, null, null,
            `ComposableSingletons$ChromeKt`.INSTANCE.`getLambda_3$app_release`(), comp, 196656, 28
        )
        // These three calls pair, in order, with the footer row, the panel column and the root box
        // opened above.
        comp.p(true)
        comp.p(true)
        comp.p(true)
    }

    /**
     * Reads and writes go through h0_2.g and h0_2.h on the same P.b0_2 object that the slide
     * lambda reads.
     */
    companion object {
        // Accessors for the drag offset state, also used by the drag gesture handler.
        @JvmStatic
        fun `invoke$lambda$37$lambda$6`(offset: P.b0_2): Float {
            return (offset as h0_2).g()
        }

        @JvmStatic
        fun `invoke$lambda$37$lambda$7`(offset: P.b0_2, value: Float) {
            (offset as h0_2).h(value)
        }
    }
}
