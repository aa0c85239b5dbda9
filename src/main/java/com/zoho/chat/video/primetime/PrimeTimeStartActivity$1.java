/*
 * Hides the host's controls and collapses the video area beside the thumb. It first cancels any
 * pending hide. If the bottom controls are still shown, it fades and slides them out and pins the
 * video layout to its current pixel size. It then animates the video width down by the collapsible
 * view's width while the thumb shrinks to 16dp. PrimeTimeStartActivity$1$1 runs when that
 * animation ends to settle visibilities and widths. The host's fullscreen UI flags are applied as
 * the animation starts.
 */
package com.zoho.chat.video.primetime;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.zoho.chat.utils.ViewUtil;

class PrimeTimeStartActivity$1 implements Runnable
{
    final PrimeTimeStartActivity host;
    
    public PrimeTimeStartActivity$1(final PrimeTimeStartActivity host) {
        this.host = host;
    }
    
    /**
     * Copies each animated int into the layout params and sets them back with setLayoutParams,
     * which requests a new layout pass for the view.
     */
    private void updateVideoWidth(final ValueAnimator valueAnimator) {
        final int intValue = (int)valueAnimator.getAnimatedValue();
        final ViewGroup.LayoutParams layoutParams = PrimeTimeStartActivity.getVideoLayout(this.host).getLayoutParams();
        layoutParams.width = intValue;
        PrimeTimeStartActivity.getVideoLayout(this.host).setLayoutParams(layoutParams);
    }
    
    /**
     * Same as updateVideoWidth, applied to the thumb view.
     */
    private void updateThumbWidth(final ValueAnimator valueAnimator) {
        final int intValue = (int)valueAnimator.getAnimatedValue();
        final ViewGroup.LayoutParams layoutParams = PrimeTimeStartActivity.getThumbView(this.host).getLayoutParams();
        layoutParams.width = intValue;
        PrimeTimeStartActivity.getThumbView(this.host).setLayoutParams(layoutParams);
    }
    
    @Override
    public void run() {
        // Drops any queued hide runnable so it does not fire again after this run.
        PrimeTimeStartActivity.getControlsHandler(this.host).removeCallbacks(PrimeTimeStartActivity.getHideControlsRunnable(this.host));
        // Bottom controls that are already GONE (8) mean the controls are hidden, so a repeated
        // run only does the cancel above.
        if (PrimeTimeStartActivity.getBottomControls(this.host).getVisibility() != 8) {
            PrimeTimeStartActivity.getTopControls(this.host).setBackground(null);
            PrimeTimeStartActivity.getBottomControls(this.host).setBackground(null);
            // Visibility becomes GONE before the animation starts. The view animation still draws
            // the fade and slide, and the check above now blocks a second collapse.
            PrimeTimeStartActivity.getBottomControls(this.host).setVisibility(8);
            // Fade the bottom controls out while sliding them down
            final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            // Slides down by the controls' own height, so the bar ends just below its original
            // bounds.
            final TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, PrimeTimeStartActivity.getBottomControls(this.host).getHeight());
            final AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(alphaAnimation);
            animationSet.addAnimation(translateAnimation);
            animationSet.setDuration(300L);
            animationSet.setInterpolator(new LinearOutSlowInInterpolator());
            PrimeTimeStartActivity.getBottomControls(this.host).startAnimation(animationSet);
            // Fixes the video layout at its current pixel width and height, so the width animator
            // starts from real dimensions instead of a wrap or match value.
            PrimeTimeStartActivity.getVideoLayout(this.host).getLayoutParams().width = PrimeTimeStartActivity.getVideoLayout(this.host).getWidth();
            PrimeTimeStartActivity.getVideoLayout(this.host).getLayoutParams().height = PrimeTimeStartActivity.getVideoLayout(this.host).getHeight();
            // measure(0, 0) is an UNSPECIFIED measure in both directions. It gives the thumb's
            // natural width, which is stored on the host before the thumb shrinks.
            PrimeTimeStartActivity.getThumbView(this.host).measure(0, 0);
            PrimeTimeStartActivity.setThumbWidth(this.host, PrimeTimeStartActivity.getThumbView(this.host).getMeasuredWidth());
            // Collapse the layout by the width of the collapsible view and shrink the thumb to 16dp
            final ValueAnimator ofInt = ValueAnimator.ofInt(PrimeTimeStartActivity.getVideoLayout(this.host).getWidth(), PrimeTimeStartActivity.getVideoLayout(this.host).getWidth() - PrimeTimeStartActivity.getCollapsibleView(this.host).getWidth());
            final ValueAnimator ofInt2 = ValueAnimator.ofInt(PrimeTimeStartActivity.getThumbView(this.host).getWidth(), ViewUtil.dpToPx(16));
            ofInt.addUpdateListener(this::updateVideoWidth);
            ofInt2.addUpdateListener(this::updateThumbWidth);
            final AnimatorSet set = new AnimatorSet();
            set.setDuration(300L);
            // Both animators share the 300ms duration and run in parallel, and the listener fires
            // once the whole set ends.
            set.playTogether(ofInt2, ofInt);
            set.addListener(new PrimeTimeStartActivity$1$1(this));
            set.start();
            // ORs the host's fullscreen flags into the current system UI flags, keeping any flags
            // already set.
            this.host.getWindow().getDecorView().setSystemUiVisibility(this.host.getWindow().getDecorView().getSystemUiVisibility() | PrimeTimeStartActivity.getFullscreenUiFlags(this.host));
        }
    }
}
