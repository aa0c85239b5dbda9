/*
 * Forwards each ValueAnimator frame, with the component and the animator, to one of four static
 * BipolarComponent update methods. The kind code fixed at construction picks which one, so one
 * listener class serves content push-down and push-up and side panel slide-in and slide-out.
 */
package com.zoho.sheet.android.zscomponents;

import android.animation.ValueAnimator;

public final class BipolarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final BipolarComponent component;
    public BipolarAnimationListener(BipolarComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Kinds 0 to 2 are matched exactly; any other value, negatives included, runs the
        // slide-out update.
        switch (kind) {
            case 0:
                BipolarComponent.updateContentHeightOnPushDown(component,valueAnimator);
                break;
            case 1:
                BipolarComponent.updateContentHeightOnPushUp(component,valueAnimator);
                break;
            case 2:
                BipolarComponent.updateSidePanelWidthOnSlideIn(component,valueAnimator);
                break;
            default:
                BipolarComponent.updateSidePanelWidthOnSlideOut(component,valueAnimator);
                break;
        }
    }
}
