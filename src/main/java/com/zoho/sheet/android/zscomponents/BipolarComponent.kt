/*
 * Animates a content view's height to one of two preset heights, and a side panel's width between
 * zero and a preset width, each with a ValueAnimator built in animate. Each pole method starts
 * from the view's current size (0 when the view is null) and passes a kind code (0 down, 1 up, 2
 * in, 3 out) with the component to BipolarAnimationListener. The companion functions write an
 * animated Int into the layout params and request a new layout.
 */
package com.zoho.sheet.android.zscomponents

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A container with two poles: a content view and a side panel. The content can be pushed up
 * (grown to its full height) or pushed down (shrunk to its collapsed height), and the side panel
 * slid in (to its full width) or out (to zero width), each animated.
 */
class BipolarComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var contentView: View? = null

    var sidePanel: View? = null

    var collapsedContentHeight = 0

    var expandedContentHeight = 0

    var sidePanelWidth = 0

    var animationDuration = 250L

    fun pushUp() {
        animate(contentView?.height ?: 0, expandedContentHeight, 1)
    }

    fun pushDown() {
        animate(contentView?.height ?: 0, collapsedContentHeight, 0)
    }

    fun slideIn() {
        animate(sidePanel?.width ?: 0, sidePanelWidth, 2)
    }

    fun slideOut() {
        animate(sidePanel?.width ?: 0, 0, 3)
    }

    /**
     * A new animator is made on each call, and the duration is read at that moment, so changing
     * animationDuration affects only later animations.
     */
    private fun animate(from: Int, to: Int, kind: Int) {
        val animator = ValueAnimator.ofInt(from, to)
        animator.duration = animationDuration
        animator.addUpdateListener(BipolarAnimationListener(this, kind))
        animator.start()
    }

    private fun setContentHeight(height: Int) {
        contentView?.let {
            it.layoutParams.height = height
            it.requestLayout()
        }
    }

    /**
     * Renamed on the JVM because the setter of the sidePanelWidth property already has the
     * signature setSidePanelWidth(int).
     */
    @JvmName("applySidePanelWidth")
    private fun setSidePanelWidth(width: Int) {
        sidePanel?.let {
            it.layoutParams.width = width
            // A width of 0, which slideOut ends on, hides the panel; any other width, including
            // the first frame of slideIn, shows it.
            it.visibility = if (width == 0) View.GONE else View.VISIBLE
            it.requestLayout()
        }
    }

    companion object {
        @JvmStatic
        fun updateContentHeightOnPushDown(component: BipolarComponent, animator: ValueAnimator) {
            component.setContentHeight(animator.animatedValue as Int)
        }

        @JvmStatic
        fun updateContentHeightOnPushUp(component: BipolarComponent, animator: ValueAnimator) {
            component.setContentHeight(animator.animatedValue as Int)
        }

        @JvmStatic
        fun updateSidePanelWidthOnSlideIn(component: BipolarComponent, animator: ValueAnimator) {
            component.setSidePanelWidth(animator.animatedValue as Int)
        }

        @JvmStatic
        fun updateSidePanelWidthOnSlideOut(component: BipolarComponent, animator: ValueAnimator) {
            component.setSidePanelWidth(animator.animatedValue as Int)
        }
    }
}
