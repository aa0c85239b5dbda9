/*
 * Handles the result of a prime time details request started from a MessageUrlSpan, reading the
 * span's context and user. On success it parses the response on a new thread. An inactive
 * broadcast, one hosted by this user, an assembly broadcast while PrimeTimeStreamingService has a
 * state, or a non-assembly mode each ends in a toast. Otherwise it joins, through RTCPPlayer when
 * the HLS player is enabled, or else by starting PrimeTimeActivity with the details in a bundle.
 * On failure it shows the server's message or a generic one, and every toast is posted to the main
 * looper.
 */
package com.zoho.chat.chatview.util;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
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
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.rtcp_player.RTCPPlayer;
import com.zoho.rtcp_player.streaming.domain.StreamData;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Objects;

/**
 * Created per click with the span, the broadcast id and the guest flag; both callbacks read the
 * context and the user from the span.
 */
class MessageUrlPrimeTimeListener extends CliqTask.Listener {
    final MessageUrlSpan span;
    final String bid;
    /**
     * Boxed, and unboxed in completed(), so it must not be null; MessageUrlSpan always passes true
     * or false.
     */
    final Boolean finalIsGuestLink;

    public MessageUrlPrimeTimeListener(MessageUrlSpan span, String bid, Boolean finalIsGuestLink) {
        this.span = span;
        this.bid = bid;
        this.finalIsGuestLink = finalIsGuestLink;
    }

