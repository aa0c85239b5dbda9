/*
 * Builds, posts and clears the app's Android notifications. It covers per-chat message
 * notifications under a group summary, contact, joined-user and reminder alerts, version-expiry
 * and send-failure notices, and the channels and tone files they use. createNotification reads the
 * chat's stored push text, renders it as a MessagingStyle with reply, mark-read and mute actions,
 * and posts it tagged with the chat id under NORMAL. It then posts an InboxStyle summary whose id
 * comes from the network id or user zuid. The cancel and update methods reverse this, dropping the
 * summary once at most one active notification remains. Nearly every method catches its
 * exceptions, so a failure usually just leaves nothing posted or cancelled.
 */
package com.zoho.cliq.chatclient.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.Person;
import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

import com.amulyakhare.textdrawable.TextDrawable;
import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.R;
import com.zoho.cliq.chatclient.channel.PermissionUtil;
import com.zoho.cliq.chatclient.chats.domain.BotChat;
import com.zoho.cliq.chatclient.chats.domain.ChannelChat;
import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.cliq.chatclient.chats.receivers.ContactInviteReceiver;
import com.zoho.cliq.chatclient.chats.receivers.DeleteNotification;
import com.zoho.cliq.chatclient.chats.receivers.MessageDeleteReceiver;
import com.zoho.cliq.chatclient.chats.receivers.MessageSender;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ClientSyncConfigurations;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ModuleConfigKt;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.image.CliqImageLoader;
import com.zoho.cliq.chatclient.image.CliqImageUrls;
import com.zoho.cliq.chatclient.image.CliqImageUtil;
import com.zoho.cliq.chatclient.local.AppExecutors;
import com.zoho.cliq.chatclient.local.queries.PushNotificationQueries;
import com.zoho.cliq.chatclient.local.queries.ZohoContactQueries;
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.cliq.chatclient.utils.preferences.NotificationSettings;
import com.zoho.messenger.api.BaseChatAPI;
import com.zoho.wms.common.HttpDataWraper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * All members are static. The only mutable shared state is the Random used for PendingIntent
 * request codes, and each notification is identified by one of the tag-plus-id pairs described on
 * the constants below.
 */
public class NotificationUtil {

    /**
     * Id paired with the chat id as tag for each chat's message notification, so a repost for one
     * chat replaces only that chat's entry; cancelChatNotification, clearNotification and
     * updateNotification cancel with the same pair.
     */
    public static final int NORMAL = 300;
    /**
     * Id paired with the failed message's id as tag, giving one notification per failed message.
     */
    public static final int FAILED_NORMAL = 1000;
    /**
     * Untagged id of the summary that groups the failure notifications; clearSummary cancels it
     * when the stored failure list has one entry or fewer, or is missing.
     */
    public static final int FAILED_SUMMARY = 10;

    /**
     * Values compared against notifysound in createNotification. Only NOTIFY_WITH_SOUND makes the
     * channel lookup and the pre-O sound and vibration checks receive true, so any other number
     * behaves as silent.
     */
    public static final int NOTIFY_SILENTLY = 0;
    public static final int NOTIFY_WITH_SOUND = 1;

    public static final int ACTIVE_SESSION_COUNT_THRESHOLD = 1;

    /**
     * Source of PendingIntent request codes. The system reuses a PendingIntent whose intent
     * matches on component and action and whose request code is the same, and FLAG_UPDATE_CURRENT
     * would then overwrite the extras seen by earlier notifications; random codes keep each
     * notification's intents apart.
     */
    private static Random random = new Random();

