/*
 * Animation listener whose only action is to make the activity's contact invite button clickable
 * again when the animation ends; start and repeat events are ignored.
 */
package com.zoho.chat.ui;

import android.view.animation.Animation;

class ContactActivity$16 implements Animation.AnimationListener {
    final /* synthetic */ ContactActivity this$0;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public ContactActivity$16(ContactActivity contactActivity) {
        this.this$0 = contactActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ContactActivity.getContactInviteFab(this.this$0).setClickable(true);
    }
}
