/*
 * Sets a requested frame rate of -4.0 on a single view or a view group; requestHighestRefreshRate
 * calls these only on API 35 and later.
 */
package com.valtato.browser.ui.liquid;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets a requested frame rate on views (API 35+).
 */
public abstract class FrameRateHelper {
    public static void applyNoFrameRatePreference(final View view) {
        view.setRequestedFrameRate(-4.0f);
    }

    public static void applyNoFrameRatePreferenceToGroup(final ViewGroup viewGroup) {
        viewGroup.setRequestedFrameRate(-4.0f);
    }
}
