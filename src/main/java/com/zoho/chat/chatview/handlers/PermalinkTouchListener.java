/*
 * Handles taps and long presses on a permalink message bubble. A tap on a link with a resolved
 * chat opens it, unless that chat is a channel or bot without an id, which shows an inaccessible
 * toast instead. With no chat and a positive chat type, a link into the currently open chat
 * scrolls to the message. Any other such link shows a blocking loader and asks the server whether
 * the chat is accessible, passing this listener to PermalinkAccessListener for the answer. A long
 * press sends the touch point, offset by the view's visible rect, to onContentLongClick.
 */
package com.zoho.chat.chatview.handlers;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.zoho.chat.R;
import com.zoho.chat.chatview.listeners.AbstractTouchListener;
import com.zoho.chat.chatview.listeners.OnMessageItemClickListener;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.chatview.viewholder.PermaLinkViewHolder;
import com.zoho.chat.ui.LoadingProgressDialog;
import com.zoho.chat.utils.CommonUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.domain.BotChat;
import com.zoho.cliq.chatclient.chats.domain.ChannelChat;
import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.tasks.CheckIsChatAccessibleTask;

import java.util.HashMap;

class PermalinkTouchListener extends AbstractTouchListener {

    /**
     * Null selects the chat-type branch of onClick instead of opening the link directly.
     */
    final Chat finalChat;
    final Activity activity;
    final String link;
    /**
     * Must be positive for the in-chat scroll or server check to happen; PermalinkAccessListener
     * compares it with the channel handler type.
     */
    final int finalCtype;
    /**
     * Permalink target fields: a chid equal to chat_id together with a non-null msgtime means the
     * message is in the open chat and can be scrolled to by msguid.
     */
    final String finalPermalink_chid;
    final String chat_id;
    final String finalPermalink_msgtime;
    final OnMessageItemClickListener mItemClickListener;
    final String finalPermalink_msguid;
    final CliqUser currentuser;
    final int type;
    final HashMap messagemap;
    final PermaLinkViewHolder holder;


    public PermalinkTouchListener(
            Chat finalChat,
            Activity activity,
            String link,
            int finalCtype,
            String finalPermalink_chid,
            String chat_id,
            String finalPermalink_msgtime,
            OnMessageItemClickListener mItemClickListener,
            String finalPermalink_msguid,
            CliqUser currentuser,
            int type,
            HashMap messagemap,
            PermaLinkViewHolder holder) {
        super();
        this.finalChat = finalChat;
        this.activity = activity;
        this.link = link;
        this.finalCtype = finalCtype;
        this.finalPermalink_chid = finalPermalink_chid;
        this.chat_id = chat_id;
        this.finalPermalink_msgtime = finalPermalink_msgtime;
        this.mItemClickListener = mItemClickListener;
        this.finalPermalink_msguid = finalPermalink_msguid;
        this.currentuser = currentuser;
        this.type = type;
        this.messagemap = messagemap;
        this.holder = holder;
    }

    @Override
    public boolean onClick(View v, MotionEvent e) {
        Chat chat = this.finalChat;
        if (chat != null) {
            // p1: channel is accessible, p2: bot is accessible
            boolean p1 = true;
            boolean p2 = true;
            // The else-if checks a chat as only one of the two kinds; a ChannelChat or BotChat
            // without an id blocks opening, and any other chat opens the link.
            if (chat instanceof ChannelChat && ((ChannelChat)finalChat).getChannelid() == null) {
                p1 = false;
            } else if(chat instanceof BotChat && ((BotChat)finalChat).getId() == null){
                p2 = false;
            }

            if(!p1 || !p2){
                if(!p1){
                    ViewUtil.showToastMessage(this.activity, this.activity.getString(R.string.chat_channel_permalink_inaccessible));
                }else if(!p2){
                    ViewUtil.showToastMessage(this.activity, this.activity.getString(R.string.chat_bot_permalink_inaccessible));
                }
            }else {
                CommonUtil.INSTANCE.openLink(this.activity, this.link);
            }

        } else if (finalCtype > 0) {
            // Example: chid "abc" matches chat_id "ABC" case-insensitively, so with a msgtime
            // present the view scrolls to msguid without a server call.
            if (finalPermalink_chid != null && finalPermalink_chid.equalsIgnoreCase(chat_id) && finalPermalink_msgtime != null) {
                mItemClickListener.scroll_to_message_with_msguid(finalPermalink_msguid);
            } else {
                final LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(activity);

                loadingProgressDialog.setMessage(activity.getString(R.string.chat_replytap_loading_message));
                // Not cancelable, so the loader stays up until PermalinkAccessListener dismisses
                // it on success or failure.
                loadingProgressDialog.setCancelable(false);
                loadingProgressDialog.show();


                // The check is keyed by the permalink's chat id and message uid.
                CheckIsChatAccessibleTask checkIsChatAccessibleTask = new CheckIsChatAccessibleTask(currentuser, finalPermalink_chid, finalPermalink_msguid);
                CliqExecutor.execute(checkIsChatAccessibleTask, new PermalinkAccessListener(this, loadingProgressDialog));
            }
        }

        return false;
    }

    @Override
    public void onLongClick(View v, MotionEvent e) {
        // A long press is ignored without an item listener, while a ChatActivity is recording, and
        // for deleted messages.
        if (mItemClickListener != null) {
            if (!(this.activity instanceof ChatActivity) || !((ChatActivity)activity).isRecordingOnProgress()) {
                if (type != ZohoChatContract.MSGTYPE.DELETED.ordinal()) {
                    Rect rect = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(v);
                    // Offsets the view-relative touch point by the rect's left and top, e.g. getX
                    // 20 with rect.left 100 gives x 120.
                    int x = (int)(e.getX() + (float)rect.left);
                    int y = (int)(e.getY() + (float)rect.top);
                    mItemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), x, y);
                }
            }
        }
    }
}
