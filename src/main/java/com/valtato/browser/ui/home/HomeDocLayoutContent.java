/*
 * Draws either the tiles widget or the search widget for a captured Doc, passing the stored H2.c_2
 * and int along with the composer and changed values that invoke() receives. kind 0 selects the
 * tiles widget and every other value the search widget. The composer and changed casts happen
 * before the switch, for both kinds.
 */
package com.valtato.browser.ui.home;

import com.valtato.browser.data.Doc;

public final class HomeDocLayoutContent implements H2.e_2 {
    // Selects which target invoke() calls.
    public final int kind;
    public final Doc doc;
    public final H2.c_2 onNavigate;
    public final int colorSrc;

    public HomeDocLayoutContent(Doc doc, H2.c_2 onNavigate, int colorSrc, int kind) {
        this.kind = kind;
        this.doc = doc;
        this.onNavigate = onNavigate;
        this.colorSrc = colorSrc;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        P.m_2 composer = (P.m_2) objComposer;
        int changed = (Integer) objChanged;
        switch (kind) {
            case 0:
            {
                return HomeScreenKt.updateTilesWidget(doc, onNavigate, colorSrc, composer, changed);
            }
            default:
            {
                return WidgetsKt.searchWidgetRefresh(doc, onNavigate, colorSrc, composer, changed);
            }
        }
    }
}
