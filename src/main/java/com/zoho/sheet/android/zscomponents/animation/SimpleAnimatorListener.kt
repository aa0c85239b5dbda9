package com.zoho.sheet.android.zscomponents.animation

import android.animation.Animator

/**
 * An Animator.AnimatorListener that ignores every event, so a listener overrides only the events
 * it needs.
 */
abstract class SimpleAnimatorListener : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
