/*
 * Shared animation specs and tuning constants for the liquid UI. The generic functions build a new
 * spring or tween on each call, so one curve serves any animated type. The press spring is
 * critically damped and does not overshoot, while the release spring is underdamped and
 * overshoots. The offset spec's visibility threshold of one pixel per axis ends the settle once it
 * is within that distance.
 */
package com.valtato.browser.ui.liquid

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.IntOffset

object LiquidMotion {
    /** Fluid spring. */
    fun <T> fluid(): AnimationSpec<T> = spring(dampingRatio = 0.80f, stiffness = 300f)

    /** Snappy spring. */
    fun <T> snappy(): AnimationSpec<T> = spring(dampingRatio = 0.86f, stiffness = 520f)

    /** Softly bouncy spring. */
    fun <T> bouncy(): AnimationSpec<T> = spring(dampingRatio = 0.68f, stiffness = 380f)

    /** Settle spring for offsets. */
    val offset: AnimationSpec<IntOffset> =
        spring(dampingRatio = 0.82f, stiffness = 420f, visibilityThreshold = IntOffset(1, 1))

    /** Press-down response — near-instant. */
    fun <T> press(): AnimationSpec<T> = spring(dampingRatio = 1.0f, stiffness = 10000f)

    /** Release — bouncy overshoot. */
    fun <T> release(): AnimationSpec<T> = spring(dampingRatio = 0.55f, stiffness = 420f)

    /** Standard non-spring easings. */
    val EaseOut = CubicBezierEasing(0.22f, 1f, 0.36f, 1f)
    /**
     * Both control points reach y = 1 well before x does, so the curve eases in and then lands
     * softly.
     */
    val EaseInOut = CubicBezierEasing(0.45f, 0f, 0.15f, 1f)

    /**
     * Tween on EaseOut, lasting 220 ms unless a duration is given.
     */
    fun <T> fade(durationMillis: Int = 220): AnimationSpec<T> = tween(durationMillis, easing = EaseOut)

    const val FlingVelocity = 900f

    const val PressScale = 0.90f
    const val RippleMs = 1400

    const val HomeZoomOut = 0.92f

    /** Edit-mode wobble in degrees. */
    const val EditJiggleDeg = 1.6f
    const val EditJiggleMs = 260
}
