/*
 * Animator update listener that, on each frame of a ValueAnimator, lets a MyBaseActivity resize a
 * LinearLayout; branch 0 runs the decreasing-height handler and other values run the general
 * height update.
 */
package com.zoho.chat.ui;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class MyBaseAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int branch;
    public final MyBaseActivity activity;
    public final LinearLayout layout;
    public MyBaseAnimatorListener(MyBaseActivity activity, LinearLayout layout, int branch) { this.branch = branch; this.activity = activity; this.layout = layout; }
    /**
     * Called once per animation frame, so the chosen handler runs many times during one animation.
     */
    @Override public final void onAnimationUpdate(ValueAnimator a) {
        switch (this.branch) {
            case 0 -> MyBaseActivity.forwardDecreaseHeight(this.activity, this.layout, a);
            default -> MyBaseActivity.onHeightAnimationUpdate(this.activity, this.layout, a);
        }
    }
}
