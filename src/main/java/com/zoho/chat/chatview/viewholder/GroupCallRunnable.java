/*
 * Runs a deferred join-error display for a group call holder: code 0 calls
 * GroupCallMeetingJoinObserver.showJoinError, and any other code calls
 * GroupCallJoinFailureObserver.showJoinError, both with the same activity and holder.
 */
package com.zoho.chat.chatview.viewholder;

import androidx.appcompat.app.AppCompatActivity;

public final class GroupCallRunnable implements Runnable {
    public final int action;
    public final AppCompatActivity activity;
    public final GroupCallViewHolder holder;

    public GroupCallRunnable(AppCompatActivity appCompatActivity, GroupCallViewHolder groupCallViewHolder, int i) {
        this.action = i;
        this.activity = appCompatActivity;
        this.holder = groupCallViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                GroupCallMeetingJoinObserver.showJoinError(this.activity, this.holder);
                return;
            // Every nonzero code lands here, not only 1.
            default:
                GroupCallJoinFailureObserver.showJoinError(this.activity, this.holder);
                return;
        }
    }
}
