/*
 * Handles the response of a stream-join request. On success it parses the stream details on a new
 * thread and runs guard checks, each of which can end with a toast. It then joins through the RTCP
 * player or opens PrimeTimeActivity. On failure it toasts the server's message or a fallback
 * string. Stream fields are read from the top level of the response, and host, title and start
 * time come from the server rather than from the listener. Each toast in joinStream and failed is
 * posted to the main looper.
 */
package com.zoho.chat.chatview.handlers;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.chat.video.primetime.PrimeTimeActivity;
import com.zoho.chat.video.primetime.PrimeTimeStreamingService;
import com.zoho.chat.zohocalls.MeetingController;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.rtcp_player.RTCPPlayer;
import com.zoho.rtcp_player.streaming.domain.StreamData;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Objects;

class StreamJoinListener extends CliqTask.Listener {
    final Context context;
    /**
     * Passed through unchanged into the bundle and into StreamData; it is never read from the
     * response.
     */
    final String bid;

    public StreamJoinListener(final Context context, final String bid) {
        super();
        this.context = context;
        this.bid = bid;
    }

    @Override
    public void completed(final CliqUser cliqUser, final CliqResponse response) {
        super.completed(cliqUser, response);
        // Fields are copied to locals for the lambda, so the static joinStream receives everything
        // as arguments.
        Context context = this.context;
        String bid = this.bid;
        new Thread(() -> joinStream(response, context, cliqUser, bid)).start();
    }

