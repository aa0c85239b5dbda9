/*
 * Forwards each animation frame to a width-setting method chosen by the mode fixed at
 * construction. The untyped target is cast to the type that mode expects, so pairing a mode with a
 * target of another type throws ClassCastException on the first update.
 */
package com.zoho.chat.video.primetime;

import android.animation.ValueAnimator;

public final class PrimeTimeAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int mode;

    public PrimeTimeAnimationListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0 -> PrimeTimeStartActivity$1.setVideoWidth((PrimeTimeStartActivity$1) target, animation);
            case 1 -> PrimeTimeStartActivity$1.setThumbWidth((PrimeTimeStartActivity$1) target, animation);
            default -> ((PrimeTimeActivity) target).updateLiveWidth(animation);
        }
    }
}
