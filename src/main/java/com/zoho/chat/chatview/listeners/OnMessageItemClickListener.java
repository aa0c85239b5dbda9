/*
 * Declares the callbacks a chat message list uses to report user actions on message items. These
 * cover content taps and long presses, replies, stars, deletes and edits, images and stickers,
 * contacts, locations, events and custom emoji, loading more messages, and scrolling to or opening
 * thread messages. Message data is passed as untyped HashMap or Hashtable maps, and the interface
 * holds no state or required call order.
 */
package com.zoho.chat.chatview.listeners;

import android.graphics.Rect;
import android.view.View;

import com.zoho.cliq.chatclient.expressions.CustomSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public interface OnMessageItemClickListener {
    void onContentClick(HashMap messagemap);
    void onDeleteDetailsSelected(ArrayList<Long> arrayList,HashMap messagemap);
    void onViewEdits(HashMap messagemap);
    void onStarMessageClick(String listtype,long chatid,String msguid);
    void onContentLongClick(HashMap messagemap,View v,boolean isLeft,int x,int y);
    void onReplyClick(String type,String msguid);
    void onReplyPrivateClick(String type,String msguid);
    void onImageClick(String url, Rect mStartBounds,int isPreviewSupported);
    void onImagePreview(File file,String fileName, Rect mStartBounds);
    public void onLoadMoreClick(long lastmsgid,View loadmoreprogress,View lmload);
    public  void scroll_to_message_with_msguid(String msguid);
    public void onStickerClicked(View mValueAnimationView, CustomSticker customsticker);

    public void onContactClick(Hashtable contactDetails);
    public void onLocationClick(String locationUrl);

    public void onEventClick(Hashtable event);
    public void onCustomEmojiClicked(View v,String url,int x,int y);

    void refreshData();
    public  void openThreadChatWindow(HashMap messageMap);
    /**
     * scrolltoMsg is a boxed Boolean, so an implementation may receive null as well as true or
     * false.
     */
    public  void scrollToThreadMessage(String chatid,String msgid,Boolean scrolltoMsg);
}
