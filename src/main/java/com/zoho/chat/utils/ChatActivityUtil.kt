package com.zoho.chat.utils

import android.animation.Animator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

class ChatActivityUtil {

    /**
     * Represents the visibility state of the toolbar.
     */
    object ToolbarState {
        const val STATE_SHOWN = 0 // Toolbar is fully visible
        const val STATE_HIDDEN = 1 // Toolbar is fully hidden
        const val STATE_ANIMATING = 2 // Toolbar is currently animating (showing or hiding)
    }

    companion object {

        /**
         * This is a single static value shared by every toolbar animated through this class. It is
         * changed only by the listeners below, so it reads STATE_SHOWN until the first animation
         * starts.
         */
        @JvmField
        var toollbarstate: Int =
            ToolbarState.STATE_SHOWN

        /**
         * Animates the visibility of a top toolbar to slide it into or out of view.
         *
         * @param mToolbar The top toolbar view to animate.
         * @param isShow If true, the toolbar slides into view; if false, it slides out of view.
         */
        @JvmStatic
        fun animateToolbar(mToolbar: View, isShow: Boolean) {
            // animate() returns the view's one animator, so setListener replaces any earlier
            // listener. A later call therefore decides the final state.
            if (isShow) {
                // Show toolbar by moving it to its original position with DecelerateInterpolator for smooth animation
                mToolbar.animate()
                    .translationY(0f) // Move back to its original position
                    .setInterpolator(DecelerateInterpolator()) // Decelerating effect for showing
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            toollbarstate = ToolbarState.STATE_ANIMATING
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            toollbarstate = ToolbarState.STATE_SHOWN
                        }

                        // Left empty because a cancelled Animator still calls onAnimationEnd,
                        // which sets STATE_SHOWN.
                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    .start()
            } else {
                // Hide toolbar by moving it up above the screen with AccelerateInterpolator for smooth animation
                // The '-mToolbar.bottom' calculates how far up it needs to move to be completely off-screen,
                // adjusting for its current position.
                mToolbar.animate()
                    .translationY(-mToolbar.bottom.toFloat()) // Move up by its bottom edge to be completely hidden
                    .setInterpolator(AccelerateInterpolator()) // Accelerating effect for hiding
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            toollbarstate = ToolbarState.STATE_ANIMATING
                        }

                        // The hidden offset is the toolbar's bottom edge; for example, a bottom of
                        // 56px means translationY ends at -56.
                        override fun onAnimationEnd(animation: Animator) {
                            toollbarstate = ToolbarState.STATE_HIDDEN
                        }

                        // A cancel is followed by onAnimationEnd, which sets STATE_HIDDEN.
                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    .start()
            }
        }
    }
}
