/*
 * Raises an activity's display refresh rate in two phases. First it keeps the supported display
 * modes that match the current mode's physical resolution, picks the one with the highest refresh
 * rate and writes it into the window attributes. Then, on API 35 and later, it sets a requested
 * frame rate on the decor view, the content view and that view's direct children through
 * FrameRateHelper. A Throwable in either phase is caught and dropped, so the second phase
 * still runs when the first one throws. The class also exposes the Liquid UI preset name and seed
 * colour.
 */
package com.valtato.browser.ui.liquid;

import android.app.Activity;
import android.os.Build;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class LiquidUiMaterialKt {
    /** Name of the Liquid UI preset. */
    public static final String LIQUID_UI_PRESET = "Liquid UI";

    /** Seed colour of the Liquid UI preset. */
    public static final int LIQUID_UI_SEED = -12747777;

    /**
     * Asks the window for the display mode with the highest refresh rate at the current
     * resolution and, on API 35+, sets a requested frame rate on the decor and content views.
     */
    public static final void requestHighestRefreshRate(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        try {
            // getDisplay needs API 30, so older releases fall back to the window manager's default
            // display.
            final Display display = (Build.VERSION.SDK_INT >= 30) ? activity.getDisplay() : activity.getWindowManager().getDefaultDisplay();
            if (display == null) {
                // This returns from the whole method, so the API 35 frame-rate step below is
                // skipped as well.
                return;
            }
            final Display.Mode current = display.getMode();
            final Display.Mode[] modes = display.getSupportedModes();
            Intrinsics.checkNotNullExpressionValue(modes, "getSupportedModes(...)");
            // Only modes with the current physical width and height are kept, so a faster mode at
            // another resolution is never chosen.
            final ArrayList sameSize = new ArrayList();
            for (final Display.Mode m : modes) {
                if (m.getPhysicalWidth() == current.getPhysicalWidth() && m.getPhysicalHeight() == current.getPhysicalHeight()) {
                    sameSize.add(m);
                }
            }
            // Pick the mode with the highest refresh rate among those of the same resolution.
            final Iterator iterator = sameSize.iterator();
            Display.Mode fastest;
            if (!iterator.hasNext()) {
                fastest = null;
            } else {
                fastest = (Display.Mode) iterator.next();
                float fastestRate = fastest.getRefreshRate();
                while (iterator.hasNext()) {
                    final Display.Mode candidate = (Display.Mode) iterator.next();
                    final float candidateRate = candidate.getRefreshRate();
                    // The strict comparison keeps the first mode seen on a tie; for rates 60, 120
                    // and 120 the first 120 mode wins.
                    if (Float.compare(fastestRate, candidateRate) < 0) {
                        fastest = candidate;
                        fastestRate = candidateRate;
                    }
                }
            }
            if (fastest == null) {
                // As with a null display, this leaves the method, so the frame-rate step is
                // skipped too.
                return;
            }
            final android.view.WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            // Attributes are written only when the mode id or the rate differs, so repeated calls
            // with an already applied mode do not call setAttributes.
            if (attrs.preferredDisplayModeId != fastest.getModeId() || attrs.preferredRefreshRate != fastest.getRefreshRate()) {
                attrs.preferredDisplayModeId = fastest.getModeId();
                attrs.preferredRefreshRate = fastest.getRefreshRate();
                activity.getWindow().setAttributes(attrs);
            }
        } catch (final Throwable ignored) {
        }
        // This runs after the catch, so an exception during mode selection does not stop this
        // step.
        if (Build.VERSION.SDK_INT >= 35) {
            try {
                FrameRateHelper.requestHighFrameRate(activity.getWindow().getDecorView());
                final ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                if (content != null) {
                    FrameRateHelper.requestHighFrameRateForGroup(content);
                    final int childCount = content.getChildCount();
                    // Only direct children of the content view are covered; deeper descendants are
                    // left as they are.
                    for (int i = 0; i < childCount; ++i) {
                        FrameRateHelper.requestHighFrameRate(content.getChildAt(i));
                    }
                }
            } catch (final Throwable ignored) {
            }
        }
    }
}
