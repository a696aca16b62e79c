/*
 * Routes one incoming setting value to one of thirty setters in HomeEditorKt$HomeEditor$1, chosen
 * by the kind fixed at construction. No other state is held, so instances differ only by kind. The
 * value arrives as an Object and each branch casts it to the type its setter takes. Sizes,
 * weights, radius, blur, angle, dim, focus, glass and animation values are Floats; fonts, styles,
 * modes and wallpaper names are Strings; toggles are Booleans. Passing the wrong boxed type raises
 * ClassCastException.
 */
package com.valtato.browser.ui.home;

public final class HomeEditorSettingHandler implements H2.c_2 {
    // Selects which setting handler invoke() calls.
    public final int kind;

    /**
     * kind is not range-checked. Values 0 to 28 each have their own branch, and anything else,
     * including negatives, goes to setTimeOfDayTint.
     */
    public HomeEditorSettingHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object objValue) {
        // Each case returns the setter's result directly, so invoke() hands back whatever that
        // setter returns.
        switch (kind) {
            case 0:
            {
                return HomeEditorKt$HomeEditor$1.setClockSize((Float) objValue);
            }
            case 1:
            {
                return HomeEditorKt$HomeEditor$1.setClockFont((String) objValue);
            }
            case 2:
            {
                return HomeEditorKt$HomeEditor$1.setClockStyle((String) objValue);
            }
            case 3:
            {
                return HomeEditorKt$HomeEditor$1.setColorMode((String) objValue);
            }
            case 4:
            {
                return HomeEditorKt$HomeEditor$1.setClockWeight((Float) objValue);
            }
            case 5:
            {
                return HomeEditorKt$HomeEditor$1.setDateFormat((String) objValue);
            }
            case 6:
            {
                return HomeEditorKt$HomeEditor$1.setQuoteMode((String) objValue);
            }
            case 7:
            {
                // Boolean settings such as the 24-hour clock take a boxed Boolean; a String like
                // "true" fails the cast instead of being parsed.
                return HomeEditorKt$HomeEditor$1.setClock24Hour((Boolean) objValue);
            }
            case 8:
            {
                return HomeEditorKt$HomeEditor$1.setSearchEngine((String) objValue);
            }
            case 9:
            {
                return HomeEditorKt$HomeEditor$1.setSearchStyle((String) objValue);
            }
            case 10:
            {
                return HomeEditorKt$HomeEditor$1.setTilesShape((String) objValue);
            }
            case 11:
            {
                // Corner radius must arrive as a Float. Boxed numbers are not converted, so an
                // Integer or Double fails the cast.
                return HomeEditorKt$HomeEditor$1.setCornerRadius((Float) objValue);
            }
            case 12:
            {
                return HomeEditorKt$HomeEditor$1.setClockSeconds((Boolean) objValue);
            }
            case 13:
            {
                return HomeEditorKt$HomeEditor$1.setTilesSize((String) objValue);
            }
            case 14:
            {
                // Bundled wallpaper, source, kind, type and color values all arrive as Strings,
                // and this handler passes them on without checking which name is given.
                return HomeEditorKt$HomeEditor$1.setWallpaperBundled((String) objValue);
            }
            case 15:
            {
                return HomeEditorKt$HomeEditor$1.setPomodoroFocus((Float) objValue);
            }
            case 16:
            {
                return HomeEditorKt$HomeEditor$1.setWallpaperBlur((Float) objValue);
            }
            case 17:
            {
                return HomeEditorKt$HomeEditor$1.setWallpaperAngle((Float) objValue);
            }
            case 18:
            {
                return HomeEditorKt$HomeEditor$1.setAnimationIntensity((Float) objValue);
            }
            case 19:
            {
                return HomeEditorKt$HomeEditor$1.setAnimationSpeed((Float) objValue);
            }
            case 20:
            {
                return HomeEditorKt$HomeEditor$1.setSearchSuggest((Boolean) objValue);
            }
            case 21:
            {
                return HomeEditorKt$HomeEditor$1.setWallpaperColor((String) objValue);
            }
            case 22:
            {
                return HomeEditorKt$HomeEditor$1.setGlassAmount((Float) objValue);
            }
            case 23:
            {
                return HomeEditorKt$HomeEditor$1.setWallpaperSource((String) objValue);
            }
            case 24:
            {
                return HomeEditorKt$HomeEditor$1.setWallpaperKind((String) objValue);
            }
            case 25:
            {
                return HomeEditorKt$HomeEditor$1.setWallpaperDim((Float) objValue);
            }
            case 26:
            {
                return HomeEditorKt$HomeEditor$1.setTileLabels((Boolean) objValue);
            }
            case 27:
            {
                return HomeEditorKt$HomeEditor$1.setWallpaperType((String) objValue);
            }
            case 28:
            {
                return HomeEditorKt$HomeEditor$1.setBatterySaver((Boolean) objValue);
            }
            // Kind 29 and every unmatched value land here, so any out-of-range kind still calls
            // setTimeOfDayTint with a Boolean cast.
            default:
            {
                return HomeEditorKt$HomeEditor$1.setTimeOfDayTint((Boolean) objValue);
            }
        }
    }
}