    /**
     * Posts the message notification for one chat and then reposts the group summary. time must be
     * numeric text because it is parsed with Long.parseLong, and the chat must have a stored push
     * row, otherwise its notification is cancelled instead. count sets the launcher badge and the
     * notification number, and activeSessionCount is passed to the channel choice. Any exception
     * is reported through setNonFatalException, and whatever was posted before it stays.
     */
    public static void createNotification(CliqUser cliqUser, Context act, int ctype, boolean isgroup, int bm, final boolean mention, final boolean specialmention, final String chid, final String sender, String dname, final String time, int count, String title, String message, boolean isshowticker, int notifysound, String customSenderUrl, String customSenderName, int activeSessionCount) {
        try {
            String conversationTitle = title;
            // The badge changes before any check, so it is updated even when the method returns
            // early because nothing is stored for the chat.
            setBadge(act, count);
            // A caller-supplied title is decoded here; a blank one is replaced by a fallback
            // further down, which is decoded separately.
            if (title != null && title.trim().length() > 0) {
                // &amp; is decoded after the others, so "&amp;lt;" turns into "&lt;", not "<".
                conversationTitle = title.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"")
                        .replaceAll("&apos;", "'").replaceAll("&amp;", "&").replace("&#39;", "'");
            }
            // Content intent of the chat notification; it later receives currentuser and pushchid,
            // and count only when count is non-zero.
            Intent notificationIntent = new Intent(act, CliqSdk.getNotificationActivity());
            if (count != 0) {
                notificationIntent.putExtra("count", count);
            }
            String textToDisplay;
            Cursor c = null;
            try{
                // Only the first stored row for the chat is read. Its MSG column holds either one
                // message text or a serialized list of message records, told apart further down by
                // HttpDataWraper.getObject.
                c = PushNotificationQueries.INSTANCE.getNotificationsByChId(cliqUser, chid);
                String msg = null;
                if(c.moveToNext()){
                    msg = c.getString(c.getColumnIndexOrThrow("MSG"));
                }
                else{
                    // With no stored row, the chat's existing notification is cancelled and the
                    // method returns before building anything, so no notification is shown for a
                    // chat with nothing stored.
                    PNSLogUtil.INSTANCE.insertPushLog(cliqUser,"Notification db empty", true);
                    cancelChatNotification(cliqUser, NORMAL, chid);
                    return;
                }
                textToDisplay = msg;
            }
            catch (Exception e){
                // A failure while querying or reading leaves textToDisplay null, and processing
                // continues with that value.
                Log.getStackTraceString(e);
                textToDisplay=null;
            }
            finally {
                // If the query itself threw, c is still null and close throws; the inner catch
                // absorbs that so the original flow continues.
                try{
                    c.close();
                }catch (Exception e){Log.getStackTraceString(e);}
            }
            String largeText = "";
            notificationIntent.putExtra("currentuser", cliqUser.getZuid());
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // Intent behind the summary's content action (ip4). Unlike notificationIntent, it
            // carries the chat id only on API 23 and below.
            Intent replyintent = new Intent(act, CliqSdk.getNotificationActivity());
            replyintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationIntent.putExtra("pushchid", chid);
            if(Build.VERSION.SDK_INT<=23) {
                replyintent.putExtra("pushchid", chid);
            }
            replyintent.putExtra("currentuser", cliqUser.getZuid());

            PendingIntent ip4 = PendingIntent.getActivity(act, random.nextInt(), replyintent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // FLAG_ONE_SHOT lets the content intent fire once. FLAG_IMMUTABLE fits here because
            // nothing is filled in when it is sent.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(act, random.nextInt(), notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Title fallbacks, in order: the caller's title, then the sender's display name from
            // ZCUtil.getDname, then the app's short name.
            if (conversationTitle == null || conversationTitle.trim().length() == 0) {
                if (sender != null) {
                    conversationTitle = ZCUtil.getDname(cliqUser, sender, dname);
                }
                if (conversationTitle == null || conversationTitle.trim().length() == 0) {
                    conversationTitle = CliqSdk.getAppShortName();
                }
            }
            // Channel id used only to look up the preview setting. The channel the notification is
            // actually posted on comes from getChannelIdfromType in the builder below.
            String id = NotificationSettings.getChannelIdfromTypeForPreview(ctype, isgroup, mention, specialmention, bm);
            // When the SDK refuses API calls, previews are off for this channel id, or
            // restrictions apply, the content text becomes the lock message instead of the message
            // body.
            if(!canShowNotification(cliqUser, id)){
                largeText = act.getResources().getString(R.string.applock_not_message);
            }
            else{
                largeText = message;
            }
            String replyLabel = act.getResources().getString(R.string.chat_reply_label);
            // Key under which the typed reply is stored; MessageSender reads the text back from
            // the RemoteInput results with EXTRA_VOICE_REPLY.
            RemoteInput remoteInput = new RemoteInput.Builder(EXTRA_VOICE_REPLY).setLabel(replyLabel).build();
            Intent replyIntent = new Intent(act, MessageSender.class);
            replyIntent.putExtra("chid", chid);
            replyIntent.putExtra("currentuser", cliqUser.getZuid());
            replyIntent.putExtra("sendType", 1);
            replyIntent.setAction(REPLY_ACTION);
            // The reply PendingIntent must be mutable so the system can add the RemoteInput text
            // to the intent when it is sent.
            PendingIntent replyPendingIntent = PendingIntent.getBroadcast(act, random.nextInt(), replyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            // markIntent and replyIntent2 repeat the read and reply intents, add
            // FLAG_INCLUDE_STOPPED_PACKAGES and are bound through the application context. They
            // feed only the car UnreadConversation below.
            Intent markIntent = new Intent(act, MessageSender.class).addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES).setAction(READ_ACTION).putExtra("currentuser", cliqUser.getZuid()).putExtra("chid", chid);
            Intent readIntent = new Intent(act, MessageSender.class);
            readIntent.putExtra("chid", chid);
            readIntent.putExtra("currentuser", cliqUser.getZuid());
            readIntent.setAction(READ_ACTION);
            // readPendingIntent backs the mark-read button on the phone and in the wearable
            // extender.
            PendingIntent readPendingIntent = PendingIntent.getBroadcast(act, random.nextInt(), readIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            PendingIntent replyPendingIntent2 = PendingIntent.getBroadcast(act.getApplicationContext(), random.nextInt(), markIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            Intent replyIntent2 = new Intent(act, MessageSender.class);
            replyIntent2.putExtra("chid", chid);
            replyIntent2.putExtra("currentuser", cliqUser.getZuid());
            replyIntent2.putExtra("sendType", 1);
            replyIntent2.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            replyIntent2.setAction(REPLY_ACTION);
            PendingIntent replyPendingIntent4 = PendingIntent.getBroadcast(act.getApplicationContext(), random.nextInt(), replyIntent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            RemoteInput remoteInput2 = new RemoteInput.Builder(EXTRA_VOICE_REPLY).setLabel(act.getResources().getString(R.string.chat_reply_label)).build();
            // Car unread conversation. Its lines are appended in the multi-message loop below, and
            // it is attached only when the actions block for API 24 and later runs.
            NotificationCompat.CarExtender.UnreadConversation.Builder unreadConversationBuilder = new NotificationCompat.CarExtender.UnreadConversation.Builder(conversationTitle)
                    .setLatestTimestamp(System.currentTimeMillis())
                    .setReadPendingIntent(replyPendingIntent2)
                    .setReplyAction(replyPendingIntent4, remoteInput2);
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            // The summary gets a big title and the network name or email id as summary text only
            // when more than one account is signed in or the user has networks; otherwise the
            // InboxStyle stays empty.
            if (CommonUtil.getSignedUsers(CliqSdk.getAppContext()).size() > 1 || NetworkUtil.hasNetworks(cliqUser)) {
                inboxStyle.setBigContentTitle(conversationTitle)
                        .setSummaryText(NetworkUtil.getNetworkNameOrEmailId(cliqUser));
            }

            PendingIntent muteIntent = null;
            // Mute-for-an-hour is offered for group chats that are not thread chats, and for
            // channels. For every other chat muteIntent stays null and the mute button is omitted
            // from both notifications.
            if ((isgroup && ctype != BaseChatAPI.handlerType.THREADCHAT.getNumericType()) || ctype == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                Intent muteIntentFlag = new Intent(act, MessageSender.class);
                muteIntentFlag.putExtra("chid", chid);
                muteIntentFlag.putExtra("currentuser", cliqUser.getZuid());
                muteIntentFlag.setAction(MUTE_1_HR);
                muteIntent = PendingIntent.getBroadcast(act, random.nextInt(), muteIntentFlag, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            }
            // Person for the local user, shown with the "you" label and keyed by ZCUtil.getWmsID,
            // used as the MessagingStyle owner on API 28 and later.
            Person user = new Person.Builder().setName(act.getResources().getString(R.string.chat_sender_you)).setKey(ZCUtil.getWmsID(cliqUser)).build();
            NotificationCompat.MessagingStyle messagingStyle;
            // From API 28 the style takes the Person and honours the group flag. Older versions
            // get an empty user name and are always marked as a group conversation.
            if(Build.VERSION.SDK_INT>=28){
                messagingStyle = new NotificationCompat.MessagingStyle(user);
                messagingStyle.setGroupConversation(isgroup);
            }
            else{
                messagingStyle = new NotificationCompat.MessagingStyle("");
                messagingStyle.setGroupConversation(true);
            }

            // The stored MSG decodes either to a String, handled as one message from sender, or to
            // a list of Hashtable records with sender, dname, time, msg and custom sender keys,
            // each becoming one MessagingStyle message.
            Object messageObject = HttpDataWraper.getObject(textToDisplay);
            PNSLogUtil.INSTANCE.insertPushLog(cliqUser,"Notification image process start:chid:"+chid+" msgtime:"+time+" sender:"+sender, true);

            // senderImage also feeds the pre-28 large icon below, so after the loop it holds the
            // picture of the last record processed.
            Bitmap senderImage = null;
            if(messageObject instanceof String){
                String senderImageUrl;
                String senderIcon = sender;
                boolean isZuid;
                // A custom sender URL or name overrides the real sender. The trimmed URL becomes
                // both image URL and key, or both are null when only a name is given, and isZuid
                // is false.
                if((customSenderUrl!=null && customSenderUrl.trim().length()>0)||(customSenderName!=null && customSenderName.trim().length()>0)){
                    if(customSenderUrl!=null && customSenderUrl.trim().length()>0){
                        senderIcon = customSenderUrl.trim();
                    }
                    else {
                         senderIcon = null;
                    }
                    senderImageUrl = senderIcon;
                    isZuid = false;
                }
                else if(sender.startsWith("b")) {
                    senderIcon = BotServiceUtil.getBotPhotoId(cliqUser, sender);
                    if (senderIcon != null && senderIcon.trim().length() > 0) {
                        senderImageUrl = CliqImageUrls.INSTANCE.get(4, senderIcon);
                        isZuid = true;
                    } else {
                        senderIcon = BotServiceUtil.getBotUrl(cliqUser);
                        if (chid != null) {
                            int feature = BotServiceUtil.getBotType(cliqUser, chid);
                            if (feature == 1) {
                                senderIcon = BotServiceUtil.getTazUrl(cliqUser);
                            } else if (feature == 2) {
                                senderIcon = BotServiceUtil.getZProjectsBotUrl(cliqUser);
                            }
                        }
                        senderImageUrl = senderIcon;
                        isZuid = false;
                    }
                }
                else {
                    // A leading "$" is stripped and the rest is requested as image type 3. Any
                    // other sender id is used unchanged with type 1. For example, "$42" requests
                    // "42" with type 3.
                    if(sender.startsWith("$")){
                        senderIcon = sender.substring(1);
                        senderImageUrl = CliqImageUrls.INSTANCE.get(cliqUser, 3, senderIcon);
                    }
                    else {
                        senderImageUrl = CliqImageUrls.INSTANCE.get(cliqUser, 1, sender);
                    }
                    isZuid = true;
                }
                // A load is attempted only when both URL and key exist. A missing value or a
                // thrown error leaves senderImage null, which leads to the placeholder.
                if (senderImageUrl != null&&senderIcon!=null) {
                    try{
                        senderImage = CliqImageLoader.INSTANCE.getBitmap(act,cliqUser,senderImageUrl,senderIcon, 24, isZuid, true);
                    }
                    catch (Exception e){
                        senderImage = null;
                    }
                }
                // Placeholder drawn from dname in the app colour at size 24, so the Person always
                // has an icon.
                if (senderImage == null) {
                    TextDrawable drawable = CliqImageUtil.INSTANCE.getPlaceHolder(dname, 24, NotificationUtil.getAppColor(cliqUser));
                    senderImage = ImageUtils.INSTANCE.drawableToBitmap(drawable);
                }

                // The key is senderIcon after rewriting: a photo id, a bot URL, the id without
                // "$", the raw sender, or null for a name-only custom sender.
                Person person = new Person.Builder().setIcon(IconCompat.createWithBitmap(senderImage)).setName(dname).setKey(senderIcon).build();
                // time must parse as a long. A null or non-numeric time throws, and the outer
                // catch drops the whole notification.
                messagingStyle.addMessage(canShowNotification(cliqUser, id) ? textToDisplay : act.getResources().getString(R.string.applock_not_message),Long.parseLong(time),person);
            }
            else {
                // Unchecked cast. Anything other than a list of records throws ClassCastException
                // here or on iteration, which ends the method through the outer catch.
                ArrayList<Hashtable<String, String>> messageArr = (ArrayList<Hashtable<String, String>>) messageObject;
                Iterator<Hashtable<String, String>> it = messageArr.iterator();
                while (it.hasNext()) {
                    Hashtable<String, String> msgObj = it.next();
                    String sendername = msgObj.get("sender");
                    String s_dname = null;
                    // Before API 28, records in one-to-one chats get an empty sender name. Group
                    // records, and every record on API 28 and later, use their own dname.
                    if (Build.VERSION.SDK_INT < 28) {
                        if (!isgroup) {
                            s_dname = "";
                        } else {
                            s_dname = msgObj.get("dname");
                        }
                    } else {
                        s_dname = msgObj.get("dname");
                    }
                    String s_msgTime = msgObj.get("time");
                    // customSenderZuidOrBotId ends up as both the image cache key and the Person
                    // key. The branches below rewrite it the same way the single-message path
                    // rewrites senderIcon.
                    String customSenderZuidOrBotId = sendername;
                    String messageImageUrl = null;
                    boolean isZuid = false;
                    String customSenderUrlStr = msgObj.get("custom_sender_url");
                    String customSenderNameStr = msgObj.get("custom_sender_name");

                    try {
                        if((customSenderUrlStr!=null && customSenderUrlStr.trim().length()>0)||(customSenderNameStr!=null && customSenderNameStr.trim().length()>0)){
                            if(customSenderUrlStr!=null && customSenderUrlStr.trim().length()>0){
                                customSenderZuidOrBotId = customSenderUrlStr.trim();
                            }
                            else {
                                customSenderZuidOrBotId = null;
                            }
                            messageImageUrl = customSenderZuidOrBotId;
                        }
                        else if (customSenderZuidOrBotId.startsWith("b")) {
                            customSenderZuidOrBotId = BotServiceUtil.getBotPhotoId(cliqUser, customSenderZuidOrBotId);
                            if (customSenderZuidOrBotId != null && customSenderZuidOrBotId.trim().length() > 0) {
                                messageImageUrl = CliqImageUrls.INSTANCE.get(cliqUser, 4, customSenderZuidOrBotId);
                                isZuid = true;
                            } else {
                                messageImageUrl = BotServiceUtil.getBotUrl(cliqUser);
                                if (chid != null) {
                                    int feature = BotServiceUtil.getBotType(cliqUser, chid);
                                    if (feature == 1) {
                                        messageImageUrl = BotServiceUtil.getTazUrl(cliqUser);
                                    } else if (feature == 2) {
                                        messageImageUrl = BotServiceUtil.getZProjectsBotUrl(cliqUser);
                                    }
                                }
                                customSenderZuidOrBotId = messageImageUrl;
                            }
                        }
                        else {
                            // Type 1 is the default. A "$" prefix is removed and switches the
                            // request to type 3, so "$42" requests "42" as type 3.
                            int imageType = 1;
                            if (customSenderZuidOrBotId.startsWith("$")) {
                                customSenderZuidOrBotId = customSenderZuidOrBotId.substring(1);
                                imageType = 3;
                            }
                            try {
                                messageImageUrl = CliqImageUrls.INSTANCE.get(cliqUser, imageType, customSenderZuidOrBotId);
                                isZuid = true;
                            } catch (Exception e) {
                                // the sender id is still used as the person key
                                messageImageUrl = null;
                                CliqSdk.setNonFatalException(e);
                            }
                        }
                    } catch (Exception e) {
                        messageImageUrl = null;
                        customSenderZuidOrBotId = null;
                        isZuid = false;
                        CliqSdk.setNonFatalException(e);
                    }
                    ChatServiceUtil.insertPushLog(cliqUser,"Notification image process getting bitmap:chid:"+chid+" msgtime:"+time+" sender:"+sender,true);
                    // senderImage is reassigned for every record, so one record's picture never
                    // carries over to the next.
                    if (messageImageUrl != null && customSenderZuidOrBotId != null) {
                        try {
                            senderImage = CliqImageLoader.INSTANCE.getBitmap(act, cliqUser, messageImageUrl, customSenderZuidOrBotId, 24, isZuid, true);
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                            senderImage = null;
                        }
                    } else {
                        senderImage = null;
                    }
                    ChatServiceUtil.insertPushLog(cliqUser,"Notification image process got bitmap:chid:"+chid+" msgtime:"+time+" sender:"+sender+" image:"+(senderImage!=null?"true":"false"),true);

                    if (senderImage == null) {
                        // The placeholder uses the record's raw dname, not s_dname, so it is drawn
                        // from the name even where s_dname was blanked for pre-28 direct chats.
                        TextDrawable drawable = CliqImageUtil.INSTANCE.getPlaceHolder((String) msgObj.get("dname"), 24, NotificationUtil.getAppColor(cliqUser));
                        senderImage = ImageUtils.INSTANCE.drawableToBitmap(drawable);
                        ChatServiceUtil.insertPushLog(cliqUser,"Notification image process got bitmap thumbnail:chid:"+chid+" msgtime:"+time+" sender:"+sender,true);
                    }
                    // Only records at or before the triggering message's time are shown. With time
                    // 1000 and records at 900, 1000 and 1100, the first two are added; a null time
                    // adds none.
                    if (time != null && s_msgTime != null && Long.parseLong(s_msgTime) <= Long.parseLong(time)) {
                        // Preview permission is re-checked for each record with the same inputs
                        // that produced id.
                        String id2 = NotificationSettings.getChannelIdfromTypeForPreview(ctype, isgroup, mention, specialmention, bm);

                        // With previews blocked, each record still adds a message with its sender
                        // and time, but the text is the lock message, and the car line carries
                        // only that message.
                        if (!canShowNotification(cliqUser, id2)) {
                            unreadConversationBuilder.addMessage(act.getResources().getString(R.string.applock_not_message) + " : ");
                            Person person = new Person.Builder().setIcon(IconCompat.createWithBitmap(senderImage)).setName(s_dname).setKey(customSenderZuidOrBotId).build();
                            NotificationCompat.MessagingStyle.Message message2 = new NotificationCompat.MessagingStyle.Message(act.getResources().getString(R.string.applock_not_message), Long.parseLong(msgObj.get("time")), person);
                            messagingStyle.addMessage(message2);
                        } else {
                            String chatName = "";
                            if(s_dname!=null) {
                                chatName = s_dname;
                            }
                            Person person = new Person.Builder().setIcon(IconCompat.createWithBitmap(senderImage)).setName(s_dname).setKey(customSenderZuidOrBotId).build();
                            // msg is trimmed and therefore required. A record without msg throws
                            // NullPointerException and ends the method through the outer catch.
                            NotificationCompat.MessagingStyle.Message message2 = new NotificationCompat.MessagingStyle.Message(msgObj.get("msg").trim(), Long.parseLong(msgObj.get("time")), person);
                            // Car lines take the form "name : text : ", with an empty name when
                            // s_dname is null.
                            unreadConversationBuilder.addMessage(chatName + " : " + msgObj.get("msg").trim() + " : ");
                            messagingStyle.addMessage(message2);
                        }
                    }
                }
                // The conversation title is set for groups and on every pre-28 device. The count
                // includes all records, even those skipped by the time filter, so "Team" with
                // three records becomes "Team(3 messages)".
                if (Build.VERSION.SDK_INT < 28 || isgroup) {
                    messagingStyle.setConversationTitle(conversationTitle);
                    if (messageArr.size() > 1) {
                        messagingStyle.setConversationTitle(conversationTitle + "(" + messageArr.size() + " messages)");
                    }
                }
            }

            // Broadcast to DeleteNotification carrying the chat id when the user dismisses a
            // notification. It is assigned directly to both built notifications below.
            Intent notificationIntent1 = new Intent(act, DeleteNotification.class);

            notificationIntent1.putExtra("chid", chid);

            PendingIntent ip3 = PendingIntent.getBroadcast(act, random.nextInt(), notificationIntent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            // Decodes titles taken from the fallbacks, which skipped the first pass.
            if(conversationTitle!=null && conversationTitle.trim().length()>0 && (title == null || title.trim().length() == 0)) {
                conversationTitle = conversationTitle.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"")
                        .replaceAll("&apos;", "'").replaceAll("&amp;", "&").replace("&#39;", "'");
            }
            ChatServiceUtil.insertPushLog(cliqUser,"Notification image process end:chid:"+chid+" msgtime:"+time+" sender:"+sender,true);
            // Channel chosen from the sound flag, chat kind, mention flags, bm and
            // activeSessionCount, and repeated in setChannelId. Grouping by network name or email
            // id ties this notification to the summary below, and GROUP_ALERT_CHILDREN lets the
            // child alert while the summary stays quiet.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(act, NotificationSettings.getChannelIdfromType(cliqUser, (notifysound == NOTIFY_WITH_SOUND), ctype, isgroup, mention, specialmention, bm, activeSessionCount))
                    .setContentTitle(conversationTitle)
                    .setGroup(NetworkUtil.getNetworkNameOrEmailId(cliqUser))
                    .setContentText(ChatServiceUtil.getDecodedText(largeText))
                    .setColor(Color.parseColor(NotificationUtil.getAppColor(cliqUser)))
                    .setSmallIcon(R.drawable.chat)
                    .setContentIntent(resultPendingIntent)
                    .setLights(Color.BLUE, 1000, 1000)
                    .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
                    .setChannelId(NotificationSettings.getChannelIdfromType(cliqUser, (notifysound == NOTIFY_WITH_SOUND), ctype, isgroup, mention, specialmention, bm, activeSessionCount))
                    .setStyle(messagingStyle)
                    .setOngoing(false)
                    .setGroupSummary(false)
                    .setNumber(count)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setAutoCancel(true);

            // Buttons need API 24 and allowed previews. Otherwise the notification is posted
            // without reply, mark-read or mute buttons and without the wear and car extenders.
            if (Build.VERSION.SDK_INT >= 24) {
                if (canShowNotification(cliqUser, NotificationSettings.getChannelIdfromType(cliqUser, ctype, isgroup, mention, specialmention, bm))) {
                    NotificationCompat.Action actionReply = new NotificationCompat.Action.Builder(R.drawable.reply_not, act.getResources().getString(R.string.chat_reply_label), replyPendingIntent).addRemoteInput(remoteInput).build();
                    NotificationCompat.Action action2 = new NotificationCompat.Action.Builder(R.drawable.ic_read_icon, act.getResources().getString(R.string.chat_notification_action_markread), readPendingIntent).build();
                    NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender().addAction(action2).setStartScrollBottom(true);
                    // Reply needs messaging enabled in the client sync module config. Non-channel
                    // chats then always get it. Channels get it only when joined, not archived,
                    // and PermissionUtil grants permission 8 on the channel.
                    boolean messagingEnabled = ModuleConfigKt.isMessagingEnabled(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getModuleConfig());
                    if (messagingEnabled) {
                        if (ChatServiceUtil.getType(cliqUser, chid) != BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                            builder.addAction(actionReply);
                            wearableExtender.addAction(actionReply);
                        } else if ((ChatServiceUtil.getType(cliqUser, chid) != BaseChatAPI.handlerType.CHANNEL.getNumericType()) || (ChannelServiceUtil.isChatChannelJoined(cliqUser, chid) && !ChannelServiceUtil.isChatChannelArchived(cliqUser, chid) && PermissionUtil.isUserHasPermission(((ChannelChat) ChatServiceUtil.getChatObj(cliqUser, chid)).getChannel(), 8))) {
                            builder.addAction(actionReply);
                            wearableExtender.addAction(actionReply);
                        }
                    }

                    // Mark-read is added whenever this block runs; mute follows only when
                    // muteIntent was created above. The wearable extender carries mark-read and,
                    // where added, reply.
                    builder.addAction(action2);
                    if (muteIntent != null) {
                        builder.addAction(new NotificationCompat.Action.Builder
                                (R.drawable.ic_mute, act.getString(R.string.chat_action_bottomsheet_mute) + " " + act.getString(R.string.notification_actions_mute1hr), muteIntent).build());
                    }
                    builder.extend(wearableExtender);

                    // Car extender built from the unread conversation, including every line
                    // appended in the record loop.
                    NotificationCompat.CarExtender carExtender = new NotificationCompat.CarExtender().setUnreadConversation(unreadConversationBuilder.build());
                    builder.extend(carExtender);
                }
            }
            if (Build.VERSION.SDK_INT >= 28 && (!isgroup && ctype != BaseChatAPI.handlerType.CHANNEL.getNumericType())) {
                // one-to-one chats get no large icon from Android P
            } else {
                if (Build.VERSION.SDK_INT < 28) {
                    if (senderImage == null) {
                        TextDrawable drawable = CliqImageUtil.INSTANCE.getPlaceHolder(dname, 24, NotificationUtil.getAppColor(cliqUser));
                        senderImage = ImageUtils.INSTANCE.drawableToBitmap(drawable);
                    }
                    builder.setLargeIcon(senderImage);
                } else {
                    if (ctype == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                        String photoId = ChannelServiceUtil.getChannelPhotoid(cliqUser, chid);
                        String channelName = conversationTitle;
                        // A leading "#" is dropped for the placeholder only; "#design" is drawn
                        // from "design" while the notification keeps "#design" as its title.
                        if (conversationTitle != null && conversationTitle.startsWith("#")) {
                            channelName = conversationTitle.substring(1, conversationTitle.length());
                        }
                        Bitmap chatImage = null;
                        if (photoId != null) {
                            try {
                                String photoUrlStr = CliqImageUrls.INSTANCE.get(cliqUser, 5, photoId);
                                chatImage = CliqImageLoader.INSTANCE.getBitmap(act, cliqUser, photoUrlStr, photoId, 24, true, true);
                            } catch (Exception e2) {
                                Log.getStackTraceString(e2);
                            }
                        }
                        if (chatImage == null) {
                            TextDrawable drawable = CliqImageUtil.INSTANCE.getPlaceHolder(channelName, 24, NotificationUtil.getAppColor(cliqUser));
                            chatImage = ImageUtils.INSTANCE.drawableToBitmap(drawable);
                        }
                        builder.setLargeIcon(chatImage);

                    } else {
                        TextDrawable drawable = CliqImageUtil.INSTANCE.getPlaceHolder(conversationTitle, 24, NotificationUtil.getAppColor(cliqUser));
                        builder.setLargeIcon(ImageUtils.INSTANCE.drawableToBitmap(drawable));
                    }
                }
            }
            // Built first, then deleteIntent is assigned on the Notification object itself rather
            // than through the builder.
            Notification not = builder.build();

            not.deleteIntent = ip3;
            // Logged just before the chat notification is posted; insertPushShownLog follows after
            // the summary.
            insertPrePushShownLog(cliqUser, chid, sender, time);
            NotificationManager oneNotificationManager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Tag chid plus NORMAL: a repost for the same chat replaces its entry, while different
            // chats coexist under the shared group.
            oneNotificationManager.notify(chid, NORMAL, not);
            // Summary for the group, using InboxStyle and content intent ip4. It is local only, so
            // it is not bridged to wearables, and shares the channel and group of the chat
            // notification. It has no per-message style or large icon.
            NotificationCompat.Builder builder3 = new NotificationCompat.Builder(act, NotificationSettings.getChannelIdfromType(cliqUser, (notifysound == NOTIFY_WITH_SOUND), ctype, isgroup, mention, specialmention, bm, activeSessionCount))
                    .setContentTitle(conversationTitle)
                    .setGroup(NetworkUtil.getNetworkNameOrEmailId(cliqUser))
                    .setContentText(ChatServiceUtil.getDecodedText(largeText))
                    .setColor(Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)))
                    .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
                    .setGroupSummary(true)
                    .setStyle(inboxStyle)
                    .setChannelId(NotificationSettings.getChannelIdfromType(cliqUser, (notifysound == NOTIFY_WITH_SOUND), ctype, isgroup, mention, specialmention, bm, activeSessionCount))
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setLights(Color.BLUE, 1000, 1000)
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.chat)
                    .setContentIntent(ip4)
                    .setLocalOnly(true)
                    .setNumber(count)
                    .setAutoCancel(true);

            // Configuration read once and reused for both messaging checks and the DM check below.
            ClientSyncConfigurations clientSyncConfigurations = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();

            // Same buttons for the summary, except that the first reply branch also requires DMs
            // to be enabled; no car extender is added here.
            if (Build.VERSION.SDK_INT >= 24
                    && canShowNotification(cliqUser, NotificationSettings.getChannelIdfromType(cliqUser, ctype, isgroup, mention, specialmention, bm))
                    && ModuleConfigKt.isMessagingEnabled(clientSyncConfigurations.getModuleConfig())) {
                NotificationCompat.Action actionReply = new NotificationCompat.Action.Builder(R.drawable.reply_not, act.getResources()
                        .getString(R.string.chat_reply_label), replyPendingIntent)
                        .addRemoteInput(remoteInput).build();
                NotificationCompat.Action action2 = new NotificationCompat.Action.Builder(R.drawable.ic_read_icon, act.getResources()
                        .getString(R.string.chat_notification_action_markread), readPendingIntent)
                        .build();
                NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender().addAction(action2).setStartScrollBottom(true);

                if (ModuleConfigKt.isMessagingEnabled(clientSyncConfigurations.getModuleConfig())) {
                    if (ModuleConfigKt.isDmEnabled(clientSyncConfigurations.getModuleConfig()) && ChatServiceUtil.getType(cliqUser, chid) != BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                        builder3.addAction(actionReply);
                        wearableExtender.addAction(actionReply);
                    } else if ((ChatServiceUtil.getType(cliqUser, chid) != BaseChatAPI.handlerType.CHANNEL.getNumericType()) || (ChannelServiceUtil.isChatChannelJoined(cliqUser, chid) && !ChannelServiceUtil.isChatChannelArchived(cliqUser, chid) && PermissionUtil.isUserHasPermission(((ChannelChat) ChatServiceUtil.getChatObj(cliqUser, chid)).getChannel(), 8))) {
                        builder3.addAction(actionReply);
                        wearableExtender.addAction(actionReply);
                    }
                }
                builder3.addAction(action2);
                if (muteIntent != null) {
                    builder3.addAction(new NotificationCompat.Action.Builder
                            (R.drawable.ic_mute, act.getString(R.string.chat_action_bottomsheet_mute) + " " + act.getString(R.string.notification_actions_mute1hr), muteIntent).build());
                }
                builder3.extend(wearableExtender);

            }
            if (Build.VERSION.SDK_INT >= 28 && (!isgroup && ctype != BaseChatAPI.handlerType.CHANNEL.getNumericType())) {
                // one-to-one chats get no large icon from Android P
            } else {
                if (Build.VERSION.SDK_INT < 28) {
                    if (senderImage == null) {
                        TextDrawable drawable = CliqImageUtil.INSTANCE.getPlaceHolder(dname, 24, NotificationUtil.getAppColor(cliqUser));
                        senderImage = ImageUtils.INSTANCE.drawableToBitmap(drawable);
                    }
                    builder.setLargeIcon(senderImage);
                } else {
                    if (ctype == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                        String photoId = ChannelServiceUtil.getChannelPhotoid(cliqUser, chid);
                        if (conversationTitle != null && conversationTitle.startsWith("#")) {
                            conversationTitle = conversationTitle.substring(1, conversationTitle.length());
                        }
                        Bitmap chatImage = null;
                        if (photoId != null) {
                            try {
                                String photoUrlStr = CliqImageUrls.INSTANCE.get(cliqUser, 5, photoId);
                                chatImage = CliqImageLoader.INSTANCE.getBitmap(act, cliqUser, photoUrlStr, photoId, 24, true, true);
                            } catch (Exception e2) {
                                Log.getStackTraceString(e2);
                            }
                        }
                        if (chatImage == null) {
                            TextDrawable drawable = CliqImageUtil.INSTANCE.getPlaceHolder(conversationTitle, 24, NotificationUtil.getAppColor(cliqUser));
                            chatImage = ImageUtils.INSTANCE.drawableToBitmap(drawable);
                        }
                        builder.setLargeIcon(chatImage);
                    } else {
                        TextDrawable drawable = CliqImageUtil.INSTANCE.getPlaceHolder(conversationTitle, 24, NotificationUtil.getAppColor(cliqUser));
                        builder.setLargeIcon(ImageUtils.INSTANCE.drawableToBitmap(drawable));
                    }
                }
            }
            Notification not2 = builder3.build();
            // The ticker is set only when the caller asks for it, and it uses the message text
            // passed in.
            if (isshowticker) {
                not2.tickerText = message;
            }
            // Before API 26 there are no channels, so sound, vibration and priority are written
            // onto the summary. Sound is set only if enabled. The vibration pattern waits 500 ms,
            // buzzes 300, pauses 300, buzzes 300 and pauses 300; when vibration is off the pattern
            // is {0}. PRIORITY_MAX applies only while the app is in the foreground.
            if (Build.VERSION.SDK_INT < 26) {
                if (NotificationSettings.isSoundEnabled(cliqUser, (notifysound == NOTIFY_WITH_SOUND), NotificationSettings.getChannelIdfromType(cliqUser, ctype, isgroup, mention, specialmention, bm))) {
                    Uri soundUri = NotificationSettings.getSoundUri(cliqUser, NotificationSettings.getChannelIdfromType(cliqUser, ctype, isgroup, mention, specialmention, bm));
                    not2.sound = soundUri;
                }


                if (NotificationSettings.isVibrateEnabled(cliqUser, (notifysound == NOTIFY_WITH_SOUND), NotificationSettings.getChannelIdfromType(cliqUser, ctype, isgroup, mention, specialmention, bm))) {
                    not2.vibrate = new long[]{500, 300, 300, 300, 300};
                } else {
                    not2.vibrate = new long[]{0};
                }
                if (CliqSdk.INSTANCE.isAppForeGround()) {
                    not2.priority = Notification.PRIORITY_MAX;
                }
            }


            not2.deleteIntent = ip3;

            // The summary id is the network id when the zuid is a network user id and a network id
            // exists, otherwise the zuid. It is parsed as a long and truncated to int, so
            // "5000000001" becomes 705032705. A non-numeric value throws and is caught below.
            oneNotificationManager.notify(Long.valueOf(NetworkUtil.isNetworkUserId(cliqUser.getZuid()) && NetworkUtil.getNetworkId(cliqUser) != null ? NetworkUtil.getNetworkId(cliqUser) : cliqUser.getZuid()).intValue(), not2);
            // Id 0 is logged here, not the summary id actually used.
            insertPushShownLog(cliqUser, chid, sender, time, 0);

        }catch (Exception e){
            // Any failure is reported as non-fatal; anything already posted, such as the chat
            // notification, stays visible.
            CliqSdk.setNonFatalException(e);
        }

    }

    /**
     * Theme colour string from the SDK callback. Callers pass it to Color.parseColor, which throws
     * IllegalArgumentException unless it is "#RRGGBB", "#AARRGGBB" or a known colour name.
     */
    public static String getAppColor(CliqUser cliqUser){
        return CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser);
    }

