package com.zoho.chat.gcm;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.PowerManager;
import android.text.Spannable;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.audiovideocall.CallHandler;
import com.zoho.chat.zohocalls.CallController;
import com.zoho.chat.zohocalls.MeetingController;
import com.zoho.cliq.avlibrary.SessionValidator;
import com.zoho.cliq.avlibrary.networkutils.AVCallIncomingMessages;
import com.zoho.cliq.avlibrary.utils.CallLogs;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.calls.data.local.CallsLocalDataSource;
import com.zoho.cliq.chatclient.calls.data.repository.CallsRepository;
import com.zoho.cliq.chatclient.calls.domain.usecase.RemoveOngoingCallUseCase;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.expressions.CustomExpressionKt;
import com.zoho.cliq.chatclient.gcm.GCMUtil;
import com.zoho.cliq.chatclient.local.AppExecutors;
import com.zoho.cliq.chatclient.local.entities.ThreadData;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryQueries;
import com.zoho.cliq.chatclient.local.queries.ContactQueries;
import com.zoho.cliq.chatclient.local.queries.MessageVersionQueries;
import com.zoho.cliq.chatclient.local.queries.PushNotificationQueries;
import com.zoho.cliq.chatclient.parser.MentionsParser;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.AcknowledgementUtil;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.MediaUtil;
import com.zoho.cliq.chatclient.utils.MessageParsingUtil;
import com.zoho.cliq.chatclient.utils.NetworkUtil;
import com.zoho.cliq.chatclient.utils.NotificationUtil;
import com.zoho.cliq.chatclient.utils.PNSLogUtil;
import com.zoho.cliq.chatclient.utils.ReactionsUtils;
import com.zoho.cliq.chatclient.utils.RestrictionsUtils;
import com.zoho.cliq.chatclient.utils.ThreadUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.chat.SyncMessagesUtil;
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.cliq.chatclient.utils.parser.SmileyParser;
import com.zoho.messenger.api.BaseChatAPI;
import com.zoho.wms.common.HttpDataWraper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class ZohoChatgcmIntentService extends FirebaseMessagingService {

    /**
     * Inserts a new thread with one unread message at timeInMs. For an existing thread only the LM
     * time moves. The unread time and a count of 1 are set only when no unread time is recorded,
     * so an existing count is never incremented here.
     */
    private static void upsertThreadData(CliqUser cliqUser, String tcId, String parentMsgUid, String chid, String title, long timeInMs) {
        ThreadData threadData = ThreadUtil.INSTANCE.fetchThreadDataByTcId(cliqUser, tcId);
        if (threadData == null) {
            ThreadUtil.INSTANCE.insertThreadData(cliqUser, tcId, parentMsgUid, chid, true, title, 2, 1, 1, timeInMs, null, timeInMs, null, null, false, false, false);
        } else {
            ThreadUtil.INSTANCE.updateLMTime(cliqUser, tcId, timeInMs);

            if (threadData.getThreadUnreadMessageTime() == 0) {
                ThreadUtil.INSTANCE.updateUnreadTime(cliqUser, tcId, timeInMs);

                ThreadUtil.INSTANCE.updateUnreadCount(cliqUser, tcId, 1);
            }
        }
    }

    /**
     * Same rules as upsertThreadData. This one is used by the mtype "20" path.
     */
    private static void upsertThreadDataFromPush(CliqUser cliqUser, String tcId, String parentMsgUid, String chid, String title, long timeInMs) {
        ThreadData threadData = ThreadUtil.INSTANCE.fetchThreadDataByTcId(cliqUser, tcId);
        if (threadData == null) {
            ThreadUtil.INSTANCE.insertThreadData(cliqUser, tcId, parentMsgUid, chid, true, title, 2, 1, 1, timeInMs, null, timeInMs, null, null, false, false, false);
        } else {
            ThreadUtil.INSTANCE.updateLMTime(cliqUser, tcId, timeInMs);

            if (threadData.getThreadUnreadMessageTime() == 0) {
                ThreadUtil.INSTANCE.updateUnreadTime(cliqUser, tcId, timeInMs);

                ThreadUtil.INSTANCE.updateUnreadCount(cliqUser, tcId, 1);
            }
        }
    }

    /**
     * Formats in UTC. For example, 0 gives "Thu 01-01-1970 00:00:00:000" in an English locale.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getConnectedDate(Long lastsynctime) {

        SimpleDateFormat df = new SimpleDateFormat("EEE dd-MM-yyyy HH:mm:ss:SSS");
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        String connectedDate = df.format(lastsynctime);
        return connectedDate;
    }

    /**
     * Uses the device time zone. For example, 0 gives "01_01_70" on a device set to UTC.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getConnectedDay(Long lastsynctime) {
        SimpleDateFormat df = new SimpleDateFormat("dd_MM_yy");
        String connectedDate = df.format(lastsynctime);
        return connectedDate;
    }

    /**
     * Parses the rfid and addInfo payloads of one push and updates local chats, contacts and
     * notifications to match. It returns silently when the user is signed out. Every failure is
     * swallowed.
     */
    private void handlePush(final Context context, final String userid, final Map data) {
        final Context context1 = context;
        final CliqUser cliqUser = CommonUtil.getCurrentUser(context1,userid);
        try {
            String msg = null;
            String chid = null;
            boolean canFetch = true;
            String mtype = null;
            String sender = null;
            String of = null;
            String ltime = null;
            String t = null;
            String origin = null;
            String dname = null;
            int bm = 0;
            int badge = 0;
            Hashtable meta_table = null;
            Object objM = null;
            Hashtable om_table = null;
            String meta = null;
            boolean isnotify = true;
            boolean mention_specialmention = false;
            int revision = -1;
            boolean mention = false;
            Hashtable mentions = null;
            boolean specialmention = false;
            String msgid = null;
            String custom_sender_url = null;
            String custom_sender_name = null;
            int ctype;
            String translation = null;
            String title = null;
            String msguid = null;
            Hashtable addInfo_table = null;
            boolean isCustomGroup = false;
            boolean infoVisibility = true;
            String opr = null;
            String smessage = null;
            int history = 1;
            int asc = -1;

            // Chat is the default ctype when the push names none and the bot lookup finds nothing.
            ctype = BaseChatAPI.handlerType.CHAT.getNumericType();
            SharedPreferences mySharedPreference = CommonUtil.getMySharedPreference(cliqUser.getZuid());

            if (!mySharedPreference.contains("authtoken") && !IAMOAUTH2Util.isUserSignedIn(cliqUser)) return;
            String cuid = mySharedPreference.getString("wmsid", null);

            String addInfo = (String) data.get("addInfo");
            String rfId = (String) data.get("rfid");
            Object rfid = null;
            if (rfId != null && rfId.trim().length() > 0)
                rfid = HttpDataWraper.getObject(rfId);

            // The rfid fields apply only when the string is non-blank and parses to a table.
            // Otherwise mtype and chid stay null, and every mtype branch below is skipped.
            if (rfId != null && rfId.trim().length() > 0 && rfid != null && rfid instanceof Hashtable) {
                Hashtable rfid_table = (Hashtable) rfid;
                mtype = (String) rfid_table.get("mtype");
                chid = (String) rfid_table.get("chid");
                    String hValue = (String) rfid_table.get("h");
                    int h = -1;
                    isnotify = true;
                    if (hValue != null) {
                        h = Integer.parseInt(hValue);
                    }
                    // With h set to "1", notifying is turned off unless a positive push delay is
                    // configured. A non-numeric h throws out of handlePush altogether, and the
                    // outer catch swallows it.
                    if (h == 1) {
                        long duration = getNotificationDelay(context1,userid, -1);
                        if (duration <= 0) {
                            isnotify = false;
                        }
                    }
                // "of" is preferred; "ofi" is read only when "of" is absent.
                if (rfid_table.containsKey("of")) {
                    of = (String) rfid_table.get("of");
                } else if (rfid_table.containsKey("ofi")) {
                    of = (String) rfid_table.get("ofi");
                }
            }

            if (addInfo != null) {
                Object addInfo1 = HttpDataWraper.getObject(addInfo);
                if (addInfo1 != null) {
                    addInfo_table = ((Hashtable) addInfo1);
                    if (addInfo_table.containsKey("meta")) {
                        Object metaObj = addInfo_table.get("meta");
                        if (metaObj instanceof Hashtable) {
                            Hashtable meta_object = (Hashtable) metaObj;
                            meta_table = meta_object;
                            Object revisionObj = meta_object.get("revision");
                            if (meta_object.containsKey("revision")) {
                                revision = ZCUtil.getInteger(revisionObj);
                            }
                            if (meta_object != null && meta_object.containsKey("mentions")) {
                                try {
                                    mentions = (Hashtable) meta_object.get("mentions");
                                    PNSLogUtil.INSTANCE.insertPushLog(cliqUser,"mentions table size : " + mentions, true);
                                    // A direct mention means the current zuid is a key in
                                    // mentions. Otherwise the scan stops at the first mention
                                    // whose type counts as special. Any cast or lookup failure
                                    // resets both flags to false.
                                    if (mentions.containsKey(cliqUser.getZuid())) {
                                        mention = true;
                                    } else {
                                        Enumeration e = mentions.keys();
                                        while (e.hasMoreElements()) {
                                            String key = (String) e.nextElement();
                                            Hashtable mention_table = (Hashtable) mentions.get(key);
                                            int type = -1;
                                            revisionObj = mention_table.get("type");
                                            type = ZCUtil.getInteger(revisionObj);
                                            specialmention = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isSpecialMentionPresent(type);
                                            if (specialmention) {
                                                break;
                                            }
                                        }
                                    }
                                } catch (Exception ex) {
                                    Log.getStackTraceString(ex);
                                    mention = false;
                                    specialmention = false;
                                }
                            }
                        }
                    }
                    // Any push that has both a parsed rfid and addInfo ends the "pnsleep" state by
                    // removing "pnsleep" and "sleep" together.
                    if (rfId != null && rfId.trim().length() > 0 && rfid != null && rfid instanceof Hashtable) {
                        Hashtable ttt = (Hashtable) rfid;

                        chid = (String) ttt.get("chid");
                        SharedPreferences prefs = CommonUtil.getMySharedPreference(cliqUser.getZuid());
                        if (prefs.contains("pnsleep")) {
                            SharedPreferences.Editor edito = prefs.edit();
                            edito.remove("pnsleep");
                            edito.remove("sleep");
                            edito.commit();
                        }
                    }
                    try {
                        if (addInfo_table.containsKey("props")) {
                            Object propsObj = addInfo_table.get("props");
                            Hashtable props_table = null;
                            // props may arrive either as a JSON string or as an already parsed
                            // table. Both forms are accepted.
                            if (propsObj instanceof String) {
                                Object parsedProps = HttpDataWraper.getObject((String) propsObj);
                                if (parsedProps != null && parsedProps instanceof Hashtable) {
                                    props_table = (Hashtable) parsedProps;
                                }
                            } else if (propsObj instanceof Hashtable) {
                                props_table = (Hashtable) propsObj;
                            }
                            if (props_table != null) {
                                if (props_table.containsKey("bm")) {
                                    Object bmobj = props_table.get("bm");
                                    bm = ZCUtil.getInteger(bmobj);
                                } else {
                                    bm = 0;
                                }
                                if (props_table.containsKey("csn")) {
                                    dname = (String) props_table.get("csn");
                                }
                                // An "ft" of "1" disables transcript fetching for this push in
                                // insertPushMessage.
                                if (props_table.containsKey("ft")) {
                                    String fvalue = ZCUtil.getString(props_table.get("ft"));
                                    if (fvalue != null && fvalue.equalsIgnoreCase("1")) {
                                        canFetch = false;
                                    }
                                }
                                // props mentions replace any meta table taken from meta. The list
                                // of {id, dn} becomes id -> {name}. For example, [{id:"5",
                                // dn:"A"}] becomes {"5": {"name": "A"}}.
                                if (props_table.containsKey("mentions")) {
                                    meta_table = new Hashtable();
                                    Hashtable mentionslist = new Hashtable();
                                    ArrayList<Hashtable> mentionlist = (ArrayList<Hashtable>) props_table.get("mentions");
                                    for (Hashtable value : mentionlist) {
                                        String id = (String) value.get("id");
                                        String name = (String) value.get("dn");
                                        Hashtable detaillist = new Hashtable();
                                        detaillist.put("name", name);
                                        mentionslist.put(id, detaillist);
                                    }
                                    meta_table.put("mentions", mentionslist);
                                }

                                // Only these three keys are kept. translation stays null when none
                                // of them is present.
                                Hashtable propstable = new Hashtable();
                                if (props_table.containsKey("language_detection_version")) {
                                    propstable.put("language_detection_version", ZCUtil.getString(props_table.get("language_detection_version")));
                                }
                                if (props_table.containsKey("detected_language")) {
                                    propstable.put("detected_language", ZCUtil.getString(props_table.get("detected_language")));
                                }
                                if (props_table.containsKey("translation")) {
                                    propstable.put("translation", ZCUtil.getString(props_table.get("translation")));
                                }
                                if (!propstable.isEmpty()) {
                                    translation = HttpDataWraper.getString(propstable);
                                } else {
                                    translation = null;
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                        translation = null;
                    }
                }
            }

            // The badge is reduced by mcc, and also by tcc when the "listthreads" preference is
            // not 1. For example, badge 10, mcc 3 and tcc 2 with listthreads 0 give 5. A parse
            // failure keeps whatever value was reached; a missing badge leaves it at 0.
            if (addInfo_table != null) {
                try {
                    badge = Integer.parseInt((String) data.get("badge"));
                    if (addInfo_table.containsKey("mcc")) {
                        int mcc = Integer.parseInt((String) addInfo_table.get("mcc"));
                        badge = badge - mcc;
                    }
                    if (mySharedPreference.getInt("listthreads", 1) != 1) {
                        if (addInfo_table.containsKey("tcc")) {
                            int tcc = Integer.parseInt((String) addInfo_table.get("tcc"));
                            badge = badge - tcc;
                        }
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }

                sender = (String) addInfo_table.get("sender");
                // The pushed display name is replaced unless both "of" and the "csn" prop were
                // present.
                if (of == null || dname == null) {
                    dname = ZCUtil.getDname(cliqUser, sender, (String) addInfo_table.get("dname"));
                }
                try {
                    // The acknowledgement is sent for any push that carries the operation key,
                    // including unknown or null actions. It is not sent if an action threw first.
                    if (addInfo_table.containsKey("X-ZCOperation")) {
                        String action = (String) addInfo_table.get("X-ZCOperation");
                        if (action != null) {
                            // Removes every local row of one chat. MessageSync is keyed by CHID,
                            // while the other tables use CHATID.
                            if (action.equalsIgnoreCase("cleartranscript")) {
                                Hashtable data1 = (Hashtable) addInfo_table.get("data");
                                if (data1.containsKey("chatid")) {
                                    chid = (String) data1.get("chatid");
                                    if (chid != null) {
                                        CursorUtility.INSTANCE.delete(cliqUser,
                                                MyApplication.getAppContext().getContentResolver(),
                                                ZohoChatContract.ChatHistoryMessage.CONTENT_URI,
                                                "CHATID=?", new String[]{chid}
                                        );
                                        CursorUtility.INSTANCE.delete(cliqUser,
                                                MyApplication.getAppContext().getContentResolver(),
                                                ZohoChatContract.SearchMessage.CONTENT_URI,
                                                "CHATID=?", new String[]{chid}
                                        );
                                        CursorUtility.INSTANCE.delete(cliqUser,
                                                MyApplication.getAppContext().getContentResolver(),
                                                ZohoChatContract.Mentions.CONTENT_URI,
                                                "CHATID=?", new String[]{chid}
                                        );
                                        CursorUtility.INSTANCE.delete(cliqUser,
                                                MyApplication.getAppContext().getContentResolver(),
                                                ZohoChatContract.Stars.CONTENT_URI,
                                                "CHATID=?", new String[]{chid}
                                        );
                                        CursorUtility.INSTANCE.delete(cliqUser,
                                                MyApplication.getAppContext().getContentResolver(),
                                                ZohoChatContract.MessageSync.CONTENT_URI,
                                                "CHID=?", new String[]{chid}
                                        );
                                        ChatServiceUtil.deleteAttachmentforMSGUID(cliqUser, chid, null);
                                        MediaUtil.INSTANCE.clearChatMedia(cliqUser, chid);
                                    }
                                }
                            } else if (action.equalsIgnoreCase("clearchannelsdb")) {
                                CursorUtility.INSTANCE.delete(cliqUser,
                                        MyApplication.getAppContext().getContentResolver(),
                                        ZohoChatContract.Channel.CONTENT_URI,
                                        null, null
                                );
                                // Removing the channel sync keys makes the next channel sync start
                                // without stored times.
                                SharedPreferences.Editor ed = mySharedPreference.edit();
                                ed.remove("chsynctime");
                                ed.remove("channelsynctime");
                                ed.remove("nchannelscount");
                                ed.remove("channels_viewedtime");
                                ed.remove("admin");
                                ed.commit();
                            } else if (action.equalsIgnoreCase("clearchatsdb")) {
                                MediaUtil.INSTANCE.clearChatMedia(cliqUser, chid);
                                CursorUtility.INSTANCE.delete(cliqUser,
                                        MyApplication.getAppContext().getContentResolver(),
                                        ZohoChatContract.SearchHistory.CONTENT_URI,
                                        null, null
                                );
                                CursorUtility.INSTANCE.delete(cliqUser,
                                        MyApplication.getAppContext().getContentResolver(),
                                        ZohoChatContract.History.CONTENT_URI,
                                        null, null
                                );
                                CursorUtility.INSTANCE.delete(cliqUser,
                                        MyApplication.getAppContext().getContentResolver(),
                                        ZohoChatContract.ChatHistoryMessage.CONTENT_URI,
                                        null, null
                                );
                                CursorUtility.INSTANCE.delete(cliqUser,
                                        MyApplication.getAppContext().getContentResolver(),
                                        ZohoChatContract.SearchMessage.CONTENT_URI,
                                        null, null
                                );
                                CursorUtility.INSTANCE.delete(cliqUser,
                                        MyApplication.getAppContext().getContentResolver(),
                                        ZohoChatContract.Mentions.CONTENT_URI,
                                        null, null
                                );
                                CursorUtility.INSTANCE.delete(cliqUser,
                                        MyApplication.getAppContext().getContentResolver(),
                                        ZohoChatContract.Stars.CONTENT_URI,
                                        null, null
                                );
                                CursorUtility.INSTANCE.delete(cliqUser,
                                        MyApplication.getAppContext().getContentResolver(),
                                        ZohoChatContract.MessageSync.CONTENT_URI,
                                        null, null
                                );
                                // Removing the history sync keys makes the next history sync start
                                // without stored times.
                                SharedPreferences.Editor ed = mySharedPreference.edit();
                                ed.remove("hsynctime");
                                ed.remove("hsyncftime");
                                ed.remove("hsyncttime");
                                ed.commit();
                            } else if (action.equalsIgnoreCase("pnslogs")) {
                                PNSLogUtil.INSTANCE.uploadPushLogs(cliqUser, cuid);
                            } else if (action.equalsIgnoreCase("new-user-notification")) {
                                Hashtable data1 = (Hashtable) addInfo_table.get("data");
                                String senderId = String.valueOf(data1.get("sender"));
                                String title1 = String.valueOf(data1.get("title"));
                                String body = String.valueOf(data1.get("body"));
                                NotificationUtil.createNewUserNotification(cliqUser, MyApplication.getAppContext(), senderId, title1, body);
                            }
                        }
                        new AcknowledgementUtil(cliqUser, addInfo).start();
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }

                // meta is serialized and parsed again so it can be read as a table. Its "ms" key
                // sets mention_specialmention. That flag lets a push from this account's own id
                // still notify in the mtype "12" and "20" branches.
                objM = addInfo_table.get("meta");
                if (objM != null) {
                    meta = HttpDataWraper.getString(objM);
                    if (meta != null && meta.trim().length() > 0) {
                        try {
                            Hashtable metatable = (Hashtable) HttpDataWraper.getObject(meta);
                            mention_specialmention = metatable.containsKey("ms");
                            if (metatable.containsKey("usermessagedetails")) {
                                Hashtable usermessagedetails = (Hashtable) metatable.get("usermessagedetails");
                                if (usermessagedetails != null && usermessagedetails.containsKey("custom_sender_name")) {
                                    dname = (String) usermessagedetails.get("custom_sender_name");
                                    custom_sender_name = dname;
                                }
                                // When sender details are present, a missing image URL becomes "".
                                // After a parse failure it becomes null instead.
                                if (usermessagedetails != null && usermessagedetails.containsKey("custom_sender_imageurl")) {
                                    custom_sender_url = (String) usermessagedetails.get("custom_sender_imageurl");
                                } else {
                                    custom_sender_url = "";
                                }
                            }
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                            custom_sender_url = null;
                        }
                    }
                }
                title = (String) addInfo_table.get("title");
                msgid = (String) addInfo_table.get("msgid");
                if (addInfo_table.containsKey("history")) {
                    history = ZCUtil.getInteger(addInfo_table.get("history"));
                }
                if (addInfo_table.containsKey("asc")) {
                    asc = ZCUtil.getInteger(addInfo_table.get("asc"));
                }
                if (addInfo_table.containsKey("iscustomgroup")) {
                    isCustomGroup = ZCUtil.getBoolean(addInfo_table.get("iscustomgroup"));
                }
                // "121t" overrides the pushed title. For a bot ctype, the pushed dname then
                // overrides both.
                if (addInfo_table.containsKey("121t")) {
                    title = ZCUtil.getString(addInfo_table.get("121t"));
                }
                if (addInfo_table.containsKey("ctype")) {
                    ctype = ZCUtil.getInteger(addInfo_table.get("ctype"));
                    if (ctype == BaseChatAPI.handlerType.BOT.getNumericType() && addInfo_table.containsKey("dname")) {
                        title = (String) addInfo_table.get("dname");
                    }
                } else if (chid != null) {
                    // A chat id found in the bot table marks a bot chat
                    Cursor botcursor = CursorUtility.INSTANCE.executeQuery(cliqUser, "bot", null, "CHID=?", new String[]{chid}, null, null, null, null);
                    if (botcursor.moveToNext() && addInfo_table.containsKey("dname")) {
                        ctype = BaseChatAPI.handlerType.BOT.getNumericType();
                        title = (String) addInfo_table.get("dname");
                    }
                    botcursor.close();
                }
                // The wmsid from preferences is preferred. The one in the push is used only when
                // none is stored.
                if (cuid == null) {
                    cuid = (String) addInfo_table.get("wmsid");
                }
                msguid = (String) addInfo_table.get("msguid");
                t = (String) addInfo_table.get("t");
                origin = (String) addInfo_table.get("origin_time");
                ltime = (String) addInfo_table.get("lt");
                infoVisibility = ZCUtil.getBoolean(addInfo_table.get("info_visiblity"));
                if (addInfo_table.containsKey("om") && addInfo_table.get("om") instanceof Hashtable) {
                    om_table = (Hashtable) addInfo_table.get("om");
                }
                opr = (String) addInfo_table.get("opr");
                smessage = (String) addInfo_table.get("status");
                // Cleared chats get zero unread and their private chat is removed. The
                // notification is refreshed with the adjusted badge even when the value is null.
                if (addInfo_table.containsKey("cleanedchids")) {
                    String cleanedchids = (String) addInfo_table.get("cleanedchids");
                    if (cleanedchids != null) {
                        ContentValues cv = new ContentValues();
                        cv.put("UNREAD", 0);
                        cv.put("UNREADTIME", "");
                        ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, cv, cleanedchids);
                        ChatServiceUtil.deletePrivateChatWithChid(cliqUser, cleanedchids);
                        insertPushClearLog(context, userid, cleanedchids, badge);
                    }
                    NotificationUtil.updateNotification(cliqUser, MyApplication.getAppContext(), cleanedchids, badge);
                }
                // Each entry of chids resets one chat's unread count, with a floor of 1. A
                // createdtime of "-1" leaves UNREADTIME untouched.
                if (addInfo_table.containsKey("chids")) {
                    try {
                        Hashtable chids = (Hashtable) addInfo_table.get("chids");
                        Iterator i = chids.keySet().iterator();
                        while (i.hasNext()) {
                            String key = (String) i.next();
                            Hashtable chidobj = (Hashtable) chids.get(key);
                            String createdtime = (String) chidobj.get("createdtime");
                            ContentValues cv = new ContentValues();
                            PNSLogUtil.INSTANCE.insertPushLog(cliqUser," chatId - " + key + ", unreadTime - " + createdtime, true);
                            if (!Objects.equals(createdtime, "-1")) {
                                cv.put("UNREADTIME", createdtime);
                            }
                            int unreadcount = ChatServiceUtil.getUnreadCount(cliqUser, key, createdtime);
                            if (unreadcount <= 0) {
                                unreadcount = 1;
                            }
                            cv.put("UNREAD", unreadcount);
                            ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, cv, key);

                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                }
                // A non-string or missing rmsg is replaced by the fixed string resource. That
                // resource then becomes the notification text.
                if (addInfo_table.containsKey("rmsg") && addInfo_table.get("rmsg") instanceof String) {
                    msg = (String) addInfo_table.get("rmsg");
                } else {
                    msg = MyApplication.getAppContext().getString(R.string.applock_not_message);
                }
            }

            String sound = (String) data.get("sound");
            int notificationSound;
            if (sound != null && sound.equalsIgnoreCase("true")) {
                notificationSound = 1;
            } else {
                notificationSound = 0;
            }
            // Push logging needs both mtype and chid, so it happens only for pushes whose rfid
            // parsed.
            if (mtype != null && chid != null) {
                insertPushLog(context, userid, chid, "" + ctype, sender, t, ltime, msgid, isnotify, notificationSound, asc, canFetch, bm, specialmention, mention, isCustomGroup, badge);
            }
            PowerManager powerManager = (PowerManager) MyApplication.getAppContext().getSystemService(Context.POWER_SERVICE);
            boolean isDeviceInteractive = powerManager.isScreenOn();
            // No notification while this user's app is in the foreground on an active screen
            if (!ChatServiceUtil.isApplicationBroughtToBackground() && CommonUtil.isSameUser(context1, cliqUser.getZuid()) && isDeviceInteractive) {
                return;
            }

            String notificationMsg = msg;
            // Pushes the chat already considers old skip all mtype "12" to "64" handling. Contact
            // and reaction handling further down still runs.
            if (!ChatServiceUtil.isPushedMessageOld(cliqUser, chid, t)) {
                // A message from another user notifies. A message from this account notifies only
                // when meta carried "ms".
                if (mtype != null && (mtype.equalsIgnoreCase("12") && (!cuid.equalsIgnoreCase(sender) || mention_specialmention) == true)) {
                    boolean str_sticker = false;
                    if (CustomExpressionKt.hasSticker(cliqUser, msg)) {
                        notificationMsg = MessageParsingUtil.INSTANCE.getStickerNotificationContent(true);
                        str_sticker = true;
                    }
                    insertPushMessage(context, userid, ctype, isCustomGroup, mtype, chid, sender, dname, title, notificationMsg, msgid, msguid, t, ltime, of, msg, meta, isnotify, meta_table, custom_sender_url, custom_sender_name, translation, canFetch, history);

                    // For ctype 11 with a thread chat id, the thread row is updated off the main
                    // thread. The push row is keyed by the thread chat id, and the return skips
                    // the regular notification. A missing t throws in Long.valueOf.
                    if (ctype == 11) {
                        String tcId = (String) addInfo_table.get("threadchatid");
                        if (tcId != null) {
                            String conversationId = (String) addInfo_table.get("parentmsguid");
                            String tcTitle = (String) addInfo_table.get("title");
                            String chatTitle = ChatServiceUtil.getTitle(cliqUser, chid);
                            long timeInMs = Long.valueOf(t);
                            String tcChid = chid;
                            AppExecutors.Companion.getInstance().diskIO().execute(() -> upsertThreadData(cliqUser, tcId, conversationId, tcChid, tcTitle, timeInMs));
                            // The thread title gets " @" and the chat title appended only when the
                            // chat title is known.
                            String groupDisplayTitle = tcTitle;
                            if (chatTitle != null) {
                                groupDisplayTitle += " @" + chatTitle;
                            }
                            ChatServiceUtil.insertOrUpdatePushNotification(cliqUser, tcId, sender, dname, groupDisplayTitle, notificationMsg, t, msguid, meta_table, custom_sender_url, custom_sender_name);
                            NotificationUtil.createNotification(cliqUser, MyApplication.getAppContext(), 11, true, bm, false, false, tcId, sender, dname, t, NotificationUtil.getUnreadCount(cliqUser), groupDisplayTitle, notificationMsg, true, notificationSound, custom_sender_url, custom_sender_name, asc);
                            return;
                        }
                    }

                    if (isnotify) {
                        if (!str_sticker) {
                            // Mention markup and smileys are flattened to plain text for the
                            // notification. A revision of 0 or below, including the default -1, is
                            // passed as true. Sticker text is left as set above.
                            Spannable htmlData = MentionsParser.parseHtmlData(cliqUser, MyApplication.getAppContext(), notificationMsg, null, meta_table, chid, revision <= 0);
                            notificationMsg = SmileyParser.INSTANCE.replaceSmileySpans(htmlData.toString());
                        }
                        // For channels of type 2, the org team name is appended to the title as "
                        // : @name".
                        if (ChatServiceUtil.isChatChannel(cliqUser, chid) && ChannelServiceUtil.getChannelType(cliqUser, chid) == 2) {
                            String orgName = ChannelServiceUtil.getORGChannelTeamName(cliqUser, chid);
                            if (orgName != null && !orgName.isEmpty()) {
                                title = title + " : @" + orgName;
                            }
                        }
                        if (!ChatServiceUtil.isDMRestricted(cliqUser, String.valueOf(ctype))) {
                            createNotification(context, userid, ctype, isCustomGroup, bm, mention, specialmention, chid, sender, dname, t, msguid, badge, title, notificationMsg, true, notificationSound, custom_sender_url, custom_sender_name, asc);
                        }
                    }
                } else if (mtype != null && mtype.equalsIgnoreCase("12") && (cuid.equalsIgnoreCase(sender) == true)) {
                    try {
                        PushNotificationQueries.INSTANCE.deletePushNotificationByChId(cliqUser, chid);
                        if (NetworkUtil.isNetworkUserId(cliqUser.getZuid()) && NetworkUtil.getNetworkId(cliqUser) != null) {
                            // intValue keeps only the low 32 bits of the id. For example,
                            // 4294967297 becomes 1.
                            NotificationUtil.cancelChatNotification(cliqUser, Long.valueOf(NetworkUtil.getNetworkId(cliqUser)).intValue(), chid);
                        } else {
                            NotificationUtil.cancelChatNotification(cliqUser, Long.valueOf(cliqUser.getZuid()).intValue(), chid);
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                    insertPushMessage(context, userid, ctype, isCustomGroup, mtype, chid, sender, dname, title, msg, msgid, msguid, t, ltime, of, msg, meta, false, meta_table, custom_sender_url, custom_sender_name, translation, canFetch, history);

                } else if (mtype != null && mtype.equalsIgnoreCase("20") && (!cuid.equalsIgnoreCase(sender) || mention_specialmention) == true) {
                    try {
                        if ((om_table instanceof Hashtable)) {
                            String aaa = MessageParsingUtil.INSTANCE.getNotificationDisplayMessage(om_table);
                            if (aaa != null && aaa.trim().length() > 0) {
                                notificationMsg = aaa;
                            }
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                    insertPushMessage(context, userid, ctype, isCustomGroup, mtype, chid, sender, dname, title, notificationMsg, msgid, msguid, t, ltime, of, om_table, meta, isnotify, meta_table, custom_sender_url, custom_sender_name, translation, canFetch, history);
                    if (isnotify) {
                        if (ctype == 11) {
                            String tcId = (String) addInfo_table.get("threadchatid");
                            if (tcId != null) {
                                String conversationId = (String) addInfo_table.get("parentmsguid");
                                String tcTitle = (String) addInfo_table.get("title");
                                String chatTitle = ChatServiceUtil.getTitle(cliqUser, chid);
                                long timeInMs = Long.valueOf(t);
                                String tcChid = chid;
                                AppExecutors.Companion.getInstance().diskIO().execute(() -> upsertThreadDataFromPush(cliqUser, tcId, conversationId, tcChid, tcTitle, timeInMs));
                                String groupDisplayTitle = tcTitle;
                                if (chatTitle != null) {
                                    groupDisplayTitle += " @" + chatTitle;
                                }
                                ChatServiceUtil.insertOrUpdatePushNotification(cliqUser, tcId, sender, dname, groupDisplayTitle, notificationMsg, t, msguid, meta_table, custom_sender_url, custom_sender_name);
                                NotificationUtil.createNotification(cliqUser, MyApplication.getAppContext(), 11, true, bm, false, false, tcId, sender, dname, t, NotificationUtil.getUnreadCount(cliqUser), groupDisplayTitle, notificationMsg, true, notificationSound, custom_sender_url, custom_sender_name, asc);
                                return;
                            }
                        }
                        if (ChatServiceUtil.isChatChannel(cliqUser, chid) && ChannelServiceUtil.getChannelType(cliqUser, chid) == 2) {
                            String orgName = ChannelServiceUtil.getORGChannelTeamName(cliqUser, chid);
                            if (orgName != null && !orgName.isEmpty()) {
                                title = title + " : @" + orgName;
                            }
                        }
                        createNotification(context, userid, ctype, isCustomGroup, bm, mention, specialmention, chid, sender, dname, t, msguid, badge, title, notificationMsg, true, notificationSound, custom_sender_url, custom_sender_name, asc);
                    }
                } else if (mtype != null && mtype.equalsIgnoreCase("20") && cuid.equalsIgnoreCase(sender) == true) {
                    try {
                        PushNotificationQueries.INSTANCE.deletePushNotificationByChId(cliqUser, chid);
                        NotificationUtil.cancelChatNotification(cliqUser, Long.valueOf(cliqUser.getZuid()).intValue(), chid);
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                    try {
                        if ((om_table instanceof Hashtable)) {
                            String aaa = MessageParsingUtil.INSTANCE.getNotificationDisplayMessage(om_table);
                            if (aaa != null && aaa.trim().length() > 0) {
                                notificationMsg = aaa;
                            }
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                    insertPushMessage(context, userid, ctype, isCustomGroup, mtype, chid, sender, dname, title, notificationMsg, msgid, msguid, t, ltime, of, om_table, meta, false, meta_table, custom_sender_url, custom_sender_name, translation, canFetch, history);

                } else if (mtype != null && mtype.equalsIgnoreCase("63")) {
                    // Message deleted
                    Cursor cursor = null;
                    try {
                        // Thread-chat deletions act on the thread chat id instead of the parent
                        // chat id.
                        if (ctype == BaseChatAPI.handlerType.THREADCHAT.getNumericType()) {
                            chid = (String) addInfo_table.get("threadchatid");
                        }
                        ReactionsUtils.deleteReactions(cliqUser, msguid, chid);
                        ChatServiceUtil.deleteAttachmentforMSGUID(cliqUser, chid, msguid);
                        ChatHistoryMessageQueries messageQueries = ChatHistoryMessageQueries.INSTANCE;
                        cursor = messageQueries.getMessageByChIdAndMsgUId(cliqUser, chid, msguid);
                        // The deleted message is looked up by msguid first, then by its origin
                        // time. The row is kept as type DELETED with an empty message and null
                        // META. It is hidden only when info_visiblity is false.
                        if (cursor.moveToNext()) {
                            int pkid = cursor.getInt(0);
                            ContentValues values = new ContentValues();
                            values.put("MSGUID", msguid);
                            values.put("TYPE", ZohoChatContract.MSGTYPE.DELETED.ordinal());
                            ChatServiceUtil.handlePinnedMessageDelete(cliqUser, chid, msguid);
                            values.put("MESSAGE", "");
                            if (!infoVisibility) {
                                values.put("VISIBILITY", 0);
                            }
                            values.putNull("META");
                            messageQueries.updateMessageByPkId(cliqUser, values, String.valueOf(pkid));
                            MessageVersionQueries.INSTANCE.insertOrUpdateMessageVersion(cliqUser, MyApplication.getAppContext().getContentResolver(), chid, msguid, null, t, meta);
                        } else if (origin != null) {
                            cursor.close();
                            cursor = messageQueries.getMessageByTimeAndChId(cliqUser, origin, chid);
                            if (cursor.moveToNext()) {
                                int pkid = cursor.getInt(0);
                                ContentValues values = new ContentValues();
                                values.put("MSGUID", msguid);
                                values.put("TYPE", ZohoChatContract.MSGTYPE.DELETED.ordinal());
                                ChatServiceUtil.handlePinnedMessageDelete(cliqUser, chid, msguid);
                                if (!infoVisibility) {
                                    values.put("VISIBILITY", 0);
                                }
                                values.put("MESSAGE", "");
                                values.putNull("META");
                                messageQueries.updateMessageByPkId(cliqUser, values, String.valueOf(pkid));
                                MessageVersionQueries.INSTANCE.insertOrUpdateMessageVersion(cliqUser, MyApplication.getAppContext().getContentResolver(), chid, msguid, null, t, meta);
                            }
                        }
                        // The chat's last-message info is rewritten only when the deleted message
                        // was the last one. That means the stored LM time equals both lt and the
                        // origin time. A missing lt throws here and skips the notification update
                        // below.
                        long lmTime = Long.valueOf(ChatServiceUtil.getLMTimeForID(cliqUser, chid));
                        long lt = Long.valueOf(ltime);
                        if (lmTime == lt && origin != null) {
                            if (Long.valueOf(origin).longValue() == Long.valueOf(ChatServiceUtil.getLMTimeForID(cliqUser, chid)).longValue()) {
                                String lastMessageInfo = ChatServiceUtil.getLastMessageInfo(sender, dname, "", t, Integer.valueOf(mtype), objM, null, msguid);
                                if (!infoVisibility) {
                                    Hashtable lastMessageTable = (Hashtable) HttpDataWraper.getObject(lastMessageInfo);
                                    lastMessageTable.put("info_visiblity", Boolean.FALSE);
                                    lastMessageInfo = HttpDataWraper.getString(lastMessageTable);
                                }
                                SyncMessagesUtil.updateHistory(cliqUser, chid, Long.valueOf(t), (Hashtable) HttpDataWraper.getObject(lastMessageInfo), false, true);
                            }
                        }
                        // An existing notification for the chat is replaced with the "deleted"
                        // text. That text is empty when info_visiblity is false.
                        cursor.close();
                        cursor = PushNotificationQueries.INSTANCE.getNotificationMsgAndTitleByChId(cliqUser, chid);
                        if (cursor.moveToNext()) {
                            String pushTitle = cursor.getString(cursor.getColumnIndexOrThrow("TITLE"));
                            String deletedMsg = MyApplication.getAppContext().getResources().getString(R.string.chat_message_deleted);
                            if (!infoVisibility) {
                                deletedMsg = "";
                            }
                            ChatServiceUtil.insertOrUpdatePushNotification(cliqUser, chid, sender, dname, pushTitle, deletedMsg, origin, msguid, meta_table, custom_sender_url, custom_sender_name);
                            createNotification(context, userid, ctype, isCustomGroup, bm, mention, specialmention, chid, sender, dname, t, msguid, badge, pushTitle, deletedMsg, true, notificationSound, custom_sender_url, custom_sender_name, asc);
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    } finally {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                        }
                    }
                } else if (mtype != null && mtype.equalsIgnoreCase("64")) {
                    // Message edited
                    Cursor cursor = null;
                    try {
                        if (ctype == BaseChatAPI.handlerType.THREADCHAT.getNumericType()) {
                            chid = (String) addInfo_table.get("threadchatid");
                        }
                        // addInfo is parsed again so the raw rmsg is read, not the fallback text.
                        // A null rmsg stores a null MESSAGE.
                        addInfo_table = (Hashtable) HttpDataWraper.getObject(addInfo);
                        String editedMsg = (String) addInfo_table.get("rmsg");
                        ChatHistoryMessageQueries messageQueries = ChatHistoryMessageQueries.INSTANCE;
                        cursor = messageQueries.getMessageByChIdAndMsgUId(cliqUser, chid, msguid);
                        if (cursor.moveToNext()) {
                            int pkid = cursor.getInt(0);
                            // origin is replaced by the stored STIME of the edited row. The
                            // last-message check below then compares against the local message
                            // time.
                            origin = cursor.getString(cursor.getColumnIndexOrThrow("STIME"));
                            ContentValues values = new ContentValues();
                            values.put("MSGUID", msguid);
                            values.put("MODIFIED", 1);
                            ChatServiceUtil.handlePinnedMessageEdit(cliqUser, chid, msguid, notificationMsg, meta);
                            if (editedMsg == null) {
                                values.putNull("MESSAGE");
                            } else {
                                values.put("MESSAGE", editedMsg);
                            }
                            if (meta != null) {
                                values.put("META", meta);
                            } else {
                                values.putNull("META");
                            }
                            messageQueries.updateMessageByPkId(cliqUser, values, String.valueOf(pkid));
                            MessageVersionQueries.INSTANCE.insertOrUpdateMessageVersion(cliqUser, MyApplication.getAppContext().getContentResolver(), chid, msguid, editedMsg, t, meta);
                        }
                        long lmTime = Long.valueOf(ChatServiceUtil.getLMTimeForID(cliqUser, chid));
                        long lt = Long.valueOf(ltime);
                        if (lmTime == lt && origin != null) {
                            if (Long.valueOf(origin).longValue() == Long.valueOf(ChatServiceUtil.getLMTimeForID(cliqUser, chid)).longValue()) {
                                String lastMessageInfo = ChatServiceUtil.getLastMessageInfo(sender, dname, editedMsg, t, Integer.valueOf(mtype), objM, null, msguid);
                                SyncMessagesUtil.updateHistory(cliqUser, chid, Long.valueOf(t), (Hashtable) HttpDataWraper.getObject(lastMessageInfo), false, true);
                            }
                        }
                        // Only a notification that is already showing for the chat is updated with
                        // the edited text. No new one is created.
                        cursor.close();
                        cursor = PushNotificationQueries.INSTANCE.getNotificationMsgAndTitleByChId(cliqUser, chid);
                        if (cursor.moveToNext()) {
                            String pushTitle = cursor.getString(cursor.getColumnIndexOrThrow("TITLE"));
                            ChatServiceUtil.insertOrUpdatePushNotification(cliqUser, chid, sender, dname, pushTitle, editedMsg, origin, msguid, meta_table, custom_sender_url, custom_sender_name);
                            createNotification(context, userid, ctype, isCustomGroup, bm, mention, specialmention, chid, sender, dname, t, msguid, badge, pushTitle, editedMsg, true, notificationSound, custom_sender_url, custom_sender_name, asc);
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    } finally {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                        }
                    }
                }
            }

            if (mtype != null) {
                // Contact events from other users always end handlePush here. "-3" or invite
                // records a request; "10" or accept sets SCODE 0. "-4", "-5" or "remove invite"
                // deletes the contact and its history. "1" deletes the pushes and history but
                // keeps the contact with SCODE 0.
                if ((mtype.equalsIgnoreCase("102") && !cuid.equalsIgnoreCase(sender))) {
                    insertPushLog(context, userid, "contact-->" + mtype, "", sender, smessage, opr, System.currentTimeMillis() + "", true, 1, 1, canFetch, bm, specialmention, mention, isCustomGroup, badge);
                    if ((smessage != null && smessage.equalsIgnoreCase("-3")
                            || (opr != null && opr.equalsIgnoreCase("invite"))) == true) {
                        insertPushContact(context, userid, sender, dname, notificationMsg, 1);
                        NotificationUtil.createContactRequestNotification(cliqUser, MyApplication.getAppContext(), sender, dname, notificationMsg, badge);
                    } else if ((smessage != null && smessage.equalsIgnoreCase("10")) || (opr != null && opr.equalsIgnoreCase("accept"))) {
                        insertPushContact(context, userid, sender, dname, notificationMsg, 2);
                        try {
                            ContentValues v = new ContentValues();
                            v.put("SCODE", 0);
                            ContactQueries.INSTANCE.updateContactByzUid(cliqUser, v, sender);
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                        }
                        NotificationUtil.createContactAcceptedNotification(cliqUser, MyApplication.getAppContext(), sender, dname, notificationMsg);
                    } else if (((smessage != null && smessage.equalsIgnoreCase("-4")) || ((smessage != null && smessage.equalsIgnoreCase("-5"))))
                            || ((opr != null && opr.equalsIgnoreCase("remove invite")))) {
                        if (sender != null) {
                            PushNotificationQueries.INSTANCE.deletePushNotificationBySenderId(cliqUser, sender);
                            ContactQueries.INSTANCE.deleteContactByZUid(cliqUser, sender);
                            ChatHistoryQueries.INSTANCE.deleteHistoryByChId(cliqUser, sender);
                            NotificationUtil.updateAcceptNotification(cliqUser, MyApplication.getAppContext(), sender, badge);
                        }
                    } else if (smessage != null && smessage.equalsIgnoreCase("1")) {
                        if (sender != null) {
                            PushNotificationQueries.INSTANCE.deletePushNotificationBySenderId(cliqUser, sender);
                            ChatHistoryQueries.INSTANCE.deleteHistoryByChId(cliqUser, sender);
                            try {
                                ContentValues v = new ContentValues();
                                v.put("SCODE", 0);
                                ContactQueries.INSTANCE.updateContactByzUid(cliqUser, v, sender);
                                NotificationUtil.updateAcceptNotification(cliqUser, MyApplication.getAppContext(), sender, badge);
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                        }
                    }
                    return;
                }
            }

            // Reactions arrive as mtype "70" with addldatatype "301". Both operations go to the
            // same handler call. A push without addInfo throws here and is swallowed.
            if ("70".equals(mtype)) {
                Hashtable props = (Hashtable) HttpDataWraper.getObject((String) addInfo_table.get("rmsg"));
                if (props != null && "301".equalsIgnoreCase(ZCUtil.getString(props.get("addldatatype")))) {
                    String operation = ZCUtil.getString(props.get("operation"));
                    String msguid1 = ZCUtil.getString(props.get("msguid"));
                    String chid1 = ZCUtil.getString(props.get("chid"));
                    Hashtable addldata = (Hashtable) HttpDataWraper.getObject((String) props.get("addldata"));

                    if ("add".equalsIgnoreCase(operation)) {
                        SyncMessagesUtil.handleReactions(cliqUser, addldata, msguid1, chid1, true);
                    } else if ("delete".equalsIgnoreCase(operation)) {
                        SyncMessagesUtil.handleReactions(cliqUser, addldata, msguid1, chid1, true);
                    }
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }


    /**
     * Shows a notification only if a push row still exists for this chat, time and msguid. A row
     * removed in the meantime, for example by a later own-message push, suppresses it.
     */
    public void createNotification(final Context context, final String userid, final int ctype, final boolean isgroup, final int bm, final boolean mention, final boolean specialmention, final String chid, final String sender, final String dname, final String time, final String msguid, final int badge, final String title, final String rmsg, final boolean isshowticker, final int notificationSound, final String custom_sender_url, String custom_sender_name, int asc) {
        try {
            final Context context1 = context;
            final CliqUser cliqUser = CommonUtil.getCurrentUser(context1,userid);
            ChatServiceUtil.insertPushLog(cliqUser,"before delay chid:" + chid + " sender:" + sender + " time :" + time + " rtime:" + System.currentTimeMillis(), true);

            if (ChatServiceUtil.isPushNotificationExist(cliqUser, chid, time, msguid)) {
                NotificationUtil.createNotification(cliqUser, MyApplication.getAppContext(), ctype, isgroup, bm, mention, specialmention, chid, sender, dname, time, badge, title, rmsg, isshowticker, notificationSound, custom_sender_url, custom_sender_name, asc);
            }
        } catch (Exception e1) {
            Log.getStackTraceString(e1);
        }
    }

    /**
     * handlePush runs first for every push and does its own sign-in check. Call handling follows
     * only for pushes that carry rfid and a signed-in user.
     */
    public void handlePushNotification(final Context context, final String userid, Map<String, String> extras, final int priority, final int originalPriority) {
        final Context context1 = context;
        final CliqUser cliqUser = CommonUtil.getCurrentUser(context1, userid);
        handlePush(context1, userid, extras);

        SharedPreferences mySharedPreference = CommonUtil.getMySharedPreference(cliqUser.getZuid());
        if (!mySharedPreference.contains("authtoken") && !IAMOAUTH2Util.isUserSignedIn(cliqUser)) return;

        if (extras.containsKey("rfid")) {
            boolean isAv2 = false;

            String callerId = null;
            String calleeId = null;
            String callId = null;
            String ACTION = null;

            try {
                if (extras.containsKey("addInfo")) {
                    JSONObject addInfo_json = new JSONObject(extras.get("addInfo"));

                    // An "action" key marks a call push, which is logged in the finally block even
                    // when handling fails or returns early.
                    if (addInfo_json.has("action")) {
                        isAv2 = true;
                        ACTION = addInfo_json.getString("action");
                        CallLogs.d(cliqUser.getZuid(), "PNS :- " + ACTION);
                    }

                    JSONObject data1 = null;
                    if (addInfo_json.has("data")) {
                        data1 = addInfo_json.getJSONObject("data");
                        if (data1.has("call_id")) {
                            callId = data1.getString("call_id");
                        }
                        if (data1.has("caller_id")) {
                            callerId = data1.getString("caller_id");
                        }
                        if (data1.has("callee_id")) {
                            calleeId = data1.getString("callee_id");
                        }
                    }

                    String msguid = null;
                    if (addInfo_json.has("msguid")) {
                        msguid = addInfo_json.getString("msguid");
                    }

                    boolean isOrg = false;
                    if(addInfo_json.has("module") && addInfo_json.getString("module").equals("conference")) {
                        isOrg = true;
                    }

                    // CALL_END first removes the ongoing call record. It then still reaches the
                    // generic action branch unless the module is "conference".
                    if (ACTION != null && ACTION.equals("CALL_END")) {
                        CallsLocalDataSource callsLocalDataSource = new CallsLocalDataSource(MyApplication.getAppContext());
                        CallsRepository callsRepository = new CallsRepository(callsLocalDataSource);
                        if (data1 != null && data1.has("call_id")) {
                            String callIdE = data1.getString("call_id");
                            new RemoveOngoingCallUseCase(callsRepository).invoke(callIdE);
                        }
                    }

                    // A restricted user returns before the call is raised. The finally block still
                    // writes the call log.
                    if (ACTION != null && ACTION.equals("CALL_REQUESTED")) {
                        if (RestrictionsUtils.handleRestrictions(cliqUser)) {
                            ChatServiceUtil.insertPushLog(cliqUser, "CallHandler-> User access denied", true);
                            return;
                        }
                        PNSLogUtil.INSTANCE.insertPushLog(cliqUser, "Incoming call received through PNS priority -> " + priority + ", originalPriority -> " + originalPriority, true);
                        // Priority 1 is RemoteMessage.PRIORITY_HIGH.
                        CallHandler.INSTANCE.newIncomingCall(cliqUser, data1, true,priority == 1);
                    } else if (isOrg) {
                        JSONObject data = new JSONObject(extras.get("addInfo").toString());
                        if(data.has("opr")) {
                            String operation = data.getString("opr");
                            if(extras.containsKey("uid")) {
                                if(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isNewMeetingEnabled()){
                                    MeetingController.getInstance(cliqUser).onPNSMessage(operation, data.toString());
                                }
                                else{
                                    CallController.getInstance(cliqUser).onPNSMessage(operation, data.toString());
                                }
                            }
                        }
                    } else if (ACTION != null && !ACTION.equalsIgnoreCase("new_user_joined")) {
                        if (callId != null) {
                            try {
                                // A non-blank call id is recorded as a received session only once.
                                if (callId.trim().length() > 0 &&
                                        !SessionValidator.hasRcvCalSession(cliqUser.getZuid(), callId, MyApplication.getAppContext())) {
                                    SessionValidator.addRcvCalSession(cliqUser.getZuid(), callId, MyApplication.getAppContext());
                                }
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                        }
                        if (data1 != null) {
                            JSONObject action = new JSONObject();
                            try {
                                action.put("ACTION", ACTION);
                                action.put("message", data1);
                                if (msguid != null) {
                                    action.put("msguid", msguid);
                                }
                            } catch (JSONException e) {
                                Log.getStackTraceString(e);
                            }
                            AVCallIncomingMessages.onmessage(cliqUser.getZuid(), action, MyApplication.getAppContext(), true);
                        }

                    } else if (ACTION != null) {
                        if (ACTION.equalsIgnoreCase("new_user_joined")) {
                            if (data1 != null) {
                                String userId = (String) data1.get("user_id");
                                String firstname = (String) data1.get("first_name");
                                String message = (String) data1.get("msg");
                                if (!CommonUtil.isSameUser(cliqUser, userId)) {
                                    ContactQueries.INSTANCE.insertContact(cliqUser, MyApplication.getAppContext().getContentResolver(), userId, null, firstname, null, -600, null, null, null, null, 1);
                                    ChatHistoryMessageQueries.INSTANCE.insertHistory(cliqUser, MyApplication.getAppContext().getContentResolver(), userId, firstname, userId, null, 0, System.currentTimeMillis(), null, null, 1, 0, "" + 2, 7, BaseChatAPI.handlerType.CHAT.getNumericType(), -1, 0, null, -1L, -1, -1);
                                    NotificationUtil.createUserJoinedNotification(cliqUser, context, userId, firstname, message, 1);
                                    ChatServiceUtil.insertPushLog(cliqUser, "action:" + ACTION + " received", true);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            } finally {
                if (isAv2) {
                    insertAv2Log(context1, userid, null, callerId, calleeId, callId, ACTION);
                }
            }
        }else {
            PNSLogUtil.INSTANCE.insertPushLog(cliqUser, "pushNotificationReceived | priority - "+priority+", originalPriority - "+originalPriority, true);
        }
    }

    /**
     * Exceptions are swallowed so one bad push never escapes the messaging service.
     */
    @Override
    public void onMessageReceived(@NotNull RemoteMessage message) {
        try {
            super.onMessageReceived(message);
            handlePushReceived(this, message.getData(), message.getPriority(), message.getOriginalPriority());
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * The new token is saved for every account whose wmsid resolves to a user. A blank token is
     * ignored.
     */
    @Override
    public void onNewToken(@NotNull String token) {

        try {
            if (token != null && token.trim().length() > 0) {
                for (HashMap im : IAMOAUTH2Util.getIAMUsers(this)) {
                    String module = (String) im.get("wmsid");
                    CliqUser cliqUser = CommonUtil.getCurrentUser(this, module);
                    if (cliqUser != null) {
                        GCMUtil.saveToken(cliqUser, new GCMUtil.Token(token, GCMUtil.Token.TokenType.FCM), true);
                    }
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * The caller always passes a null rfId.
     */
    public void insertAv2Log(Context context, String userid, String rfId, String callerId, String calleeId, String callId, String ACTION) {
        final Context context1 = context;
        final CliqUser cliqUser = CommonUtil.getCurrentUser(context1, userid);

        ChatServiceUtil.insertPushLog(cliqUser, "Av2 pn---->" + getConnectedDate(System.currentTimeMillis()) + " UTC", false);
        ChatServiceUtil.insertPushLog(cliqUser, " :: userid - " + userid, false);
        ChatServiceUtil.insertPushLog(cliqUser, " :: rfId - " + rfId, false);
        ChatServiceUtil.insertPushLog(cliqUser, " :: caller id - " + callerId, false);
        ChatServiceUtil.insertPushLog(cliqUser, " ::callee id - " + calleeId, false);
        ChatServiceUtil.insertPushLog(cliqUser, " :: call id - " + callId, false);
        ChatServiceUtil.insertPushLog(cliqUser, " :: ACTION - " + ACTION, true);


    }

    public void insertPushClearLog(Context context, String userid, String chid, int badge) {

        final Context context1 = context;
        final CliqUser cliqUser = CommonUtil.getCurrentUser(context1,userid);
        ChatServiceUtil.insertPushLog(cliqUser," userid ->" + userid, false);
        ChatServiceUtil.insertPushLog(cliqUser," clear-------->" + chid + ", badge - " + badge, false);
        ChatServiceUtil.insertPushLog(cliqUser,", time - " + System.currentTimeMillis(), true);
    }

    /**
     * Type 1 records a received invitation with SCODE -3 and adds a history row. Type 2 sets SCODE
     * 0. The contact is updated first and inserted only when no row matched. The push row is
     * written even if the contact write failed.
     */
    public void insertPushContact(Context context, String userid, String sender, String dname, String msg, int type) {
        String smessage = null;
        final Context context1 = context;
        final CliqUser cliqUser = CommonUtil.getCurrentUser(context1, userid);
        try {
            int scode = -3;
            smessage = MyApplication.getAppContext().getString(R.string.chat_contact_slide_userinfoinvitationreceived);
            if (type == 2) {
                scode = 0;
                smessage = MyApplication.getAppContext().getString(R.string.chat_status_offline_nt);
            }
            ContentValues values = new ContentValues();
            values.put("SCODE", scode);
            values.put("DNAME", dname);
            values.put("SMSG", smessage);
            if (ContactQueries.INSTANCE.updateContactByzUid(cliqUser, values, sender) == 0) {
                ContactQueries.INSTANCE.insertContact(cliqUser, MyApplication.getAppContext().getContentResolver(), sender, null, dname, "0", scode, smessage, null, null, "0", 1);
            }
            if (type == 1) {
                ChatHistoryMessageQueries.INSTANCE.insertHistory(cliqUser,MyApplication.getAppContext().getContentResolver(), sender, dname);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        PushNotificationQueries.INSTANCE.insertPushNotification(cliqUser, MyApplication.getAppContext().getContentResolver(), null, sender, dname, null,msg, type);
    }

    /**
     * Writes each field as a separate log entry. Only the last entry, the badge, passes true.
     */
    public void insertPushLog(Context context, String userid, String chid, String ctype, String sender, String time, String ltime, String msgid, boolean isnotify, int issound, int asc, boolean canfetch, int bm, boolean specialmentions, boolean mentions, boolean iscustomgroup, int badge) {
        final Context context1 = context;
        final CliqUser cliqUser = CommonUtil.getCurrentUser(context1,userid);
        ChatServiceUtil.insertPushLog(cliqUser,
                userid, false);

        ChatServiceUtil.insertPushLog(cliqUser,
                chid, false);

        ChatServiceUtil.insertPushLog(cliqUser,
                ctype, false);
        ChatServiceUtil.insertPushLog(cliqUser,
                sender, false);
        ChatServiceUtil.insertPushLog(cliqUser,
                time, false);
        ChatServiceUtil.insertPushLog(cliqUser,
                ltime, false);
        ChatServiceUtil.insertPushLog(cliqUser,
                msgid, false);

        ChatServiceUtil.insertPushLog(cliqUser,
                canfetch + "", false);
        ChatServiceUtil.insertPushLog(cliqUser,
                System.currentTimeMillis() + "", false);
        ChatServiceUtil.insertPushLog(cliqUser,
                isnotify ? 1 + "" : 0 + "", false);
        ChatServiceUtil.insertPushLog(cliqUser,
                issound + "", false);
        ChatServiceUtil.insertPushLog(cliqUser,
                asc + "", false);

        ChatServiceUtil.insertPushLog(cliqUser,
                bm + "", false);

        ChatServiceUtil.insertPushLog(cliqUser,
                specialmentions + "", false);
        ChatServiceUtil.insertPushLog(cliqUser,
                mentions + "", false);
        ChatServiceUtil.insertPushLog(cliqUser,
                iscustomgroup + "", false);

        ChatServiceUtil.insertPushLog(cliqUser,
                getNotificationDelay(context1, userid, asc) + "", false);

        ChatServiceUtil.insertPushLog(cliqUser, ", badge - " + badge, true);

    }

    public void insertPushMessage(Context context, String userid, int ctype, boolean iscustomgroup, String mtype, String chid, String sender, String dname, String title, String msg, String msgid, String msguid, String time, String ltime, String of, Object om, String meta, boolean isnotify, Hashtable meta_table, String custom_sender_url, String custom_sender_name, String translation, boolean canfetchtrans, int history) {
        Cursor ccc = null;
        final Context context1 = context;
        final CliqUser cliqUser = CommonUtil.getCurrentUser(context1,userid);
        SharedPreferences mySharedPreference = CommonUtil.getMySharedPreference(cliqUser.getZuid());
        String cuid = mySharedPreference.getString("wmsid", null);
        // ctype 11 pushes never reach the history or push tables here. Thread pushes keep their
        // own state through the thread-data path in handlePush.
        if (ctype == 11) {
            return;
        }
        if (isnotify) {
            ChatServiceUtil.insertOrUpdatePushNotification(cliqUser, chid, sender, dname, title, msg, time, msguid, meta_table, custom_sender_url, custom_sender_name);
        }
        // A push counts as stale when its lt is "-1", or when it has no time and "of" is not "1".
        boolean stale_push = false;
        if (ltime != null && ltime.equalsIgnoreCase("-1")) {
            stale_push = true;
        } else if (time == null && (of == null || !of.equalsIgnoreCase("1"))) {
            stale_push = true;
        }
        try {
            // "-10" is the value used when the chat has no history row yet. The continuity check
            // below compares against this exact string, so the two must change together.
            String lastsynctime = "-10";
            long time_usec = 0;
            ChatHistoryQueries chatHistoryQueries = ChatHistoryQueries.INSTANCE;
            ccc = chatHistoryQueries.getChatHistoryByChId(cliqUser, chid);
            if (ccc.moveToNext()) {
                lastsynctime = "" + SyncMessagesUtil.getSyncTime(cliqUser,chid);
                time_usec = ZCUtil.getLong(ccc.getString(ccc.getColumnIndexOrThrow("UNREADTIME")));
            } else {
                // An unknown chat gets a history row only when the sender is someone other than
                // this account's wmsid. The sender's display name is recorded in the row's
                // unread-users JSON.
                if (cuid != null && sender != null) {
                    if (!cuid.equalsIgnoreCase(sender)) {
                        Hashtable unreadusers = new Hashtable();
                        String susername = dname;
                        unreadusers.put(sender, susername);
                        String unreadusersstring = HttpDataWraper.getString(unreadusers);
                        ChatHistoryMessageQueries.INSTANCE.insertHistory(cliqUser, MyApplication.getAppContext().getContentResolver(), String.valueOf(chid), title, unreadusersstring, null, 1, 0L, null, null, -10, 0, "" + ChatServiceUtil.getChatParticipantsCount(cliqUser, chid), 0 , ctype,-1,0,null,-1L,-1,-1);
                    }
                }
            }
            if (time == null && stale_push == true) {
                if (stale_push == false) {
                    if (ChatServiceUtil.isApplicationBroughtToBackground() == false && CommonUtil.isSameUser(context, cliqUser.getZuid()) == true) {
                        return;
                    } else {
                        ContentValues cv = new ContentValues();
                        if (isnotify) {
                            if (time_usec == 0) {
                                time_usec = Long.valueOf(time);
                            } else {
                                time_usec = ChatServiceUtil.getUnreadTimeforChat(cliqUser,chid);
                            }
                            int unreadcount = ChatServiceUtil.getUnreadCount(cliqUser,chid, time_usec + "");
                            if (unreadcount <= 0) {
                                unreadcount = 1;
                            } else {
                                unreadcount = unreadcount + 1;
                            }
                            cv.put("UNREAD", unreadcount);
                            cv.put("UNREADTIME", time_usec);
                        } else {
                            cv.put("UNREAD", 0);
                            cv.put("UNREADTIME", "");
                        }
                        cv.put("IS_CUSTOM_GROUP", iscustomgroup ? 1 : 0);
                        chatHistoryQueries.updateHistoryByChId(cliqUser, cv, chid);
                        if (canfetchtrans) {
                            if (of != null && of.equalsIgnoreCase("1")) {
                                ChatServiceUtil.addSpotlightTranscriptLog(cliqUser, "OF Message");
                            } else {
                                ChatServiceUtil.addSpotlightTranscriptLog(cliqUser, "LMTime Mismatch");
                            }
                            ChatServiceUtil.fetchTranscripts(cliqUser, chid);
                        }
                    }
                }
            } else {
                // Reached whenever the push carries a time. It is also reached when the time is
                // missing but "of" is "1" and lt is not "-1".
                ContentValues cv = new ContentValues();
                if (isnotify) {
                    // The first unread message (time_usec 0) sets the chat's unread time to this
                    // push's time; otherwise the stored unread time is kept. The count is the
                    // result since that time plus one, and at least 1. For example, 3 becomes 4,
                    // and 0 becomes 1.
                    if (time_usec == 0) {
                        time_usec = Long.valueOf(time);
                    } else {
                        time_usec = ChatServiceUtil.getUnreadTimeforChat(cliqUser,chid);
                    }
                    int unreadcount = ChatServiceUtil.getUnreadCount(cliqUser,chid, time_usec + "");
                    if (unreadcount <= 0) {
                        unreadcount = 1;
                    } else {
                        unreadcount = unreadcount + 1;
                    }
                    cv.put("UNREAD", unreadcount);
                    cv.put("UNREADTIME", time_usec);
                    // A notifying push clears any MUTEINTERVAL stored on the chat.
                    cv.putNull("MUTEINTERVAL");
                } else {
                    cv.put("UNREAD", 0);
                    cv.put("UNREADTIME", "");
                }

                // A bot title always wins over the pushed title. For ctype 1 on a network user id,
                // the sender's display name is stored as the title instead. A blank pushed title
                // leaves TITLE unchanged.
                String botTitle = BotServiceUtil.getBotTitle(cliqUser,chid);
                if (botTitle != null) {
                    cv.put("TITLE", botTitle);
                } else if (title != null && title.trim().length() > 0) {
                    if (ctype == 1 && NetworkUtil.isNetworkUserId(cliqUser.getZuid())) {
                        cv.put("TITLE", dname);
                    } else {
                        cv.put("TITLE", title);
                    }
                }
                cv.put("IS_CUSTOM_GROUP", iscustomgroup ? 1 : 0);
                chatHistoryQueries.updateHistoryByChId(cliqUser, cv, chid);
                // The pushed message continues the synced history: store it directly
                if (lastsynctime != null && (of == null || of.equalsIgnoreCase("0")) && ltime != null
                        && (lastsynctime.equalsIgnoreCase(ltime) || (lastsynctime.equalsIgnoreCase("-10") && ltime.equalsIgnoreCase("-1")))) {
                    // Stores the message with the flag set to true, then moves the chat's sync
                    // point from lastsynctime to this push's time. The early return skips the SYNC
                    // reset and the transcript fetch below.
                    ChatServiceUtil.updateMessage(cliqUser, mtype, -1, chid, sender, dname, om, msgid, msguid, time, meta, true, translation, history);
                    ChatServiceUtil.updateMessageSync(cliqUser, chid, lastsynctime, time);
                    return;
                }
                // Not continuous with the synced history: the chat is marked unsynced and its
                // typing state is cleared. The message is still stored with the flag false, but
                // only when "of" is absent or "0".
                ContentValues cv1 = new ContentValues();
                cv1.put("SYNC", 0);
                cv1.put("ISTYPING", "");
                cv1.put("TYPINGSTIME", 0);
                chatHistoryQueries.updateHistoryByChId(cliqUser, cv1, chid);

                if (of == null || of.equalsIgnoreCase("0")) {
                    ChatServiceUtil.updateMessage(cliqUser, mtype, -1, chid, sender, dname, om, msgid, msguid, time, meta, false, translation, history);
                }
                // Transcripts are fetched only when "ft" did not disable fetching, and only while
                // the app is in the background or a different user is current.
                if (canfetchtrans && (ChatServiceUtil.isApplicationBroughtToBackground() || CommonUtil.isSameUser(context, cliqUser.getZuid()) == false)) {
                    if (of != null && of.equalsIgnoreCase("1")) {
                        ChatServiceUtil.addSpotlightTranscriptLog(cliqUser,"OF Message");
                    } else {
                        ChatServiceUtil.addSpotlightTranscriptLog(cliqUser,"LMTime Mismatch");
                    }
                    ChatServiceUtil.fetchTranscripts(cliqUser,chid);
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            // ccc is still null if the history query threw. The catch absorbs the resulting
            // exception.
            try {
                ccc.close();
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
    }

    /**
     * Returns the configured push delay, or 0 when none is configured (-1). An asc below 1, other
     * than -1, also forces 0. For example, with 5000 configured, asc 0 gives 0, while asc -1 or 2
     * gives 5000.
     */
    public long getNotificationDelay(Context context, final String userid, int asc) {
        final Context context1 = context;
        final CliqUser cliqUser = CommonUtil.getCurrentUser(context1,userid);
        long notificationDelay = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getPnsDelay();
        if (notificationDelay != -1){
            if(asc < 1 && asc != -1){
                notificationDelay = 0;
            }
        }
        else{
            notificationDelay = 0;
        }
        return notificationDelay;
    }

    /**
     * Logs service start for the current user, if there is one.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            CliqUser cliqUser = CommonUtil.getCurrentUser(this);
            if (cliqUser != null) {
                ChatServiceUtil.insertPushLog(cliqUser,"Service onCreate", true);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Pushes without "uid" are dropped. A wmsid inside addInfo overrides uid. A network id is
     * dropped when its parent user has no networks.
     */
    public void handlePushReceived(Context context, Map<String, String> extras, int priority, int originalPriority) {
        if (!extras.isEmpty()) {
            Hashtable rmsgTable = new Hashtable();
            try {
                HashMap<String, String> webhookPayloadData = new HashMap<>();

                webhookPayloadData.putAll(extras);

                webhookPayloadData.remove("msg");

                String rmsgStr = webhookPayloadData.get("addInfo");
                if (rmsgStr != null) {
                    // rmsg is removed from the parsed addInfo here. handlePush still reads the
                    // original extras.
                    rmsgTable = (Hashtable) HttpDataWraper.getObject(rmsgStr);
                    rmsgTable.remove("rmsg");
                    webhookPayloadData.put("addInfo", HttpDataWraper.getString(rmsgTable));
                }

            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            CliqUser cliqUser;
            try {
                if (!extras.containsKey("uid")) {
                    CliqUser cliqUserTemp = CommonUtil.getCurrentUser(context);
                    if (cliqUserTemp != null) {
                        ChatServiceUtil.insertPushLog(cliqUserTemp, "UID not found", true);
                    }
                    return;
                }
                String uid = ZCUtil.getString(extras.get("uid"));

                try {
                    if (rmsgTable.containsKey("wmsid")) {
                        uid = ZCUtil.getString(rmsgTable.get("wmsid"));
                    }

                    if (NetworkUtil.isNetworkUserId(uid)
                            && !NetworkUtil.hasNetworks(CommonUtil.getCurrentUser(context, NetworkUtil.getNetworkParentZuid(uid)))) {
                        return;
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }

                cliqUser = CommonUtil.getCurrentUser(context, uid);
            } catch (Exception e) {
                Log.getStackTraceString(e);
                cliqUser = null;
            }
            handlePushNotification(context, cliqUser.getZuid(), extras, priority, originalPriority);
        }
    }

    /**
     * Logs service stop for the current user, if there is one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            CliqUser cliqUser = CommonUtil.getCurrentUser(this);
            if (cliqUser != null) {
                ChatServiceUtil.insertPushLog(cliqUser,"Service onDestroy", true);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }
}
