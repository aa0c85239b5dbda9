/*
 * Animates a vertical offset to two thirds of the given height, suspending until the timed
 * keyframes animation finishes.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes

internal suspend fun animateOffsetY(
    offsetY: Animatable<Float, AnimationVector1D>,
    heightPxValue: Float,
    animationDuration: Int,
) {
    // Dividing by 1.5 gives two thirds, so a height of 900 px gives a target of 600.
    offsetY.animateTo(
        targetValue = heightPxValue / 1.5f,
        animationSpec = keyframes { durationMillis = animationDuration })
}
