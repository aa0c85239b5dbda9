/*
 * Drives the incoming-call screen from a persistent bottom sheet. onSlide maps the slide offset (0
 * collapsed, 1 expanded) onto overlay transparency, text colour and an up-arrow animation.
 * onStateChanged shows or hides the dark backdrop. Both write into fields of the activity, and
 * onSlide keeps prevstate between calls so it can tell an upward drag from a downward one.
 */
package com.zoho.cliq.avlibrary.ui

import android.graphics.Color
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.View
import android.view.animation.AlphaAnimation

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.zohocalls.library.R

class PersistentSheetCallback(
    private val activity: VideocallActivityV2,
    private val behavior: BottomSheetBehavior<View?>
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        if (activity.transpLayout != null) activity.transpLayout?.alpha = slideOffset
        activity.transplayout1?.setBackgroundResource(R.drawable.reject_with_msg_black30)
        // Before clamping, opacity runs from 0.7 up to 1.2. For example, offset 0.5 gives 0.9/2 +
        // 0.5 = 0.95, and offset 1 gives 1.2, which is then clamped to 1.
        activity.opacity = ((0.4 + slideOffset) / 2 + 0.5).toFloat()
        if (activity.opacity > 1) activity.opacity = 1f
        // At exactly zero the collapsed opacity is 0.5, overriding the 0.7 the formula above
        // gives.
        if (slideOffset.toDouble() == 0.toDouble()) activity.opacity = (slideOffset / 2 + 0.5).toFloat()
        activity.transplayout1?.alpha = activity.opacity
        activity.darkbg?.alpha = slideOffset
        if (slideOffset > 0) {
            activity.sendmsgtextview?.setTextColor(Color.parseColor("#d5d4d8"))
        } else if (0.toDouble() == slideOffset.toDouble()) {
            // Once collapsed, the arrow timer is restarted and the accept and reject buttons fade
            // from 0.4 back to full alpha over 500 ms.
            activity.arrowtimerright.cancel()
            val anim = AlphaAnimation(0.4f, 1f)
            anim.duration = 500
            anim.fillAfter = true
            activity.acceptCall?.startAnimation(anim)
            activity.rejectCall?.startAnimation(anim)
            activity.arrowtimerright.start()
            activity.sendmsgtextview?.setTextColor(Color.parseColor("#FFFFFF"))
        }

        activity.newstate = slideOffset
        // A rising offset means the sheet is moving up, so the upward arrow animation plays; an
        // equal or falling offset plays the other drawable.
        if (activity.prevstate < activity.newstate) {
            activity.prevstate =activity.newstate
            activity.uparrow?.setImageResource(R.drawable.arror_aniamtedvector)
            val drawable = activity.uparrow?.drawable
            if (drawable is AnimatedVectorDrawable) {
                drawable.start()
            } else if (drawable is AnimatedVectorDrawableCompat) {
                drawable.start()
            }
        } else {
            activity.prevstate =activity.newstate
            activity.uparrow?.setImageResource(R.drawable.animatedvector)
            val drawable = activity.uparrow?.drawable
            if (drawable is AnimatedVectorDrawable) {
                drawable.start()
            } else if (drawable is AnimatedVectorDrawableCompat) {
                drawable.start()
            }
        }

        // When fully collapsed, this replaces whichever arrow drawable the branch above just set
        // and started.
        if (0.toDouble() == slideOffset.toDouble()) {
            activity.uparrow?.setImageResource(R.drawable.animatedvector2)
            val drawable = activity.uparrow?.drawable
            if (drawable is AnimatedVectorDrawable) {
                drawable.start()
            } else if (drawable is AnimatedVectorDrawableCompat) {
                drawable.start()
            }
        }

    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when(newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                activity.darkbg?.visibility = View.VISIBLE
                // While expanded or being dragged, the backdrop is shown and tapping it collapses
                // the sheet; every other state hides it.
                activity.darkbg?.setOnClickListener { behavior.state = BottomSheetBehavior.STATE_COLLAPSED }
            }
            BottomSheetBehavior.STATE_DRAGGING -> {
                activity.darkbg?.visibility = View.VISIBLE
                activity.darkbg?.setOnClickListener { behavior.state = BottomSheetBehavior.STATE_COLLAPSED }
            }
            else -> {
                activity.darkbg?.visibility = View.GONE
            }
        }
    }


}