    // Parses the stream details and either joins through the HLS player or opens the PrimeTime screen
    static void joinStream(CliqResponse response, Context context, CliqUser user, String bid) {
        try {
            Hashtable result = (Hashtable) HttpDataWraper.getObject((String) response.getData());
            // An inactive stream stops here with the ended-already toast, before any other field
            // is read.
            boolean isActive = ZCUtil.getBoolean(result.get("is_active"));
            if (!isActive) {
                new Handler(Looper.getMainLooper()).post(() -> ViewUtil.showToastMessage(context,
                        context.getString(R.string.chat_primetime_streaming_endedalready)));
                return;
            }
            // A missing mode or host entry throws a NullPointerException that the catch only logs.
            String mode = result.get("mode").toString();
            Hashtable host = (Hashtable) result.get("host");
            new ArrayList<>();
            String hostId = (String) host.get("id");
            String hostName = (String) host.get("name");
            String title = (String) result.get("title");
            String startTime = (String) result.get("start_time");
            // Scope ids go both to StreamData and to the bundle's scope_ids.
            ArrayList scopeIds = (ArrayList) ((Hashtable) result.get("scope")).get("ids");
            String chatId;
            // Only a "chat" scope sets chatId: chat_id if present, else the first id, for example
            // "c1" from ["c1","c2"].
            if (Objects.equals((String) ((Hashtable) result.get("scope")).get("type"), "chat")) {
                chatId = (String) ((Hashtable) result.get("scope")).get("chat_id");
                if (chatId == null) {
                    chatId = (String) scopeIds.get(0);
                }
            } else {
                chatId = null;
            }
            String conferenceId = (String) result.get("conferenceId");
            // The host id is compared with the current user's WMS id, ignoring case. A match means
            // the user is the host and gets a toast instead of joining.
            if (ZCUtil.getWmsID(user).equalsIgnoreCase(hostId)) {
                new Handler(Looper.getMainLooper()).post(() -> ViewUtil.showToastMessage(context,
                        context.getString(R.string.chat_primetime_sameuser)));
                return;
            }
            // Only "smart" is accepted. The comparison is case-sensitive, so "Smart" also gets the
            // not-supported toast.
            if (!mode.equals("smart")) {
                new Handler(Looper.getMainLooper()).post(() -> ViewUtil.showToastMessage(context,
                        context.getString(R.string.chat_primetime_handshake_not_supported)));
                return;
            }
            // A non-null PrimeTimeStreamingService state blocks joining and shows the hosting
            // toast.
            if (PrimeTimeStreamingService.getState() != null) {
                new Handler(Looper.getMainLooper()).post(() -> ViewUtil.showToastMessage(context,
                        context.getString(R.string.chat_primetime_hosting_join)));
                return;
            }
            // Each URL is null unless wss_details exists and holds its key.
            Hashtable wss = (Hashtable) result.get("wss_details");
            String wssMainURL;
            if (wss != null && wss.containsKey("main_server_url")) {
                wssMainURL = (String) wss.get("main_server_url");
            } else {
                wssMainURL = null;
            }
            String wssBackupURL;
            if (wss != null && wss.containsKey("backup_server_url")) {
                wssBackupURL = (String) wss.get("backup_server_url");
            } else {
                wssBackupURL = null;
            }
            // The HLS player flag in the sync configuration picks the RTCP player route over
            // PrimeTimeActivity.
            if (ClientSyncManager.getInstance(user).getClientSyncConfiguration().isHlsPlayerEnabled()) {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", ZCUtil.getOAuthTokenForHeader(ZCUtil.getIAMToken(user)));
                IAMTokenUtil.setCustomRequestHeaders(headers);
                headers.put("origin", URLConstants.getAppUrl(user));
                String streamChatId = chatId;
                // start_time must be a decimal long. A null or non-numeric value makes
                // Long.parseLong throw, so the join is abandoned and only logged.
                RTCPPlayer.Companion.getInstance()
                        .joinStreaming(MyApplication.getAppContext(),
                        new StreamData(conferenceId, Long.parseLong(startTime), URLConstants.getAppUrl(user), isActive,
                        hostId, hostName, user.getZuid(), title, scopeIds, ZCUtil.getSID(user), wssMainURL,
                        wssBackupURL, true, false, bid, true, null, headers),
                        () -> MeetingController.openChatWithChatId(context, streamChatId, user));
            } else {
                // The bundle carries more than the CustomButtonHandler paths do: bid,
                // conferenceId, start_time, scope_ids and mode.
                Intent intent = new Intent(context, PrimeTimeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("bid", bid);
                bundle.putString("currentuser", user.getZuid());
                bundle.putString("sid", ZCUtil.getSID(user));
                bundle.putString("sender", hostId);
                bundle.putString("conferenceId", conferenceId);
                if (wssMainURL != null) {
                    bundle.putString("main_server_url", wssMainURL);
                }
                if (wssBackupURL != null) {
                    bundle.putString("backup_server_url", wssBackupURL);
                }
                bundle.putString("origin", URLConstants.getAppUrl(user));
                bundle.putString("dname", hostName);
                bundle.putBoolean("is_active", isActive);
                bundle.putString("message", title);
                bundle.putString("start_time", startTime);
                bundle.putStringArrayList("scope_ids", scopeIds);
                bundle.putString("mode", mode);
                intent.putExtras(bundle);
                // Starts with the slide-up enter animation and no exit animation for the current
                // screen.
                context.startActivity(intent,
                        ActivityOptions.makeCustomAnimation(context, R.anim.slide_up_animation, R.anim.no_anim)
                        .toBundle());
            }
        } catch (Exception e) {
            // Logged under the same tag as the CustomButtonHandler tasks.
            Log.e("CustomButtonHandler", Log.getStackTraceString(e));
        }
    }

    @Override
    public void failed(CliqUser cliqUser, CliqResponse response) {
        super.failed(cliqUser, response);

        // message is assigned in both the try and the catch, so it is not effectively final.
        // toastMessage is the copy the lambda captures.
        String message;
        try {
            // A body with a message key shows that text; otherwise the generic server prompt
            // string is used. A null body or a parse error lands in the catch and takes the same
            // string through AdapterUiHelper.
            Hashtable data = (Hashtable)HttpDataWraper.getObject(response.getData().toString());
            if (data.containsKey("message")) {
                message = data.get("message").toString();
            } else {
                Resources resources = MyApplication.getAppContext().getResources();
                message = resources.getString(R.string.chat_primetime_prompt_server_title);
            }
        } catch (Exception e) {
            message = AdapterUiHelper.getAppString(R.string.chat_primetime_prompt_server_title);
        }

        String toastMessage = message;
        (new Handler(Looper.getMainLooper())).post(() -> ViewUtil.showToastMessage(this.context, toastMessage));
    }

    /** The request failed: its message (or the generic one) is shown as a toast. */
    static void showFailureToast(Context context, String message) {
        ViewUtil.showToastMessage(context, message);
    }
}
