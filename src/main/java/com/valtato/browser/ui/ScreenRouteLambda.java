/*
 * Replays one of eleven composable calls from two captured values and changed, appending the first
 * invoke argument cast to P.m_2 and the second unboxed to int. The caller supplies kind directly,
 * and each branch casts subject and extra to the types its target takes, so kind and the captured
 * objects must be chosen together. Targets span page and chip content, dialogs, home tiles,
 * wallpaper, account, library, switcher bar and vault screens.
 */
package com.valtato.browser.ui;

import H2.a_2;

import com.valtato.browser.MainActivity;
import com.valtato.browser.browser.BTab;
import com.valtato.browser.data.Login;
import com.valtato.browser.data.Snap;
import com.valtato.browser.data.Space;
import com.valtato.browser.sync.AccountState;
import com.valtato.browser.ui.home.HomeScreenKt;
import com.valtato.browser.ui.home.WallpaperKt;
import com.valtato.browser.ui.screens.AccountScreenKt;
import com.valtato.browser.ui.screens.LibraryKt;
import com.valtato.browser.ui.screens.TabSwitcherKt;
import com.valtato.browser.ui.screens.VaultScreenKt;

import org.json.JSONObject;

// Recomposition lambda with two captured arguments and the changed mask; kind picks the composable.
public final class ScreenRouteLambda implements H2.e_2 {
    /**
     * Any value from 10 up, or any negative value, takes the default branch, which expects a
     * MainActivity and an a_2.
     */
    public final int kind;
    public final Object subject;
    public final Object extra;
    public final int changed;

    /**
     * Parameter order differs from field order: changed and kind come first, then subject and
     * extra. Swapping subject and extra compiles but fails on invoke.
     */
    public ScreenRouteLambda(final int changed, final int kind, final Object subject, final Object extra) {
        this.kind = kind;
        this.subject = subject;
        this.extra = extra;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The composer cast and the unboxing run before the switch, so a wrong or null invoke
        // argument fails for every kind.
        final int kind = this.kind;
        final P.m_2 composer = (P.m_2) o;
        final int intValue = (Integer) o2;
        switch (kind) {
            case 0: {
                // Kinds 0 and 5 read extra as a b0.q_2 modifier; the remaining kinds read it as an
                // a_2, except 6 (Snap) and 7 (String).
                final b0.q_2 modifier = (b0.q_2) this.extra;
                final int changed = this.changed;
                return BrowserScreenKt.pageContent((BTab) this.subject, modifier, changed, composer, intValue);
            }
            case 1: {
                final a_2 action = (a_2) this.extra;
                final int changed = this.changed;
                return ChromeKt.tabChipContent((BTab) this.subject, action, changed, composer, intValue);
            }
            case 2: {
                final a_2 action = (a_2) this.extra;
                final int changed = this.changed;
                return ChromeKt.spaceChipContent((Space) this.subject, action, changed, composer, intValue);
            }
            case 3: {
                final a_2 action = (a_2) this.extra;
                final int changed = this.changed;
                return DialogsKt.messageDialogContent((String) this.subject, action, changed, composer, intValue);
            }
            case 4: {
                final a_2 action = (a_2) this.extra;
                final int changed = this.changed;
                return HomeScreenKt.tileContent((JSONObject) this.subject, action, changed, composer, intValue);
            }
            case 5: {
                final b0.q_2 modifier = (b0.q_2) this.extra;
                final int changed = this.changed;
                return WallpaperKt.wallpaperContent((String) this.subject, modifier, changed, composer, intValue);
            }
            case 6: {
                // Kind 6 is the only branch where extra holds a data object rather than a callback
                // or modifier, with subject as the AccountState.
                final Snap snap = (Snap) this.extra;
                final int changed = this.changed;
                return AccountScreenKt.accountContent((AccountState) this.subject, snap, changed, composer, intValue);
            }
            case 7: {
                final String text = (String) this.extra;
                final int changed = this.changed;
                return LibraryKt.entryContent((String) this.subject, text, changed, composer, intValue);
            }
            case 8: {
                final a_2 action = (a_2) this.extra;
                final int changed = this.changed;
                // Here both captured values are a_2, so swapping them at construction would
                // compile and run but hand each callback to the other parameter.
                return TabSwitcherKt.switcherBarContent((a_2) this.subject, action, changed, composer, intValue);
            }
            case 9: {
                final a_2 action = (a_2) this.extra;
                final int changed = this.changed;
                return VaultScreenKt.loginRowContent((Login) this.subject, action, changed, composer, intValue);
            }
            default: {
                final a_2 action = (a_2) this.extra;
                final int changed = this.changed;
                return VaultScreenKt.vaultContent((MainActivity) this.subject, action, changed, composer, intValue);
            }
        }
    }
}
