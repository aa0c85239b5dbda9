/*
 * Handles the swipe-to-answer gesture on the accept button. A press dims the reject button,
 * rightward moves drag the view and arm answering once the finger passes mid-screen, and release
 * either starts the call or snaps the button back. Shared state lives on the activity (dX,
 * isAnswerEnabled, the original position), while mStartX and prev track the current gesture.
 */
package com.zoho.cliq.avlibrary.ui

import android.os.Handler
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation

import com.zoho.cliq.avlibrary.utils.CallLogs

class SwipeAcceptTouchListener(private val activity: VideocallActivityV2) : View.OnTouchListener {
    private var mStartX = 0f
    var prev = 0f
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        v.performClick()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mStartX = event.rawX
                val anim = AlphaAnimation(1f, 0.4f)
                anim.duration = 500
                anim.fillAfter = true
                activity.rejectCall?.startAnimation(anim)
                // dX is the offset from the finger to the view's left edge, so later moves keep
                // the grab point under the finger.
                activity.dX = v.x - event.rawX
                prev = event.rawX
            }
            MotionEvent.ACTION_CANCEL -> {
                v.animate().x(activity.originalAx).y(activity.originalAy).setDuration(300).start()
            }
            MotionEvent.ACTION_MOVE -> {
                activity.arrowinvisible()
                activity.arrowtimerright.cancel()
                val xLimit = (activity.swipeview?.width!! - activity.rejectCall?.width!!)
                // Only movement to the right of the press point is handled; prev stays 0f until a
                // down event sets it.
                if (prev == 0f || mStartX < event.rawX) {
                    if (event.rawX <= xLimit) {
                        val displayMetrics = DisplayMetrics()
                        activity.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                        // Left of the screen midpoint, the button follows the finger and answering
                        // stays off. Past it, for example rawX 600 on a 1080-pixel screen
                        // (midpoint 540), answering is armed and the button stops moving.
                        activity.isAnswerEnabled = if (event.rawX <= displayMetrics.widthPixels / 2) {
                            v.animate().x(event.rawX + activity.dX).y(activity.dY).setDuration(0).start()
                            false
                        } else {
                            true
                        }
                    }
                    prev = event.rawX
                }
            }
            MotionEvent.ACTION_UP -> {
                if (activity.isAnswerEnabled) {
                    activity.arrowtimerright.cancel()
                    val handler = Handler(activity.mainLooper)
                    // The permission check and call start are posted to the main looper rather
                    // than run inside the touch callback.
                    handler.post {
                        CallLogs.d(activity.currentUserId, "VCA acceptcall from swipe")
                        activity.checkPermissionAndStartCall()
                    }
                } else {
                    v.animate().x(activity.originalAx).y(activity.originalAy).setDuration(300).start()
                }
                activity.width = activity.swipeview?.width!!
                val anim = AlphaAnimation(0.4f, 1f)
                anim.fillAfter = true
                anim.duration = 500
                activity.rejectCall?.startAnimation(anim)
                // The threshold is width/1.75, about 57% of the swipe area. On a 1000-pixel area,
                // releasing left of 571.4 shows the reject button and arrows again.
                if (event.rawX < activity.width.toDouble() * 2 / 3.5) {
                    activity.rejectCall?.visibility = View.VISIBLE
                    activity. arrowvisible()
                }
                activity.arrowtimerright.start()
            }
            else -> return false
        }
        // Handled actions consume the event; any other action has already returned false.
        return true
    }
}
