/*
 * Builds the shared Compose controls of a settings screen: an upper-case section caption, a
 * horizontally laid out chip picker, a row of colour swatches, a pill button, a slider row and a
 * switch row. ChoiceRow puts a title and an optional description above a ChipRow; the other
 * controls stand alone. Each control reads its colours, typography and corner radius from
 * composition locals rather than from parameters. Nothing is stored here: every control draws the
 * values it is given and reports input only through its callback, so the caller must pass the new
 * value back in before the control changes. Each composable follows the same order: compare its
 * parameters into dirty bits, skip the body when nothing changed, draw, then register a restart
 * function that re-enters it through the private delegates and public wrappers at the end.
 */
package com.valtato.browser.ui;

import M.J1_2;
import M.R1_2;
import M.q1_2;
import M.r1_2;
import M.t2_2;
import M.y2_2;
import M.z2_2;

import P.Y0_2;
import P.Z0_2;
import P.d_2;
import P.l_2;
import P.o0_2;
import P.t0_2;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.a_2;

import com.valtato.browser.ui.theme.ReefLook;
import com.valtato.browser.ui.theme.ThemeKt;

import i0.U_2;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import q.M_2;

import x.j0_2;
import x.k0_2;
import x.l0_2;
import x.t_2;
import x.v;

import z0.h_2;

/**
 * Shared settings controls: section captions, chip and colour pickers, pills, slider and switch rows.
 */
public final class ControlsKt {

