/*
 * Handles the server reply to an assembly-mode PrimeTime join request started from a message link.
 * completed() hands the reply to processAssemblyResponse on a new background thread. That method
 * parses the details and stops early, posting a ContextIndexRunnable to the main looper, when the
 * session is inactive, is hosted by the responding user, is not in assembly mode, or another
 * stream is already running. Otherwise it joins through RTCPPlayer when the HLS player is enabled,
 * or starts PrimeTimeActivity with the details in a Bundle. failed() turns the error body into a
 * message posted through a ContextStringRunnable.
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

class MessageLinkPrimeTimeListener extends CliqTask.Listener {
   /**
    * Supplies the context and current user; both are read when the reply arrives, not at
    * construction.
    */
   final MessageLinkSpan span;
   final String bid;
   /**
    * Boxed flag that is unboxed in the activity path, so a null value there throws into the catch
    * block.
    */
   final Boolean isGuestLink;

   public MessageLinkPrimeTimeListener(MessageLinkSpan outer, String bid, Boolean finalIsGuestLink) {
      this.span = outer;
      this.bid = bid;
      this.isGuestLink = finalIsGuestLink;
   }

   // The following helpers are run on the main thread by the posted runnables.
   public static void showHostingJoinToast(Context context) {
      ViewUtil.showToastMessage(context, context.getString(R.string.chat_primetime_hosting_join));
   }

   public static void showSameUserToast(Context context) {
      ViewUtil.showToastMessage(context, context.getString(R.string.chat_primetime_sameuser));
   }

   public static void showFailureToast(Context context, String message) {
      ViewUtil.showToastMessage(context, message);
   }

   public static Boolean openChat(Context context, String chatId, CliqUser user) {
      return MeetingController.openChatWithChatId(context, chatId, user);
   }

   public static void showHandshakeNotSupportedToast(Context context) {
      ViewUtil.showToastMessage(context, context.getString(R.string.chat_primetime_handshake_not_supported));
   }

   public static void showStreamEndedToast(Context context) {
      ViewUtil.showToastMessage(context, context.getString(R.string.chat_primetime_streaming_endedalready));
   }

   /**
    * Runs off the main thread, so every UI step is posted to the main looper. responseUser is the
    * user the task reports and drives the host check and the bundle sid; currentUser is the span's
    * user and drives sync config, tokens, URLs and analytics.
    */
   static void processAssemblyResponse(CliqResponse response, Context context, CliqUser responseUser, CliqUser currentUser, String bid, Boolean isGuestLink) {
      try {
         // A missing key or an unexpected type anywhere below throws a cast or null-pointer
         // exception, which the catch turns into the generic server prompt.
         Hashtable details = (Hashtable)HttpDataWraper.getObject((String)response.getData());
         boolean isActive = ZCUtil.getBoolean(details.get("is_active"));
         if (!isActive) {
            (new Handler(Looper.getMainLooper())).post(new ContextIndexRunnable(context, 5));
            return;
         }

         // The checks run in a fixed order: inactive, self-hosted, wrong mode, stream already
         // running. Each posts its own index and returns before any join is attempted.
         String mode = details.get("mode").toString();
         Hashtable host = (Hashtable)details.get("host");
         new ArrayList<>();
         String hostId = (String)host.get("id");
         String hostName = (String)host.get("name");
         String title = (String)details.get("title");
         String startTime = (String)details.get("start_time");
         String conferenceId = (String)details.get("id");
         ArrayList scopeIds = (ArrayList)((Hashtable)details.get("scope")).get("ids");
         String chatId;
         // Chat scopes prefer chat_id and fall back to the first scope id. For example, scope
         // {type: chat, ids: [X]} with no chat_id gives chatId X, while an empty ids list throws.
         // Other scope types leave chatId null.
         if (Objects.equals((String)((Hashtable)details.get("scope")).get("type"), "chat")) {
            chatId = (String)((Hashtable)details.get("scope")).get("chat_id");
            if (chatId == null) {
               chatId = (String)scopeIds.get(0);
            }
         } else {
            chatId = null;
         }

         // The host id is compared case-insensitively with the zuid of the user the response
         // belongs to, so a host opening their own link is stopped here.
         if (responseUser.getZuid().equalsIgnoreCase(hostId)) {
            (new Handler(Looper.getMainLooper())).post(new ContextIndexRunnable(context, 6));
            return;
         }

         // A non-assembly mode records a "PrimeTime Handshake" action before returning; a
         // successful join records "PrimeTime Assembly" instead.
         if (!mode.equals("assembly")) {
            (new Handler(Looper.getMainLooper())).post(new ContextIndexRunnable(context, 7));
            ActionsUtils.sourceTypeMainAction(currentUser, "Chat window", "Android PrimeTime Join Triggered", "PrimeTime Handshake");
            return;
         }

         // Any non-null state from the streaming service counts as a session in progress, so a
         // second join is refused.
         if (PrimeTimeStreamingService.getState() != null) {
            (new Handler(Looper.getMainLooper())).post(new ContextIndexRunnable(context, 8));
            return;
         }

         // Both server URLs are optional. Each stays null when wss_details or its key is absent,
         // and null URLs are left out of the activity bundle.
         Hashtable wssDetails = (Hashtable)details.get("wss_details");
         String backupServerUrl = null;
         String mainServerUrl;
         if (wssDetails != null && wssDetails.containsKey("main_server_url")) {
            mainServerUrl = (String)wssDetails.get("main_server_url");
         } else {
            mainServerUrl = null;
         }

         if (wssDetails != null && wssDetails.containsKey("backup_server_url")) {
            backupServerUrl = (String)wssDetails.get("backup_server_url");
         }

         // The per-user sync configuration chooses between the in-process RTCPPlayer join and the
         // separate activity.
         if (ClientSyncManager.getInstance(currentUser).getClientSyncConfiguration().isHlsPlayerEnabled()) {
            HashMap<String, String> headers = new HashMap<>();
            // The Authorization header is built from the current user's IAM token and passed to
            // IAMTokenUtil before the origin header is added.
            headers.put("Authorization", ZCUtil.getOAuthTokenForHeader(ZCUtil.getIAMToken(currentUser)));
            IAMTokenUtil.setCustomRequestHeaders(headers);
            headers.put("origin", URLConstants.getAppUrl(currentUser));
            // start_time must parse as a long, so a null or non-numeric value throws into the
            // catch below. The stream is keyed by bid, and index 0 marks the assembly caller.
            RTCPPlayer.Companion.getInstance().joinStreaming(MyApplication.getAppContext(), new StreamData(bid, Long.parseLong(startTime), URLConstants.getAppUrl(currentUser), isActive, hostId, hostName, currentUser.getZuid(), title, scopeIds, ZCUtil.getSID(currentUser), mainServerUrl, backupServerUrl, false, false, null, false, null, headers), new ContextUserInvoker(currentUser, context, chatId, 0));
         } else {
            // The activity receives start_time as the raw string, so no numeric parse happens on
            // this path; sid comes from responseUser here rather than currentUser.
            Intent intent = new Intent(context, PrimeTimeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("currentuser", currentUser.getZuid());
            bundle.putString("bid", bid);
            bundle.putString("sid", ZCUtil.getSID(responseUser));
            if (mainServerUrl != null) {
               bundle.putString("main_server_url", mainServerUrl);
            }

            if (backupServerUrl != null) {
               bundle.putString("backup_server_url", backupServerUrl);
            }

            bundle.putString("origin", URLConstants.getAppUrl(currentUser));
            bundle.putString("sender", hostId);
            bundle.putString("dname", hostName);
            bundle.putBoolean("is_active", isActive);
            bundle.putString("message", title);
            bundle.putString("start_time", startTime);
            // The conference id, read from the "id" key, is sent only for guest links.
            if (isGuestLink) {
               bundle.putString("conferenceId", conferenceId);
            }

            bundle.putStringArrayList("scope_ids", scopeIds);
            intent.putExtras(bundle);
            // Opens with the slide-up enter animation and no exit animation.
            context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.slide_up_animation, R.anim.no_anim).toBundle());
         }

         // Reached after either launch path, so both joins are counted the same way.
         ActionsUtils.sourceTypeMainAction(currentUser, "Chat window", "Android PrimeTime Join Triggered", "PrimeTime Assembly");
      } catch (Exception e) {
         // The string runnable is posted with index 0, the same index failed() uses.
         Log.e("ChatMessageAdapterUtil", "Assembly join response could not be processed", e);
         (new Handler(Looper.getMainLooper())).post(new ContextStringRunnable(context, AdapterUiHelper.getAppString(R.string.chat_primetime_prompt_server_title), 0));
      }

   }

   @Override
   public void completed(CliqUser cliqUser, CliqResponse response) {
      // The context and current user are captured on the calling thread; parsing and the join then
      // move to a new thread.
      super.completed(cliqUser, response);
      Context context = this.span.context;
      CliqUser currentUser = this.span.cliqUser;
      (new Thread(() -> processAssemblyResponse(response, context, cliqUser, currentUser, this.bid, this.isGuestLink))).start();
   }

   @Override
   public void failed(CliqUser cliqUser, CliqResponse response) {
      super.failed(cliqUser, response);

      // The server's own "message" field is shown when present. A body that cannot be read,
      // including null data failing on toString(), falls back to the generic prompt.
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

      (new Handler(Looper.getMainLooper())).post(new ContextStringRunnable(this.span.context, message, 0));
   }
}
