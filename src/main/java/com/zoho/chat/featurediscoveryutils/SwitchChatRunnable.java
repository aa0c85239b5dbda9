/*
 * Deferred call that shows one of two chat-view animations for a captured ChatActivity, CliqUser
 * and ChatViewHolder. The int type given at construction decides which AnimationsUtils method run
 * invokes.
 */
package com.zoho.chat.featurediscoveryutils;

import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.chatview.viewholder.ChatViewHolder;
import com.zoho.cliq.chatclient.CliqUser;

public final class SwitchChatRunnable implements Runnable {
    public final ChatActivity activity;
    public final CliqUser user;
    public final ChatViewHolder viewHolder;
    public final int type;

    public SwitchChatRunnable(ChatActivity chatActivity, CliqUser cliqUser, ChatViewHolder chatViewHolder, int type) {
        this.type = type;
        this.activity = chatActivity;
        this.user = cliqUser;
        this.viewHolder = chatViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 shows the mention animation. Every other value, not just 1, shows the Zomoji
        // animation.
        switch (this.type) {
            case 0:
                AnimationsUtils.showMentionAnimation(this.activity, this.user, this.viewHolder);
                return;
            default:
                AnimationsUtils.showZomojiAnimation(this.activity, this.user, this.viewHolder);
                return;
        }
    }
}
