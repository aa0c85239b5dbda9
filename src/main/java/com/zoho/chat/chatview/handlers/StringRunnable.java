/*
 * Runnable that applies one string-keyed update, chosen by type: it marks a clicked button or span
 * as done or ticked, or sends a channel or bot chat update.
 */
package com.zoho.chat.chatview.handlers;

public final class StringRunnable implements Runnable {
    public final String text;
    public final int type;

    public StringRunnable(String text, int type) {
        this.type = type;
        this.text = text;
    }

    @Override
    public final void run() {
        // Types 0 to 4 each have their own case, and 5 or any other value sends the bot chat
        // update.
        switch (type) {
            case 0:
                FunctionExecutionListener.markClickedButtonDone(text);
                break;
            case 1:
                FunctionExecutionListener.markClickedSpanDone(text);
                break;
            case 2:
                FunctionExecutionListener.markClickedButtonTicked(text);
                break;
            case 3:
                FunctionExecutionListener.markClickedSpanTicked(text);
                break;
            case 4:
                UrlHandler.sendChannelChatUpdate(text);
                break;
            default:
                UrlHandler.sendBotChatUpdate(text);
                break;
        }
    }
}
