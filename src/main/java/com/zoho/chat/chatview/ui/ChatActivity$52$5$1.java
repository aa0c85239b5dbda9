package com.zoho.chat.chatview.ui;

import com.zoho.chat.chatview.handlers.UrlHandler;
import com.zoho.cliq.chatclient.chats.domain.BotChat;
import com.zoho.cliq.chatclient.chats.domain.Chat;

class ChatActivity$52$5$1 implements Runnable {
    final ChatActivity$52$5 parent;

    public ChatActivity$52$5$1(ChatActivity$52$5 parent){
        this.parent = parent;
    }

    @Override
    public void run(){
        // The bot permalink is handled before the input area refreshes. The action handle applies
        // only to a BotChat.
        UrlHandler.handleBotPermalinkOperation(this.parent.parent.chatActivity, this.parent.bundle);
        ChatActivity.handleInputAreaVisibilityFor(this.parent.parent.chatActivity);
        Chat chat = this.parent.parent.chatActivity.chatdata;
        if(chat instanceof BotChat) {
            String actionhandle = ((BotChat)chat).getActionhandle();
            this.parent.parent.chatActivity.handleBotMessageAction(actionhandle);
        }
    }
}
