/*
 * Timer task that stops the fragment's ring animation on the UI thread; if the fragment's activity
 * is null, the run does nothing.
 */
package com.zoho.cliq.avlibrary.ui

import java.util.TimerTask

internal class ScreenShareViewStartRingAnimationTask(private val activity: ScreenShareViewFragment) : TimerTask() {
    override fun run() {
        activity.activity?.runOnUiThread { stopRingAnimation(activity) }
    }

    companion object {
        fun stopRingAnimation(activity: ScreenShareViewFragment) {
            activity.stopVidBackgroudRingAnimation()
        }
    }
}
