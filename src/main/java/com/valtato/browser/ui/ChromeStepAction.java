/*
 * Binds the menu's onClose and onScreen to one of five ChromeKt entry points, picked by kind when
 * invoke() runs. Both captured values are passed unchanged. Kinds 0 to 3 select the library,
 * bookmarks, history and reader calls, and any other value, including negatives, opens settings.
 */
package com.valtato.browser.ui;

import H2.a_2;

public final class ChromeStepAction implements a_2 {
    public final a_2 onClose;
    public final H2.c_2 onScreen;
    // Selects which target invoke() calls.
    public final int kind;

    public ChromeStepAction(a_2 onClose, H2.c_2 onScreen, int kind) {
        this.onClose = onClose;
        this.onScreen = onScreen;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ChromeKt.openLibrary(onClose, onScreen);
            case 1:
                return ChromeKt.openBookmarksLibrary(onClose, onScreen);
            case 2:
                return ChromeKt.openHistoryLibrary(onClose, onScreen);
            case 3:
                return ChromeKt.openReaderView(onClose, onScreen);
            default:
                return ChromeKt.openSettingsScreen(onClose, onScreen);
        }
    }
}
