/*
 * Holds a user, a text value and an action code so that a chat action can run later as a Runnable;
 * when run, the code picks which helper gets the user and text.
 */
package com.zoho.cliq.chatclient.chats.receivers;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

public final class ChatActionRunnable implements Runnable {
    public final int actionCode;
    public final CliqUser user;
    public final String text;

    /**
     * Codes 0 and 1 pick the two MessageSender helpers, and any other value falls through to
     * ChatServiceUtil.performChatAction.
     */
    public ChatActionRunnable(CliqUser cliqUser, String str, int i) {
        this.actionCode = i;
        this.user = cliqUser;
        this.text = str;
    }

    /**
     * Sets the code to 2, which run() sends to the default branch; note the argument order differs
     * from the other constructor.
     */
    public ChatActionRunnable(String str, CliqUser cliqUser) {
        this.actionCode = 2;
        this.text = str;
        this.user = cliqUser;
    }

    @Override
    public final void run() {
        int i = this.actionCode;
        String str = this.text;
        CliqUser cliqUser = this.user;
        switch (i) {
            case 0:
                MessageSender.deletePrivateChatAndMarkSeen(cliqUser, str);
                return;
            case 1:
                MessageSender.deletePrivateChatAndMarkSeenAgain(cliqUser, str);
                return;
            default:
                ChatServiceUtil.performChatAction(cliqUser, str);
                return;
        }
    }
}
