/*
 * Finishes the collapse animation started by PrimeTimeStartActivity$1 once its width animators
 * end. It sets the collapsible view to GONE (8) so it leaves the layout, and the thumb to
 * INVISIBLE (4) so it keeps its space. The video layout goes back to wrap-content width (-2).
 */
package com.zoho.chat.video.primetime;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PrimeTimeStartActivity$1$1 extends AnimatorListenerAdapter {
    final PrimeTimeStartActivity$1 parent;
    
    public PrimeTimeStartActivity$1$1(final PrimeTimeStartActivity$1 parent) {
        this.parent = parent;
    }
    
    @Override
    public void onAnimationEnd(final Animator animator) {
        PrimeTimeStartActivity.getCollapsibleView(this.parent.host).setVisibility(8);
        PrimeTimeStartActivity.getThumbView(this.parent.host).setVisibility(4);
        PrimeTimeStartActivity.getVideoLayout(this.parent.host).getLayoutParams().width = -2;
    }
}
