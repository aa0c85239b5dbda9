package com.zoho.sheet.android.zscomponents.animation

import android.animation.ValueAnimator
import android.view.View
import com.zoho.sheet.android.reader.feature.installzs.SwitchingAnimatorUpdateListener

/**
 * Slides one view out and another in across the width of the outgoing view, towards the start
 * (forward) or the end (back). The incoming view ends in place and the outgoing one ends
 * hidden.
 */
class SlideViewAnimation(
    private val outgoingView: View,
    private val incomingView: View,
    private val forward: Boolean
) {

    fun start(durationMs: Long) {
        incomingView.visibility = View.VISIBLE
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = durationMs
        animator.addUpdateListener(SwitchingAnimatorUpdateListener(this, 2))
        animator.start()
    }

    private fun applyFraction(fraction: Float) {
        val width = outgoingView.width.toFloat()
        val direction = if (forward) -1f else 1f
        outgoingView.translationX = direction * width * fraction
        incomingView.translationX = -direction * width * (1f - fraction)
        if (fraction >= 1f) {
            outgoingView.visibility = View.GONE
            outgoingView.translationX = 0f
        }
    }

    companion object {
        @JvmStatic
        fun updatePositions(animation: SlideViewAnimation, valueAnimator: ValueAnimator) {
            animation.applyFraction(valueAnimator.animatedValue as Float)
        }
    }
}
