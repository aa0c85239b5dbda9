/*
 * Converts thread records, chat rows, message rows and thread follower records into loosely typed
 * HashMaps with column-style keys, and writes thread last-message data back through ThreadUtil.
 * Every method is static and keeps no state between calls. Cursors handed in by the caller are
 * read at their current row and are not closed here. Cursors these methods open themselves are
 * closed in finally blocks. getMap does the most work: it reads one message row and then decodes
 * the attachment JSON, the metadata JSON and the event widget JSON. From these it derives display
 * flags, a final revision number and parsed event objects.
 */
package com.zoho.cliq.chatclient.chats.handlers;

import android.database.Cursor;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.calendar.Attendee;
import com.zoho.cliq.chatclient.calendar.EventNativeWidget;
import com.zoho.cliq.chatclient.calendar.EventNativeWidgetKt;
import com.zoho.cliq.chatclient.calendar.rrule.RRule;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.expressions.CustomExpression;
import com.zoho.cliq.chatclient.expressions.CustomExpressionKt;
import com.zoho.cliq.chatclient.expressions.GifUtil;
import com.zoho.cliq.chatclient.expressions.State;
import com.zoho.cliq.chatclient.local.entities.ThreadData;
import com.zoho.cliq.chatclient.local.entities.ThreadFollowersData;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.local.queries.ZohoContactQueries;
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder;
import com.zoho.cliq.chatclient.utils.AttachmentUtil;
import com.zoho.cliq.chatclient.utils.ThreadUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.messenger.api.BaseChatAPI;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;

/**
 * Holds no fields, so callers can use the helpers from any thread without creating an instance.
 * The maps built here mix upper-case and lower-case key sets, so each consumer must read with the
 * key case its builder uses.
 */
public class MessageLongPressHandler {


