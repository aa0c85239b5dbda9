/*
 * Zero-argument Kotlin function that opens a chat by id for the stored user and context, handing
 * the work to one of three handlers chosen by type and returning that handler's result.
 */
package com.zoho.chat.chatview.handlers;

import android.content.Context;

import com.zoho.cliq.chatclient.CliqUser;

import kotlin.jvm.functions.Function0;

public final class ContextUserFunction0 implements Function0 {
    public final CliqUser user;
    public final Context context;
    public final String text;
    public final int type;

    public ContextUserFunction0(CliqUser user, Context context, String text, int type) {
        this.type=type;
        this.context=context;
        this.text=text;
        this.user=user;
    }

    @Override
    public final Object invoke() {
        // The text field carries the chat id. Type 0 goes through StreamJoinListener, type 1
        // through CustomButtonHandler$13$1, and every other value through
        // CustomButtonHandler$14$1.
        switch (type){
            case 0:  return StreamJoinListener.openChatWithChatId(context, text, user);
            case 1:  return CustomButtonHandler$13$1.openChatWithChatId(context, text, user);
            default: return CustomButtonHandler$14$1.openChatWithChatId(context, text, user);
        }
    }
}
