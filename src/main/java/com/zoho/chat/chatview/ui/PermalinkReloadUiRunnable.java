/*
 * Finishes a permalink reload on the UI thread. It passes the bundle to UrlHandler's bot permalink
 * handling, then recomputes input area visibility.
 */
package com.zoho.chat.chatview.ui;

import com.zoho.chat.chatview.handlers.UrlHandler;
import com.zoho.cliq.chatclient.chats.domain.BotChat;
import com.zoho.cliq.chatclient.chats.domain.Chat;

class PermalinkReloadUiRunnable implements Runnable {
    final PermalinkReloadRunnable parent;

    public PermalinkReloadUiRunnable(PermalinkReloadRunnable parent){
        this.parent = parent;
    }

    @Override
    public void run(){
        UrlHandler.handleBotPermalinkOperation(this.parent.parent.chatActivity, this.parent.bundle);
        ChatActivity.handleInputAreaVisibilityFor(this.parent.parent.chatActivity);
        Chat chat = this.parent.parent.chatActivity.chatdata;
        // Only a BotChat has an action handle, which is passed to handleBotMessageAction. Other
        // chat types skip this step.
        if(chat instanceof BotChat) {
            String actionhandle = ((BotChat)chat).getActionhandle();
            this.parent.parent.chatActivity.handleBotMessageAction(actionhandle);
        }
    }
}
