/*
 * Parses a completed stream lookup on a background thread and joins the stream when the server
 * reports it as streaming. The data block gives bid, is_active and is_streaming. The scope block
 * yields a chat id, and wss_details yields optional server URLs. The HLS player flag in the sync
 * configuration selects the route: the RTCP player, which receives a StreamData and a callback
 * that opens the chat, or PrimeTimeActivity, which is started in a new task with a Bundle of the
 * listener's fields. Exceptions are logged and end the attempt.
 */
package com.zoho.chat.chatview.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zoho.chat.MyApplication;
import com.zoho.chat.video.primetime.PrimeTimeActivity;
import com.zoho.chat.zohocalls.MeetingController;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.remote.CliqResponse;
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

class CustomButtonHandler$14$1 implements Runnable {
    /**
     * Listener that created this task. Its user, sender, name, message and context feed the
     * StreamData or the Bundle.
     */
    final CustomButtonHandler$14 listener;
    final CliqResponse response;
    /**
     * User passed to completed. Only the PrimeTimeActivity sid is taken from it.
     */
    final CliqUser cliqUser1;

    public CustomButtonHandler$14$1(final CustomButtonHandler$14 listener, final CliqResponse response, final CliqUser cliqUser1) {
        this.listener = listener;
        this.response = response;
        this.cliqUser1 = cliqUser1;
    }

    @Override
    public void run() {
        try {
            // A missing data or scope entry throws here or a few lines on, and the catch only logs
            // it.
            Hashtable result = (Hashtable)HttpDataWraper.getObject((String)this.response.getData());
            Hashtable data = (Hashtable)result.get("data");
            String bid = (String)data.get("bid");
            // is_active is assumed true unless the response says otherwise.
            boolean isActive = true;
            if (data.containsKey("is_active")) {
                isActive = ZCUtil.getBoolean(data.get("is_active"));
            }
            // Without is_streaming set to true, the method falls through and does nothing.
            boolean isStreaming = false;

            if(data.containsKey("is_streaming")){
                isStreaming =  ZCUtil.getBoolean(data.get("is_streaming"));
            }

            Hashtable streamScope = (Hashtable)result.get("scope");
            ArrayList scopeIds = (ArrayList)streamScope.get("ids");
            String scopeType = (String)streamScope.get("type");
            String chatId = null;

            // Only a "chat" scope yields a chat id. For example, no chat_id with ids ["c1"] yields
            // "c1"; other scope types keep null.
            if(Objects.equals(scopeType, "chat")){
                chatId = (String)streamScope.get("chat_id");

                if(chatId == null){
                    chatId = (String)scopeIds.get(0);
                }
            }


            Hashtable wss = (Hashtable) result.get("wss_details");

            String wssMainURL = null;
            String wssBackupURL = null;

            // Either server URL stays null when wss_details or its key is absent.
            if(wss != null){
                if(wss.containsKey("main_server_url"))
                    wssMainURL = (String) wss.get("main_server_url");

                if(wss.containsKey("backup_server_url"))
                    wssBackupURL = (String) wss.get("backup_server_url");
            }

            if (isStreaming) {

                // Route choice: the HLS player flag sends the join through the RTCP player,
                // otherwise PrimeTimeActivity is started.
                if (ClientSyncManager.getInstance(this.listener.cliqUser).getClientSyncConfiguration().isHlsPlayerEnabled()) {
                    Context appcontext = MyApplication.getAppContext();
                    HashMap<String, String> headers = new HashMap<>();
                    // The token header goes into the map and is registered with IAMTokenUtil, and
                    // then origin is added to that map.
                    headers.put("Authorization", ZCUtil.getOAuthTokenForHeader(ZCUtil.getIAMToken(this.listener.cliqUser)));
                    IAMTokenUtil.setCustomRequestHeaders(headers);

                    headers.put("origin", URLConstants.getAppUrl(this.listener.cliqUser));

                    // bid occupies the first and fifteenth positions, and the second is 0L rather
                    // than a start time.
                    StreamData streamData = new StreamData(
                            bid,0L ,
                            URLConstants.getAppUrl(this.listener.cliqUser),isActive,this.listener.sender,this.listener.name,
                            this.listener.cliqUser.getZuid(),this.listener.message,
                            null,ZCUtil.getSID(this.listener.cliqUser),
                            wssMainURL,wssBackupURL,true,false,
                            bid,true,null,headers);

                    // This copy is needed because the lambda can capture only an effectively final
                    // local, and chatId is reassigned.
                    String streamChatId = chatId;
                    RTCPPlayer.Companion.getInstance().joinStreaming(appcontext, streamData,
                            () -> openChatWithChatId(this.listener.context, streamChatId, this.listener.cliqUser));

                }else{
                    Intent intent = new Intent(this.listener.context, PrimeTimeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("currentuser", this.listener.cliqUser.getZuid());
                    bundle.putString("sid", ZCUtil.getSID(this.cliqUser1));


                    // Each URL is put only when non-null, so absent servers become absent keys.
                    if (wssMainURL != null) {
                        bundle.putString("main_server_url", wssMainURL);
                    }
                    if (wssBackupURL != null) {
                        bundle.putString("backup_server_url", wssBackupURL);
                    }
                    bundle.putString("origin", URLConstants.getAppUrl(this.listener.cliqUser));
                    bundle.putString("sender", this.listener.sender);
                    bundle.putString("dname", this.listener.name);
                    bundle.putBoolean("is_active", isActive);
                    bundle.putString("message", this.listener.message);
                    intent.putExtras(bundle);
                    // NEW_TASK lets startActivity succeed from a non-Activity context. Together
                    // with MULTIPLE_TASK, the screen opens in a new task rather than an existing
                    // one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    this.listener.context.startActivity(intent);
                }
            }

        } catch (Exception e) {
            Log.e("CustomButtonHandler", Log.getStackTraceString(e));
        }

    }

    /**
     * Passes the context, chat id and user to MeetingController and returns its Boolean.
     */
    private static Boolean openChatWithChatId(Context context,String chatId, CliqUser user){
        return MeetingController.openChatWithChatId(context,chatId,user);
    }
}
