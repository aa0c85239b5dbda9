/*
 * Deferred call that shows one of five message-gesture animations for a captured ChatActivity,
 * CliqUser and HashMap. The type given at construction picks the AnimationsUtils method run
 * invokes, and the map is passed through unchanged.
 */
package com.zoho.chat.featurediscoveryutils;

import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.cliq.chatclient.CliqUser;

import java.util.HashMap;

public final class SwitchMapRunnable implements Runnable {
    public final ChatActivity activity;
    public final CliqUser user;
    public final HashMap map;
    public final int type;

    public SwitchMapRunnable(ChatActivity chatActivity, CliqUser cliqUser, HashMap hashMap, int type) {
        this.type = type;
        this.activity = chatActivity;
        this.user = cliqUser;
        this.map = hashMap;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 is swipe reply, 1 is swipe edit, 2 is fork, and 3 is reminder. Any other value shows
        // the reaction animation.
        switch (this.type) {
            case 0:
                AnimationsUtils.showSwipeReplyAnimation(this.activity, this.user, this.map);
                return;
            case 1:
                AnimationsUtils.showSwipeEditAnimation(this.activity, this.user, this.map);
                return;
            case 2:
                AnimationsUtils.showForkAnimation(this.activity, this.user, this.map);
                return;
            case 3:
                AnimationsUtils.showReminderAnimation(this.activity, this.user, this.map);
                return;
            default:
                AnimationsUtils.showReactionAnimation(this.activity, this.user, this.map);
                return;
        }
    }
}
