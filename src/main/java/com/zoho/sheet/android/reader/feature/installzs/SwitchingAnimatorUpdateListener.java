/*
 * Routes ValueAnimator updates to one of three targets, chosen by an integer code fixed at
 * construction. Code 0 forwards to the InstallBannerView's own listener, code 1 goes to
 * ToolbarView.onAppbarHeightAnimated, and any other value goes to
 * SlideViewAnimation.updatePositions.
 */
package com.zoho.sheet.android.reader.feature.installzs;

import android.animation.ValueAnimator;

import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView;
import com.zoho.sheet.android.zscomponents.animation.SlideViewAnimation;

public final class SwitchingAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int listenerType;
    public final Object target;

    public SwitchingAnimatorUpdateListener(Object obj, int i) {
        this.listenerType = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.listenerType;
        Object obj = this.target;
        // The target is cast on each update, so its type must match the code; for example, code 1
        // with an InstallBannerView target throws ClassCastException on the first frame.
        switch (i) {
            case 0:
                ((InstallBannerView) obj).getListener().onAnimationUpdate(valueAnimator);
                return;
            case 1:
                ((ToolbarView) obj).onAppbarHeightAnimated(valueAnimator);
                return;
            default:
                SlideViewAnimation.updatePositions((SlideViewAnimation)obj, valueAnimator);
                return;
        }
    }
}
