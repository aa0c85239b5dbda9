/*
 * Four-argument Kotlin function that forwards a click on a text message item, along with the
 * stored listener and text view, to one of four ChatAdapterMessagesHandler methods picked by type,
 * and returns that method's result.
 */
package com.zoho.chat.chatview.handlers;

import android.view.View;
import android.widget.TextView;

import com.zoho.chat.chatview.listeners.OnMessageItemClickListener;

import kotlin.jvm.functions.Function4;

public final class ChatMessageItemFunction implements Function4 {
    public final OnMessageItemClickListener listener;
    public final TextView view;
    public final int type;

    public ChatMessageItemFunction(OnMessageItemClickListener lis, TextView view, int type) {
        this.type=type;
        listener=lis;
        this.view=view;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // The arguments are cast to a View, a String and two Integers, so a caller that passes
        // other classes gets a ClassCastException. Type 2 goes to notifyEmptyCustomEmojiClicked,
        // and type 3 or any other value goes to notifyCustomEmojiClicked.
        switch (type){
            case 0: return ChatAdapterMessagesHandler.handleTextMessageItem2(listener, view, (View)p1, (String)p2, (Integer)p3, (Integer)p4);
            case 1: return ChatAdapterMessagesHandler.handleTextMessageItem3(listener, view, (View)p1, (String)p2, (Integer)p3, (Integer)p4);
            case 2: return ChatAdapterMessagesHandler.notifyEmptyCustomEmojiClicked(listener, view, (View)p1, (String)p2, (Integer)p3, (Integer)p4);
            default: return ChatAdapterMessagesHandler.notifyCustomEmojiClicked(listener, view, (View)p1, (String)p2, (Integer)p3, (Integer)p4);
        }
    }
}
