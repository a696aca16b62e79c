/*
 * Unregisters the tilt listener when rememberTilt's DisposableEffect leaves the composition.
 */
package com.valtato.browser.ui.home

import android.hardware.SensorManager
import androidx.compose.runtime.DisposableEffectResult

internal class TiltSensorDisposable(
    private val sm: SensorManager,
    private val l: RememberTiltListener,
) : DisposableEffectResult {
    override fun dispose() {
        sm.unregisterListener(l)
    }
}
