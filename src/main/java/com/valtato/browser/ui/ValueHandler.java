/*
 * Routes the single invoke argument, cast to the type its target takes, to one of nine static
 * methods, and only kind is captured. Kinds 0, 1, 4 and 5 expect an Integer, 2 a Boolean, and 3
 * and the default a BTab. Kind 6 expects a Context for createWebContainer and 7 a FrameLayout for
 * releaseWebContainer.
 */
package com.valtato.browser.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.valtato.browser.browser.BTab;

// Single-argument callbacks with no captured state; kind picks the target.
public final class ValueHandler implements H2.c_2 {
    public final int kind;

    public ValueHandler(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object o) {
        // Values above 7 or below 0 reach ChromeKt.tabKey, so the caller must pass a BTab for
        // them.
        switch (this.kind) {
            case 0:
                return BrowserScreenKt$BrowserScreen$3.selectTabIndex((Integer) o);
            case 1:
                return BrowserScreenKt$BrowserScreen$3.closeTabIndex((Integer) o);
            case 2:
                return ChromeKt$Sidebar$2.setExpanded((Boolean) o);
            case 3:
                return ChromeKt$Sidebar$2.onTabClick((BTab) o);
            case 4:
                return ReefRootKt$ReefRoot$4.slideIn((Integer) o);
            case 5:
                return ReefRootKt$ReefRoot$4.slideOut((Integer) o);
            case 6:
                return BrowserScreenKt.createWebContainer((Context) o);
            case 7:
                return BrowserScreenKt.releaseWebContainer((FrameLayout) o);
            default:
                return ChromeKt.tabKey((BTab) o);
        }
    }
}
