/*
 * Chains a second ring pulse. When a ring animation starts and activity.secAniStarted is still
 * false, it schedules anim2 on circle2 two seconds later and sets the flag inside that delayed
 * block. Once the flag is set, later starts schedule nothing.
 */
package com.zoho.cliq.avlibrary.ui

import android.os.Handler
import android.view.animation.Animation

class RingAnimationListener(private val activity: VideocallActivityV2, private val handler: Handler) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {}
    override fun onAnimationStart(animation: Animation?) {
        if (!activity.secAniStarted) handler.postDelayed({
            activity.circle2?.startAnimation(activity.anim2)
            activity.secAniStarted = true
        }, 2000)
    }

    override fun onAnimationEnd(animation: Animation?) {}

}