    /**
     * Counts stored notifications of type 1. Returns the row count when at least one row exists,
     * and 0 for an empty result, a query error or a null cursor.
     */
    public static int getContactRequestCount(CliqUser cliqUser) {
        Cursor cursor = null;
        try {
            cursor = PushNotificationQueries.INSTANCE.getNotificationsByType(cliqUser, 1);
            if (cursor.moveToNext()) {
                return cursor.getCount();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        return 0;
    }

    /**
     * Posts a new-user alert on cliq_not_channel6 under the fixed untagged id 2. This replaces any
     * earlier notification with id 2, including contact-accepted and reminder ones. Tapping it, or
     * its profile button, opens the notification activity with info 1 and the contact's zuid and
     * dname.
     */
    public static void createNewUserNotification(CliqUser cliqUser, Context act, String ZUIDOfAcceptedContact, String DnameOfAcceptedContact, String dispmsg) {
        try {
            String dname = DnameOfAcceptedContact;
            Intent notificationIntent = new Intent(act, CliqSdk.getNotificationActivity());
            Bundle notificationBundle = new Bundle();
            notificationIntent.putExtra("currentuser", cliqUser.getZuid());
            notificationBundle.putInt("info", 1);
            notificationBundle.putString("zuid", ZUIDOfAcceptedContact);
            notificationBundle.putString("dname", DnameOfAcceptedContact);
            notificationIntent.putExtras(notificationBundle);
            // Request code 2 is fixed, so each call's FLAG_UPDATE_CURRENT rewrites the extras of
            // the same pending intent.
            PendingIntent ip = PendingIntent.getActivity(act, 2, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Bitmap senderImage = null;
            try {
                String senderImageUrl = CliqImageUrls.INSTANCE.get(cliqUser, 1, ZUIDOfAcceptedContact);
                senderImage = CliqImageLoader.INSTANCE.getBitmap(act, cliqUser, senderImageUrl, ZUIDOfAcceptedContact, 24, true, true);
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            if (senderImage == null) {
                TextDrawable drawable = CliqImageUtil.INSTANCE.getPlaceHolder(DnameOfAcceptedContact, 24, NotificationUtil.getAppColor(cliqUser));
                senderImage = ImageUtils.INSTANCE.drawableToBitmap(drawable);
            }
            // Sound for devices before API 26 comes from the bundled raw tone; from API 26 the
            // channel's own sound applies.
            Uri default_ringtone = Uri.parse("android.resource://" + act.getPackageName() + "/raw/" + R.raw.cora);
            if(dname!=null && dname.trim().length()>0) {
                dname = dname.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"")
                        .replaceAll("&apos;", "'").replaceAll("&amp;", "&").replace("&#39;", "'");
            }
            // When Do Not Disturb is set to alarms only or total silence, the method returns
            // without posting. This check runs after the contact's image has already been loaded.
            if (Build.VERSION.SDK_INT >= 23) {
                NotificationManager notificationManager1 = (NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager1.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_ALARMS || notificationManager1.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_NONE) {

                    return;
                }
            }
            String text = dispmsg;
            // The one-argument check swaps in the lock message when API calls are not allowed or
            // restrictions apply; channel preview settings are not consulted.
            if(!canShowNotification(cliqUser)){
                text = act.getResources().getString(R.string.applock_not_message);
            }
            
            // The notification number is the stored contact-request count, not a count for this
            // alert.
            Notification notnificationdata1 = new NotificationCompat.Builder(act, "cliq_not_channel6")
                    .setContentTitle(dname)
                    .setContentText(text)
                    .setColor(Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)))
                    .setChannelId("cliq_not_channel6")
                    .setPriority(Notification.PRIORITY_MAX)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setSmallIcon(R.drawable.chat)
                    .setLights(Color.BLUE, 1000, 1000)
                    .setContentIntent(ip)
                    .setNumber(getContactRequestCount(cliqUser))
                    .setLargeIcon(senderImage)
                    .addAction(R.drawable.pushcontactinfo, act.getResources().getString(R.string.chat_contact_accept_viewprofile), ip)
                    .setAutoCancel(true)
                    .build();

            if (Build.VERSION.SDK_INT < 26) {
                notnificationdata1.sound = default_ringtone;
            }

            NotificationManager oneNotificationManager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            oneNotificationManager.notify(2, notnificationdata1);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Same layout as createNewUserNotification, posted under id 2, with a second button. The
     * content intent and profile button open the activity with info, zuid and dname (request code
     * 2); the message button opens it with only the zuid (request code 3).
     */
    public static void createContactAcceptedNotification(CliqUser cliqUser, Context act, String ZUIDOfAcceptedContact, String DnameOfAcceptedContact, String dispmsg) {
        try {
            String dname = DnameOfAcceptedContact;
            Intent notificationIntent = new Intent(act, CliqSdk.getNotificationActivity());
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationIntent.putExtra("currentuser", cliqUser.getZuid());

            Bundle notificationBundle = new Bundle();
            notificationBundle.putInt("info", 1);
            notificationBundle.putString("zuid", ZUIDOfAcceptedContact);
            notificationBundle.putString("dname", DnameOfAcceptedContact);
            notificationIntent.putExtras(notificationBundle);

            Intent intent_yes = new Intent(act, CliqSdk.getNotificationActivity());
            intent_yes.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent_yes.putExtra("currentuser", cliqUser.getZuid());

            Bundle bun = new Bundle();
            bun.putString("zuid", ZUIDOfAcceptedContact);
            intent_yes.putExtras(bun);


            // actionPendingIntent_yes wraps notificationIntent and actionPendingIntent_no wraps
            // intent_yes; the names do not match the intents.
            PendingIntent actionPendingIntent_yes = PendingIntent.getActivity(act, 2, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent actionPendingIntent_no = PendingIntent.getActivity(act, 3, intent_yes, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Bitmap senderImage = null;
            try {
                String senderImageUrl = CliqImageUrls.INSTANCE.get(cliqUser, 1, ZUIDOfAcceptedContact);
                senderImage = CliqImageLoader.INSTANCE.getBitmap(act, cliqUser, senderImageUrl, ZUIDOfAcceptedContact, 24, true, true);
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            if (senderImage == null) {
                TextDrawable drawable = CliqImageUtil.INSTANCE.getPlaceHolder(DnameOfAcceptedContact, 24, NotificationUtil.getAppColor(cliqUser));
                senderImage = ImageUtils.INSTANCE.drawableToBitmap(drawable);
            }
            if(dname!=null && dname.trim().length()>0) {
                dname = dname.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"")
                        .replaceAll("&apos;", "'").replaceAll("&amp;", "&").replace("&#39;", "'");
            }
            if (Build.VERSION.SDK_INT >= 23) {
                NotificationManager notificationManager1 = (NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager1.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_ALARMS || notificationManager1.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_NONE) {

                    return;
                }
            }
            String text = dispmsg;
            if(!canShowNotification(cliqUser)){
                text = act.getResources().getString(R.string.applock_not_message);
            }
            
            Notification notnificationdata1 = new NotificationCompat.Builder(act, "cliq_not_channel6")
                    .setContentTitle(dname)
                    .setContentText(text)
                    .setColor(Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)))
                    .setChannelId("cliq_not_channel6")
                    .setPriority(Notification.PRIORITY_MAX)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setSmallIcon(R.drawable.chat)
                    .setLights(Color.BLUE, 1000, 1000)
                    .setContentIntent(actionPendingIntent_yes)
                    .setNumber(getContactRequestCount(cliqUser))
                    .setLargeIcon(senderImage)
                    .addAction(R.drawable.pushcontactinfo, act.getResources().getString(R.string.chat_contact_accept_viewprofile), actionPendingIntent_yes)
                    .addAction(R.drawable.pushcontactchat, act.getResources().getString(R.string.chat_contact_accept_message), actionPendingIntent_no)
                    .setAutoCancel(true)
                    .build();

            if (Build.VERSION.SDK_INT < 26) {
                // Before API 26 the sound is the user's configured sound for cliq_not_channel6.
                Uri default_ringtone = NotificationSettings.getSoundUri(cliqUser, "cliq_not_channel6");
                notnificationdata1.sound = default_ringtone;

            }
            NotificationManager oneNotificationManager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            oneNotificationManager.notify(2, notnificationdata1);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Reminder notification on cliq_not_channel5. It is skipped when that channel is disabled in
     * NotificationSettings or when Do Not Disturb blocks it. Tapping opens the activity with
     * reminders_activity set to notificationType. It is posted under id 2, so it and the contact
     * notifications replace one another.
     */
    public static void createDailyRemindersNotification(CliqUser cliqUser, Context act, String title, String dispmsg, int notificationType) {
        try {
            if (!NotificationSettings.isNotificationEnabled(cliqUser, "cliq_not_channel5")) {
                return;
            }
            String dname = title;

            String text = dispmsg;
            // canShowReminderNotification checks the reminder channel's preview setting instead of
            // restrictions.
            if(!canShowReminderNotification(cliqUser)){
                text = act.getResources().getString(R.string.applock_not_message);
            }
            
            Intent notificationIntent = new Intent(act, CliqSdk.getNotificationActivity());
            Bundle notificationBundle = new Bundle();
            notificationIntent.putExtra("currentuser", cliqUser.getZuid());
            notificationBundle.putInt("reminders_activity", notificationType);
            notificationIntent.putExtras(notificationBundle);
            PendingIntent ip = PendingIntent.getActivity(act, 2, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                NotificationManager notificationManager1 = (NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager1.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_ALARMS || notificationManager1.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_NONE) {

                    return;
                }
            }

            // The notification number here is also the stored contact-request count.
            Notification notification = new NotificationCompat.Builder(act, "cliq_not_channel5")
                    .setContentTitle(dname)
                    .setContentText(text)
                    .setColor(Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)))
                    .setChannelId("cliq_not_channel5")
                    .setPriority(Notification.PRIORITY_MAX)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setSmallIcon(R.drawable.chat)
                    .setLights(Color.BLUE, 1000, 1000)
                    .setContentIntent(ip)
                    .setNumber(getContactRequestCount(cliqUser))
                    .setAutoCancel(true)
                    .build();

            // Before API 26, sound and vibration follow the reminder channel's stored settings,
            // using the same 500/300 vibration pattern as chat summaries.
            if (Build.VERSION.SDK_INT < 26) {
                if (NotificationSettings.isSoundEnabled(cliqUser, "cliq_not_channel5")) {
                    Uri uri = NotificationSettings.getSoundUri(cliqUser, "cliq_not_channel5");
                    notification.sound = uri;
                }


                if (NotificationSettings.isVibrateEnabled(cliqUser, "cliq_not_channel5")) {
                    notification.vibrate = new long[]{500, 300, 300, 300, 300};
                } else {
                    notification.vibrate = new long[]{0};
                }
            }
            NotificationManager oneNotificationManager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            oneNotificationManager.notify(2, notification);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Preview gate for notifications with no chat channel. Returns false when the SDK refuses API
     * calls for this user or RestrictionsUtils.handleRestrictions reports a restriction. An
     * exception in either check is logged and the result is true.
     */
    public static boolean canShowNotification(final CliqUser cliqUser){
        try{
            if(!CliqSdk.INSTANCE.canMakeApiCall(cliqUser)){
                return false;
            }
            if(RestrictionsUtils.handleRestrictions(cliqUser)){
                return false;
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
        return true;
    }

    /**
     * Like the one-argument check, but consults the reminder channel's preview setting instead of
     * restrictions. Errors also yield true.
     */
    public static boolean canShowReminderNotification(final CliqUser cliqUser){
        try{
            if(!CliqSdk.INSTANCE.canMakeApiCall(cliqUser)){
                return false;
            }
            if(!NotificationSettings.isShowPreview(cliqUser,"cliq_not_channel5")){
                return false;
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
        return true;
    }

    /**
     * Full check used by chat notifications. It tests API calls allowed, preview enabled for
     * channelId and no restriction, in that order, and the first failing test returns false.
     * Errors yield true.
     */
    public static boolean canShowNotification(final CliqUser cliqUser, String channelId){
        try{
            if(!CliqSdk.INSTANCE.canMakeApiCall(cliqUser)){
                return false;
            }
            if(!NotificationSettings.isShowPreview(cliqUser, channelId)){
                return false;
            }
            if(RestrictionsUtils.handleRestrictions(cliqUser)){
                return false;
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
        return true;
    }

    /**
     * Reports whether any active notification from this app has this id, whatever its tag. Below
     * API 23 it always returns false. A failure on one entry skips it, and any other failure also
     * returns false.
     */
    public static boolean isNotificationexists(int notificationId){
        boolean exists= false;
        try {
            // Below api 23 we don't get statusBarNotification public API..so we will just keep app functioning normally
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NotificationManager notificationManager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();

                for (StatusBarNotification statusBarNotification : activeNotifications) {
                    if (statusBarNotification != null) {
                        try {
                            if (statusBarNotification.getId() == notificationId) {
                                exists= true;
                                break;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        catch (Exception e){
            Log.getStackTraceString(e);
        }
        return exists;
    }

    /**
     * Cancels the chat notification under tag chatid and the given id, then removes the summary
     * when at most one notification is still active. The count includes the summary: with chats A
     * and B plus the summary, cancelling A leaves 2 and the summary stays; cancelling B leaves 1
     * and it goes. Below API 23 the count is -1, so the summary stays.
     */
    public static void cancelChatNotification(CliqUser cliqUser, int id,String chatid) {
        try {
            NotificationManager manager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(chatid,id);
            if(getNotificationCount()==0||getNotificationCount()==1){
                manager.cancel(Long.valueOf(NetworkUtil.isNetworkUserId(cliqUser.getZuid()) && NetworkUtil.getNetworkId(cliqUser) != null ? NetworkUtil.getNetworkId(cliqUser) : cliqUser.getZuid()).intValue());
            }
            // The badge is reset to the contact-request count rather than an unread chat count.
            setBadgeonly(CliqSdk.getAppContext(), getContactRequestCount(cliqUser));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Cancels the summary and the untagged ids 1, 2, 3, NORMAL, FAILED_NORMAL and FAILED_SUMMARY,
     * then sets the badge to 0. NotificationManager.cancel(int) matches only notifications posted
     * without a tag, so tagged entries are not matched by these calls.
     */
    public static void cancelNotification(CliqUser cliqUser) {
        try {
            NotificationManager manager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(Long.valueOf(NetworkUtil.isNetworkUserId(cliqUser.getZuid()) && NetworkUtil.getNetworkId(cliqUser) != null ? NetworkUtil.getNetworkId(cliqUser) : cliqUser.getZuid()).intValue());
            manager.cancel(1);
            manager.cancel(2);
            manager.cancel(3);
            manager.cancel(NORMAL);
            manager.cancel(FAILED_NORMAL);
            manager.cancel(FAILED_SUMMARY);
            setBadgeonly(CliqSdk.getAppContext(), 0);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Untagged variant of cancelChatNotification: cancels id, drops the summary when at most one
     * notification remains, and resets the badge to the contact-request count.
     */
    public static void cancelNotification(CliqUser cliqUser, int id){
        try {
            NotificationManager manager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(id);
            if(getNotificationCount()==0||getNotificationCount()==1){
                manager.cancel(Long.valueOf(NetworkUtil.isNetworkUserId(cliqUser.getZuid()) && NetworkUtil.getNetworkId(cliqUser) != null ? NetworkUtil.getNetworkId(cliqUser) : cliqUser.getZuid()).intValue());
            }
            setBadgeonly(CliqSdk.getAppContext(), getContactRequestCount(cliqUser));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Same steps as cancelChatNotification: cancel by tag chid and id, apply the summary rule,
     * reset the badge.
     */
    public static void cancelNotification(CliqUser cliqUser,int id,String chid){
        try {
            NotificationManager manager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(chid,id);
            if(getNotificationCount()==0||getNotificationCount()==1){
                manager.cancel(Long.valueOf(NetworkUtil.isNetworkUserId(cliqUser.getZuid()) && NetworkUtil.getNetworkId(cliqUser) != null ? NetworkUtil.getNetworkId(cliqUser) : cliqUser.getZuid()).intValue());
            }
            setBadgeonly(CliqSdk.getAppContext(), getContactRequestCount(cliqUser));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Removes every notification this app has posted, tagged or not and for every user; the badge
     * is left unchanged.
     */
    public static void cancelAllNotification() {
        try {
            NotificationManager manager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancelAll();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Actions received by MessageSender. REPLY_ACTION also drives the resend button of failure
     * notifications, which carry msg, msgid and msgtype extras instead of RemoteInput text.
     */
    public static final String REPLY_ACTION = "com.zoho.chat.ACTION_MESSAGE_REPLY";
    public static final String READ_ACTION = "com.zoho.chat.ACTION_MESSAGE_READ";
    public static final String MUTE_1_HR = "com.zoho.chat.ACTION_MUTE_1_HR";

    public static final String EXTRA_VOICE_REPLY = "extra_voice_reply";

    /**
     * Removes msgId from the failure list, a serialized Hashtable stored under notmsgfaillist in
     * the user's preferences. With one entry or fewer, or no stored list, the failure summary is
     * cancelled and the key removed. Otherwise only msgId is removed and the summary remains; for
     * example {a, b} with msgId a leaves {b}.
     */
    public static void clearSummary(CliqUser cliqUser, String msgId) {
        try {
            SharedPreferences prefs = CommonUtil.getMySharedPreference(cliqUser.getZuid());
            SharedPreferences.Editor editor = prefs.edit();
            if (prefs.contains("notmsgfaillist")) {
                Hashtable<String, String> pushMessageFailures = (Hashtable<String, String>) HttpDataWraper.getObject(prefs.getString("notmsgfaillist", null));
                if (pushMessageFailures.size() <= 1) {
                    cancelNotification(cliqUser,NotificationUtil.FAILED_SUMMARY);
                    editor.remove("notmsgfaillist");
                } else {
                    pushMessageFailures.remove(msgId);
                    editor.putString("notmsgfaillist", HttpDataWraper.getString(pushMessageFailures));
                }
                // commit writes synchronously, so the list is stored before the method returns.
                editor.commit();
            } else {
                cancelNotification(cliqUser,NotificationUtil.FAILED_SUMMARY);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Announces a newly joined user unless the zuid already appears in local contacts. The badge
     * is set to unreadChatCount first. The notification is posted with tag zuid and id 3, so each
     * joined user has a separate notification, and its bundle uses the key name rather than dname.
     */
    public static void createUserJoinedNotification(CliqUser cliqUser, Context act, String ZUIDOfAcceptedContact, String DnameOfAcceptedContact, String dispmsg, int unreadChatCount) {
        try {
            String dname = DnameOfAcceptedContact;
            Cursor c = null;
            try{
                // A matching contact row ends the method after closing the cursor. A query error
                // is logged, and the notification still goes ahead.
                c = ZohoContactQueries.INSTANCE.getZUidsByContaining(cliqUser,ZUIDOfAcceptedContact);
                if(c.moveToNext()){
                    try{
                        c.close();
                    }
                    catch (Exception e){
                        Log.getStackTraceString(e);
                    }
                    return;
                }
                c.close();
            }
            catch (Exception e){
                Log.getStackTraceString(e);
                if(c!=null){
                    try{
                        c.close();
                    }
                    catch (Exception e1){
                        Log.getStackTraceString(e1);
                    }
                }
            }

            setBadgeonly(act, unreadChatCount);
            Intent notificationIntent = new Intent(act, CliqSdk.getNotificationActivity());
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationIntent.putExtra("currentuser", cliqUser.getZuid());
            Bundle notificationBundle = new Bundle();
            notificationBundle.putInt("info", 1);
            notificationBundle.putString("zuid", ZUIDOfAcceptedContact);
            notificationBundle.putString("name", DnameOfAcceptedContact);
            notificationIntent.putExtras(notificationBundle);
            // A random request code keeps each joined user's tap intent distinct, unlike the fixed
            // codes in the contact methods above.
            PendingIntent ip = PendingIntent.getActivity(act, random.nextInt(), notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Bitmap senderImage = null;
            try {
                String senderImageUrl = CliqImageUrls.INSTANCE.get(cliqUser, 1, ZUIDOfAcceptedContact);
                senderImage = CliqImageLoader.INSTANCE.getBitmap(act, cliqUser, senderImageUrl, ZUIDOfAcceptedContact, 24, true, true);
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            if (senderImage == null) {
                TextDrawable drawable = CliqImageUtil.INSTANCE.getPlaceHolder(DnameOfAcceptedContact, 24, NotificationUtil.getAppColor(cliqUser));
                senderImage = ImageUtils.INSTANCE.drawableToBitmap(drawable);
            }
            if(dname!=null && dname.trim().length()>0) {
                dname = dname.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"")
                        .replaceAll("&apos;", "'").replaceAll("&amp;", "&").replace("&#39;", "'");
            }
            if (Build.VERSION.SDK_INT >= 23) {
                NotificationManager notificationManager1 = (NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager1.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_ALARMS || notificationManager1.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_NONE) {

                    return;
                }
            }
            String text = dispmsg;
            if(!canShowNotification(cliqUser)){
                text = act.getResources().getString(R.string.applock_not_message);
            }
            
            Notification notnificationdata1 = new NotificationCompat.Builder(act, "cliq_not_channel6")
                    .setContentTitle(dname)
                    .setContentText(text)
                    .setColor(Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)))
                    .setPriority(Notification.PRIORITY_MAX)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setSmallIcon(R.drawable.chat)
                    .setContentIntent(ip)
                    .setLights(Color.BLUE, 1000, 1000)
                    .setChannelId("cliq_not_channel6")
                    .setLargeIcon(senderImage)
                    .setAutoCancel(true)
                    .build();

            if (Build.VERSION.SDK_INT < 26) {
                Uri default_ringtone = NotificationSettings.getSoundUri(cliqUser, "cliq_not_channel6");
                notnificationdata1.sound = default_ringtone;

            }
            NotificationManager oneNotificationManager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);

            // Tag zuid with id 3; another notification for the same zuid replaces this one.
            oneNotificationManager.notify(ZUIDOfAcceptedContact, 3, notnificationdata1);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Reflects the app-level switch only, from NotificationManagerCompat; individual channel
     * settings are not consulted.
     */
    public static boolean isNotificationEnabled(Context context){
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Number of notifications this app currently shows, summaries included. Returns -1 below API
     * 23 or on error, which the cancel methods' checks against 0 and 1 treat as keeping the
     * summary.
     */
    public static int getNotificationCount(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try{
                NotificationManager manager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                return manager.getActiveNotifications().length;
            }
            catch (Exception e){
                Log.getStackTraceString(e);
                return -1;
            }
        }
        return -1;
    }

    /**
     * Unread chat count from ChatServiceUtil, or 0 if the lookup throws.
     */
    public static int getUnreadCount(CliqUser cliqUser) {
        try {
            return ChatServiceUtil.getUnreadChatsCount(cliqUser);
        } catch (Exception e) {
            Log.getStackTraceString(e);
            return 0;
        }
    }

    /**
     * Keeps only notifications whose tag appears in activeChids and cancels the rest through
     * cancelChatNotification with NORMAL. Null input does nothing, and below API 23 nothing is
     * cancelled.
     */
    public static void clearNotification(CliqUser cliqUser,String activeChids) {
        if(activeChids == null){
            return;
        }
        try{
            // Single quotes are removed and the text is split on commas, so "'a','b'" becomes [a,
            // b]. Spaces are not trimmed, so "a, b" yields "a" and " b".
            ArrayList<String> chidList = new ArrayList<>(Arrays.asList(activeChids.replaceAll("'", "").split(",")));
            if(Build.VERSION.SDK_INT>=23){
                NotificationManager notificationManager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                for (StatusBarNotification statusBarNotification:notificationManager.getActiveNotifications()){
                    if(statusBarNotification!=null){
                        try{
                            // Only the tag is compared, and a null tag is treated like any other
                            // missing entry. Each cancellation also re-evaluates the summary and
                            // resets the badge.
                            if(!chidList.contains(statusBarNotification.getTag())){
                                NotificationUtil.cancelChatNotification(cliqUser,NotificationUtil.NORMAL,statusBarNotification.getTag());
                            }
                        }
                        catch (Exception e){
                            Log.getStackTraceString(e);
                        }
                    }
                }
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
    }


    /**
     * Sets the launcher badge through ShortcutBadger; any exception is logged and ignored.
     */
    public static void setBadge(Context context, int count){
        try{
            ShortcutBadger.applyCount(context,count);
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * Delegates to setBadge and does nothing else.
     */
    public static void setBadgeonly(Context context,int count){
        setBadge(context,count);
    }

    /**
     * On API 26 and later, deletes two earlier channels, then creates cliq_not_channel1 to
     * cliq_not_channel6, each in its own try so one failure does not stop the rest. Creating an
     * existing channel id does not change its sound, vibration or lights, so these settings apply
     * only when a channel is first created.
     */
    public static void createNotificationChannel(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            {
                try{
                    NotificationManager manager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    // Channels named after the app's short name and "Silent notifications" are
                    // deleted if present.
                    if( manager.getNotificationChannel(CliqSdk.getAppShortName()) != null)
                        manager.deleteNotificationChannel(CliqSdk.getAppShortName());
                    if( manager.getNotificationChannel("Silent notifications") != null)
                        manager.deleteNotificationChannel("Silent notifications");
                }
                catch (Exception e){
                    Log.getStackTraceString(e);
                }

                try{
                    NotificationManager manager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationChannel channel = new NotificationChannel("cliq_not_channel2", NotificationSettings.ONE_CHAT_NOTIFICATION, NotificationManager.IMPORTANCE_HIGH);
                    channel.enableLights(true);
                    // Sound with instant-communication usage and speech content type. Channels 2
                    // to 6 share this exact setup and differ only in id and visible name.
                    AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
                    channel.setSound(NotificationSettings.getDefaultURI(), attributes);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    channel.enableVibration(true);
                    channel.enableLights(true);
                    manager.createNotificationChannel(channel);


                }catch(Exception e){
                    Log.getStackTraceString(e);
                }

                try{
                    NotificationManager manager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationChannel channel = new NotificationChannel("cliq_not_channel3", NotificationSettings.CHANNEL_NOTIFICATION, NotificationManager.IMPORTANCE_HIGH);
                    channel.enableLights(true);
                    AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
                    channel.setSound(NotificationSettings.getDefaultURI(), attributes);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    channel.enableVibration(true);
                    channel.enableLights(true);
                    manager.createNotificationChannel(channel);
                }
                catch (Exception e){
                    Log.getStackTraceString(e);
                }

                try{
                    NotificationManager manager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationChannel channel = new NotificationChannel("cliq_not_channel4", NotificationSettings.BOT_NOTIFICATION, NotificationManager.IMPORTANCE_HIGH);
                    channel.enableLights(true);
                    AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
                    channel.setSound(NotificationSettings.getDefaultURI(), attributes);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    channel.enableVibration(true);
                    channel.enableLights(true);
                    manager.createNotificationChannel(channel);
                }
                catch (Exception e){
                    Log.getStackTraceString(e);
                }

                try {
                    NotificationManager manager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationChannel channel = new NotificationChannel("cliq_not_channel5", NotificationSettings.REMINDER_NOTIFICATION, NotificationManager.IMPORTANCE_HIGH);
                    channel.enableLights(true);
                    AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
                    channel.setSound(NotificationSettings.getDefaultURI(), attributes);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    channel.enableVibration(true);
                    channel.enableLights(true);
                    manager.createNotificationChannel(channel);
                }
                catch (Exception e){
                    Log.getStackTraceString(e);
                }

                try {
                    NotificationManager manager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationChannel channel = new NotificationChannel("cliq_not_channel6", NotificationSettings.OTHER_NOTIFICATION, NotificationManager.IMPORTANCE_HIGH);
                    channel.enableLights(true);
                    AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
                    channel.setSound(NotificationSettings.getDefaultURI(), attributes);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    channel.enableVibration(true);
                    channel.enableLights(true);
                    manager.createNotificationChannel(channel);
                }
                catch (Exception e){
                    Log.getStackTraceString(e);
                }

                try{
                    NotificationManager manager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    // cliq_not_channel1 is the silent channel. It keeps high importance but has a
                    // null sound and vibration off.
                    NotificationChannel que = new NotificationChannel("cliq_not_channel1", NotificationSettings.SILENT_NOTIFICATION, NotificationManager.IMPORTANCE_HIGH);
                    que.enableLights(true);
                    que.setSound(null, null);
                    que.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    que.enableVibration(false);
                    que.enableLights(true);
                    manager.createNotificationChannel(que);
                }
                catch (Exception e){
                    Log.getStackTraceString(e);
                }

            }
        }
    }


    public static void createExpiryNotification(CliqUser cliqUser, Context act,Long expiryTime) {
        try {
            NotificationManager oneNotificationManager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            final String appPackageName = act.getPackageName();
            PendingIntent ip = PendingIntent.getActivity(act, 5, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            String text = NotificationUtil.getExpiryString(cliqUser, expiryTime);
            Notification notnificationdata = new NotificationCompat.Builder(act, "cliq_not_channel6")
                    .setContentTitle(CliqSdk.getAppShortName())
                    .setContentText(text)
                    .setColor(Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)))
                    .setLights(Color.BLUE, 1000, 1000)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                    .setSmallIcon(R.drawable.chat)
                    .setChannelId("cliq_not_channel6")
                    .setContentIntent(ip)
                    .setNumber(1)
                    .setLargeIcon(BitmapFactory.decodeResource(act.getResources(), R.drawable.chat))
                    .setAutoCancel(false)
                    .build();
            // The assignment replaces every flag the builder set with FLAG_ONGOING_EVENT alone, so
            // the notice cannot be swiped away.
            notnificationdata.flags = Notification.FLAG_ONGOING_EVENT;


            oneNotificationManager.notify(5, notnificationdata);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Whole days until expiry, from time1 minus the server time in milliseconds, truncated. Below
     * one day it returns the _min string, at exactly one day the _day string, and above that the
     * _days string with the count. For example, 36 hours (129,600,000 ms) gives 1 and 23 hours
     * gives 0. A zero or negative difference returns null.
     */
    public static String getExpiryString(CliqUser cliqUser, Long time1) {
        // The server time must parse as a long, or NumberFormatException escapes to the caller; a
        // null time1 throws NullPointerException.
        Long timeDiff = (time1 - Long.parseLong(ChatConstants.getServerTime(cliqUser)));
        if (timeDiff > 0) {
            int timeLeft = (int) ((((timeDiff / 1000 / 60) / 60) / 24));
            if (timeLeft < 1) {
                return CliqSdk.getAppContext().getString(R.string.chat_version_deprecated_notification_min,CliqSdk.getAppShortName());
            } else if (timeLeft == 1) {
                return CliqSdk.getAppContext().getString(R.string.chat_version_deprecated_notification_day,CliqSdk.getAppShortName());
            } else if (timeLeft > 1) {
                return CliqSdk.getAppContext().getString(R.string.chat_version_deprecated_notification_days,CliqSdk.getAppShortName(), timeLeft);
            }
        }
        return null;
    }

    /**
     * Incoming contact request with accept and remind-later buttons, which broadcast to
     * ContactInviteReceiver with the sender zuid and status "accept" or "remindmelater". The badge
     * is set to count first. It is posted with tag zuid and id 1, so requests from different
     * people stay separate.
     */
    public static void createContactRequestNotification(CliqUser cliqUser, Context act,String zuid, String dname, String message, int count) {
        try {

            setBadgeonly(act, count);
            Intent notificationIntent = new Intent(act, CliqSdk.getNotificationActivity());
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationIntent.putExtra("currentuser", cliqUser.getZuid());

            Bundle notificationBundle = new Bundle();
            notificationBundle.putInt("info", 1);
            notificationBundle.putString("zuid", zuid);
            notificationBundle.putString("dname", dname);
            notificationIntent.putExtras(notificationBundle);

            Intent intent_yes = new Intent(act, ContactInviteReceiver.class);
            intent_yes.putExtra("currentuser", cliqUser.getZuid());
            intent_yes.putExtra("sender", zuid);
            intent_yes.putExtra("status", "accept");

            Intent intent_no = new Intent(act, ContactInviteReceiver.class);
            intent_no.putExtra("currentuser", cliqUser.getZuid());
            intent_no.putExtra("sender", zuid);
            intent_no.putExtra("status", "remindmelater");

            PendingIntent actionPendingIntent_yes = PendingIntent.getBroadcast(act, random.nextInt(), intent_yes, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent actionPendingIntent_no = PendingIntent.getBroadcast(act, random.nextInt(), intent_no, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // Request code 1 is shared by every call, so FLAG_UPDATE_CURRENT rewrites that pending
            // intent's extras with the latest zuid and dname.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(act, 1, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Bitmap senderImage = null;
            try {
                String senderImageUrl = CliqImageUrls.INSTANCE.get(cliqUser, 1, zuid);
                senderImage = CliqImageLoader.INSTANCE.getBitmap(act, cliqUser, senderImageUrl, zuid, 24, true, true);
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            if (senderImage == null) {
                TextDrawable drawable = CliqImageUtil.INSTANCE.getPlaceHolder(dname, 24, NotificationUtil.getAppColor(cliqUser));
                senderImage = ImageUtils.INSTANCE.drawableToBitmap(drawable);

            }
            if(dname!=null && dname.trim().length()>0) {
                dname = dname.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"")
                        .replaceAll("&apos;", "'").replaceAll("&amp;", "&").replace("&#39;", "'");
            }
            if (Build.VERSION.SDK_INT >= 23) {
                NotificationManager notificationManager1 = (NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager1.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_ALARMS || notificationManager1.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_NONE) {

                    return;
                }
            }
            String text = message;
            if(!canShowNotification(cliqUser)){
                text = act.getResources().getString(R.string.applock_not_message);
            }
            
            Notification notnificationdata1 = new NotificationCompat.Builder(act, "cliq_not_channel6")
                    .setContentTitle(dname)
                    .setContentText(text)
                    .setColor(Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)))
                    .setPriority(Notification.PRIORITY_MAX)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setSmallIcon(R.drawable.chat)
                    .setContentIntent(resultPendingIntent)
                    .setLights(Color.BLUE, 1000, 1000)
                    .setChannelId("cliq_not_channel6")
                    .setNumber(getContactRequestCount(cliqUser))
                    .setLargeIcon(senderImage)
                    .addAction(R.drawable.contactaccept, act.getResources().getString(R.string.chat_contact_invite_accept), actionPendingIntent_yes)
                    .addAction(R.drawable.contactreject, act.getResources().getString(R.string.chat_contact_slide_userinforemindlater), actionPendingIntent_no)
                    .setAutoCancel(true)
                    .build();

            if (Build.VERSION.SDK_INT < 26) {
                Uri default_ringtone = NotificationSettings.getSoundUri(cliqUser, "cliq_not_channel6");
                notnificationdata1.sound = default_ringtone;
            }
            NotificationManager oneNotificationManager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            oneNotificationManager.notify(zuid, 1, notnificationdata1);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }





    /**
     * Cancels the notification with tag wmsid and id 1, which is the contact-request notification
     * when wmsid is that contact's zuid, then sets the badge.
     */
    public static void updateAcceptNotification(CliqUser cliqUser, Context act,String wmsid,int unreadChatCount) {
        cancelNotification(cliqUser, 1,wmsid);
        setBadgeonly(act, unreadChatCount);

    }

    /**
     * Runs after a chat's unread state changes. It cancels an untagged notification whose id is
     * the chat's zuid and sets the badge. With unread 0, it deletes all stored push rows and
     * cancels the summary and this chat. Otherwise only this chat's rows are deleted; if no type 0
     * rows remain, summary and chat are cancelled, else on API 24 and later only the chat.
     */
    public static void updateNotification(CliqUser cliqUser, Context act, String chatid, int unreadchanged) {
        Cursor c = null;
        try {
            try {
                // getZuidForChat is called up to three times. A non-numeric zuid throws inside
                // this try and is only logged.
                if (ChatServiceUtil.getZuidForChat(cliqUser, chatid) != null && !(ChatServiceUtil.getZuidForChat(cliqUser, chatid).isEmpty())) {
                    NotificationManager oneNotificationManager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    oneNotificationManager.cancel(Long.valueOf(ChatServiceUtil.getZuidForChat(cliqUser, chatid)).intValue());
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            setBadgeonly(act, unreadchanged);

            if (unreadchanged == 0) {
                PushNotificationQueries.INSTANCE.deletePushNotifications(cliqUser);
                NotificationUtil.cancelNotification(cliqUser, Long.valueOf(NetworkUtil.isNetworkUserId(cliqUser.getZuid()) && NetworkUtil.getNetworkId(cliqUser) != null ? NetworkUtil.getNetworkId(cliqUser) : cliqUser.getZuid()).intValue());
                NotificationUtil.cancelChatNotification(cliqUser,NORMAL,chatid);
            } else {
                PushNotificationQueries.INSTANCE.deletePushNotificationByChId(cliqUser, chatid);
                c = PushNotificationQueries.INSTANCE.getNotificationsByType(cliqUser,0);

                if (!c.moveToNext()) {
                    setBadgeonly(act, unreadchanged);
                    NotificationUtil.cancelChatNotification(cliqUser,NORMAL,chatid);
                    NotificationUtil.cancelNotification(cliqUser, Long.valueOf(NetworkUtil.isNetworkUserId(cliqUser.getZuid()) && NetworkUtil.getNetworkId(cliqUser) != null ? NetworkUtil.getNetworkId(cliqUser) : cliqUser.getZuid()).intValue());
                } else {
                    // Below API 24 the chat's notification is kept while other chats still have
                    // stored rows.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        NotificationUtil.cancelChatNotification(cliqUser, NORMAL, chatid);
                    }
                }

            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        finally {
            if(c!=null){
                try{
                    c.close();
                }
                catch (Exception e){}
            }
        }
    }


    /**
     * Copies each bundled tone into a Notifications folder inside the app's external media
     * directory and asks the media scanner to index it. Only media directories whose name equals
     * the package name are used. Files that already exist are skipped whatever their content, and
     * the first failure stops the remaining copies.
     */
    public static void handleCustomNotificationSounds(){
        try{
            Context context = CliqSdk.getAppContext();
            File[] mediaDirs = context.getExternalMediaDirs();
            for(File parentFile:mediaDirs) {
                if (parentFile.getName().equalsIgnoreCase(context.getPackageName())) {
                    if(!parentFile.exists()){
                        parentFile.mkdir();
                    }
                    File notificationFolder = new File(parentFile,"Notifications");
                    if(!notificationFolder.exists()){
                        notificationFolder.mkdir();
                    }
                    // toneFileNames and rawFileNames are parallel arrays: index i in both names
                    // the same tone. The loop indexes toneFileNames by rawFileNames.length, so
                    // both arrays need the same length and order.
                    String[] toneFileNames = {
                        NotificationTones.ATMENT,
                        NotificationTones.BELL,
                        NotificationTones.CALENDAR_EVENT,
                        NotificationTones.CELESTA,
                        NotificationTones.CORA,
                        NotificationTones.CUE,
                        NotificationTones.ECHO,
                        NotificationTones.ELECTRIC,
                        NotificationTones.HAIL,
                        NotificationTones.HEAVENLY,
                        NotificationTones.JOY,
                        NotificationTones.LIVE_SUPPORT,
                        NotificationTones.MUSICBOXDUO,
                        NotificationTones.MUSICBOXTRIPLET,
                        NotificationTones.NEWCHAT,
                        NotificationTones.NEWEMAIL,
                        NotificationTones.NEWFEED,
                        NotificationTones.NEWMSG,
                        NotificationTones.PAC,
                        NotificationTones.REVERBERATE,
                        NotificationTones.SPEEDY,
                        NotificationTones.STATUS,
                        NotificationTones.TING,
                        NotificationTones.TIPTOE,
                        NotificationTones.TRIANGLE,
                        NotificationTones.VIOLINPING,
                        NotificationTones.WHISTLE,
                        NotificationTones.WINK
                    };
                    String[] rawFileNames = {
                        NotificationRawFiles.ATMENT,
                        NotificationRawFiles.BELL,
                        NotificationRawFiles.CALENDAR_EVENT,
                        NotificationRawFiles.CELESTA,
                        NotificationRawFiles.CORA,
                        NotificationRawFiles.CUE,
                        NotificationRawFiles.ECHO,
                        NotificationRawFiles.ELECTRIC,
                        NotificationRawFiles.HAIL,
                        NotificationRawFiles.HEAVENLY,
                        NotificationRawFiles.JOY,
                        NotificationRawFiles.LIVE_SUPPORT,
                        NotificationRawFiles.MUSICBOXDUO,
                        NotificationRawFiles.MUSICBOXTRIPLET,
                        NotificationRawFiles.NEWCHAT,
                        NotificationRawFiles.NEWEMAIL,
                        NotificationRawFiles.NEWFEED,
                        NotificationRawFiles.NEWMSG,
                        NotificationRawFiles.PAC,
                        NotificationRawFiles.REVERBERATE,
                        NotificationRawFiles.SPEEDY,
                        NotificationRawFiles.STATUS,
                        NotificationRawFiles.TING,
                        NotificationRawFiles.TIPTOE,
                        NotificationRawFiles.TRIANGLE,
                        NotificationRawFiles.VIOLINPING,
                        NotificationRawFiles.WHISTLE,
                        NotificationRawFiles.WINK
                    };
                    for(int i=0;i<rawFileNames.length;i++) {
                        File toneFile = new File(notificationFolder,toneFileNames[i]);
                        if(!toneFile.exists()){
                            toneFile.createNewFile();
                            // getIdentifier returns 0 for an unknown raw name, and openRawResource
                            // then throws, which ends the loop through the outer catch.
                            InputStream inputStream = context.getResources().openRawResource(context.getResources().getIdentifier(rawFileNames[i], "raw", context.getPackageName()));
                            FileOutputStream outputStream = new FileOutputStream(toneFile);
                            ImageUtils.INSTANCE.CopyStream(inputStream,outputStream);

                            // Broadcast so the media scanner picks up the new file by its URI.
                            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            scanIntent.setData(Uri.fromFile(toneFile));
                            context.sendBroadcast(scanIntent);
                        }
                    }
                }
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * Raw resource names resolved with getIdentifier in handleCustomNotificationSounds. Each
     * constant pairs with the same-named constant in NotificationTones.
     */
    public static class NotificationRawFiles {
        public static final String ATMENT = "atment";
        public static final String BELL = "bell";
        public static final String CALENDAR_EVENT = "calendar_event";
        public static final String CELESTA = "celesta";
        public static final String CORA = "cora";
        public static final String CUE= "cue";
        public static final String ECHO= "echo";
        public static final String ELECTRIC = "electric";
        public static final String HAIL = "hail";
        public static final String HEAVENLY = "heavenly";
        public static final String JOY= "joy";
        public static final String LIVE_SUPPORT = "livesupport";
        public static final String MUSICBOXDUO= "musicboxduo";
        public static final String MUSICBOXTRIPLET = "musicboxtriplet";
        public static final String NEWCHAT= "newchat";
        public static final String NEWEMAIL = "newemail";
        public static final String NEWFEED = "newfeed";
        public static final String NEWMSG= "newmsg";
        public static final String PAC = "pac";
        public static final String REVERBERATE= "reverberate";
        public static final String SPEEDY= "speedy";
        public static final String STATUS = "status";
        public static final String TING = "ting";
        public static final String TIPTOE = "tiptoe";
        public static final String TRIANGLE= "triangle";
        public static final String VIOLINPING = "violinping";
        public static final String WHISTLE= "whistle";
        public static final String WINK= "wink";

        private NotificationRawFiles() {}
    }

    /**
     * File names written to the Notifications folder. Existence is checked by name, so a renamed
     * constant produces a fresh copy on the next run.
     */
    public static class NotificationTones {
        public static final String ATMENT = "Cliq - Atment.wav";
        public static final String BELL = "Cliq - Bell.wav";
        public static final String CALENDAR_EVENT = "Cliq - Calendar - event.wav";
        public static final String CELESTA = "Cliq - Celesta.wav";
        public static final String CORA = "Cliq - Cora.wav";
        public static final String CUE= "Cliq - Cue.wav";
        public static final String ECHO= "Cliq - Echo.wav";
        public static final String ELECTRIC = "Cliq - Electric.wav";
        public static final String HAIL = "Cliq - Hail.wav";
        public static final String HEAVENLY = "Cliq - Heavenly.wav";
        public static final String JOY= "Cliq - Joy.wav";
        public static final String LIVE_SUPPORT = "Cliq - Livesupport.wav";
        public static final String MUSICBOXDUO= "Cliq - MusicboxDuo.wav";
        public static final String MUSICBOXTRIPLET = "Cliq - MusicboxTriplet.wav";
        public static final String NEWCHAT= "Cliq - Newchat.wav";
        public static final String NEWEMAIL = "Cliq - Newemail.wav";
        public static final String NEWFEED = "Cliq - Newfeed.wav";
        public static final String NEWMSG= "Cliq - Newmsg.wav";
        public static final String PAC = "Cliq - Pac.wav";
        public static final String REVERBERATE= "Cliq - Reverberate.wav";
        public static final String SPEEDY= "Cliq - Speedy.wav";
        public static final String STATUS = "Cliq - Status.wav";
        public static final String TING = "Cliq - Ting.wav";
        public static final String TIPTOE = "Cliq - Tiptoe.wav";
        public static final String TRIANGLE= "Cliq - Triangle.wav";
        public static final String VIOLINPING = "Cliq - ViolinPing.wav";
        public static final String WHISTLE= "Cliq - Whistle.wav";
        public static final String WINK= "Cliq - Wink.wav";

        private NotificationTones() {}
    }

    /**
     * Writes four log entries before a chat notification is posted: a marker with the chat id, the
     * sender, the message time and the current time. Only the last call passes true, and a null
     * user logs nothing.
     */
    public static void insertPrePushShownLog(CliqUser cliqUser,String chatId,String sender,String msgTime){
        if(cliqUser != null) {
            PNSLogUtil.INSTANCE.insertPushLog(cliqUser, "before shown -------->" + chatId, false);
            PNSLogUtil.INSTANCE.insertPushLog(cliqUser, sender, false);
            PNSLogUtil.INSTANCE.insertPushLog(cliqUser, msgTime, false);
            PNSLogUtil.INSTANCE.insertPushLog(cliqUser, System.currentTimeMillis() + "", true);
        }
    }

    /**
     * Writes five entries after the summary is posted, ending with notificationId; only the last
     * call passes true, and a null user logs nothing.
     */
    public static void insertPushShownLog(CliqUser cliqUser,String chatId,String sender,String msgTime,int notificationId){
        if(cliqUser != null) {
            PNSLogUtil.INSTANCE.insertPushLog(cliqUser, "shown -------->" + chatId, false);
            PNSLogUtil.INSTANCE.insertPushLog(cliqUser, sender, false);
            PNSLogUtil.INSTANCE.insertPushLog(cliqUser, msgTime, false);
            PNSLogUtil.INSTANCE.insertPushLog(cliqUser, System.currentTimeMillis() + "", false);
            PNSLogUtil.INSTANCE.insertPushLog(cliqUser, notificationId + "", true);
        }
    }

    /**
     * Entry point for failure notifications. A call on the main thread is handed to the disk IO
     * executor and returns at once, so image loading and preference writes run off that thread; a
     * call from any other thread runs the work inline.
     */
    public static void showFailureNotification(final CliqUser cliqUser, final Context act, final String chatId, final String sender, final String message, final String msgId, final int messageType){
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            AppExecutors.Companion.getInstance().diskIO().execute(() -> showFailureNotificationInternal(cliqUser, act, chatId, sender, message, msgId, messageType));
        }
        else{
            showFailureNotificationInternal(cliqUser, act, chatId, sender, message, msgId, messageType);
        }
    }

    /**
     * Posts one notification per failed message, tagged msgId with FAILED_NORMAL, plus a
     * FAILED_SUMMARY group summary. It then records msgId in the stored failure list that
     * clearSummary trims. Nothing happens when canShowNotification fails.
     */
    private static void showFailureNotificationInternal(CliqUser cliqUser, Context act, String chatId, String sender, String message, String msgId, int messageType){
        try{
            if (!canShowNotification(cliqUser)) {
                return;
            }
            String senderIcon = null;
            String dummyName = "";
            String title = "";
            Bitmap chatImage = null;
            try {
                // The title comes from the chat. Bots load a type 4 photo and channels a type 5
                // photo. Other chats with exactly one participant take that participant's key as
                // dummyName and its value as the title. A failure leaves the image null and the
                // title as far as it got.
                Chat baseChat = ChatServiceUtil.getChatObj(cliqUser, chatId);
                title = baseChat.getTitle();
                Hashtable<String, String> participantsTable = baseChat.getParticipants();
                boolean isChannel = false;
                if (baseChat instanceof ChannelChat) {
                    isChannel = true;
                }
                if (!isChannel) {
                    if (baseChat instanceof BotChat) {
                        senderIcon = CliqImageUrls.INSTANCE.get(cliqUser, 4, baseChat.getPhotoid());
                        chatImage = CliqImageLoader.INSTANCE.getBitmap(act, cliqUser, senderIcon, baseChat.getPhotoid(), 24, true, true);
                    } else {
                        if (participantsTable.size() == 1) {
                            dummyName = (String) ((Map.Entry) participantsTable.entrySet().toArray()[0]).getKey();
                            title = (String) participantsTable.get(dummyName);
                        }
                    }
                } else {
                    senderIcon = CliqImageUrls.INSTANCE.get(cliqUser, 5, baseChat.getPhotoid());
                    chatImage = CliqImageLoader.INSTANCE.getBitmap(act, cliqUser, senderIcon, baseChat.getPhotoid(), 24, true, true);
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
                chatImage = null;
            }

            try {
                // When no chat image was found, the single participant's picture is tried with
                // type 1, and a placeholder from the title follows if that fails too.
                if ((chatImage == null) && dummyName != null && dummyName.trim().length() > 0) {
                    String baseurl = CliqImageUrls.INSTANCE.get(cliqUser, 1, dummyName);
                    chatImage = CliqImageLoader.INSTANCE.getBitmap(act, cliqUser, baseurl, dummyName, 24, true, true);
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            if (chatImage == null) {
                TextDrawable drawable = CliqImageUtil.INSTANCE.getPlaceHolder(title, 24, NotificationUtil.getAppColor(cliqUser));
                chatImage = ImageUtils.INSTANCE.drawableToBitmap(drawable);
            }
            // Resend goes to MessageSender with REPLY_ACTION and the failed message's text, id and
            // type as extras, not as RemoteInput text.
            Intent resendFailedMessage = new Intent(act, MessageSender.class);
            resendFailedMessage.setAction(REPLY_ACTION);
            resendFailedMessage.putExtra("chid", chatId);
            resendFailedMessage.putExtra("sender", sender);
            resendFailedMessage.putExtra("msg", message);
            resendFailedMessage.putExtra("currentuser", cliqUser.getZuid());
            resendFailedMessage.putExtra("msgid", msgId);
            resendFailedMessage.putExtra("msgtype", messageType);

            PendingIntent actionReplyIntent = PendingIntent.getBroadcast(act, random.nextInt(), resendFailedMessage, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // The delete button carries chid and msgid; the dismiss intent below carries only
            // msgid.
            Intent deleteFailedMessage = new Intent(act, MessageDeleteReceiver.class);
            deleteFailedMessage.putExtra("chid", chatId);
            deleteFailedMessage.putExtra("msgid", msgId);

            PendingIntent actionDeleteIntent = PendingIntent.getBroadcast(act, random.nextInt(), deleteFailedMessage, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Intent pendingDeleteFailedMessage = new Intent(act, MessageDeleteReceiver.class);
            pendingDeleteFailedMessage.putExtra("msgid", msgId);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(act, random.nextInt(), pendingDeleteFailedMessage, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // The content intent reopens the chat with failure true and the message id, using
            // SINGLE_TOP with NEW_TASK.
            Intent intent = new Intent(act, CliqSdk.getNotificationActivity());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("currentuser", cliqUser.getZuid());
            intent.putExtra("pushchid", chatId);
            intent.putExtra("msgid", msgId);
            intent.putExtra("failure", true);
            PendingIntent retryIntent = PendingIntent.getActivity(act, random.nextInt(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(act, "cliq_not_channel6");
            builder.setContentTitle(act.getResources().getString(R.string.chat_message_status_failed_title));
            builder.setContentText(act.getResources().getString(R.string.chat_message_status_failed_message, title));
            builder.setColor(Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)));
            builder.setGroup(CliqSdk.getAppShortName() + "_failure");
            builder.setSmallIcon(R.drawable.chat);
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
            builder.setContentIntent(retryIntent);
            builder.setLights(Color.BLUE, 1000, 1000);
            builder.setGroupAlertBehavior(Notification.GROUP_ALERT_CHILDREN);
            builder.setChannelId("cliq_not_channel6");

            builder.addAction(R.drawable.ic_launcher, act.getResources().getString(R.string.chat_footer_button_resend), actionReplyIntent);
            builder.addAction(R.drawable.ic_launcher, act.getResources().getString(R.string.chat_history_delete), actionDeleteIntent);

            builder.setOngoing(false);
            builder.setDeleteIntent(pendingIntent);
            builder.setGroupSummary(false);
            builder.setNumber(1);
            builder.setLargeIcon(chatImage);
            builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            builder.setAutoCancel(true);
            Notification notification = builder.build();
            NotificationManager oneNotificationManager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Tag msgId with FAILED_NORMAL, so a repeated failure of the same message replaces its
            // entry.
            oneNotificationManager.notify(msgId, NotificationUtil.FAILED_NORMAL, notification);

            // The summary shares the child's group, texts and latest buttons and is local only.
            // Reposting under FAILED_SUMMARY replaces the previous summary, so its buttons act on
            // the most recently failed message.
            NotificationCompat.Builder builder2 = new NotificationCompat.Builder(act, "cliq_not_channel6");
            builder2.setContentTitle(act.getResources().getString(R.string.chat_message_status_failed_title));
            builder2.setContentText(act.getResources().getString(R.string.chat_message_status_failed_message, title));
            builder2.setColor(Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)));
            builder2.setGroup(CliqSdk.getAppShortName() + "_failure");
            builder2.setGroupAlertBehavior(Notification.GROUP_ALERT_CHILDREN);
            builder2.setGroupSummary(true);
            builder2.setPriority(Notification.PRIORITY_MAX);
            builder2.setDefaults(Notification.DEFAULT_VIBRATE);
            builder2.addAction(R.drawable.ic_launcher, act.getResources().getString(R.string.chat_footer_button_resend), actionReplyIntent);
            builder2.addAction(R.drawable.ic_launcher, act.getResources().getString(R.string.chat_history_delete), actionDeleteIntent);
            builder2.setChannelId("cliq_not_channel6");
            builder2.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            builder2.setLights(Color.BLUE, 1000, 1000);
            builder2.setOngoing(false);
            builder2.setSmallIcon(R.drawable.chat);
            builder2.setContentIntent(retryIntent);
            builder2.setLocalOnly(true);
            builder2.setNumber(1);
            builder2.setLargeIcon(chatImage);
            builder2.setAutoCancel(true);

            Notification notif = builder2.build();
            oneNotificationManager.notify(NotificationUtil.FAILED_SUMMARY, notif);

            SharedPreferences prefs = CommonUtil.getMySharedPreference(cliqUser.getZuid());
            SharedPreferences.Editor editor = prefs.edit();
            // The list is stored as a Hashtable that maps each msgId to itself, so duplicates are
            // not added twice. A stored value that does not decode to a table throws, which is
            // logged, and the list stays unchanged.
            if (prefs.contains("notmsgfaillist")) {
                Hashtable<String, String> pushMessageFailures = (Hashtable<String, String>) HttpDataWraper.getObject(prefs.getString("notmsgfaillist", null));
                if (!pushMessageFailures.containsKey(msgId)) {
                    pushMessageFailures.put(msgId, msgId);
                }
                editor.putString("notmsgfaillist", HttpDataWraper.getString(pushMessageFailures));
            } else {
                Hashtable<String, String> pushMessageFailures = new Hashtable<>();
                pushMessageFailures.put(msgId, msgId);
                editor.putString("notmsgfaillist", HttpDataWraper.getString(pushMessageFailures));
            }
            editor.commit();
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

}
