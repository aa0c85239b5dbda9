/*
 * Timer task that switches to the UI thread to stop the video background ring animation.
 */
package com.zoho.cliq.avlibrary.ui

import java.util.TimerTask

class VidBackgroundRingTimerTask(private val activity: VideocallActivityV2) : TimerTask() {
    override fun run() {
        activity.runOnUiThread { activity.stopVidBackgroudRingAnimation() }
    }
}
