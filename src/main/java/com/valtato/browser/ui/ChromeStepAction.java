/*
 * Binds a chrome callback and a window to one of five ChromeKt entry points, picked by kind when
 * invoke() runs. Both captured values are passed unchanged. Kinds 0 to 3 select the library,
 * bookmarks, history and reader calls, and any other value, including negatives, opens settings.
 */
package com.valtato.browser.ui;

import H2.a_2;

public final class ChromeStepAction implements a_2 {
    public final a_2 chrome;
    public final H2.c_2 window;
    // Selects which target invoke() calls.
    public final int kind;

    public ChromeStepAction(a_2 chrome, H2.c_2 window, int kind) {
        this.chrome = chrome;
        this.window = window;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ChromeKt.openLibrary(chrome, window);
            case 1:
                return ChromeKt.openBookmarksLibrary(chrome, window);
            case 2:
                return ChromeKt.openHistoryLibrary(chrome, window);
            case 3:
                return ChromeKt.openReaderView(chrome, window);
            default:
                return ChromeKt.openSettingsScreen(chrome, window);
        }
    }
}
