package com.zoho.chat.chatview.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.chatview.AudioPlayer;
import com.zoho.chat.chatview.adapter.UrlDynamicActionsAdapter;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour;
import com.zoho.chat.chatview.viewholder.AudioViewHolder;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.ChatCache;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.tasks.UrlDynamicActionTask;
import com.zoho.cliq.chatclient.utils.ZCUtil;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Link (URL) message helpers of the chat window: the sheet of dynamic actions offered for an
 * unfurled link, the link audio player state, and the broadcasts that refresh a chat after a
 * channel join or bot subscription started from a link.
 */
public class UrlHandler {

    /**
     * Opens the actions sheet for the link of a message. urlInfo holds "url" and "msguid"; cached
     * actions show at once, others are fetched (DynamicActionsListener binds them when they arrive).
     */
    public static void openDynamicActions(CliqUser cliqUser, Activity activity, String chatId, String title, String subtitle, long time, Hashtable<String, String> urlInfo, View view) {
        String url = urlInfo != null ? urlInfo.get("url") : null;
        String msguid = urlInfo != null ? urlInfo.get("msguid") : null;
        if (url == null) {
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        View sheet = LayoutInflater.from(activity).inflate(R.layout.dialog_url_dynamic_actions, null);
        dialog.setContentView(sheet);
        View container = sheet.findViewById(R.id.dynamic_actions_sheet);
        LocakableBottomSheetBehaviour behaviour = (LocakableBottomSheetBehaviour) BottomSheetBehavior.from(container);
        behaviour.setHideable(true);
        FontTextView titleView = sheet.findViewById(R.id.dynamic_actions_title);
        titleView.setText(title != null ? ZCUtil.unescapeHtml(title) : url);
        FontTextView subtitleView = sheet.findViewById(R.id.dynamic_actions_subtitle);
        subtitleView.setText(subtitle);
        RecyclerView recyclerView = sheet.findViewById(R.id.dynamic_actions_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        LinearLayout emptyParent = sheet.findViewById(R.id.dynamic_actions_empty_parent);
        FontTextView emptyState = sheet.findViewById(R.id.dynamic_actions_emptystate);
        ProgressBar loader = sheet.findViewById(R.id.dynamic_actions_loader);
        LinearLayout loaderParent = sheet.findViewById(R.id.dynamic_actions_loader_parent);
        UrlDynamicActionsAdapter adapter = new UrlDynamicActionsAdapter(cliqUser, activity, recyclerView, emptyParent, dialog, chatId, msguid, time, false);
        recyclerView.setAdapter(adapter);
        sheet.findViewById(R.id.dynamic_actions_outside).setOnClickListener(new UrlDialogClickListener(dialog, 1));
        sheet.findViewById(R.id.dynamic_actions_close).setOnClickListener(new UrlDialogClickListener(dialog, 0));
        Hashtable cached = msguid != null ? ChatCache.getUrlcommondynamicaction(msguid) : null;
        if (cached != null) {
            activity.runOnUiThread(new UrlActionsRunnable(cached, activity, adapter, loaderParent, recyclerView, loader, emptyState, behaviour, dialog));
        } else {
            loaderParent.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            CliqExecutor.INSTANCE.execute(new UrlDynamicActionTask(cliqUser, url, chatId),
                    new DynamicActionsListener(msguid, activity, behaviour, dialog, adapter, recyclerView, loader, emptyState, loaderParent));
        }
        dialog.show();
        behaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /** Fills the sheet with freshly loaded actions (the "actions" list of the response). */
    public static void bindDynamicActions(LocakableBottomSheetBehaviour behaviour, Activity activity, Dialog dialog, UrlDynamicActionsAdapter adapter,
                                          Hashtable table, RecyclerView recyclerView, ProgressBar loader, FontTextView emptyState, LinearLayout loaderParent) {
        loader.setVisibility(View.GONE);
        loaderParent.setVisibility(View.GONE);
        showDynamicActions(behaviour, activity, dialog, adapter, table, recyclerView, loader, emptyState, loaderParent);
    }

    /** Shows the actions of table in the sheet, or the empty text when there are none. */
    public static void showDynamicActions(LocakableBottomSheetBehaviour behaviour, Activity activity, Dialog dialog, UrlDynamicActionsAdapter adapter,
                                          Hashtable table, RecyclerView recyclerView, ProgressBar loader, FontTextView emptyState, LinearLayout container) {
        if (!dialog.isShowing()) {
            return;
        }
        Object actions = table.get("actions");
        Object id = table.get("id");
        adapter.setActions_id(id != null ? ZCUtil.getString(id) : null);
        ArrayList<Hashtable> list = new ArrayList<>();
        if (actions instanceof ArrayList) {
            for (Object action : (ArrayList) actions) {
                if (action instanceof Hashtable) {
                    list.add((Hashtable) action);
                }
            }
        }
        container.setVisibility(View.GONE);
        if (list.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyState.setVisibility(View.VISIBLE);
            emptyState.setText(activity.getString(R.string.chat_dynamic_actions_empty));
        } else {
            emptyState.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.changeDataSet(list);
        }
        recyclerView.post(new ViewDispatchRunnable(behaviour, 5));
    }

    /** Lets the sheet settle at its peek height. */
    public static void collapseBehaviour(LocakableBottomSheetBehaviour behaviour) {
        behaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public static void dismissOnClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /** A tap outside the sheet closes it. */
    public static void dismissOnTap(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void dismissOnClickAction(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * A "permalink" broadcast reached the open bot chat: the bot action carried by the bundle
     * ("action_handle") is run, so a link to a bot command starts it.
     */
    public static void handleBotPermalinkOperation(ChatActivity activity, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String actionHandle = bundle.getString("action_handle");
        if (actionHandle != null && !actionHandle.isEmpty()) {
            activity.handleBotMessageAction(actionHandle);
        }
    }

    /** Result of a join (channel) or subscribe (bot) started from a link: a toast, then a refresh. */
    public static void onChannelSubscribeResult(Activity activity, String chid, String message, boolean success) {
        if (message != null && !message.isEmpty()) {
            ViewUtil.showToastMessage(activity, message);
        }
        if (success && chid != null) {
            sendChannelChatUpdate(chid);
        }
    }

    /** Tells the open chat window of chid that the channel changed, so it reloads the chat. */
    public static void sendChannelChatUpdate(String chid) {
        sendChatMessage(chid, "channel");
    }

    /** Tells the open chat window of chid that the bot subscription changed. */
    public static void sendBotChatUpdate(String chid) {
        sendChatMessage(chid, "updatechatdata");
    }

    private static void sendChatMessage(String chid, String message) {
        Intent intent = new Intent("chatmessage");
        Bundle extras = new Bundle();
        extras.putString("message", message);
        extras.putString("chid", chid);
        intent.putExtras(extras);
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
    }

    /** Playback of a link audio stopped: the holder goes back to its play state. */
    public static void resetAudioPlayer(AudioViewHolder holder) {
        AudioPlayer.unregisterSensor();
        holder.playicon.setImageResource(R.drawable.vector_play);
        holder.seekBar.setProgress(0);
    }

    public static void updateAudioOnUiThread(Activity activity, AudioViewHolder holder) {
        activity.runOnUiThread(new AudioViewHolderRunnable(holder, 5));
    }
}
