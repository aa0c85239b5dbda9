package com.zoho.chat.chatview.handlers;

import android.app.Activity;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import com.zoho.chat.chatview.listeners.OnMessageItemClickListener;
import com.zoho.chat.chatview.viewholder.StickerMsgViewHolder;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.expressions.CustomSticker;

import java.util.HashMap;
import java.util.Hashtable;

import kotlin.Unit;

/**
 * Message binding helpers shared by the formatted/custom message holders: search highlight, text
 * rendering, sticker taps, custom emoji taps and the "edited" label of a message.
 */
public class ChatAdapterMessagesHandler {

    public static Spannable applySearchSpannable(CliqUser cliqUser, Spannable spannable, String key, boolean right) {
        return ChatAdapterMessagesHandler2.applySearchSpannable(cliqUser, spannable, key, right);
    }

    /** Renders the text of one part of a formatted message (no edit label, no animoji). */
    public static void handleTextMessage(CliqUser cliqUser, Activity context, int version, TextView textview, String msg, int textcolor, int linkcolor,
                                         int mentioncolor, int quotecolor, boolean drawline, Hashtable meta, String chid, String msgid, boolean istempmsg,
                                         HashMap messagemap) {
        ChatAdapterMessagesHandler2.handleTextMessage(cliqUser, context, version, textview, msg, textcolor, linkcolor, mentioncolor, quotecolor, drawline,
                meta, chid, msgid, istempmsg, null, null, null, null, null);
    }

    /** Tap on a sticker of another org (isSameOrg false) or of this one. */
    public static void handleSticker2(boolean isSameOrg, StickerMsgViewHolder holder, CustomSticker sticker, OnMessageItemClickListener listener, Activity activity, Object it) {
        ChatAdapterMessagesHandler2.handleStickerClick(isSameOrg, holder, sticker, listener, activity, it);
    }

    /** Tap on a custom emoji in a message's text: the host is told which emoji and where. */
    public static Unit handleTextMessageItem2(OnMessageItemClickListener listener, TextView textView, View view, String emojiKey, Integer startIndex, Integer endIndex) {
        listener.onCustomEmojiClicked(textView, emojiKey, startIndex != null ? startIndex : 0, endIndex != null ? endIndex : 0);
        return Unit.INSTANCE;
    }

    /** Same as handleTextMessageItem2 for the tapped view itself (a reply or quote text). */
    public static Unit handleTextMessageItem3(OnMessageItemClickListener listener, TextView textView, View view, String emojiKey, Integer startIndex, Integer endIndex) {
        listener.onCustomEmojiClicked(view != null ? view : textView, emojiKey, startIndex != null ? startIndex : 0, endIndex != null ? endIndex : 0);
        return Unit.INSTANCE;
    }

    /** The "edited" label of a text message opens its edit history. */
    public static void handleMSGEditViewItem4(OnMessageItemClickListener listener, HashMap messagemap, View view) {
        listener.onViewEdits(messagemap);
    }

    /** The "edited" label of an attachment comment opens its edit history. */
    public static void handleMSGEditViewItem5(OnMessageItemClickListener listener, HashMap messagemap, View view) {
        listener.onViewEdits(messagemap);
    }

    /** The "edited" label of a custom (card) message opens its edit history. */
    public static void handleMSGEditViewItem6(OnMessageItemClickListener listener, HashMap messagemap, View view) {
        listener.onViewEdits(messagemap);
    }

    /** The "edited" label of a link message opens its edit history. */
    public static void handleMSGEditViewItem7(OnMessageItemClickListener listener, HashMap messagemap, View view) {
        listener.onViewEdits(messagemap);
    }
}
