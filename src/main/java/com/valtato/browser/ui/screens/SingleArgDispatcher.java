/*
 * Routes a one-argument callback to one of thirteen screen helpers chosen by kind. Cases 0 to 4
 * forward sync-toggle booleans, 5 to 7, 10 and the default derive item keys, 8 forwards an accent
 * string, and 9 and 11 compute grid spans.
 */
package com.valtato.browser.ui.screens;

import com.valtato.browser.browser.BTab;
import com.valtato.browser.data.Bookmark;
import com.valtato.browser.data.HistoryItem;
import com.valtato.browser.data.Login;

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;

import kotlin.jvm.functions.Function1;

public final class SingleArgDispatcher implements Function1 {
    public final int kind;

    public SingleArgDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast in each case decides which argument type is valid for that kind; passing
        // another type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return AccountScreenKt.onAutoSyncChanged((Boolean) obj);
            case 1:
                return AccountScreenKt.onSettingsSyncChanged((Boolean) obj);
            case 2:
                return AccountScreenKt.onBookmarksSyncChanged((Boolean) obj);
            case 3:
                return AccountScreenKt.onTabsSyncChanged((Boolean) obj);
            case 4:
                return AccountScreenKt.onHistorySyncChanged((Boolean) obj);
            case 5:
                return LibraryKt.bookmarkKey((Bookmark) obj);
            case 6:
                return LibraryKt.historyKey((HistoryItem) obj);
            case 7:
                return LibraryKt.downloadKey((DlItem) obj);
            case 8:
                return SettingsScreenKt.onAccentPicked((String) obj);
            case 9:
                // Kinds 9 and 11 both receive the grid span scope but call different span helpers.
                return TabSwitcherKt.fullLineSpan((LazyGridItemSpanScope) obj);
            case 10:
                return TabSwitcherKt.tabKey((BTab) obj);
            case 11:
                return TabSwitcherKt.singleItemSpan((LazyGridItemSpanScope) obj);
            // Every kind above 11 reaches the login-key helper, so new kinds must be added before
            // this default.
            default:
                return VaultScreenKt.loginKey((Login) obj);
        }
    }
}
