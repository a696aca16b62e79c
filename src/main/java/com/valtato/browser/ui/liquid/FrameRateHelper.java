/*
 * Sets the high requested frame-rate category on a single view or a view group;
 * requestHighestRefreshRate calls these only on API 35 and later.
 */
package com.valtato.browser.ui.liquid;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets a requested frame rate on views (API 35+).
 */
public abstract class FrameRateHelper {
    public static void requestHighFrameRate(final View view) {
        view.setRequestedFrameRate(View.REQUESTED_FRAME_RATE_CATEGORY_HIGH);
    }

    public static void requestHighFrameRateForGroup(final ViewGroup viewGroup) {
        viewGroup.setRequestedFrameRate(View.REQUESTED_FRAME_RATE_CATEGORY_HIGH);
    }
}
