/*
 * Zero-argument action that stores a host and three state values and routes them by kind when
 * invoked: kind 0 calls pickImportFile with the MainActivity, and kind 1 calls launchVaultSync
 * with the scope. Each constructor fixes kind, so the casts in invoke match what was stored.
 */
package com.valtato.browser.ui.screens;

import P.e0_2;

import R2.v;

import com.valtato.browser.MainActivity;

public final class ScreenThunk implements H2.a_2 {
    public final e0_2 title;
    public final e0_2 subtitle;
    // 0 = MainActivity action, 1 = coroutine-scope action
    public final int kind;

    public final Object host; // 0 = MainActivity, 1 = R2.v

    public final Object extra; // 0 = x.w_2, 1 = e0_2

    public ScreenThunk(v scope, e0_2 title, e0_2 subtitle, e0_2 extra) {
        this.kind = 1;
        this.host = scope;
        this.title = title;
        this.subtitle = subtitle;
        this.extra = extra;
    }

    public ScreenThunk(MainActivity mainActivity, e0_2 title, x.w_2 fileStore, e0_2 result) {
        this.kind = 0;
        this.host = mainActivity;
        this.title = title;
        // For kind 0, extra holds the x.w_2 and subtitle holds the result state rather than a
        // subtitle; invoke passes them back in pickImportFile's order.
        this.extra = fileStore;
        this.subtitle = result;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VaultScreenKt$VaultScreen$1$1$2$3.pickImportFile((MainActivity) this.host, this.title, (x.w_2) this.extra, this.subtitle);
            default:
                return VaultScreenKt$VaultScreen$14.launchVaultSync((v) this.host, this.title, this.subtitle, (e0_2) this.extra);
        }
    }
}
