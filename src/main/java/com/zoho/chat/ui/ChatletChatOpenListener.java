/*
 * Opens the chat that a chatlet lookup request resolves to. On success or failure, if the activity
 * has a loading dialog, an ActivityTaskRunnable is posted to the UI thread: kind 0 on completion,
 * kind 1 on failure. The two static handlers hide that dialog. On an OK response, the chat id and
 * name for this chatlet are read from the body parsed by HttpDataWraper. The chatlet-to-chat link
 * is then stored, and ChatActivity is started.
 */
package com.zoho.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.utils.chat.EntityChatUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

    class ChatletChatOpenListener extends CliqTask.Listener {
        final MyBaseActivity activity;
        final String chatletId;
        /**
         * When false, the calling activity is finished once ChatActivity has been started; when
         * true it stays open.
         */
        final Boolean isRth;

        public ChatletChatOpenListener(final MyBaseActivity outer,final String chatletId,final Boolean isRth ) {
            super();
            this.activity = outer;
            this.chatletId = chatletId;
            this.isRth = isRth;
        }

        public static void invokeCompletedHandler(final ChatletChatOpenListener o) {
            MyBaseActivity.accessLoadingDialog(o.activity).hide();
        }

        public static void invokeFailedHandler(final ChatletChatOpenListener o) {
            MyBaseActivity.accessLoadingDialog(o.activity).hide();
        }

        @Override
        public void initiated() {
            super.initiated();
        }

        @Override
        public void failed(final CliqUser user, final CliqResponse response) {
            super.failed(user, response);
            if (MyBaseActivity.accessLoadingDialog(activity) != null) {
                activity.runOnUiThread(new ActivityTaskRunnable(this, 1));
            }
        }

        @Override
        public void completed(final CliqUser user, final CliqResponse response) {
            super.completed(user, response);
            // The dialog is dismissed before the response code is checked, so it goes away whether
            // or not a chat is found.
            if (MyBaseActivity.accessLoadingDialog(activity) != null) {
                activity.runOnUiThread(new ActivityTaskRunnable(this, 0));
            }
            if (response.getCode() == CliqResponse.Code.OK) {
                try {
                    // The parsed body is read as data, then the entry keyed by chatletId. If a key
                    // is missing or a value has another type, this line throws and the catch below
                    // handles it, so no chat opens.
                    final Hashtable hashtable = ((Hashtable)((Hashtable)((Hashtable)HttpDataWraper.getObject((String)response.getData())).get("data")).get(chatletId));
                    final String chatId = (String)hashtable.get("chat_id");
                    final String name = (String)hashtable.get("name");
                    // Without a chat id nothing is stored or opened, and the response is ignored
                    // without any message.
                    if (chatId != null) {
                        // Records the link from chatlet id to chat id, with its display name, for
                        // the activity's current user before navigating.
                        EntityChatUtil.insertEntityChatData(MyBaseActivity.accessCliqUser(activity), chatletId, chatId, name);
                        final Intent intent = new Intent(activity, ChatActivity.class);
                        final Bundle extras = new Bundle();
                        // ChatActivity receives the chat id under chid and the display name under
                        // title.
                        extras.putString("chid", chatId);
                        extras.putString("title", name);
                        intent.putExtras(extras);
                        intent.setFlags(335544320);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        activity.startActivity(intent);
                        if (!isRth) {
                            activity.finish();
                        }
                    }
                }
                catch (Exception ex) {
                    Log.e("MyBaseActivity", Log.getStackTraceString(ex));
                }
            }
        }
    }
