/*
 * Composable body that builds one sentence each time it runs and passes it with the composer to
 * TextKt.b. Its INSTANCE is wrapped as lambda_12 by ComposableSingletons$SettingsScreenKt.
 */
package com.valtato.browser.ui.screens;

import H2.Function2;

import M.TextKt;

import P.Composer;
import P.ComposerImpl;

import u2.Unit;

import com.valtato.browser.browser.Blocker;
import com.valtato.browser.browser.Browser;

final class ComposableSingletons$SettingsScreenKt$4 implements Function2 {
    public static final ComposableSingletons$SettingsScreenKt$4 INSTANCE = new ComposableSingletons$SettingsScreenKt$4();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip when nothing changed since the last composition
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // The string is concatenated anew on every pass that is not skipped, so it reflects the
        // current Blocker.INSTANCE.getSize() and picks one of two phrases from
        // Browser.INSTANCE.getHasPrivateProfile(). For example, size 5000 with no private profile
        // gives "...Blocklist: 5000 hosts · Private tabs use no-cache mode (this WebView has no
        // profiles).".
        TextKt.b("A calm, minimal, animated browser.\nMade by Alex.\nBlocklist: " + Blocker.INSTANCE.getSize() + " hosts · Private tabs use " + (Browser.INSTANCE.getHasPrivateProfile() ? "a separate cookie store" : "no-cache mode (this WebView has no profiles)") + ".", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$SettingsScreenKt$4() {}
}
