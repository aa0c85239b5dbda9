/*
 * Runs on the UI thread after BotActionRunnable reinitialises the chat, reading the action handle
 * from the chat data and passing it to handleBotMessageAction.
 */
package com.zoho.chat.chatview.ui;

import com.zoho.cliq.chatclient.chats.domain.BotChat;

class BotActionUiRunnable implements Runnable {

    final BotActionRunnable parent;

    public BotActionUiRunnable(BotActionRunnable parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void run() {
        // The cast requires chatdata to be a BotChat; any other chat type throws
        // ClassCastException here.
        String actionhandle = ((BotChat) parent.parent.chatActivity.chatdata).getActionhandle();
        parent.parent.chatActivity.handleBotMessageAction(actionhandle);
    }
}
