/*
 * Animation listener that chains a second ring on a ScreenShareViewFragment: when an animation
 * starts and vidSecAniStarted is still false, it posts startSecondRing two seconds later on the
 * given handler. With a null handler nothing is posted.
 */
package com.zoho.cliq.avlibrary.ui

import android.os.Handler
import android.view.animation.Animation

internal class ScreenShareViewStartRingAnimationListener(
        private val activity: ScreenShareViewFragment,
        private val mHandler: Handler?
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        if (!activity.vidSecAniStarted) mHandler?.postDelayed({ startSecondRing(activity) }, (2 * 1000).toLong())
    }

    override fun onAnimationEnd(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}

    companion object {
        fun startSecondRing(activity: ScreenShareViewFragment) {
            activity.vidCircle2?.startAnimation(activity.anim2)
            activity.vidSecAniStarted = true
        }
    }
}