    @Override
    public void completed(CliqUser responseUser, CliqResponse cliqResponse) {
        super.completed(responseUser,cliqResponse);
        Context context = span.context;
        CliqUser cliqUser = span.cliqUser;
        // Parsing and joining run on a fresh thread, and all UI feedback is posted back to the
        // main looper.
        new Thread(() -> {
            try{

                // A missing key, a wrong type or unparsable data throws here or further down. That
                // lands in the catch below, which logs it and shows a generic message.
                Hashtable response = (Hashtable) HttpDataWraper.getObject((String) cliqResponse.getData());
                // is_active decides everything: when it is false, the "already ended" toast is
                // shown and nothing else is read.
                boolean active=ZCUtil.getBoolean(response.get("is_active"));

                if(active) {

                    // Once the broadcast is active, mode, host and scope must be present, since a
                    // missing one throws into the catch. title, start_time and id may be null at
                    // this point, though start_time is parsed later on the HLS path.
                    String mode=response.get("mode").toString();
                    Hashtable hostTable= (Hashtable) response.get("host");
                    ArrayList<String> onlineusers=new ArrayList();
                    String senderid= (String) hostTable.get("id");
                    String displayname= (String) hostTable.get("name");

                    String message= (String) response.get("title");
                    String start_time= (String) response.get("start_time");
                    String conferemmceId= (String) response.get("id");

                    Hashtable scope= (Hashtable) response.get("scope");
                    ArrayList<String> chatids = (ArrayList<String>) scope.get("ids");
                    String _scopeType= (String) scope.get("type");
                    // chatId is set only when the scope type is chat: chat_id if present, else the
                    // first entry of ids, so ids [c1, c2] gives c1. An empty ids list then throws
                    // into the catch, and other scope types leave chatId null.
                    String chatId = null;
                    if(Objects.equals(_scopeType, "chat")){
                        chatId = (String) scope.get("chat_id");
                        if(chatId == null){
                            chatId = chatids.get(0);
                        }
                    }

                    // The host id is compared ignoring case; a host tapping their own broadcast
                    // only gets a toast.
                    if (cliqUser.getZuid().equalsIgnoreCase(senderid)) {
                        // same user.. wont start stream while being host
                        // show toast

                        new Handler(Looper.getMainLooper()).post(() -> showSameUserToast(context));
                    } else {
                        if (mode.equals("assembly")) {
                            // A non-null streaming service state blocks the join with the hosting
                            // toast.
                            if (PrimeTimeStreamingService.getState() != null) {

                                new Handler(Looper.getMainLooper()).post(() -> showHostingJoinToast(context));
                            } else {

                                Hashtable wss_details= (Hashtable) response.get("wss_details");

                                String main_server_url=null;
                                String backup_server_url=null;

                                // wss_details and both URLs are optional, and absent ones stay
                                // null. The activity path leaves them out of the bundle, while the
                                // HLS path passes the nulls on in StreamData.
                                if(wss_details!=null && wss_details.containsKey("main_server_url")) {
                                    main_server_url = (String) wss_details.get("main_server_url");
                                }

                                if(wss_details!=null && wss_details.containsKey("backup_server_url")) {
                                    backup_server_url = (String) wss_details.get("backup_server_url");
                                }

                                if(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isHlsPlayerEnabled()) {
                                    // The headers carry the OAuth token under Authorization and
                                    // the app URL under origin; the map is passed to
                                    // IAMTokenUtil.setCustomRequestHeaders before origin is added.
                                    HashMap<String,String> headers = new HashMap<>();
                                    headers.put("Authorization",ZCUtil.getOAuthTokenForHeader(ZCUtil.getIAMToken(cliqUser)));
                                    IAMTokenUtil.setCustomRequestHeaders(headers);
                                    headers.put("origin",URLConstants.getAppUrl(cliqUser));
                                    String finalChatId = chatId;
                                    // start_time must be a decimal long here, or Long.parseLong
                                    // throws into the catch. The callback opens the chat found
                                    // above, which is null for a scope that is not a chat.
                                    RTCPPlayer.Companion.getInstance().joinStreaming(MyApplication.getAppContext(), new StreamData(bid, Long.parseLong(start_time),URLConstants.getAppUrl(cliqUser),active, senderid,displayname,cliqUser.getZuid(),message,chatids,ZCUtil.getSID(cliqUser),main_server_url,backup_server_url,false,false,null,false,null,headers), () -> openChat(context, finalChatId, cliqUser));
                                } else {
                                    // Without the HLS player, the details go to PrimeTimeActivity
                                    // as bundle extras, opening with a slide-up animation.
                                    Intent primeTimeActivityIntent = new Intent(context, PrimeTimeActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("currentuser", cliqUser.getZuid());
                                    bundle.putString("bid", bid);
                                    bundle.putString("sid", ZCUtil.getSID(cliqUser));

                                    if(main_server_url!=null)
                                        bundle.putString("main_server_url",main_server_url);
                                    if(backup_server_url!=null)
                                        bundle.putString("backup_server_url",backup_server_url);

                                    bundle.putString("origin",URLConstants.getAppUrl(cliqUser));
                                    bundle.putString("sender", senderid);
                                    bundle.putString("dname", displayname);
                                    bundle.putBoolean("is_active", active);
                                    bundle.putString("message", message);
                                    bundle.putString("start_time", start_time);

                                    // Only guest links carry the conference id.
                                    if(finalIsGuestLink)
                                        bundle.putString("conferenceId", conferemmceId);

                                    bundle.putStringArrayList("scope_ids", chatids);
                                    primeTimeActivityIntent.putExtras(bundle);
                                    context.startActivity(primeTimeActivityIntent, ActivityOptions.makeCustomAnimation(context, R.anim.slide_up_animation, R.anim.no_anim).toBundle());
                                }
                                // Logged for both the HLS join and the activity join, but not when
                                // the streaming-service check refused the join.
                                ActionsUtils.sourceTypeMainAction(cliqUser, "Chat window", "Android PrimeTime Join Triggered", "PrimeTime Assembly");
                            }
                        } else {
                            // Any mode other than assembly is refused with a toast and logged as a
                            // handshake attempt.
                            new Handler(Looper.getMainLooper()).post(() -> showHandshakeNotSupportedToast(context));
                            ActionsUtils.sourceTypeMainAction(cliqUser, "Chat window", "Android PrimeTime Join Triggered", "PrimeTime Handshake");
                            //non assembly
                        }
                    }

                } else {

                    new Handler(Looper.getMainLooper()).post(() -> showEndedToast(context));

                }

            } catch (Exception e) {

                // Any parse, cast or join error is logged with its stack trace and shown as the
                // generic prime time server message.
                Log.e("ChatMessageAdapterUtil", Log.getStackTraceString(e));
                new Handler(Looper.getMainLooper()).post(() -> showMessageToast(context, AdapterUiHelper.getAppString(R.string.chat_primetime_prompt_server_title)));

            }
        }).start();
    }

    /**
     * Shows the server's message field when the error body parses and has one. Otherwise, or if
     * parsing throws, it shows the generic prime time server string, fetched through one of two
     * helpers that read the same resource. The toast is posted to the main looper.
     */
    @Override
    public void failed(CliqUser cliqUser, CliqResponse response) {
        super.failed(cliqUser, response);
        String toaskMessage = null;
        try {
            Hashtable result = (Hashtable) HttpDataWraper.getObject(response.getData().toString());
            if(result.containsKey("message")){
                toaskMessage = (String) result.get("message").toString();
            }else{
                toaskMessage =MyApplication.getAppContext().getResources().getString(R.string.chat_primetime_prompt_server_title);
            }
        }catch (Exception e){
            toaskMessage = AdapterUiHelper.getAppString(R.string.chat_primetime_prompt_server_title);
        }

        Context context = span.context;
        String finalToaskMessage = toaskMessage;
        new Handler(Looper.getMainLooper()).post(() -> showMessageToast(context, finalToaskMessage));
    }

    static void showSameUserToast(Context context) {
        ViewUtil.showToastMessage(context, context.getString(R.string.chat_primetime_sameuser));
    }

    static void showHostingJoinToast(Context context) {
        ViewUtil.showToastMessage(context, context.getString(R.string.chat_primetime_hosting_join));
    }

    static void showHandshakeNotSupportedToast(Context context) {
        ViewUtil.showToastMessage(context, context.getString(R.string.chat_primetime_handshake_not_supported));
    }

    static void showEndedToast(Context context) {
        ViewUtil.showToastMessage(context, context.getString(R.string.chat_primetime_streaming_endedalready));
    }

    /**
     * Returns MeetingController's result for the chat id; this is the callback passed to
     * joinStreaming.
     */
    static Boolean openChat(Context context, String chatId, CliqUser user) {
        return MeetingController.openChatWithChatId(context, chatId, user);
    }

    static void showMessageToast(Context context, String message) {
        ViewUtil.showToastMessage(context, message);
    }
}
