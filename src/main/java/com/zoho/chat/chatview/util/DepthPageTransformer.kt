package com.zoho.chat.chatview.util

import android.view.View
import androidx.viewpager.widget.ViewPager

class DepthPageTransformer : ViewPager.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        when {
            // position is the page's offset in page widths: 0 is centred, -1 is one page left, 1
            // is one page right. The off-screen branches set only alpha.
            position < -1 -> // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.alpha = 0f
            // These values are reset because a page shrunk in the next branch can come back to
            // this range.
            position <= 0 -> { // [-1,0]
                // Use the default slide transition when moving to the left page
                view.alpha = 1f
                view.translationX = 0f
                view.scaleX = 1f
                view.scaleY = 1f
            }
            position <= 1 -> { // (0,1]
                // Fade the page out.
                view.alpha = 1 - position

                // Counteract the default slide transition
                view.translationX = pageWidth * -position

                // Scale the page down (between MIN_SCALE and 1)
                val scaleFactor =
                    (MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position)))
                // At position 0.5 the scale is 0.75 + 0.25 * 0.5 = 0.875, alpha is 0.5, and
                // translationX is -0.5 * width.
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            }
            else -> { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.alpha = 0f
            }
        }
    }

    companion object {
        /**
         * This is the smallest scale, reached at position 1.
         */
        private const val MIN_SCALE = 0.75f
    }

}
