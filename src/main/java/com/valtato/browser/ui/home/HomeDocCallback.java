/*
 * Applies one incoming argument together with one captured Object, using one of six handlers
 * chosen by kind. The first three treat the argument as a Doc and write a wallpaper gradient, the
 * widget list or a wallpaper Uri into it. Kind 3 receives a Uri and uses a captured Context. Kinds
 * 4 and 5 forward a g0.q_2 or a q.j_2 to WidgetsKt.
 */
package com.valtato.browser.ui.home;

import android.content.Context;
import android.net.Uri;

import com.valtato.browser.data.Doc;
import com.valtato.browser.ui.theme.ReefLook;

import java.util.List;

public final class HomeDocCallback implements H2.c_2 {
    public final Object captured;
    // Selects which target invoke() calls.
    public final int kind;

    public HomeDocCallback(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
            {
                String type = (String) captured;
                return HomeEditorKt$HomeEditor$1.setWallpaperGradient(type, (Doc) arg);
            }
            case 1:
            {
                List requested = (List) captured;
                return HomeEditorKt.saveWidgetsSetting(requested, (Doc) arg);
            }
            case 2:
            {
                Uri uri = (Uri) captured;
                return HomeEditorKt.setWallpaperUri(uri, (Doc) arg);
            }
            case 3:
            {
                Context context = (Context) captured;
                return HomeEditorKt.onWallpaperPicked(context, (Uri) arg);
            }
            case 4:
            {
                H2.c_2 callback = (H2.c_2) captured;
                return WidgetsKt.focusChangedCallback(callback, (g0.q_2) arg);
            }
            default:
            {
                ReefLook look = (ReefLook) captured;
                return WidgetsKt.flipTransitionSpec(look, (q.j_2) arg);
            }
        }
    }
}
