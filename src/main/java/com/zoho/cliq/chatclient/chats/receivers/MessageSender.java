package com.zoho.cliq.chatclient.chats.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.RemoteInput;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.PushNotificationQueries;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.NotificationUtil;
import com.zoho.cliq.chatclient.utils.WMSConnectionHandler;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

import com.zoho.messenger.api.PEXLibrary;

import java.util.Hashtable;

/**
 * Handles the notification actions (reply, mark read, mute for an hour, resend a failed message)
 * and the local "sendreply" broadcast that sends a draft or a reply typed outside the chat window.
 * Extras: "currentuser" (zuid), "chid", and for replies "msg" or the RemoteInput text; a failed
 * message resend also carries "msgid" and "msgtype".
 */
public class MessageSender extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            CliqUser cliqUser = CommonUtil.getCurrentUser(context, extras.getString("currentuser"));
            String chid = extras.getString("chid");
            if (cliqUser == null || chid == null) {
                return;
            }
            if (!PEXLibrary.isConnected(cliqUser.getZuid())) {
                // A notification's action comes while the app is in the background and its messaging channel is
                // closed: the channel is connected first (off the main thread) and the action then goes over it.
                PendingResult pending = goAsync();
                new Thread(() -> {
                    try {
                        WMSConnectionHandler.getInstance().connectToPEX(cliqUser);
                        for (int i = 0; i < 100 && !PEXLibrary.isConnected(cliqUser.getZuid()); i++) {
                            Thread.sleep(100);
                        }
                        act(cliqUser, chid, intent, extras);
                    } catch (Exception e) {
                        Log.e("MessageSender", "Notification action failed", e);
                    } finally {
                        if (pending != null) {
                            pending.finish();
                        }
                    }
                }).start();
                return;
            }
            act(cliqUser, chid, intent, extras);
        } catch (Exception e) {
            Log.e("MessageSender", "Notification action failed", e);
        }
    }

    private static void act(CliqUser cliqUser, String chid, Intent intent, Bundle extras) {
            String action = intent.getAction();
            if (NotificationUtil.READ_ACTION.equals(action)) {
                ChatServiceUtil.makeRead(cliqUser, chid);
                clearChatNotification(cliqUser, chid);
            } else if (NotificationUtil.MUTE_1_HR.equals(action)) {
                ChatServiceUtil.blockPNSInterval(cliqUser, chid, "3600", true);
                clearChatNotification(cliqUser, chid);
            } else if (NotificationUtil.REPLY_ACTION.equals(action) || "sendreply".equals(action)) {
                String msgid = extras.getString("msgid");
                if (msgid != null) {
                    int msgtype = extras.getInt("msgtype", ZohoChatContract.MSGTYPE.MESSAGE.ordinal());
                    Hashtable<String, Object> params = new Hashtable<>();
                    params.put("msg", extras.getString("msg", ""));
                    params.put("sid", ZCUtil.getSID(cliqUser));
                    ChatServiceUtil.sendMessage(cliqUser, msgtype, chid, msgid, params, 0L, null, true, true);
                    NotificationUtil.clearSummary(cliqUser, msgid);
                    return;
                }
                CharSequence reply = null;
                Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
                if (remoteInput != null) {
                    reply = remoteInput.getCharSequence(NotificationUtil.EXTRA_VOICE_REPLY);
                }
                if (reply == null) {
                    reply = extras.getString("msg");
                }
                if (reply == null || reply.toString().trim().isEmpty()) {
                    return;
                }
                Hashtable<String, Object> params = new Hashtable<>();
                params.put("msg", reply.toString());
                params.put("chid", chid);
                params.put("sid", ZCUtil.getSID(cliqUser));
                ChatServiceUtil.sendMessage(cliqUser, ZohoChatContract.MSGTYPE.MESSAGE.ordinal(), chid, null, params, 0L, null, false, true);
                if (extras.getInt("sendType", 0) == 1) {
                    deletePrivateChatAndMarkSeen(cliqUser, chid);
                    clearChatNotification(cliqUser, chid);
                }
            }
    }

    private static void clearChatNotification(CliqUser cliqUser, String chid) {
        try {
            PushNotificationQueries.INSTANCE.deletePushNotificationByChId(cliqUser, chid);
            NotificationUtil.cancelChatNotification(cliqUser, NotificationUtil.NORMAL, chid);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * After a reply from outside the chat: the private (visible only to the user) messages of the
     * chat are removed locally and the chat is marked seen, which also resets its unread count.
     */
    public static void deletePrivateChatAndMarkSeen(CliqUser cliqUser, String chid) {
        ChatServiceUtil.deletePrivateChatWithChid(cliqUser, chid);
        ChatServiceUtil.markSeen(cliqUser, chid, false);
    }

    /**
     * Repeats the seen marking for a chat already cleaned up, keeping the unread state a newer
     * message may have set in between.
     */
    public static void deletePrivateChatAndMarkSeenAgain(CliqUser cliqUser, String chid) {
        ChatServiceUtil.deletePrivateChatWithChid(cliqUser, chid);
        ChatServiceUtil.markSeen(cliqUser, chid, true);
    }
}
