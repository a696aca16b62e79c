/*
 * Defers one of thirty operations, each given only the captured e0_2 state. Kinds 0 to 8 target
 * nested classes of BrowserScreenKt$BrowserScreen$3, mostly as show and hide pairs for menu, find
 * bar, reader and history. Kinds 9 to 11 target nested ChromeKt classes, and 12 to 20 open or
 * close settings, vault, library, account, switcher and home editor through
 * ReefRootKt$ReefRoot$4$1 classes. Kinds 21 to 28 and the default reach top-level BrowserScreenKt,
 * ChromeKt and ReefRootKt methods.
 */
package com.valtato.browser.ui;

import H2.a_2;

import P.e0_2;

// Actions over one captured state holder; kind picks the action.
public final class ReefAction implements a_2 {
    public final int kind;
    /**
     * The same e0_2 can be captured by several instances with different kinds, so paired methods
     * such as showMenu and hideMenu receive one shared holder.
     */
    public final e0_2 state;

    public ReefAction(final e0_2 state, final int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Pairs are not ordered alike: 12 closes and 13 opens settings, and 14 closes and 15 opens
        // the vault, while 0 shows and 1 hides the menu. Check the table before reusing a number.
        switch (this.kind) {
            case 0:
                return BrowserScreenKt$BrowserScreen$3.showMenu(this.state);
            case 1:
                return BrowserScreenKt$BrowserScreen$3.hideMenu(this.state);
            case 2:
                return BrowserScreenKt$BrowserScreen$3.showFindBar(this.state);
            case 3:
                return BrowserScreenKt$BrowserScreen$3.hideFindBar(this.state);
            case 4:
                return BrowserScreenKt$BrowserScreen$3.showReader(this.state);
            case 5:
                return BrowserScreenKt$BrowserScreen$3.hideReader(this.state);
            case 6:
                return BrowserScreenKt$BrowserScreen$3.showHistory(this.state);
            case 7:
                return BrowserScreenKt$BrowserScreen$3.hideHistory(this.state);
            case 8:
                return BrowserScreenKt$BrowserScreen$3$1$14.closeSheet(this.state);
            case 9:
                return ChromeKt$Omnibox$4$3$field$1.clearFocus(this.state);
            case 10:
                return ChromeKt$SideTabRow$1$4.closeMenu(this.state);
            case 11:
                return ChromeKt$Sidebar$2.toggleSidebar(this.state);
            case 12:
                return ReefRootKt$ReefRoot$4$1$2.closeSettings(this.state);
            case 13:
                return ReefRootKt$ReefRoot$4$1$2.openSettings(this.state);
            case 14:
                return ReefRootKt$ReefRoot$4$1$3.closeVault(this.state);
            case 15:
                return ReefRootKt$ReefRoot$4$1$3.openVault(this.state);
            case 16:
                return ReefRootKt$ReefRoot$4$1$3.lockVault(this.state);
            case 17:
                return ReefRootKt$ReefRoot$4$1$4.closeLibrary(this.state);
            case 18:
                return ReefRootKt$ReefRoot$4$1$5.closeAccount(this.state);
            case 19:
                return ReefRootKt$ReefRoot$4$1$6.closeSwitcher(this.state);
            case 20:
                return ReefRootKt$ReefRoot$4$1$7.closeHomeEditor(this.state);
            case 21:
                return BrowserScreenKt.dismissError(this.state);
            case 22:
                return BrowserScreenKt.dismissMenu(this.state);
            case 23:
                return BrowserScreenKt.dismissFind(this.state);
            case 24:
                return BrowserScreenKt.dismissReader(this.state);
            case 25:
                return ChromeKt.closeOverflow(this.state);
            case 26:
                return ChromeKt.openOverflow(this.state);
            case 27:
                return ChromeKt.toggleTabs(this.state);
            case 28:
                return ReefRootKt.hideOverlay(this.state);
            // Kind 29 and any value outside 0 to 28, including negatives, reach
            // ReefRootKt.showOverlay, so a wrong kind calls it instead of failing.
            default:
                return ReefRootKt.showOverlay(this.state);
        }
    }
}
