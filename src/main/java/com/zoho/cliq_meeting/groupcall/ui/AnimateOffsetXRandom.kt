/*
 * Animates a horizontal offset to a random point near a fraction of the given width, using a
 * keyframes spec that only sets the duration.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes
import kotlin.random.Random

internal suspend fun animateOffsetXRandom(
    widthPxValue: Float,
    xPosition: Float,
    offsetX: Animatable<Float, AnimationVector1D>,
    animationDuration: Int,
) {
    // The target is drawn from [width * xPosition - 200, width * xPosition + 100), so a width of
    // 1000 and xPosition 0.5 gives a value from 300 up to 600.
    offsetX.animateTo(
        targetValue = Random.nextDouble(
            (widthPxValue * xPosition - 200).toDouble(),
            (widthPxValue * xPosition + 100).toDouble()
        ).toFloat(),
        animationSpec = keyframes { durationMillis = animationDuration })
}
