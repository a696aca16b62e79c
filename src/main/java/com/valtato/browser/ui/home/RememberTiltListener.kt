/*
 * Turns accelerometer x/y readings into a smoothed tilt pair that the parallax wallpaper reads on
 * each draw.
 */
package com.valtato.browser.ui.home

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import androidx.compose.runtime.MutableState

internal class RememberTiltListener(private val state: MutableState<Pair<Float, Float>>) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        // Accelerometer x/y scaled to -1..1 and eased toward the new reading.
        val tx = (-event.values[0] / 6f).coerceIn(-1f, 1f)
        // A reading of ±6 m/s² maps to full tilt. Each event moves 8% toward the target: from 0
        // toward 1, the first step is 0.08.
        val ty = (event.values[1] / 6f).coerceIn(-1f, 1f)
        val prev = state.value
        state.value = Pair(
            prev.first + (tx - prev.first) * 0.08f,
            prev.second + (ty - prev.second) * 0.08f
        )
    }
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
