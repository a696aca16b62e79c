/*
 * Composable body that, when not skipped, hands the vector from IconVectors.getIcon() and the
 * composer to IconKt.a. Its INSTANCE is wrapped as lambda_3 in
 * ComposableSingletons$SettingsScreenKt.
 */
package com.valtato.browser.ui.screens;

import H2.Function2;

import M.IconKt;

import P.Composer;
import P.ComposerImpl;

import a3.IconVectors;

import u2.Unit;

final class ComposableSingletons$SettingsScreenKt$9 implements Function2 {
    public static final ComposableSingletons$SettingsScreenKt$9 INSTANCE = new ComposableSingletons$SettingsScreenKt$9();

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
        // The second argument is null here, whereas the tab-switcher and vault icon bodies pass a
        // text such as "Settings" or "Back" in the same position.
        IconKt.a(IconVectors.getIcon(), null, null, 0L, composer, 48, 12);
    }

    public ComposableSingletons$SettingsScreenKt$9() {}
}
