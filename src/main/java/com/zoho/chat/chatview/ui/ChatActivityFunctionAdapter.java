/*
 * Exposes a Kotlin Function1 whose invoke forwards its Boolean argument, with the stored activity,
 * payload and view, to a ChatActivity handler and returns that handler's result.
 */
package com.zoho.chat.chatview.ui;

import android.view.View;

import com.zoho.cliq.chatclient.expressions.CustomSticker;

import kotlin.jvm.functions.Function1;

public final class ChatActivityFunctionAdapter
        implements
        Function1
{
    public final ChatActivity activity;

    public final Object payload;

    public final View view;

    public final int variant;

    @Override
    public final Object invoke(Object object) {
        switch(this.variant){
            case 0:
                // Variant 0 needs a String payload; any other variant needs a CustomSticker, and
                // in both cases the invoke argument must be a Boolean.
                return ChatActivity.runCustomEmojiClicked((ChatActivity) this.activity, (String) this.payload, this.view, (Boolean) object);
            default:
                return ChatActivity.runStickerClickedLambda(this.activity, (CustomSticker) this.payload, this.view, (Boolean) object);
        }
    }

    public ChatActivityFunctionAdapter(ChatActivity activity, Object payload, View view, int variant) {
        super();
        this.variant = variant;
        this.activity = activity;
        this.payload = payload;
        this.view = view;
    }
}
