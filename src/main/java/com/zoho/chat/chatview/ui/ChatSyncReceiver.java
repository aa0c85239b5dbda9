package com.zoho.chat.chatview.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zoho.cliq.chatclient.chats.domain.BotChat;

/**
 * Second "chatmessage" receiver of ChatActivity: it handles the broadcasts that reload the chat
 * itself (sync results, member and permission changes, role changes, permalinks, bot actions,
 * failures, pins) for the open chat, doing the store work on workers (the
 * runnables started in runStringAction) and the view work on the UI thread.
 */
class ChatSyncReceiver extends BroadcastReceiver {

    final ChatActivity chatActivity;

    public ChatSyncReceiver(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || chatActivity.chatdata == null || chatActivity.chatdata.getChid() == null) {
            return;
        }
        String chid = extras.getString("chid", "");
        if (!chatActivity.chatdata.getChid().equalsIgnoreCase(chid)) {
            return;
        }
        runStringAction(this, extras.getString("message", ""), extras);
    }

    /** Runs the action of a broadcast that carries no more than its message name. */
    static void runStringAction(ChatSyncReceiver receiver, String message) {
        receiver.runStringAction(receiver, message, new Bundle());
    }

    private void runStringAction(ChatSyncReceiver receiver, String message, Bundle extras) {
        switch (message) {
            case "refresh":
                new Thread(new ChatRefreshRunnable(receiver, extras)).start();
                break;
            case "failure":
                new Thread(new ChatFailureRunnable(receiver, extras.getBoolean("isForceRefresh", false))).start();
                break;
            case "markseen":
                new Thread(new MarkSeenRunnable(receiver)).start();
                break;
            case "memberlistchange":
            case "participants":
                new Thread(new ParticipantsChangeRunnable(receiver, chatActivity.chatdata.getChid(), extras, extras.getBoolean("isForceRefresh", false))).start();
                break;
            case "permalink":
                new Thread(new PermalinkReloadRunnable(receiver, extras)).start();
                break;
            case "rolechange":
                new Thread(new RoleChangeRunnable(receiver)).start();
                break;
            case "chatupdate":
                new Thread(new ChatUpdateRunnable(receiver)).start();
                break;
            case "botaction":
                if (chatActivity.chatdata instanceof BotChat) {
                    new Thread(new BotActionRunnable(receiver)).start();
                }
                break;
            case "chatinfo":
                new Thread(new ChatInfoRunnable(receiver)).start();
                break;
            case "pinnedmessage":
                chatActivity.handlePinnedMessage(true);
                break;
            case "finish":
                chatActivity.finish();
                break;
            default:
                break;
        }
    }
}
