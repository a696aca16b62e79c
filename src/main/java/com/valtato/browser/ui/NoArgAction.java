/*
 * Defers one of twenty-one zero-argument calls and returns their result. Only kind is captured, so
 * instances with the same kind behave alike. Kinds 0 to 3 target nested classes, 4 to 10
 * BrowserScreenKt initial values for menu, find, reader, query, sheet offset, pill offset and drag
 * state, 11 to 13 ChromeKt, 14 to 17 DialogsKt, and 18 and 19 ReefGlassKt.
 */
package com.valtato.browser.ui;

import H2.a_2;

// Argument-less callbacks; kind picks the target.
public final class NoArgAction implements a_2 {
    public final int kind;

    public NoArgAction(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Every kind outside 0 to 19 reaches ReefRootKt.initialRoute, so for example kind 20 and
        // kind -1 both return what initialRoute returns.
        switch (this.kind) {
            case 0:
                return BrowserScreenKt$BrowserScreen$3.initialSheetState();
            case 1:
                return ChromeKt$TabStrip$1$1$3.initialScroll();
            case 2:
                return ComposableSingletons$DialogsKt$7.invoke$dismissExternalPrompt();
            case 3:
                return DialogsKt$PageDialogs$1$3.dismissSave();
            case 4:
                return BrowserScreenKt.initialMenuOpen();
            case 5:
                return BrowserScreenKt.initialFindOpen();
            case 6:
                return BrowserScreenKt.initialReaderOpen();
            case 7:
                return BrowserScreenKt.initialQuery();
            case 8:
                return BrowserScreenKt.initialSheetOffset();
            case 9:
                return BrowserScreenKt.initialPillOffset();
            case 10:
                return BrowserScreenKt.initialDragState();
            case 11:
                return ChromeKt.initialEditing();
            case 12:
                return ChromeKt.initialQueryText();
            case 13:
                return ChromeKt.initialSpaceName();
            case 14:
                return DialogsKt.initialUsername();
            case 15:
                return DialogsKt.initialPassword();
            case 16:
                return DialogsKt.initialRemember();
            case 17:
                return DialogsKt.initialPromptText();
            case 18:
                return ReefGlassKt.initialBlur();
            case 19:
                return ReefGlassKt.initialTint();
            default:
                return ReefRootKt.initialRoute();
        }
    }
}
