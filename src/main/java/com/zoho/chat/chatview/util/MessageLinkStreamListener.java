/*
 * Handles the server reply to a smart-mode PrimeTime join request started from a message link,
 * along the same path as the assembly listener. completed() runs processSmartResponse on a new
 * thread, which parses the details and posts a ContextIndexRunnable to the main looper to stop
 * early when the session is inactive, self-hosted, not in smart mode, or another stream is
 * running. Otherwise it joins through RTCPPlayer or PrimeTimeActivity. Unlike the assembly path,
 * one user drives every step, the stream is keyed by the conference id with bid passed alongside,
 * the mode goes into the bundle, and no analytics action is recorded. failed() posts the error
 * message with index 1.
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
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.rtcp_player.RTCPPlayer;
import com.zoho.rtcp_player.streaming.domain.StreamData;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Objects;

class MessageLinkStreamListener extends CliqTask.Listener {
   /**
    * Supplies the context used for the join and for failure messages.
    */
   final MessageLinkSpan span;
   final String bid;

   public MessageLinkStreamListener(MessageLinkSpan outer, String bid) {
      this.span = outer;
      this.bid = bid;
   }

   // The following helpers are run on the main thread by the posted runnables.
   public static void showHandshakeNotSupportedToast(Context context) {
      ViewUtil.showToastMessage(context, context.getString(R.string.chat_primetime_handshake_not_supported));
   }

   public static void showSameUserToast(Context context) {
      ViewUtil.showToastMessage(context, context.getString(R.string.chat_primetime_sameuser));
   }

   public static Boolean openChat(Context context, String chatId, CliqUser user) {
      return MeetingController.openChatWithChatId(context, chatId, user);
   }

   public static void showStreamEndedToast(Context context) {
      ViewUtil.showToastMessage(context, context.getString(R.string.chat_primetime_streaming_endedalready));
   }

   public static void showHostingJoinToast(Context context) {
      ViewUtil.showToastMessage(context, context.getString(R.string.chat_primetime_hosting_join));
   }

   public static void showFailureToast(Context context, String message) {
      ViewUtil.showToastMessage(context, message);
   }

   /**
    * Runs on the background thread started by completed(). The same user drives the host check,
    * tokens, URLs and sid, so it is whichever user the task reports.
    */
   static void processSmartResponse(CliqResponse response, Context context, CliqUser user, String bid) {
      try {
         // A missing key, a wrong type or an empty scope list throws into the catch, which posts
         // the generic server prompt.
         Hashtable details = (Hashtable)HttpDataWraper.getObject((String)response.getData());
         boolean isActive = ZCUtil.getBoolean(details.get("is_active"));
         if (!isActive) {
            (new Handler(Looper.getMainLooper())).post(new ContextIndexRunnable(context, 9));
            return;
         }

         // Early exits run in order: inactive, self-hosted, wrong mode, stream already running.
         // Each posts index 9 to 12 respectively and returns.
         String mode = details.get("mode").toString();
         Hashtable host = (Hashtable)details.get("host");
         new ArrayList<>();
         String hostId = (String)host.get("id");
         String hostName = (String)host.get("name");
         String title = (String)details.get("title");
         // The conference id comes from the "conferenceId" key; the assembly listener reads "id"
         // instead.
         String conferenceId = (String)details.get("conferenceId");
         String startTime = (String)details.get("start_time");
         ArrayList scopeIds = (ArrayList)((Hashtable)details.get("scope")).get("ids");
         String chatId;
         // Chat scopes use chat_id when present, otherwise the first scope id. For example, ids
         // [A, B] without chat_id give A. Any other scope type leaves chatId null.
         if (Objects.equals((String)((Hashtable)details.get("scope")).get("type"), "chat")) {
            chatId = (String)((Hashtable)details.get("scope")).get("chat_id");
            if (chatId == null) {
               chatId = (String)scopeIds.get(0);
            }
         } else {
            chatId = null;
         }

         // The host is matched against the user's WMS id, case-insensitively, rather than against
         // the zuid.
         if (ZCUtil.getWmsID(user).equalsIgnoreCase(hostId)) {
            (new Handler(Looper.getMainLooper())).post(new ContextIndexRunnable(context, 10));
            return;
         }

         // Only "smart" continues; unlike the assembly listener, a mismatch records no action.
         if (!mode.equals("smart")) {
            (new Handler(Looper.getMainLooper())).post(new ContextIndexRunnable(context, 11));
            return;
         }

         // A non-null streaming state means a session is already active, so this join is refused.
         if (PrimeTimeStreamingService.getState() != null) {
            (new Handler(Looper.getMainLooper())).post(new ContextIndexRunnable(context, 12));
            return;
         }

         // Each server URL is null unless wss_details holds its key; null URLs are not put in the
         // bundle.
         Hashtable wssDetails = (Hashtable)details.get("wss_details");
         String mainServerUrl;
         if (wssDetails != null && wssDetails.containsKey("main_server_url")) {
            mainServerUrl = (String)wssDetails.get("main_server_url");
         } else {
            mainServerUrl = null;
         }

         String backupServerUrl;
         if (wssDetails != null && wssDetails.containsKey("backup_server_url")) {
            backupServerUrl = (String)wssDetails.get("backup_server_url");
         } else {
            backupServerUrl = null;
         }

         // The user's sync configuration picks the in-process player over the activity.
         if (ClientSyncManager.getInstance(user).getClientSyncConfiguration().isHlsPlayerEnabled()) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", ZCUtil.getOAuthTokenForHeader(ZCUtil.getIAMToken(user)));
            IAMTokenUtil.setCustomRequestHeaders(headers);
            headers.put("origin", URLConstants.getAppUrl(user));
            // start_time must parse as a long, otherwise the catch runs. The stream is keyed by
            // conferenceId with bid passed further along, and index 1 marks the smart caller in
            // ContextUserInvoker.
            RTCPPlayer.Companion.getInstance().joinStreaming(MyApplication.getAppContext(), new StreamData(conferenceId, Long.parseLong(startTime), URLConstants.getAppUrl(user), isActive, hostId, hostName, user.getZuid(), title, scopeIds, ZCUtil.getSID(user), mainServerUrl, backupServerUrl, true, false, bid, true, null, headers), new ContextUserInvoker(user, context, chatId, 1));
         } else {
            // The activity always gets the conference id and mode, so it can tell a smart session
            // from an assembly one.
            Intent intent = new Intent(context, PrimeTimeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("bid", bid);
            bundle.putString("currentuser", user.getZuid());
            bundle.putString("sid", ZCUtil.getSID(user));
            bundle.putString("conferenceId", conferenceId);
            bundle.putString("sender", hostId);
            if (mainServerUrl != null) {
               bundle.putString("main_server_url", mainServerUrl);
            }

            if (backupServerUrl != null) {
               bundle.putString("backup_server_url", backupServerUrl);
            }

            bundle.putString("origin", URLConstants.getAppUrl(user));
            bundle.putString("dname", hostName);
            bundle.putBoolean("is_active", isActive);
            bundle.putString("message", title);
            bundle.putString("start_time", startTime);
            bundle.putStringArrayList("scope_ids", scopeIds);
            bundle.putString("mode", mode);
            intent.putExtras(bundle);
            // Opens with the slide-up enter animation and no exit animation.
            context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.slide_up_animation, R.anim.no_anim).toBundle());
         }
      } catch (Exception e) {
         // The trace is logged as a string before the generic prompt is posted with index 1.
         Log.e("ChatMessageAdapterUtil", Log.getStackTraceString(e));
         (new Handler(Looper.getMainLooper())).post(new ContextStringRunnable(context, AdapterUiHelper.getAppString(R.string.chat_primetime_prompt_server_title), 1));
      }

   }

   @Override
   public void completed(CliqUser cliqUser, CliqResponse response) {
      super.completed(cliqUser, response);
      // Only the context is captured; the user passed to processing is the one the task reports.
      Context context = this.span.context;
      (new Thread(() -> processSmartResponse(response, context, cliqUser, this.bid))).start();
   }

   @Override
   public void failed(CliqUser cliqUser, CliqResponse response) {
      super.failed(cliqUser, response);

      // The server's "message" field is used when present. Unreadable or null data falls back to
      // the generic prompt, shown with index 1.
      String message;
      try {
         Hashtable details = (Hashtable)HttpDataWraper.getObject(response.getData().toString());
         if (details.containsKey("message")) {
            message = details.get("message").toString();
         } else {
            message = MyApplication.getAppContext().getResources().getString(R.string.chat_primetime_prompt_server_title);
         }
      } catch (Exception e) {
         message = AdapterUiHelper.getAppString(R.string.chat_primetime_prompt_server_title);
      }

      (new Handler(Looper.getMainLooper())).post(new ContextStringRunnable(this.span.context, message, 1));
   }
}
