/*
 * Helpers for a chat message list. Groups of int constants name row, list and meta view types, and
 * two methods read a media file's duration with MediaMetadataRetriever. getFormattedMediaDuration
 * turns that millisecond string into mm:ss. getMetaMsgType picks a meta view type for a message
 * from its sticker flag and its meta string (reminders, themed custom messages, link previews,
 * native widgets, formatted text and disabled attachments). It returns the incoming viewtype when
 * no rule matches.
 */
package com.zoho.cliq.chatclient.chats;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.utils.AttachmentUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.cliq.chatclient.utils.preferences.CommonPrefUtils;
import com.zoho.wms.common.HttpDataWraper;

import java.io.File;
import java.util.Hashtable;

public class ChatMsgAdapterUtils {
    public static class Types {
        public static final int CHAT_LEFT = 1;
        public static final int CHAT_RIGHT = 2;
        public static final int CHAT_INFO = 3;
        public static final int CHAT_BOTTOM = 4;
    }

    public static class ViewTypes {
        public static final int CHAT = 1;
        public static final int MENTION = 2;
        public static final int STAR = 3;
        public static final int MESSAGEHISTORY = 4;
        public static final int PREVIEW = 5;
    }

    /**
     * Values that getMetaMsgType returns in place of the incoming viewtype. Theme ids 1 to 10 map
     * to CUSTOM_THEME1 to CUSTOM_THEME10 (31 to 40), and every other value maps to CUSTOM_THEME0
     * (30).
     */
    public static class ChatMetaViewTypes {
        public static final int CUSTOM_REMINDER = 50;
        public static final int CUSTOM_THEME0 = 30;
        public static final int CUSTOM_THEME1 = 31;
        public static final int CUSTOM_THEME2 = 32;
        public static final int CUSTOM_THEME3 = 33;
        public static final int CUSTOM_THEME4 = 34;
        public static final int CUSTOM_THEME5 = 35;
        public static final int CUSTOM_THEME6 = 36;
        public static final int CUSTOM_THEME7 = 37;
        public static final int CUSTOM_THEME8 = 38;
        public static final int CUSTOM_THEME9 = 39;
        public static final int CUSTOM_THEME10 = 40;
        public static final int LINK_HTML = 21;
        public static final int LINK_IMAGE = 22;
        public static final int LINK_AUDIO = 23;
        public static final int LINK_VIDEO = 24;
        public static final int LINK_HTML_MEDIA = 25;
        public static final int PERMALINK = 26;
        public static final int DISABLED_ATTACHMENT = 62;
        public static final int STICKER = 61;
        public static final int CUSTOM_PRIMETIME = 60;
        public static final int CALENDAR_EVENTS = 63;
        public static final int CONFERENCE_CARD = 65;
    }

    /**
     * Returns the duration string from METADATA_KEY_DURATION, which is in milliseconds, or null if
     * the file has none. The finally block releases the retriever even when setDataSource fails;
     * that failure still reaches the caller, while errors from release are caught.
     */
    public static String getMediaDuration(File audiofile) throws Exception {
        String duration;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(CliqSdk.getAppContext() , Uri.fromFile(audiofile));
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        return duration;
    }
    /**
     * Same as the File overload but takes a Uri and declares no checked exception. Runtime
     * exceptions from setDataSource still propagate after the release in finally.
     */
    public static String getMediaDuration(Uri path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(CliqSdk.getAppContext(), path);
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
    }

