/*
 * A keyframes configuration block as a class: it sets only the total duration in milliseconds and
 * adds no intermediate keyframes.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.animation.core.KeyframesSpec

private class SetKeyframesDuration(private val animationDuration: Int) :
    (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {
    override fun invoke(keyframes: KeyframesSpec.KeyframesSpecConfig<Float>) {
        keyframes.durationMillis = animationDuration
    }
}
