/*
 * RxJava consumer that takes an emitted value and passes it on unchanged, with the stored flag,
 * sticker view holder, sticker, click listener and activity, to one of two sticker handlers.
 */
package com.zoho.chat.chatview.handlers;

import android.app.Activity;

import com.zoho.chat.chatview.listeners.OnMessageItemClickListener;
import com.zoho.chat.chatview.viewholder.StickerMsgViewHolder;
import com.zoho.cliq.chatclient.expressions.CustomSticker;

import io.reactivex.functions.Consumer;

public final class StickerAcceptConsumer  implements Consumer {
    public final boolean flag;
    public final Activity activity;
    public final CustomSticker sticker;
    public final StickerMsgViewHolder holder;
    public final OnMessageItemClickListener listener;
    public final int type;

    /**
     * The parameters come in the order the handlers receive them, except type, which only selects
     * the handler.
     */
    public StickerAcceptConsumer(boolean flag, StickerMsgViewHolder holder, CustomSticker sticker, OnMessageItemClickListener listener, Activity activity, int type) {
        this.type=type;
        this.flag=flag;
        this.holder=holder;
        this.sticker=sticker;
        this.listener=listener;
        this.activity=activity;
    }
    @Override
    public final void accept(Object p) {
        // Type 0 calls handleSticker2 and every other value calls handleStickerClick, with the
        // same argument order in both calls.
        switch (type){
            case 0:  ChatAdapterMessagesHandler.handleSticker2(flag,holder,sticker,listener,activity,p);  break;
            default: ChatAdapterMessagesHandler.handleStickerClick(flag,holder,sticker,listener,activity,p);  break;
        }
    }
}