    /**
     * The rules are checked in this order: sticker, reminders, themed custom message, link
     * preview, native widget, formattedmsg, and finally disabled attachment. The first match
     * decides the result, and if none matches the incoming viewtype is returned unchanged. The
     * meta string is parsed with HttpDataWraper into a Hashtable.
     */
    public static int getMetaMsgType(CliqUser cliqUser, String metaString,int viewtype, boolean isSticker, boolean isDisabledAttachment, boolean isCalendarEvent) {
        // A deleted message skips both the sticker and meta rules and only reaches the
        // disabled-attachment check at the end.
        if (viewtype != ZohoChatContract.MSGTYPE.DELETED.ordinal() && isSticker) {
            return ChatMsgAdapterUtils.ChatMetaViewTypes.STICKER;
        } else if (viewtype != ZohoChatContract.MSGTYPE.DELETED.ordinal() && metaString != null && !metaString.trim().isEmpty()) {
            // If the meta is not a Hashtable, the incoming viewtype is returned as is, and the
            // disabled-attachment check is skipped too.
            if(HttpDataWraper.getObject(metaString) instanceof Hashtable){
                Hashtable metaObject = (Hashtable) HttpDataWraper.getObject(metaString);
                Hashtable nativeWidget = (Hashtable) metaObject.get("native_widget");
                // type stays "" when native_widget or its type is missing, so the later switch
                // falls to default.
                String type = "";
                if (nativeWidget != null) {
                    type = ZCUtil.getString(nativeWidget.get("type"), "");
                }

                // Set to false when neither a reminder nor a themed message matched, so the link
                // and widget rules run next.
                boolean actionTaken = true;

                if (metaObject.containsKey("reminders")) {
                    return ChatMsgAdapterUtils.ChatMetaViewTypes.CUSTOM_REMINDER;
                } else if (metaObject.containsKey("usermessagedetails") && !isCalendarEvent) {
                    Hashtable usermessagedetails = (Hashtable) metaObject.get("usermessagedetails");
                    // Because && binds tighter than ||, this reads: themeid present, or
                    // custom_message present and true, or buttons present, or msg_title present.
                    // Example: only msg_title set still enters the switch.
                    if (usermessagedetails != null && (usermessagedetails.containsKey("themeid") || usermessagedetails.containsKey("custom_message") && ZCUtil.getBoolean(usermessagedetails.get("custom_message")) || usermessagedetails.containsKey("buttons") ||  usermessagedetails.containsKey("msg_title"))) {
                        // Example: themeid 4 gives CUSTOM_THEME4 (34), and themeid 0 or 11 gives
                        // CUSTOM_THEME0 (30).
                        switch (ZCUtil.getInteger(usermessagedetails.get("themeid"))) {
                            case 1:
                                viewtype = ChatMsgAdapterUtils.ChatMetaViewTypes.CUSTOM_THEME1;
                                break;
                            case 2:
                                viewtype = ChatMsgAdapterUtils.ChatMetaViewTypes.CUSTOM_THEME2;
                                break;
                            case 3:
                                viewtype = ChatMsgAdapterUtils.ChatMetaViewTypes.CUSTOM_THEME3;
                                break;
                            case 4:
                                viewtype = ChatMsgAdapterUtils.ChatMetaViewTypes.CUSTOM_THEME4;
                                break;
                            case 5:
                                viewtype = ChatMsgAdapterUtils.ChatMetaViewTypes.CUSTOM_THEME5;
                                break;
                            case 6:
                                viewtype = ChatMsgAdapterUtils.ChatMetaViewTypes.CUSTOM_THEME6;
                                break;
                            case 7:
                                viewtype = ChatMsgAdapterUtils.ChatMetaViewTypes.CUSTOM_THEME7;
                                break;
                            case 8:
                                viewtype = ChatMsgAdapterUtils.ChatMetaViewTypes.CUSTOM_THEME8;
                                break;
                            case 9:
                                viewtype = ChatMsgAdapterUtils.ChatMetaViewTypes.CUSTOM_THEME9;
                                break;
                            case 10:
                                viewtype = ChatMsgAdapterUtils.ChatMetaViewTypes.CUSTOM_THEME10;
                                break;
                            default:
                                viewtype = ChatMsgAdapterUtils.ChatMetaViewTypes.CUSTOM_THEME0;
                                break;
                        }
                    } else {
                        actionTaken = false;
                    }
                } else {
                    actionTaken = false;
                }

                if (!actionTaken) {
                    // Link previews apply only without formattedmsg. A meta that has both goes to
                    // the else branch, where native_widget or formattedmsg decide.
                    if (metaObject.containsKey("linkdetails") && !metaObject.containsKey("formattedmsg")) {
                        Hashtable linkdetails = (Hashtable) metaObject.get("linkdetails");
                        String host = null;
                        try {
                            // redirected_url is preferred over url. A parse failure leaves host
                            // null, and that host is what decides whether link previews are
                            // enabled.
                            if(linkdetails.containsKey("redirected_url")){
                                Uri uri = Uri.parse((String) linkdetails.get("redirected_url"));
                                host = uri.getHost();
                            }else if(linkdetails.containsKey("url")){
                                Uri uri = Uri.parse((String) linkdetails.get("url"));
                                host = uri.getHost();
                            }
                        }catch (Exception e){
                            Log.getStackTraceString(e);
                        }
                        String mimetype = ZCUtil.getString(linkdetails.get("mimetype"));
                        // If previews are off for this host, the viewtype stays unchanged, and the
                        // widget and formattedmsg rules are not tried.
                        if (CommonPrefUtils.isLinkPreviewEnabled(cliqUser, host)) {
                            if (mimetype.startsWith("image/")) {
                                // A giphy link returns at once when GIF link previews are
                                // disabled, keeping the incoming viewtype.
                                if(ZCUtil.getBoolean(linkdetails.get("giphyLink")) && !ChatServiceUtil.isGifLinkPreviewEnabled(cliqUser)){
                                    return  viewtype;
                                }
                                viewtype = ChatMsgAdapterUtils.ChatMetaViewTypes.LINK_IMAGE;
                            } else if (mimetype.startsWith("audio/")) {
                                viewtype = ChatMsgAdapterUtils.ChatMetaViewTypes.LINK_AUDIO;
                            } else if (mimetype.startsWith("text/html")) {
                                String linktype = ZCUtil.getString(linkdetails.get("linktype"));
                                // The match is on a substring, so a linktype such as "video.other"
                                // gives LINK_HTML_MEDIA (25).
                                if (linktype != null && (linktype.contains("video") || linktype.contains("audio") || linktype.contains("image"))) {
                                    viewtype = ChatMsgAdapterUtils.ChatMetaViewTypes.LINK_HTML_MEDIA;
                                } else {
                                    String cliq_unfurl_type = ZCUtil.getString(linkdetails.get("cliq_unfurl_type"));
                                    // message, bot and channel unfurls, compared without regard to
                                    // case, become PERMALINK (26). Any other or missing
                                    // cliq_unfurl_type gives LINK_HTML (21).
                                    if (cliq_unfurl_type != null && (cliq_unfurl_type.equalsIgnoreCase("message") || cliq_unfurl_type.equalsIgnoreCase("bot") || cliq_unfurl_type.equalsIgnoreCase("channel"))) {

                                        //external attachment disabled check
                                        boolean isExternalRestricted = false;
                                        // Only message unfurls are checked for an external
                                        // attachment restriction, using xorgpolicy and fscope from
                                        // cliq_message.msg. If either level is not a Hashtable, no
                                        // restriction applies.
                                        if(cliq_unfurl_type.equalsIgnoreCase("message")){
                                            Object cliqMessage = linkdetails.get("cliq_message");
                                            
                                            if(cliqMessage instanceof Hashtable<?, ?>){
                                                Object msg = ((Hashtable<?, ?>) cliqMessage).get("msg");
                                                if(msg instanceof Hashtable<?, ?>){
                                                    Hashtable<?,?> msgDetails = (Hashtable<?, ?>) msg;

                                                    int xorgPolicy = ZCUtil.getInteger(msgDetails.get("xorgpolicy"));
                                                    String fscope = ZCUtil.getString(msgDetails.get("fscope"));
                                                    isExternalRestricted = AttachmentUtil.INSTANCE.isExternalAttachmentRestricted(cliqUser,xorgPolicy,fscope);
                                                }
                                            }
                                        }

                                        // When the message is restricted, the viewtype is left as
                                        // passed in rather than set to PERMALINK.
                                        if(!isExternalRestricted) viewtype = ChatMsgAdapterUtils.ChatMetaViewTypes.PERMALINK;
                                    } else {
                                        viewtype = ChatMsgAdapterUtils.ChatMetaViewTypes.LINK_HTML;
                                    }
                                }
                            }
                        }
                    } else {
                        // native_widget is checked before formattedmsg, so a widget meta never
                        // becomes CUSTOM_THEME0. The widget types primetimecard, events and
                        // huddlewidget give 60, 63 and 65, and other types keep the viewtype.
                        if (metaObject.containsKey("native_widget")) {
                            if (type != null) {
                                switch (type) {
                                    case "primetimecard":
                                        viewtype = ChatMsgAdapterUtils.ChatMetaViewTypes.CUSTOM_PRIMETIME;
                                        break;
                                    case "events":
                                        viewtype = ChatMsgAdapterUtils.ChatMetaViewTypes.CALENDAR_EVENTS;
                                        break;
                                    case "huddlewidget":
                                        viewtype = ChatMsgAdapterUtils.ChatMetaViewTypes.CONFERENCE_CARD;
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } else if (metaObject.containsKey("formattedmsg")) {
                            viewtype = ChatMsgAdapterUtils.ChatMetaViewTypes.CUSTOM_THEME0;
                        } else if(ZohoChatContract.isAttachment(viewtype) && isDisabledAttachment){
                            viewtype = ChatMsgAdapterUtils.ChatMetaViewTypes.DISABLED_ATTACHMENT;
                        }
                    }
                }
            }
        } else if(ZohoChatContract.isAttachment(viewtype) && isDisabledAttachment){
            viewtype = ChatMsgAdapterUtils.ChatMetaViewTypes.DISABLED_ATTACHMENT;
        }
        return viewtype;
    }

    /**
     * Example: "125000" is 2 minutes and 5 seconds, giving "02:05". Minutes are not capped at 59,
     * so "3725000" gives "62:05". Non-numeric input gives "00:00", and null gives null.
     */
    public static String getFormattedMediaDuration(String duration) {
        String formattedDuration = null;
        if (duration != null) {
            try {
                long millis = Long.valueOf(duration);
                long minutes = millis / 1000 / 60;
                long seconds = millis / 1000 % 60;
                formattedDuration = (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
            } catch (Exception e) {
                formattedDuration = "00:00";
            }
        }
        return formattedDuration;
    }
}
