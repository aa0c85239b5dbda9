/*
 * Does the same for the video ring as RingAnimationListener does for the audio ring. On an
 * animation start while vidSecAniStarted is false, it posts the shared anim2 onto vidCircle2 after
 * two seconds and sets the flag, which stops any further scheduling.
 */
package com.zoho.cliq.avlibrary.ui

import android.os.Handler
import android.view.animation.Animation

class VidRingAnimationListener(private val activity: VideocallActivityV2, private val handler: Handler) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
    override fun onAnimationStart(animation: Animation?) {
        if (!activity.vidSecAniStarted) handler.postDelayed({
            activity.vidCircle2?.startAnimation(activity.anim2)
            activity.vidSecAniStarted = true
        },2000)
    }
}