    /**
     * Horizontally scrolling single-select chip strip. Options are (id, label) pairs; the chip whose id
     * equals {@code selected} is shown as selected.
     */
    public static final void ChipRow(List<u2.f_2> options, String selected, H2.c_2 onSelect,
                                     P.m_2 $composer, int $changed) {
        I2.k_2.e("options", options);
        I2.k_2.e("selected", selected);
        I2.k_2.e("onSelect", onSelect);
        P.q_2 $composer2 = (P.q_2) $composer;
        $composer2.W(302924511);
        int $dirty;
        // Each parameter has a slot in $dirty: options uses bits 1–2, selected bits 4–5 and
        // onSelect bits 7–8. Within a slot the higher bit (4, 32, 256) marks a changed argument
        // and the lower one (2, 16, 128) an unchanged one. The comparison only runs when the
        // caller's $changed leaves that slot empty. If the caller has already filled the slot, its
        // bits are copied through unchanged.
        if (($changed & 6) == 0) {
            $dirty = ($composer2.h(options) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer2.f(selected) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer2.h(onSelect) ? 256 : 128;
        }
        // 147 masks bit 0 and the three lower bits, and the body can be skipped only when all
        // three parameters are unchanged. Example: an unchanged options, selected and onSelect
        // give 2|16|128 = 146, and 146 & 147 = 146, so P() replaces the body if B() also holds. A
        // new selected value gives 2|32|128 = 162, and 162 & 147 = 130, so the chips are composed
        // again.
        if (($dirty & 147) == 146 && $composer2.B()) {
            $composer2.P();
        } else {
            b0.q_2 mod = a_2.k(T0.u_2.C(b0.n_2.a, T0.u_2.N($composer2)), 0.0F, 2, 1);
            k0_2 measurePolicyRow = j0_2.b(x.j_2.g(8), b0.b_2.m, $composer2, 6);
            // The node setup below is repeated for every Row and Column in this class. It calls
            // l(constructor) when O is set and h0() otherwise, then writes the measure policy, the
            // local map, the composite key hash (only when it differs from K()) and the
            // materialized modifier.
            int compositeKeyHash = $composer2.P_3;
            o0_2 localMap = $composer2.m();
            b0.q_2 modifierMaterialize = b0.a_2.d($composer2, mod);
            z0.i constructor = z0.j_2.b;
            $composer2.Y();
            if ($composer2.O) {
                $composer2.l(constructor);
            } else {
                $composer2.h0();
            }
            d_2.V(z0.j_2.f, $composer2, measurePolicyRow);
            d_2.V(z0.j_2.e, $composer2, localMap);
            h_2 setCompositeKeyHash = z0.j_2.g;
            if ($composer2.O || !I2.k_2.a($composer2.K(), compositeKeyHash)) {
                A0.I_2.o(compositeKeyHash, $composer2, compositeKeyHash, setCompositeKeyHash);
            }
            d_2.V(z0.j_2.d, $composer2, modifierMaterialize);
            $composer2.U(157782209);
            // Chips are drawn in list order, and an empty list gives an empty row. Each pair's d
            // field is read as the id and its e field as the label.
            for (u2.f_2 opt : options) {
                String id = (String) opt.d;
                final String label = (String) opt.e;
                // The id is compared exactly, including case. If no id matches, no chip is active.
                // If several options share the selected id, all of them are shown as active.
                boolean active = selected.equals(id);
                $composer2.U(-1392512812);
                // The click handler kept in the slot is reused unless onSelect's slot holds 256 in
                // mask 896, f(id) reports true, or the slot still holds l_2.a. Rebuilding it when
                // onSelect changes keeps a chip from calling a callback that is no longer current.
                boolean invalid = ($dirty & 896) == 256 | $composer2.f(id);
                Object remembered = $composer2.K();
                if (invalid || remembered == l_2.a) {
                    remembered = new ControlsThunk(1, id, onSelect);
                    $composer2.e0(remembered);
                }
                H2.a_2 onChipClick = (H2.a_2) remembered;
                $composer2.p(false);
                X.a_2 chipLabel = X.f_2.b(348706569, new H2.e_2() {
                    @Override
                    public Object invoke(Object composer, Object changed) {
                        invoke((P.m_2) composer, ((Number) changed).intValue());
                        return u2.m_2.a;
                    }

                    public final void invoke(P.m_2 composer, int $changed2) {
                        // When the label lambda's own change bits equal 2 and B() holds, it
                        // returns early and redraws nothing.
                        if (($changed2 & 3) == 2) {
                            P.q_2 composerImpl = (P.q_2) composer;
                            if (composerImpl.B()) {
                                composerImpl.P();
                                return;
                            }
                        }
                        t2_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 0, 0, 131070);
                    }
                }, $composer2);
                // The corner size is read from the ReefLook local on every pass, so a theme change
                // gives every chip its new shape on the next composition.
                float radius = ((ReefLook) $composer2.k(ThemeKt.getLocalLook())).getRadius_D9Ej5fM();
                // Chip corners follow the look's radius, but never below 18.
                M.P_2.a(active, onChipClick, chipLabel, null, false, null, null,
                        D.e_2.b(((U0.e_2) r0.c_2.q(new U0.e_2(radius), new U0.e_2(18))).d), null, null, null,
                        null, $composer2, 384, 0);
            }
            $composer2.p(false);
            $composer2.p(true);
        }
        // When t() returns a scope, its d field receives a ControlsFunction built with kind 0 and
        // the original $changed, so the row can be composed again later with the same options,
        // selection and callback.
        t0_2 scopeUpdateScopeEndRestartGroup = $composer2.t();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.d = new ControlsFunction(options, selected, onSelect, $changed, 0);
        }
    }

    /**
     * Used as the restart body. It sets bit 0 of the saved $changed and passes the result through
     * d_2.Y before calling ChipRow again.
     */
    private static final u2.m_2 chipRowDelegate(List list, String str, H2.c_2 function1, int i, P.m_2 composer, int i2) {
        ChipRow(list, str, function1, composer, d_2.Y(i | 1));
        return u2.m_2.a;
    }

    /**
     * Passes the chip's id to onSelect unchanged. Nothing is checked or compared here, so
     * selecting the chip that is already active still calls the callback.
     */
    private static final u2.m_2 chipSelectDelegate(H2.c_2 onSelect, String id) {
        onSelect.invoke(id);
        return u2.m_2.a;
    }

    /**
     * A title, an optional description below it, and a {@link #ChipRow} of the options.
     */
    public static final void ChoiceRow(String title, List<u2.f_2> options, String selected,
                                       String description, H2.c_2 onSelect,
                                       P.m_2 $composer, int $changed, int $default) {
        I2.k_2.e("title", title);
        I2.k_2.e("options", options);
        I2.k_2.e("selected", selected);
        I2.k_2.e("onSelect", onSelect);
        P.q_2 $composer2 = (P.q_2) $composer;
        $composer2.W(92864068);
        int $dirty;
        // When a bit of $default is set, both bits of that parameter's slot are set (6 for title).
        // Under the skip mask only the lower of these bits counts, so a defaulted parameter reads
        // as unchanged. The same rule holds for every parameter below.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = $changed | ($composer2.f(title) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer2.h(options) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer2.f(selected) ? 256 : 128;
        }
        int descriptionDefault = $default & 8;
        String description2 = description;
        if (descriptionDefault != 0) {
            $dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            $dirty |= $composer2.f(description) ? 2048 : 1024;
        }
        if (($default & 16) != 0) {
            $dirty |= 24576;
        } else if (($changed & 24576) == 0) {
            $dirty |= $composer2.h(onSelect) ? 16384 : 8192;
        }
        // 9363 = 8192|1024|128|16|2|1, the unchanged bit of each of the five slots plus bit 0. The
        // body is skipped only when the result equals 9362, so a change in any one of the five
        // parameters forces the row to be composed again.
        if (($dirty & 9363) == 9362 && $composer2.B()) {
            $composer2.P();
        } else {
            // The empty default is assigned only after the skip check, so a defaulted description
            // is replaced just when the body actually runs.
            if (descriptionDefault != 0) {
                description2 = "";
            }
            b0.n_2 companion = b0.n_2.a;
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            // The same 6 serves as the column's vertical padding and, further down, as the gap
            // above the chip strip.
            float gap = 6;
            b0.q_2 mod = a_2.k(fillMaxWidth, 0.0F, gap, 1);
            v measurePolicyColumn = t_2.a(x.j_2.c, b0.b_2.p, $composer2, 0);
            int compositeKeyHash = $composer2.P_3;
            o0_2 localMap = $composer2.m();
            b0.q_2 modifierMaterialize = b0.a_2.d($composer2, mod);
            z0.i constructor = z0.j_2.b;
            $composer2.Y();
            if ($composer2.O) {
                $composer2.l(constructor);
            } else {
                $composer2.h0();
            }
            d_2.V(z0.j_2.f, $composer2, measurePolicyColumn);
            d_2.V(z0.j_2.e, $composer2, localMap);
            h_2 setCompositeKeyHash = z0.j_2.g;
            if ($composer2.O || !I2.k_2.a($composer2.K(), compositeKeyHash)) {
                A0.I_2.o(compositeKeyHash, $composer2, compositeKeyHash, setCompositeKeyHash);
            }
            d_2.V(z0.j_2.d, $composer2, modifierMaterialize);
            Z0_2 localTypography = z2_2.a;
            I0.K subtitle = ((y2_2) $composer2.k(localTypography)).j;
            float inset = 4;
            // ($dirty & 14) passes title's slot on as it stands, and 48 marks the modifier
            // argument as fixed.
            t2_2.b(title, a_2.k(companion, inset, 0.0F, 2), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, subtitle, $composer2, ($dirty & 14) | 48, 0, 65532);
            $composer2.U(-89480350);
            // An empty description, including the default, draws no caption at all. U and p(false)
            // enclose the optional text, so the calls stay paired whether or not it is drawn.
            if (description2.length() > 0) {
                I0.K caption = ((y2_2) $composer2.k(localTypography)).l;
                long muted = ((M.Q_2) $composer2.k(M.T_2.a)).s;
                // ($dirty >> 9) & 14 moves description's slot from bits 10–11 down to bits 1–2, so
                // the Text call sees whether the description changed.
                t2_2.b(description2, a_2.k(companion, inset, 0.0F, 2), muted, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, caption, $composer2, (($dirty >> 9) & 14) | 48, 0, 65528);
            }
            $composer2.p(false);
            x.c_2.b($composer2, androidx.compose.foundation.layout.c_2.d(companion, gap));
            // The flags are shifted so each slot lines up with ChipRow's parameter positions.
            // Options and selected move down 3 bits (mask 126 keeps bits 1–6), and onSelect moves
            // down 6 bits into mask 896. Example: a changed onSelect, 16384, becomes 16384 >> 6 =
            // 256, which is ChipRow's own changed bit for onSelect.
            ChipRow(options, selected, onSelect, $composer2, (($dirty >> 3) & 126) | (($dirty >> 6) & 896));
            $composer2.p(true);
        }
        t0_2 scopeUpdateScopeEndRestartGroup = $composer2.t();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // description2 already holds "" when the default applied, yet $default is passed on as
            // well, so the restarted call takes the same default path.
            scopeUpdateScopeEndRestartGroup.d = new ComposableRowContent(title, options, selected, description2, onSelect,
                    $changed, $default);
        }
    }

    private static final u2.m_2 choiceRowDelegate(String title, List options, String selected, String description,
                                                  H2.c_2 function1, int i, int i2, P.m_2 composer, int i3) {
        // Sets bit 0 of the saved $changed, passes it through d_2.Y and hands the saved $default
        // on untouched.
        ChoiceRow(title, options, selected, description, function1, composer, d_2.Y(i | 1), i2);
        return u2.m_2.a;
    }

    /**
     * A strip of round colour swatches; the one whose key matches {@code selected} (ignoring case)
     * gets an animated ring.
     */
    public static final void ColorDots(List<u2.f_2> colors, String selected, H2.c_2 onSelect,
                                       P.m_2 $composer, int $changed) {
        I2.k_2.e("colors", colors);
        I2.k_2.e("selected", selected);
        I2.k_2.e("onSelect", onSelect);
        P.q_2 $composer2 = (P.q_2) $composer;
        $composer2.W(-1200272578);
        int $dirty;
        // The slots are laid out as in ChipRow: colors uses bits 1–2, selected bits 4–5 and
        // onSelect bits 7–8. The skip check further down uses the same mask, 147, and the same
        // expected value, 146.
        if (($changed & 6) == 0) {
            $dirty = ($composer2.h(colors) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer2.f(selected) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer2.h(onSelect) ? 256 : 128;
        }
        if (($dirty & 147) == 146 && $composer2.B()) {
            $composer2.P();
        } else {
            b0.n_2 companion = b0.n_2.a;
            b0.q_2 scrolled = T0.u_2.C(companion, T0.u_2.N($composer2));
            // The 4 used as vertical padding is also passed as the inner gap of each swatch
            // further down.
            float pad = 4;
            b0.q_2 mod = a_2.k(scrolled, 0.0F, pad, 1);
            k0_2 measurePolicyRow = j0_2.b(x.j_2.g(10), b0.b_2.m, $composer2, 6);
            int compositeKeyHash = $composer2.P_3;
            o0_2 localMap = $composer2.m();
            b0.q_2 modifierMaterialize = b0.a_2.d($composer2, mod);
            z0.i constructor = z0.j_2.b;
            $composer2.Y();
            if ($composer2.O) {
                $composer2.l(constructor);
            } else {
                $composer2.h0();
            }
            d_2.V(z0.j_2.f, $composer2, measurePolicyRow);
            d_2.V(z0.j_2.e, $composer2, localMap);
            h_2 setCompositeKeyHash = z0.j_2.g;
            if ($composer2.O || !I2.k_2.a($composer2.K(), compositeKeyHash)) {
                A0.I_2.o(compositeKeyHash, $composer2, compositeKeyHash, setCompositeKeyHash);
            }
            d_2.V(z0.j_2.d, $composer2, modifierMaterialize);
            $composer2.U(-903153454);
            // Each entry's d field is read as a String key and its e field as an i0.x_2 whose a
            // field holds the packed colour value.
            for (u2.f_2 entry : colors) {
                String hex = (String) entry.d;
                long color = ((i0.x_2) entry.e).a;
                // A null key never matches. Otherwise case is ignored, so the key "#ff8800"
                // matches the selected value "#FF8800".
                boolean active = hex == null ? false : hex.equalsIgnoreCase(selected);
                $composer2.U(-903150233);
                // The active swatch takes the palette's q_3 colour and every other swatch takes
                // i0.x_2.f. M_2.a then turns this target colour into state that the swatch
                // modifier reads under the label "ring".
                long ring = active ? ((M.Q_2) $composer2.k(M.T_2.a)).q_3 : i0.x_2.f;
                $composer2.p(false);
                Y0_2 ringState = M_2.a(ring, null, "ring", $composer2, 384, 10);
                // Every swatch is a 36-unit circle. The ring is 2.5 units wide, and the 4-unit gap
                // separates it from the fill.
                b0.q_2 dot = androidx.compose.foundation.layout.c_2.j(companion, 36);
                D.d_2 circle = D.e_2.a;
                // Clipped circle with the animated ring, an inner gap, then the swatch fill.
                b0.q_2 swatch = androidx.compose.foundation.a_2.b(T0.f_2.o(a_2.i(T0.u_2.j(T0.f_2.o(dot, circle),
                        (float) 2.5, ColorDots$lambda$22$lambda$21$lambda$18(ringState), circle), pad), circle), color,
                        U_2.a);
                $composer2.U(116106323);
                boolean onSelectChanged = ($dirty & 896) == 256;
                // The click handler is rebuilt when f(hex) reports true or onSelect's slot shows
                // 256. Otherwise the remembered ControlsThunk of kind 0 is reused.
                boolean invalid = $composer2.f(hex) | onSelectChanged;
                Object remembered = $composer2.K();
                if (invalid || remembered == l_2.a) {
                    remembered = new ControlsThunk(0, hex, onSelect);
                    $composer2.e0(remembered);
                }
                H2.a_2 onDotClick = (H2.a_2) remembered;
                $composer2.p(false);
                // The swatch has no content of its own. Its size, shape, ring and fill all come
                // from the modifier chain, which is made clickable with the remembered handler.
                x.o_2.a(androidx.compose.foundation.a_2.e(swatch, false, null, onDotClick, 7), $composer2, 0);
            }
            $composer2.p(false);
            $composer2.p(true);
        }
        t0_2 scopeUpdateScopeEndRestartGroup = $composer2.t();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.d = new ControlsFunction(colors, selected, onSelect, $changed, 1);
        }
    }

    /**
     * Reads the ring state's current value and unpacks its a field for the border colour.
     */
    private static final long ColorDots$lambda$22$lambda$21$lambda$18(Y0_2 state) {
        return ((i0.x_2) state.getValue()).a;
    }

    /**
     * Passes the swatch key to onSelect as it is, which may be null because the key is never
     * checked before the handler is built.
     */
    private static final u2.m_2 colorSelectDelegate(H2.c_2 onSelect, String hex) {
        onSelect.invoke(hex);
        return u2.m_2.a;
    }

    /**
     * The restart body: calls ColorDots again with bit 0 of the saved $changed set and passed
     * through d_2.Y.
     */
    private static final u2.m_2 colorDotsDelegate(List list, String str, H2.c_2 function1, int i, P.m_2 composer, int i2) {
        ColorDots(list, str, function1, composer, d_2.Y(i | 1));
        return u2.m_2.a;
    }

    /**
     * A rounded, clickable text button; {@code primary} switches it to the accent colours.
     */
    public static final void Pill(final String text, H2.a_2 onClick, b0.q_2 modifier, boolean primary,
                                  P.m_2 $composer, int $changed, int $default) {
        I2.k_2.e("text", text);
        I2.k_2.e("onClick", onClick);
        P.q_2 $composer2 = (P.q_2) $composer;
        $composer2.W(2133132732);
        int $dirty;
        // The slots are text in bits 1–2, onClick in bits 4–5, modifier in bits 7–8 and primary in
        // bits 10–11. 1171 masks the lower bit of each slot plus bit 0, so the pill is skipped
        // only when all four are unchanged.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = $changed | ($composer2.f(text) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer2.h(onClick) ? 32 : 16;
        }
        int modifierDefault = $default & 4;
        b0.q_2 mod = modifier;
        if (modifierDefault != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer2.f(modifier) ? 256 : 128;
        }
        int primaryDefault = $default & 8;
        if (primaryDefault != 0) {
            $dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            $dirty |= $composer2.g(primary) ? 2048 : 1024;
        }
        if (($dirty & 1171) == 1170 && $composer2.B()) {
            $composer2.P();
        } else {
            // The defaults are applied only when the body runs: modifier becomes b0.n_2.a and
            // primary becomes false.
            if (modifierDefault != 0) {
                mod = b0.n_2.a;
            }
            if (primaryDefault != 0) {
                primary = false;
            }
            M.Q_2 pal = (M.Q_2) $composer2.k(M.T_2.a);
            float r = ((ReefLook) $composer2.k(ThemeKt.getLocalLook())).getRadius_D9Ej5fM();
            // primary chooses the pair (a, b) from the palette, and otherwise (G, q_3), as
            // container and content colours. The corner size comes from the look's radius. The
            // flags ($dirty >> 3) & 126 move onClick and modifier down by one slot; a changed
            // onClick, 32, becomes 4.
            R1_2.b(onClick, mod, false, D.e_2.b(r), primary ? pal.a : pal.G, primary ? pal.b : pal.q_3, 0.0F, 0.0F, null,
                    null, X.f_2.b(1897787793, new H2.e_2() {
                        @Override
                        public Object invoke(Object composer, Object changed) {
                            invoke((P.m_2) composer, ((Number) changed).intValue());
                            return u2.m_2.a;
                        }

                        public final void invoke(P.m_2 composer, int $changed2) {
                            // The content lambda skips itself when its own change bits equal 2 and
                            // B() holds.
                            if (($changed2 & 3) == 2) {
                                P.q_2 composerImpl = (P.q_2) composer;
                                if (composerImpl.B()) {
                                    composerImpl.P();
                                    return;
                                }
                            }
                            String str = text;
                            // The label gets 16 horizontal and 10 vertical padding inside the pill
                            // and uses the m style from the typography local.
                            b0.q_2 padded = a_2.j(b0.n_2.a, 16, 10);
                            Z0_2 localTypography = z2_2.a;
                            t2_2.b(str, padded, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    ((y2_2) ((P.q_2) composer).k(localTypography)).m, composer, 48, 0, 65532);
                        }
                    }, $composer2), $composer2, ($dirty >> 3) & 126, 964);
        }
        t0_2 scopeUpdateScopeEndRestartGroup = $composer2.t();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The restart stores mod, which may already hold the default modifier, together with
            // the original $default. This lets the restarted call pick the same defaults again.
            scopeUpdateScopeEndRestartGroup.d = new LiquidGlassFunction(text, onClick, mod, primary, $changed, $default);
        }
    }

    private static final u2.m_2 pillDelegate(String str, H2.a_2 function0, b0.q_2 modifier, boolean z, int i, int i2,
                                             P.m_2 composer, int i3) {
        // Sets bit 0 of the saved $changed through d_2.Y and passes both the saved $default and
        // the saved modifier back into Pill.
        Pill(str, function0, modifier, z, composer, d_2.Y(i | 1), i2);
        return u2.m_2.a;
    }

    /**
     * Upper-case caption shown above a group of settings.
     */
    public static final void SectionTitle(String text, b0.q_2 modifier, P.m_2 $composer, int $changed, int $default) {
        b0.q_2 mod;
        int $dirty;
        I2.k_2.e("text", text);
        P.q_2 $composer2 = (P.q_2) $composer;
        $composer2.W(-2056623450);
        // text uses bits 1–2 and modifier bits 4–5. 19 = 16|2|1, so the caption is skipped only
        // when both are unchanged.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = $changed | ($composer2.f(text) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        int modifierDefault = $default & 2;
        if (modifierDefault != 0) {
            $dirty |= 48;
            mod = modifier;
        } else if (($changed & 48) == 0) {
            mod = modifier;
            $dirty |= $composer2.f(mod) ? 32 : 16;
        } else {
            mod = modifier;
        }
        if (($dirty & 19) == 18 && $composer2.B()) {
            $composer2.P();
        } else {
            if (modifierDefault != 0) {
                mod = b0.n_2.a;
            }
            // Locale.ROOT keeps the result the same on every device language; under a Turkish
            // locale, for example, "i" would become a dotted capital. Example: "Privacy" becomes
            // "PRIVACY".
            String strUppercase = text.toUpperCase(Locale.ROOT);
            I2.k_2.d("toUpperCase(...)", strUppercase);
            I0.K ls = ((y2_2) $composer2.k(z2_2.a)).n;
            long color = ((M.Q_2) $composer2.k(M.T_2.a)).a;
            N0.l_2 fontWeight = N0.l_2.i;
            // The caption uses the palette's a colour, the weight N0.l_2.i and the n typography
            // style. It is drawn on the caller's modifier with the extra spacing added by a_2.m.
            t2_2.b(strUppercase, a_2.m(mod, 4, 18, 0.0F, 6, 4), color, 0L, null, fontWeight, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, ls, $composer2, 196608, 0, 65496);
        }
        t0_2 scopeUpdateScopeEndRestartGroup = $composer2.t();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Passes the resolved mod, the original $changed and $default, and kind 0 to
            // ScreenContentLambda.
            scopeUpdateScopeEndRestartGroup.d = new ScreenContentLambda(text, mod, $changed, $default, 0);
        }
    }

    private static final u2.m_2 sectionTitleDelegate(String str, b0.q_2 modifier, int i, int i2, P.m_2 composer, int i3) {
        // The restart body: calls SectionTitle again with bit 0 of the saved $changed set through
        // d_2.Y.
        SectionTitle(str, modifier, composer, d_2.Y(i | 1), i2);
        return u2.m_2.a;
    }

    /**
     * Title and current value above a slider over [min, max]. A positive {@code step} snaps the value;
     * {@code suffix} is appended to the shown value.
     */
    public static final void SliderRow(String title, float value, float min, float max, float step, String suffix,
                                       H2.c_2 onChange, P.m_2 $composer, int $changed, int $default) {
        // The seven slots run from title in bits 1–2 to onChange in bits 19–20. Unlike the other
        // controls, $dirty starts as $changed, so a slot the caller already filled keeps its value
        // without a branch of its own.
        int $dirty = $changed;
        I2.k_2.e("title", title);
        I2.k_2.e("onChange", onChange);
        P.q_2 $composer2 = (P.q_2) $composer;
        $composer2.W(-585132713);
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = ($composer2.f(title) ? 4 : 2) | $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer2.c(value) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer2.c(min) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            $dirty |= $composer2.c(max) ? 2048 : 1024;
        }
        int stepDefault = $default & 16;
        if (stepDefault != 0) {
            $dirty |= 24576;
        } else if (($changed & 24576) == 0) {
            $dirty |= $composer2.c(step) ? 16384 : 8192;
        }
        int suffixDefault = $default & 32;
        float step2 = step;
        String suffix3 = suffix;
        if (suffixDefault != 0) {
            $dirty |= 196608;
        } else if (($changed & 196608) == 0) {
            $dirty |= $composer2.f(suffix) ? 131072 : 65536;
        }
        if (($default & 64) != 0) {
            $dirty |= 1572864;
        } else if (($changed & 1572864) == 0) {
            $dirty |= $composer2.h(onChange) ? 1048576 : 524288;
        }
        // 599187 is the unchanged bit of all seven slots plus bit 0. When any of title, value,
        // min, max, step, suffix or onChange changes, the row is composed again.
        if (($dirty & 599187) == 599186 && $composer2.B()) {
            $composer2.P();
        } else {
            // A defaulted step becomes 0, which turns off snapping in the change handler and gives
            // the slider no steps. A defaulted suffix becomes "", which adds nothing to the value
            // text.
            if (stepDefault != 0) {
                step2 = 0.0f;
            }
            if (suffixDefault != 0) {
                suffix3 = "";
            }
            b0.n_2 companion = b0.n_2.a;
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            float inset = 4;
            b0.q_2 mod = a_2.k(fillMaxWidth, 0.0F, inset, 1);
            v measurePolicyColumn = t_2.a(x.j_2.c, b0.b_2.p, $composer2, 0);
            int compositeKeyHash = $composer2.P_3;
            o0_2 localMap = $composer2.m();
            b0.q_2 modifierMaterialize = b0.a_2.d($composer2, mod);
            z0.i constructor = z0.j_2.b;
            $composer2.Y();
            if ($composer2.O) {
                $composer2.l(constructor);
            } else {
                $composer2.h0();
            }
            h_2 setMeasurePolicy = z0.j_2.f;
            d_2.V(setMeasurePolicy, $composer2, measurePolicyColumn);
            h_2 setLocalMap = z0.j_2.e;
            d_2.V(setLocalMap, $composer2, localMap);
            h_2 setCompositeKeyHash = z0.j_2.g;
            if ($composer2.O || !I2.k_2.a($composer2.K(), compositeKeyHash)) {
                A0.I_2.o(compositeKeyHash, $composer2, compositeKeyHash, setCompositeKeyHash);
            }
            h_2 setModifier = z0.j_2.d;
            d_2.V(setModifier, $composer2, modifierMaterialize);
            // The header row has 4 units of horizontal inset. The title is given the weight
            // modifier so it takes the free width and pushes the value text to the end.
            b0.q_2 mod2 = a_2.k(companion, inset, 0.0F, 2);
            k0_2 measurePolicyRow = j0_2.b(x.j_2.a, b0.b_2.m, $composer2, 0);
            int compositeKeyHash2 = $composer2.P_3;
            o0_2 localMap2 = $composer2.m();
            b0.q_2 modifierMaterialize2 = b0.a_2.d($composer2, mod2);
            $composer2.Y();
            if ($composer2.O) {
                $composer2.l(constructor);
            } else {
                $composer2.h0();
            }
            d_2.V(setMeasurePolicy, $composer2, measurePolicyRow);
            d_2.V(setLocalMap, $composer2, localMap2);
            if ($composer2.O || !I2.k_2.a($composer2.K(), compositeKeyHash2)) {
                A0.I_2.o(compositeKeyHash2, $composer2, compositeKeyHash2, setCompositeKeyHash);
            }
            d_2.V(setModifier, $composer2, modifierMaterialize2);
            b0.q_2 modifierWeight = l0_2.a();
            Z0_2 localTypography = z2_2.a;
            t2_2.b(title, modifierWeight, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((y2_2) $composer2.k(localTypography)).j, $composer2, $dirty & 14, 0, 65532);
            String shown;
            // The integer branch truncates rather than rounds. Example: max 100 and value 42.9
            // show "42", and so do max 5, step 0.5 and value 42.9. The text is built from value as
            // passed in, not from the clamped value given to the slider.
            if (max > 3.0f || step2 >= 1.0f) {
                shown = String.valueOf((int) value);
            } else {
                // Small fractional ranges show up to two decimals without trailing zeros.
                shown = Q2.i.d0(Q2.i.d0(String.format(Locale.ROOT, "%.2f",
                        Arrays.copyOf(new Object[]{Float.valueOf(value)}, 1)), '0'), '.');
            }
            // Joins the shown number and the suffix, so "42" and "%" give "42%". An empty suffix
            // leaves the number on its own.
            String valueText = A0.I_2.i(shown, suffix3);
            I0.K caption = ((y2_2) $composer2.k(localTypography)).k;
            t2_2.b(valueText, null, ((M.Q_2) $composer2.k(M.T_2.a)).s, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, caption, $composer2, 0, 0, 65530);
            $composer2.p(true);
            // Gives the number of stops between the two ends. Example: min 0, max 100 and step 10
            // give (int)(100 / 10) − 1 = 9. With min 0, max 1 and step 0.3, (int)3.33 − 1 = 2.
            // Math.max keeps the result at 0 when the step is wider than the range, and a zero or
            // negative step also gives 0.
            int steps = step2 > 0.0f ? Math.max(0, ((int) ((max - min) / step2)) - 1) : 0;
            // The slider is given the result of r0.c_2.s over min and max, so an out-of-range
            // value is passed through that function before it reaches the slider.
            float clamped = r0.c_2.s(value, min, max);
            $composer2.U(2094657108);
            // 57344 masks step's slot and 3670016 masks onChange's. The remembered
            // FloatControlLambda is rebuilt when either shows its changed bit (16384 or 1048576),
            // because the lambda holds both the step and the callback.
            int invalid = (($dirty & 57344) == 16384 ? 1 : 0) | (($dirty & 3670016) == 1048576 ? 1 : 0);
            Object remembered = $composer2.K();
            if (invalid != 0 || remembered == l_2.a) {
                remembered = new FloatControlLambda(onChange, step2);
                $composer2.e0(remembered);
            }
            H2.c_2 valueChange = (H2.c_2) remembered;
            $composer2.p(false);
            // The range passed in is N2.a_2(min, max), and the same min and max also go into the
            // clamp above.
            J1_2.b(clamped, valueChange, null, false, new N2.a_2(min, max), steps, null, null, null, $composer2, 0);
            $composer2.p(true);
        }
        t0_2 scopeUpdateScopeEndRestartGroup = $composer2.t();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The restart captures step2 and suffix3 after their defaults were applied, but also
            // passes the original $default, so the defaults are applied once more on restart.
            float restartStep = step2;
            String restartSuffix = suffix3;
            scopeUpdateScopeEndRestartGroup.d = (composer, changed) -> sliderRowRestart(title, value, min, max,
                    restartStep, restartSuffix, onChange, $changed, $default, (P.m_2) composer, (Integer) changed);
        }
    }

    private static final u2.m_2 sliderChangeDelegate(H2.c_2 onChange, float step, float v) {
        // Snaps to the nearest multiple of step, measured from zero rather than from min. Example:
        // step 0.25 and v 0.6 give round(2.4) = 2, which sends 0.5. With step 0 or less, v is sent
        // unchanged.
        onChange.invoke(Float.valueOf(step > 0.0f ? Math.round(v / step) * step : v));
        return u2.m_2.a;
    }

    private static final u2.m_2 sliderRowDelegate(String str, float f, float f2, float f3, float f4, String str2,
                                                  H2.c_2 function1, int i, int i2, P.m_2 composer, int i3) {
        // The restart body: calls SliderRow again with bit 0 of the saved $changed set through
        // d_2.Y and the saved $default.
        SliderRow(str, f, f2, f3, f4, str2, function1, composer, d_2.Y(i | 1), i2);
        return u2.m_2.a;
    }

    /**
     * A title with an optional description and a trailing switch; tapping anywhere on the row toggles it.
     */
    public static final void SwitchRow(String title, boolean checked, String description, H2.c_2 onChange,
                                       P.m_2 $composer, int $changed, int $default) {
        int $dirty;
        I2.k_2.e("title", title);
        I2.k_2.e("onChange", onChange);
        P.q_2 $composer2 = (P.q_2) $composer;
        $composer2.W(-1040759864);
        // The slots are title in bits 1–2, checked in bits 4–5, description in bits 7–8 and
        // onChange in bits 10–11. The skip mask 1171 works as it does in Pill.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = $changed | ($composer2.f(title) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer2.g(checked) ? 32 : 16;
        }
        int descriptionDefault = $default & 4;
        String description2 = description;
        if (descriptionDefault != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer2.f(description) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            $dirty |= $composer2.h(onChange) ? 2048 : 1024;
        }
        if (($dirty & 1171) == 1170 && $composer2.B()) {
            $composer2.P();
        } else {
            // An empty description, given or defaulted, draws no second line under the title.
            if (descriptionDefault != 0) {
                description2 = "";
            }
            b0.q_2 rowMod = T0.f_2.o(androidx.compose.foundation.layout.c_2.a, ((q1_2) $composer2.k(r1_2.a)).c);
            $composer2.U(-1842999467);
            // The remembered row handler is rebuilt when onChange's slot shows 2048 or checked's
            // slot shows 32. It holds checked, so keeping an old one would send the negation of
            // the old state again. Example: after turning the switch on, a stale handler would
            // send true a second time.
            int invalid = (($dirty & 7168) == 2048 ? 1 : 0) | (($dirty & 112) == 32 ? 1 : 0);
            Object remembered = $composer2.K();
            if (invalid != 0 || remembered == l_2.a) {
                remembered = (H2.a_2) () -> switchToggleDelegate(onChange, checked);
                $composer2.e0(remembered);
            }
            H2.a_2 onRowClick = (H2.a_2) remembered;
            $composer2.p(false);
            // The whole row, padded 4 horizontally and 8 vertically, is made clickable, so a tap
            // anywhere on it calls the remembered handler.
            b0.q_2 mod = a_2.j(androidx.compose.foundation.a_2.e(rowMod, false, null, onRowClick, 7), 4, 8);
            b0.h_2 centerVertically = b0.b_2.n;
            k0_2 measurePolicyRow = j0_2.b(x.j_2.a, centerVertically, $composer2, 48);
            int compositeKeyHash = $composer2.P_3;
            o0_2 localMap = $composer2.m();
            b0.q_2 modifierMaterialize = b0.a_2.d($composer2, mod);
            z0.i constructor = z0.j_2.b;
            $composer2.Y();
            if ($composer2.O) {
                $composer2.l(constructor);
            } else {
                $composer2.h0();
            }
            h_2 setMeasurePolicy = z0.j_2.f;
            d_2.V(setMeasurePolicy, $composer2, measurePolicyRow);
            h_2 setLocalMap = z0.j_2.e;
            d_2.V(setLocalMap, $composer2, localMap);
            h_2 setCompositeKeyHash = z0.j_2.g;
            if ($composer2.O || !I2.k_2.a($composer2.K(), compositeKeyHash)) {
                A0.I_2.o(compositeKeyHash, $composer2, compositeKeyHash, setCompositeKeyHash);
            }
            h_2 setModifier = z0.j_2.d;
            d_2.V(setModifier, $composer2, modifierMaterialize);
            // The text column is given the weight modifier so it fills the space left of the
            // switch, and long titles wrap instead of pushing the switch off the row.
            b0.q_2 mod3 = l0_2.a();
            v measurePolicyColumn = t_2.a(x.j_2.c, b0.b_2.p, $composer2, 0);
            int compositeKeyHash2 = $composer2.P_3;
            o0_2 localMap2 = $composer2.m();
            b0.q_2 modifierMaterialize2 = b0.a_2.d($composer2, mod3);
            $composer2.Y();
            if ($composer2.O) {
                $composer2.l(constructor);
            } else {
                $composer2.h0();
            }
            d_2.V(setMeasurePolicy, $composer2, measurePolicyColumn);
            d_2.V(setLocalMap, $composer2, localMap2);
            if ($composer2.O || !I2.k_2.a($composer2.K(), compositeKeyHash2)) {
                A0.I_2.o(compositeKeyHash2, $composer2, compositeKeyHash2, setCompositeKeyHash);
            }
            d_2.V(setModifier, $composer2, modifierMaterialize2);
            Z0_2 localTypography = z2_2.a;
            I0.K subtitle = ((y2_2) $composer2.k(localTypography)).j;
            t2_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitle,
                    $composer2, $dirty & 14, 0, 65534);
            $composer2.U(-291168834);
            if (description2.length() > 0) {
                I0.K caption = ((y2_2) $composer2.k(localTypography)).l;
                t2_2.b(description2, null, ((M.Q_2) $composer2.k(M.T_2.a)).s, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, caption, $composer2, ($dirty >> 6) & 14, 0, 65530);
            }
            $composer2.p(false);
            $composer2.p(true);
            // The switch itself calls onChange directly with the value it reports, while the row
            // handler sends !checked. The flags move checked's slot down to bits 1–2 and
            // onChange's down to bits 4–6. Example: a changed checked, 32, becomes 4.
            androidx.compose.material3.a_2.a(checked, onChange, null, null, false, null, null, $composer2,
                    (($dirty >> 3) & 14) | (($dirty >> 6) & 112));
            $composer2.p(true);
        }
        t0_2 scopeUpdateScopeEndRestartGroup = $composer2.t();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Passes the resolved description2, the original $changed and the original $default to
            // LiquidGlassFunction.
            scopeUpdateScopeEndRestartGroup.d = new LiquidGlassFunction(title, checked, description2, onChange, $changed,
                    $default);
        }
    }

    private static final u2.m_2 switchToggleDelegate(H2.c_2 onChange, boolean checked) {
        // Sends the negation of the checked value captured when the handler was built, so a row
        // built with checked false always sends true.
        onChange.invoke(!checked);
        return u2.m_2.a;
    }

    private static final u2.m_2 switchRowDelegate(String str, boolean z, String str2, H2.c_2 function1, int i, int i2,
                                                  P.m_2 composer, int i3) {
        // The restart body: calls SwitchRow again with bit 0 of the saved $changed set through
        // d_2.Y and the saved $default.
        SwitchRow(str, z, str2, function1, composer, d_2.Y(i | 1), i2);
        return u2.m_2.a;
    }

    /**
     * The public wrappers from here on only forward to the private delegates. Being public lets
     * classes outside ControlsKt, such as the lambda and thunk types built above, reach that code.
     */
    public static u2.m_2 sliderChange(H2.c_2 function1, float f, float f2) {
        return sliderChangeDelegate(function1, f, f2);
    }

    public static u2.m_2 sliderRowRestart(String str, float f, float f2, float f3, float f4, String str2,
                                          H2.c_2 function1, int i, int i2, P.m_2 composer, int i3) {
        // Forwards every argument in order. The lambda set up at the end of SliderRow calls this
        // method with the step and suffix after their defaults were applied.
        return sliderRowDelegate(str, f, f2, f3, f4, str2, function1, i, i2, composer, i3);
    }

    public static u2.m_2 pillRestart(String str, H2.a_2 function0, b0.q_2 modifier, boolean z, int i, int i2,
                                     P.m_2 composer, int i3) {
        return pillDelegate(str, function0, modifier, z, i, i2, composer, i3);
    }

    public static u2.m_2 choiceRowRestart(String str, List list, String str2, String str3, H2.c_2 function1, int i,
                                          int i2, P.m_2 composer, int i3) {
        return choiceRowDelegate(str, list, str2, str3, function1, i, i2, composer, i3);
    }

    public static u2.m_2 colorSelect(H2.c_2 function1, String str) {
        return colorSelectDelegate(function1, str);
    }

    public static u2.m_2 colorDotsRestart(List list, String str, H2.c_2 function1, int i, P.m_2 composer, int i2) {
        return colorDotsDelegate(list, str, function1, i, composer, i2);
    }

    public static u2.m_2 chipRowRestart(List list, String str, H2.c_2 function1, int i, P.m_2 composer, int i2) {
        return chipRowDelegate(list, str, function1, i, composer, i2);
    }

    public static u2.m_2 chipSelect(H2.c_2 function1, String str) {
        return chipSelectDelegate(function1, str);
    }

    public static u2.m_2 sectionTitleRestart(String str, b0.q_2 modifier, int i, int i2, P.m_2 composer, int i3) {
        return sectionTitleDelegate(str, modifier, i, i2, composer, i3);
    }

    public static u2.m_2 switchRowRestart(String str, boolean z, String str2, H2.c_2 function1, int i, int i2,
                                          P.m_2 composer, int i3) {
        return switchRowDelegate(str, z, str2, function1, i, i2, composer, i3);
    }
}
