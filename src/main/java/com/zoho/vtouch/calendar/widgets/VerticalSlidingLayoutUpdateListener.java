/*
 * Relays each frame of a ValueAnimator to one of two static handlers on VerticalSlidingLayout,
 * chosen by the mode given at construction: mode 0 calls onToggleAnimationFrameAlt, any other
 * value calls onToggleAnimationFrame, passing the layout and the animator.
 */
package com.zoho.vtouch.calendar.widgets;

import android.animation.ValueAnimator;

public final class VerticalSlidingLayoutUpdateListener implements ValueAnimator.AnimatorUpdateListener{

    public final int mode;
    public final VerticalSlidingLayout layout;

    public VerticalSlidingLayoutUpdateListener(VerticalSlidingLayout layout, int mode) {
        this.mode = mode;
        this.layout =layout;
    }

    @Override
    public final void onAnimationUpdate(
            final ValueAnimator animation) {
        final VerticalSlidingLayout target;
        switch (this.mode) {
            case 0:
                target = this.layout;
                VerticalSlidingLayout.onToggleAnimationFrameAlt(target, animation);
                break;
            default:
                target = this.layout;
                VerticalSlidingLayout.onToggleAnimationFrame(target, animation);
        }

    }
}