    /**
     * The source is chosen by priority: pinned threads when isPinned is true, otherwise unread
     * threads when isUnread is true, otherwise all threads. Any exception inside the try ends the
     * loop, and the rows built up to that point are returned.
     */
    public static ArrayList<HashMap> getAllThreadsForList(CliqUser cliqUser, String searchQuery, Boolean isPinned, Boolean isUnread, ArrayList<String> zuidListForDname) {
        Cursor cursor = null;
        ArrayList<HashMap> listMap = new ArrayList<HashMap>();
        ArrayList<String> numOfFailedMessage = new ArrayList<>();
        try {
            // Chat ids that have failed messages are collected before the thread loop. Each thread
            // row can then be given failurecount 1 by a membership check.
            cursor = ChatHistoryMessageQueries.INSTANCE.getFailedMsgIds(cliqUser);
            while (cursor.moveToNext()) {
                String chatid = cursor.getString(cursor.getColumnIndex("CHATID"));
                numOfFailedMessage.add(chatid);
            }

            List<ThreadData> threadsList;
            if (isPinned) {
                threadsList = ThreadUtil.INSTANCE.fetchPinnedThreadsForList(cliqUser);
            } else {
                if (isUnread) {
                    threadsList = ThreadUtil.INSTANCE.fetchUnreadThreadsForList(cliqUser);
                } else {
                    threadsList = ThreadUtil.INSTANCE.fetchAllThreadsForList(cliqUser);
                }
            }

            for (ThreadData data : threadsList) {
                HashMap map = new HashMap();
                // A null query keeps every thread. Otherwise the title must contain the query,
                // ignoring case; for example, "Bug" matches the title "fix bugs".
                if (searchQuery != null) {
                    if (!data.getThreadTitle().toLowerCase().contains(searchQuery.toLowerCase())) {
                        continue;
                    }
                }
                // The last-message info is kept as a raw JSON string for LMSGINFO. It is also
                // decoded so that its sender zuid can be appended to the caller's
                // zuidListForDname, skipping ids already present. The caller can then resolve
                // display names for all of them afterwards.
                String jason = data.getThreadLMInfo();
                Hashtable hash = (Hashtable) HttpDataWraper.getObject(jason);
                if (hash != null) {
                    if (hash.containsKey("sender")) {
                        String zuid = (String) hash.get("sender");
                        if (!zuidListForDname.contains(zuid)) {
                            zuidListForDname.add(zuid);
                        }
                    }
                }

                map.put("CHATID", data.getThreadChatId());
                map.put("TITLE", data.getThreadTitle());
                // Every row gets CTYPE 11, the same value the other thread builders in this class
                // use.
                map.put("CTYPE", 11);
                map.put("PARTICIPANTSCOUNT", data.getFollowersCount());
                map.put("LMSGINFO", jason);
                map.put("LMTIME", data.getThreadLMTime());
                map.put("DRAFT", data.getDraft());
                map.put("LRMSGUID", data.getLastReadMsguid());
                // THREAD_BASED_LM_TIME is the thread's own last-message time, because a thread row
                // has no child threads. This gives thread rows the same sort key that getChatMap
                // computes for chat rows. MUTEINTERVAL is fixed at 0.
                map.put("THREAD_BASED_LM_TIME", data.getThreadLMTime());
                map.put("MUTEINTERVAL", 0L);
                map.put("PARENTTITLE", data.getThreadParentTitle());
                map.put("ISTHREADCLOSED", data.isThreadClosed());
                // Only threads with at least one failed message get a failurecount key, and its
                // value is 1 whatever the real number of failures.
                if (numOfFailedMessage.contains(data.getThreadChatId())) {
                    map.put("failurecount", 1);
                }
                map.put("ACTPARTSENDERID", data.getThreadParentMsgSenderId());
                map.put("UNREAD", data.getThreadUnreadMessageCount());
                listMap.add(map);
            }

        } catch (Exception e) {
            Log.getStackTraceString(e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        return listMap;
    }

    /**
     * The search term is wrapped in % on both sides before it is passed to ThreadUtil; for
     * example, "abc" becomes "%abc%". At most limit rows are requested.
     */
    public static ArrayList<HashMap> getAllThreadsForSearch(CliqUser cliqUser, String srch, int limit, ArrayList<String> chatListInPinFolder, boolean shouldShowPinnedChats) {
        String key = "%" + srch + "%";
        List<ThreadData> list;
        // When pinned chats are hidden, a different query is used that also receives the
        // pin-folder chat list.
        if (!shouldShowPinnedChats) {
            list = ThreadUtil.INSTANCE.fetchAllThreadsListForSearchExceptPinnedInFolder(cliqUser, key, limit, chatListInPinFolder);
        } else {
            list = ThreadUtil.INSTANCE.fetchAllThreadsListForSearch(cliqUser, key, limit);
        }
        ArrayList<HashMap> listMap = new ArrayList<HashMap>();
        for (ThreadData data : list) {
            HashMap map = new HashMap();
            // These keys are lower case, unlike the upper-case keys of getAllThreadsForList.
            // deleted is always 0, and ctype is always 11.
            map.put("chatid", data.getThreadChatId());
            map.put("title", data.getThreadTitle());
            map.put("parenttitle", data.getThreadParentTitle());
            map.put("isclosed", data.isThreadClosed());
            map.put("ctype", 11);
            map.put("actpartsenderid", data.getThreadParentMsgSenderId());
            map.put("partcount", data.getFollowersCount());
            map.put("lmsginfo", data.getThreadLMInfo());
            map.put("deleted", 0);
            map.put("lmtime", data.getThreadLMTime());
            listMap.add(map);
        }
        return listMap;
    }

    /**
     * Fetches the threads of the chat chid, filtered by isFollow. The same case-insensitive title
     * filter applies, with null meaning no filter. The keys are a subset of those in
     * getAllThreadsForList, with no draft, mute or failure fields.
     */
    public static ArrayList getAllThreadsMap(CliqUser cliqUser, String chid, Boolean isFollow, String strSearch) {
        List<ThreadData> dataList = ThreadUtil.INSTANCE.fetchAllThreads(cliqUser, chid, isFollow);
        ArrayList threadList = new ArrayList();
        for (ThreadData data : dataList) {
            HashMap map = new HashMap();
            if (strSearch == null || data.getThreadTitle().toLowerCase().contains(strSearch.toLowerCase())) {
                map.put("CHATID", data.getThreadChatId());
                map.put("TITLE", data.getThreadTitle());
                map.put("CTYPE", 11);
                map.put("PARTICIPANTSCOUNT", data.getFollowersCount());
                map.put("LMSGINFO", data.getThreadLMInfo());
                map.put("LMTIME", data.getThreadLMTime());
                map.put("ACTPARTSENDERID", data.getThreadParentMsgSenderId());
                map.put("ISTHREADCLOSED", data.isThreadClosed());
                map.put("UNREAD", data.getThreadUnreadMessageCount());
                threadList.add(map);
            }
        }
        return threadList;
    }

    /**
     * Reads the cursor's current row. The cursor must already be positioned and must contain every
     * column read here, because no index is checked for -1.
     */
    public static HashMap getChannelMembersMap(CliqUser cliqUser, Cursor cursor) {
        HashMap map = new HashMap();
        String zuid = cursor.getString(cursor.getColumnIndex("ZUID"));
        map.put("ZUID", zuid);
        map.put("DNAME", cursor.getString(cursor.getColumnIndex("DNAME")));
        map.put("ZOID", cursor.getString(cursor.getColumnIndex("ZOID")));
        map.put("ROLE", cursor.getInt(cursor.getColumnIndex("ROLE")));
        map.put("cstype", cursor.getInt(cursor.getColumnIndex("cstype")));
        map.put("cscode", cursor.getInt(cursor.getColumnIndex("cscode")));
        // the current user sorts ahead of the other members
        map.put("sortkey", cliqUser.getZuid().equalsIgnoreCase(zuid) ? 1 : 2);
        map.put("PHOTO_ID", cursor.getString(cursor.getColumnIndex("PHOTO_ID")));
        map.put("EMAIL", cursor.getString(cursor.getColumnIndex("EMAIL")));
        map.put("UNAME", cursor.getString(cursor.getColumnIndex("UNAME")));
        map.put("INVITEDUSER", cursor.getString(cursor.getColumnIndex("INVITEDUSER")));
        return map;
    }

    /**
     * Both lookup maps may be null, in which case UNREAD and THREAD_BASED_LM_TIME come straight
     * from the row. Required columns are read directly. The later optional columns are checked
     * with getColumnIndex first.
     */
    public static HashMap getChatMap(CliqUser cliqUser, Cursor cursor, HashMap<String, Integer> threadUnreadParentChats, HashMap<String, Long> threadLMChats) {
        HashMap map = new HashMap();

        String chatid = cursor.getString(cursor.getColumnIndex("CHATID"));
        map.put("CHATID", chatid);
        map.put("TITLE", cursor.getString(cursor.getColumnIndex("TITLE")));
        String activeParticipants = cursor.getString(cursor.getColumnIndex("ACTIVEPARTICIPANTS"));
        if (activeParticipants != null) {
            map.put("ACTIVEPARTICIPANTS", activeParticipants);
        }
        map.put("ISTYPING", cursor.getString(cursor.getColumnIndex("ISTYPING")));
        map.put("MUTEINTERVAL", cursor.getLong(cursor.getColumnIndex("MUTEINTERVAL")));
        int ctype = cursor.getInt(cursor.getColumnIndex("CTYPE"));
        map.put("CTYPE", ctype);
        int count = cursor.getInt(cursor.getColumnIndex("UNREAD"));
        // unread thread messages count towards their parent chat
        if (threadUnreadParentChats != null) {
            // Example: a chat row with UNREAD 3 and an entry of 2 in threadUnreadParentChats gives
            // UNREAD 5.
            if (threadUnreadParentChats.containsKey(chatid)) {
                map.put("UNREAD", count + threadUnreadParentChats.get(chatid));
            } else {
                map.put("UNREAD", count);
            }
        } else {
            map.put("UNREAD", count);
        }
        map.put("TYPE", cursor.getInt(cursor.getColumnIndex("TYPE")));
        map.put("ACTPARTSENDERID", cursor.getString(cursor.getColumnIndex("ACTPARTSENDERID")));
        map.put("PARTICIPANTSCOUNT", cursor.getInt(cursor.getColumnIndex("PARTICIPANTSCOUNT")));
        map.put("LMSGINFO", cursor.getString(cursor.getColumnIndex("LMSGINFO")));
        map.put("DELETED", cursor.getInt(cursor.getColumnIndex("DELETED")));
        map.put("ISPRIVATE", cursor.getInt(cursor.getColumnIndex("ISPRIVATE")));
        long lmtime = cursor.getLong(cursor.getColumnIndex("LMTIME"));
        map.put("LMTIME", lmtime);
        // the later of the chat's and its threads' last message time
        if (threadLMChats != null) {
            if (threadLMChats.containsKey(chatid)) {
                long threadLMTime = threadLMChats.get(chatid);
                // Example: lmtime 100 and a thread time of 150 give 150. Equal times store the
                // thread map's value, which is the same number.
                if (lmtime > threadLMTime) {
                    map.put("THREAD_BASED_LM_TIME", lmtime);
                } else {
                    map.put("THREAD_BASED_LM_TIME", threadLMChats.get(chatid));
                }
            } else {
                map.put("THREAD_BASED_LM_TIME", lmtime);
            }
        } else {
            map.put("THREAD_BASED_LM_TIME", lmtime);
        }
        map.put("DRAFT", cursor.getString(cursor.getColumnIndex("DRAFT")));
        // Each optional column falls back to -1 for int values, or to null for SCIDLIST, when the
        // cursor lacks it. Consumers can therefore tell a missing column apart from a stored zero.
        int failurecount=cursor.getColumnIndex("failurecount")!=-1?cursor.getInt(cursor.getColumnIndex("failurecount")):-1;
        map.put("failurecount",failurecount);
        int scidcount=cursor.getColumnIndex("SCIDCOUNT")!=-1?cursor.getInt(cursor.getColumnIndex("SCIDCOUNT")):-1;
        map.put("SCIDCOUNT",scidcount);
        int openstat=cursor.getColumnIndex("OPEN")!=-1?cursor.getInt(cursor.getColumnIndex("OPEN")):-1;
        map.put("OPEN",openstat);
        int channeltype=cursor.getColumnIndex("channeltype")!=-1?cursor.getInt(cursor.getColumnIndex("channeltype")):-1;
        map.put("channeltype",channeltype);
        String scidlist=cursor.getColumnIndex("SCIDLIST")!=-1?cursor.getString(cursor.getColumnIndex("SCIDLIST")):null;
        map.put("SCIDLIST",scidlist);
        String photoid=null;
        // Only channel and bot chats get a photo id. The cursor column is preferred, and a lookup
        // by chat id is used only when that column is absent. For other chat types the photoid key
        // is left out.
        if(ctype== BaseChatAPI.handlerType.CHANNEL.getNumericType()){
            if(cursor.getColumnIndex("channelphotoid")!=-1){
                photoid=cursor.getString(cursor.getColumnIndex("channelphotoid"));
            }else {
                photoid = ChannelServiceUtil.getChannelPhotoid(cliqUser, chatid);
            }
        }
        if (ctype == BaseChatAPI.handlerType.BOT.getNumericType()) {
            if(cursor.getColumnIndex("botphotoid")!=-1){
                photoid = cursor.getString(cursor.getColumnIndex("botphotoid"));
            }else{
                photoid = BotServiceUtil.getChatBotPhotoId(cliqUser, chatid);
            }
            // bottype is copied only for bots whose cursor carries that column.
            if(cursor.getColumnIndex("bottype")!=-1){
                map.put("bottype",cursor.getInt(cursor.getColumnIndex("bottype")));
            }
        }
        if (photoid != null) {
            map.put("photoid", photoid);
        }
        // IS_CUSTOM_GROUP and PINNED are required columns. ISGUESTCHAT is optional and is added
        // only when present.
        map.put("IS_CUSTOM_GROUP", cursor.getInt(cursor.getColumnIndex("IS_CUSTOM_GROUP")));
        if(cursor.getColumnIndex("ISGUESTCHAT")!=-1){
            map.put("ISGUESTCHAT", cursor.getInt(cursor.getColumnIndex("ISGUESTCHAT")));
        }
        map.put("PINNED", cursor.getInt(cursor.getColumnIndex("PINNED")));
        // LRMSGUID is stored only when the column exists and holds a non-empty value. A read
        // failure is caught so the rest of the map is still returned.
        try {
            int lastMessageIndex = cursor.getColumnIndex("LRMSGUID");
            if (lastMessageIndex > -1) {
                String lrmsguid = cursor.getString(lastMessageIndex);
                if (lrmsguid != null && !lrmsguid.isEmpty()) {
                    map.put("LRMSGUID", lrmsguid);
                }
            }
        }catch (Exception e){
            Log.getStackTraceString(e);
        }

        return map;

    }
    /**
     * Uses viewtype 1, which adds no EDITTIME, MSG, RECEIVER or TITLE and reads META rather than
     * METAEDIT.
     */
    public static HashMap getMap(CliqUser cliqUser, Cursor cursor) {
        return getMap(cliqUser,cursor, 1);
    }


    /**
     * viewtype decides which columns are read. 4 adds EDITTIME and MSG, takes metadata from
     * METAEDIT and skips TITLE. 3 adds RECEIVER. 1 skips TITLE. Every other value reads TITLE. The
     * cursor must hold each column read without a -1 check.
     */
    public static HashMap getMap(CliqUser cliqUser, Cursor cursor, int viewtype) {
        HashMap map = new HashMap();
        String dname = cursor.getString(cursor.getColumnIndex("DNAME"));
        // A display name stored as the literal text "null", in any case, is treated as missing.
        if (dname != null && !dname.equalsIgnoreCase("null")) {
            map.put("DNAME", dname);
        }
        long stime = cursor.getLong(cursor.getColumnIndex("STIME"));
        map.put("STIME", stime);
        int index = cursor.getColumnIndex("LMTIME");
        if (index != -1) {
            map.put("LMTIME", cursor.getLong(index));
        }

        if (viewtype == 4) {
            map.put("EDITTIME", cursor.getLong(cursor.getColumnIndex("EDITTIME")));
        }

        String zuid = cursor.getString(cursor.getColumnIndex("ZUID"));
        if (zuid != null) {
            map.put("ZUID", zuid);
        }
        int type = cursor.getInt(cursor.getColumnIndex("TYPE"));
        map.put("TYPE", type);
        int modified = cursor.getInt(cursor.getColumnIndex("MODIFIED"));
        map.put("MODIFIED", modified);
        String message = cursor.getString(cursor.getColumnIndex("MESSAGE"));
        if (message != null) {
            map.put("MESSAGE", message);
            // Only plain MESSAGE rows whose text holds a sticker get an isSticker key. Other rows
            // leave the key out entirely.
            if (type == ZohoChatContract.MSGTYPE.MESSAGE.ordinal() && CustomExpressionKt.hasSticker(cliqUser, message)) {
                CustomExpression customExpression = CustomExpressionKt.getCustomerSticker(message);
                // isSticker starts true whenever the sticker parses, and the check below can turn
                // it off.
                boolean isSticker = customExpression != null;
                // a disabled sticker of the user's own org is shown as its name
                if (customExpression != null) {
                    if (customExpression.getOrgId().equals(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getAppAccountId())) {
                        if (customExpression.getState() == State.DISABLED.getCode()) {
                            isSticker = false;
                            map.put("MESSAGE", customExpression.getExpressionNameWithLimiters());
                        }
                    }
                }
                map.put("isSticker", isSticker);
            }
            try {
                // For attachment types the message text is decoded as JSON. A missing xorgpolicy
                // reads as -1, so the restriction check runs only when the policy is explicitly 0.
                // A decode error is caught without touching the keys already stored.
                if (ZohoChatContract.isAttachment(type)) {
                    Object messageObject = HttpDataWraper.getObject(message);
                    if (messageObject instanceof Hashtable) {
                        Hashtable hash = (Hashtable) messageObject;
                        int xorgPolicy = ZCUtil.getInteger(hash.get("xorgpolicy"), -1);
                        if (xorgPolicy == 0) {
                            String fScope = ZCUtil.getString(hash.get("fscope"));
                            if (AttachmentUtil.INSTANCE.isExternalAttachmentRestricted(cliqUser, xorgPolicy, fScope)) {
                                map.put("disable_files_external_user", true);
                            }
                        }
                    }
                }


            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }

        if (viewtype == 4) {
            String msg = cursor.getString(cursor.getColumnIndex("MSG"));
            if (msg != null) {
                map.put("MSG", msg);
            }
        }
        int status = cursor.getInt(cursor.getColumnIndex("STATUS"));
        map.put("STATUS", status);
        map.put("_id", cursor.getInt(cursor.getColumnIndex("_id")));
        map.put("VISIBILITY", cursor.getInt(cursor.getColumnIndex("VISIBILITY")));
        // Starting revision: a DELIVERED message in any viewtype other than 2 or 3 starts at 0;
        // every other case uses the REVISION column. A "revision" key in the metadata replaces
        // this further down. Example: viewtype 1, delivered, with no metadata revision, stores
        // REVISION 0.
        int revision = (status == ZohoChatContract.MSGSTATUS.DELIVERED.value()) && (viewtype != 3 && viewtype != 2) ? 0 : cursor.getInt(cursor.getColumnIndex("REVISION"));
        String metadata;
        if (viewtype == 4) {
            metadata = cursor.getString(cursor.getColumnIndex("METAEDIT"));
        } else {
            metadata = cursor.getString(cursor.getColumnIndex("META"));
        }
        if (metadata != null) {
            map.put("META", metadata);
            try {
                // Metadata may be a JSON array or a JSON object. For an array, only the last
                // element is used, and its navigation_servertime is copied. An empty array makes
                // get(-1) throw, which the catch absorbs, so no metadata-derived keys are added.
                Object metaObject = HttpDataWraper.getObject(metadata);
                Hashtable metadataHashtbale = null;
                if (metaObject instanceof ArrayList) {
                    ArrayList<Object> metaArrayList = (ArrayList<Object>) metaObject;
                    int lastIndexOfMetaArrayList = metaArrayList.size() - 1;
                    Object lastObject = metaArrayList.get(lastIndexOfMetaArrayList);
                    if (lastObject instanceof Hashtable) {
                        metadataHashtbale = (Hashtable) lastObject;
                        if(((Hashtable<?, ?>) lastObject).containsKey("navigation_servertime")) {
                            map.put("navigation_servertime",(String) ((Hashtable<?, ?>) lastObject).get("navigation_servertime"));
                        }
                    }

                } else if (metaObject instanceof Hashtable) {
                    metadataHashtbale = (Hashtable) metaObject;
                }
                if (GifUtil.INSTANCE.isGiphyLink(metadataHashtbale)) {
                    map.put("giphyLink", true);
                }
                if(metadataHashtbale!=null){
                    String widgetType="";
                    // widgetType stays empty when there is no native_widget, so the event branch
                    // below is skipped.
                    Hashtable nativeWidget= (Hashtable) metadataHashtbale.get("native_widget");
                    if(nativeWidget!=null){
                        widgetType = ZCUtil.getString(nativeWidget.get("type"), "");
                    }
                    if (widgetType != null && widgetType.equalsIgnoreCase("events")) {
                        // The event flag is set even when events are disabled in the sync
                        // configuration. Only the parsing below depends on that setting.
                        map.put("is_event_native_widget", true);
                        if (ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isEventsAndroidEnabled()) {
                            Object nativeWidgetObject = metadataHashtbale.get("native_widget");
                            String nativeWidgetJson = HttpDataWraper.getString(nativeWidgetObject);
                            // The widget is re-serialised to JSON and parsed with the shared Gson
                            // instance into an EventNativeWidget.
                            EventNativeWidget eventNativeWidget = RetrofitBuilder.INSTANCE.getGson().fromJson(nativeWidgetJson, EventNativeWidget.class);
                            String eventNativeWidgetOperationTypeValue = EventNativeWidgetKt.getOperation(eventNativeWidget);
                            // Widgets whose operation is statuschange or reminder are flagged but
                            // not attached. A null operation counts as a regular event.
                            if (eventNativeWidget != null && (eventNativeWidgetOperationTypeValue == null || (!eventNativeWidgetOperationTypeValue.equals("statuschange") && !eventNativeWidgetOperationTypeValue.equals("reminder")))) {
                                List<Attendee> attendees = eventNativeWidget.getWidgetData().getEventDetails().getAttendees();
                                if (attendees != null && attendees.size() > 0) {
                                    if (eventNativeWidget.getWidgetData().getHost() != null) {
                                        String ownerId = eventNativeWidget.getWidgetData().getHost().getId();

                                        if (ownerId != null && ownerId.trim().length() > 0) {
                                            // Attendees are reordered in place relative to the
                                            // host. This happens only when the widget has
                                            // attendees and a host with a non-blank id; otherwise
                                            // the original order is kept.
                                            List<Attendee> attendeeList = EventNativeWidgetKt.sortByAvailability(attendees, cliqUser, ownerId);
                                            eventNativeWidget.getWidgetData().getEventDetails().getAttendees().clear();
                                            eventNativeWidget.getWidgetData().getEventDetails().getAttendees().addAll(attendeeList);
                                        }
                                    }
                                }
                                String eventNativeWidgetRule = eventNativeWidget.getWidgetData().getEventDetails().getRrule();
                                if (eventNativeWidgetRule != null) {
                                    // A recurrence rule string is parsed into an RRule object, so
                                    // consumers get a parsed rule rather than the raw text.
                                    RRule rRule = new RRule(eventNativeWidgetRule);
                                    map.put("event_recurrence_rule", rRule);
                                }
                                map.put("event_native_widget", eventNativeWidget);
                            }
                        }
                    }
                }

                // This step runs after the widget parsing. An exception during widget handling
                // therefore skips the metadata revision override, and the starting revision is
                // kept.
                if (metadataHashtbale != null) {
                    if (metadataHashtbale.containsKey("revision")) {
                        revision = ZCUtil.getInteger(metadataHashtbale.get("revision"));
                    }
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        if (viewtype == 3) {
            String receiver = cursor.getString(cursor.getColumnIndex("RECEIVER"));
            if (receiver != null) {
                map.put("RECEIVER", receiver);
            }
        }
        // TITLE is read for every viewtype except 1 and 4.
        if (viewtype != 1 && viewtype != 4) {
            String title = cursor.getString(cursor.getColumnIndex("TITLE"));
            if (title != null) {
                map.put("TITLE", title);
            }
        }
        String filepath = cursor.getString(cursor.getColumnIndex("FILEPATH"));
        if (filepath != null) {
            map.put("FILEPATH", filepath);
        }
        String chatid = cursor.getString(cursor.getColumnIndex("CHATID"));
        if (chatid != null) {
            map.put("CHATID", chatid);
        }
        String msgid = cursor.getString(cursor.getColumnIndex("MSGID"));
        if (msgid != null) {
            map.put("MSGID", msgid);
        }
        String msguid = cursor.getString(cursor.getColumnIndex("MSGUID"));
        if (msguid != null) {
            map.put("MSGUID", msguid);

        }
        // ISTEMP is always read, but it is stored only when the row has a chat id.
        int isTemp = cursor.getInt(cursor.getColumnIndex("ISTEMP"));
        if (chatid != null) {
            map.put("ISTEMP", isTemp);
        }
        map.put("REVISION", revision);
        // STAR comes from the cursor when that column exists. Otherwise it is looked up by the
        // message's STIME converted to a string.
        int starIndex = cursor.getColumnIndex("STAR");
        if (starIndex != -1) {
            String star = cursor.getString(starIndex);
            if (star != null) {
                map.put("STAR", star);
            }
        }else {
            String star = ZCUtil.getString(ChatServiceUtil.getMentionedStarType(cliqUser, ZCUtil.getString(stime)));
            if (star != null) {
                map.put("STAR", star);
            }
        }
        // TRANSLATE, IS_READ and IS_POST_IN_PARENT are each optional and are copied only when
        // their column exists.
        int translationIndex = cursor.getColumnIndex("TRANSLATE");
        if (translationIndex != -1) {
            map.put("TRANSLATE", cursor.getString(translationIndex));
        }
        int isReadIndex=cursor.getColumnIndex("IS_READ");
        if(isReadIndex!=-1){
            map.put("IS_READ",cursor.getInt(isReadIndex));
        }
        int IS_POST_IN_PARENT=cursor.getColumnIndex("IS_POST_IN_PARENT");
        if(IS_POST_IN_PARENT!=-1){
            map.put("IS_POST_IN_PARENT",cursor.getInt(IS_POST_IN_PARENT));
        }
        return map;
    }

    /**
     * Unlike the thread title filters, the search here is case-sensitive and matches either the
     * display name or the email. A null searchKey keeps every follower.
     */
    public static ArrayList<HashMap> getThreadFollowersList(CliqUser cliqUser, String threadTcId, String searchKey) {
        ArrayList<HashMap> listMap = new ArrayList<HashMap>();
        List<ThreadFollowersData> list = ThreadUtil.INSTANCE.fetchThreadFollowers(cliqUser, threadTcId);
        for (ThreadFollowersData data : list) {
            if (searchKey != null) {
                if (!data.getDname().contains(searchKey) && !data.getEmail().contains(searchKey)) {
                    continue;
                }
            }
            HashMap map = new HashMap();
            map.put("ZUID", data.getZuid());
            map.put("UNAME", data.getUname());
            map.put("DNAME", data.getDname());
            map.put("EMAIL", data.getEmail());
            map.put("ZOID", data.getZoid());
            Cursor cursor = null;
            try {
                // Each follower gets its own contact query for cscode and cstype. If several rows
                // match, the last row wins. If none match, both keys are absent.
                cursor = ZohoContactQueries.INSTANCE.getFollowerById(cliqUser, data.getZuid());
                while (cursor.moveToNext()) {
                    map.put("cscode", cursor.getInt(cursor.getColumnIndex("cscode")));
                    map.put("cstype", cursor.getInt(cursor.getColumnIndex("cstype")));
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // the current user is listed first
            if (Objects.equals(data.getZuid(), cliqUser.getZuid())) {
                listMap.add(0, map);
            } else {
                listMap.add(map);
            }
        }
        return listMap;
    }

    // builds a quoted, comma separated list such as ('1','2')
    public static String getThreadFollowersZuidList(CliqUser cliquser, String tcid) {
        String followerList = null;
        List<ThreadFollowersData> list = ThreadUtil.INSTANCE.fetchThreadFollowers(cliquser, tcid);
        for (ThreadFollowersData data : list) {
            String zuid = data.getZuid();
            // The first follower starts the list even when its zuid is null. Later null zuids are
            // skipped. Example: zuids 1 and 2 give '1','2'.
            followerList = followerList == null ? "'" + zuid + "'" : (zuid != null ? followerList + ",'" + zuid + "'" : followerList);
        }
        // With no followers, followerList is still null, and string concatenation yields "(null)".
        followerList = "(" + followerList + ")";
        return followerList;
    }

    /**
     * Inserts the thread when no row exists for chat_id; otherwise it updates the existing row.
     * The thread counts as closed only when thread_state equals "closed".
     */
    public static void updateThreadLminfo(CliqUser cliqUser, Hashtable threadInfoHash, Boolean isFollow) {
        String containerChatId = (String) threadInfoHash.get("chat_id");
        String lastMessageInfo = (String) threadInfoHash.get("last_message_information");
        String parentMsgSenderId = (String) threadInfoHash.get("parent_message_sender");
        String threadTitle = (String) threadInfoHash.get("title");

        boolean isThreadClosed = false;
        if (threadInfoHash.containsKey("thread_state")) {
            String threadState = ZCUtil.getString(threadInfoHash.get("thread_state"));
            isThreadClosed = threadState.equals("closed");
        }

        long lmTime = 0L;
        // When the last-message info decodes to a string or to nothing, lmTime stays 0. Otherwise
        // its "time" value must be a numeric string. Long.parseLong throws on a missing or
        // non-numeric time, and nothing here catches that.
        Object object = HttpDataWraper.getObject(lastMessageInfo);
        if (object instanceof String || object == null) {
            lmTime = 0l;
        } else {
            Hashtable hash = (Hashtable) object;
            if (hash != null) {
                lmTime = Long.parseLong((String) hash.get("time"));
            }
        }

        ThreadData data = ThreadUtil.INSTANCE.fetchThreadDataByTcId(cliqUser, containerChatId);
        if (data == null) {
            //database entry
            String tcid = (String) threadInfoHash.get("parent_chat_id");
            String rootMsgId = (String) threadInfoHash.get("thread_message_id");
            // The insert path needs follower_count as an Integer. A missing key fails while
            // unboxing, before anything is written.
            int participantcount = (Integer) threadInfoHash.get("follower_count");

            ThreadUtil.INSTANCE.insertThreadData(cliqUser, containerChatId, rootMsgId, tcid, isFollow, threadTitle, participantcount, 1, 0, 0L, lastMessageInfo, lmTime, parentMsgSenderId, null, false, isThreadClosed, false);
        } else {
            // The title is rewritten only when the incoming one is non-null, non-empty and
            // different from the stored title.
            if (threadTitle != null) {
                if (!threadTitle.isEmpty()) {
                    if (!data.getThreadTitle().equals(threadTitle)) {
                        ThreadUtil.INSTANCE.updateThreadTitle(cliqUser, containerChatId, threadTitle);
                    }
                }
            }
            // For an existing thread, the last-message info, time and parent sender are
            // overwritten on every call, including an lmTime of 0.
            ThreadUtil.INSTANCE.updateLMInfoAndTime(cliqUser, containerChatId, lastMessageInfo, lmTime, parentMsgSenderId);
        }
    }
}
