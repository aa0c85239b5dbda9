package com.zoho.cliq.chatclient.utils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.callbacks.MeetingCallBack;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.constants.BroadcastConstants;
import com.zoho.cliq.chatclient.constants.ConnectionConstants;
import com.zoho.cliq.chatclient.expressions.ExpressionsDataHelper;
import com.zoho.cliq.chatclient.local.queries.ContactQueries;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.chat.SyncMessagesUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.messenger.api.ZohoMessenger;
import com.zoho.messenger.api.ZohoService;
import com.zoho.messenger.api.config.WmsConfig;
import com.zoho.messenger.api.handler.CollaborationHandler;
import com.zoho.messenger.api.handler.ConnectionHandler;
import com.zoho.messenger.api.handler.MessageHandler;
import com.zoho.messenger.api.handler.OauthUpdateHandler;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.pex.credentials.OauthToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Hashtable;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * The real-time connection of one user. The thread fetches an OAuth token and opens the
 * messaging connection keyed by the user's zuid; the handlers set here keep ConnectionConstants
 * in step with the connection and turn what the server pushes into local updates and broadcasts.
 * One instance is kept per user by WMSConnectionHandler.
 */
public class WMSUtil extends Thread {

    /** Extras of the local broadcast sent for each typed message from the server. */
    public static final String WMS_MESSAGE = "wms_message";
    public static final String EXTRA_MTYPE = "mtype";
    public static final String EXTRA_MESSAGE = "msg";

    private final CliqUser cliqUser;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Set while the app holds the connection (in background); resumeConnection clears it.
    private volatile boolean hold = false;

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface DataHelperEntryPoint {
        ExpressionsDataHelper getExpressionsDataHelper();
    }

    public WMSUtil(CliqUser cliqUser) {
        this.cliqUser = cliqUser;
    }

    private String key() {
        return cliqUser.getZuid();
    }

    @Override
    public void run() {
        connect();
    }

    /**
     * Fetches a token and opens the connection. A token failure leaves the user DISCONNECTED, so
     * the next connectToPEX starts a new thread.
     */
    private void connect() {
        ConnectionConstants.setStatus(cliqUser, ConnectionConstants.Status.CONNECTING);
        IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String token) {
                try {
                    PEXLibrary.setConnectionHandler(key(), new MyConnectionHandler());
                    ZohoMessenger.setMessageHandler(key(), new MyMessageHandler(WMSUtil.this));
                    ZohoService.setCollaborationHandler(key(), new MyCollaborationHandler());
                    OauthToken credentials = OauthToken.getInstance(token, new TokenUpdater());
                    WmsConfig config = new WmsConfig();
                    config.enableChatPresence();
                    config.enableOrgPresence();
                    // A stored session id is resumed; null lets the library use its last one.
                    String sid = CommonUtil.getMySharedPreference(key()).getString("sid", null);
                    ZohoMessenger.connect(key(), sid, credentials, WmsService.CHAT, config, null);
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    ConnectionConstants.setStatus(cliqUser, ConnectionConstants.Status.DISCONNECTED);
                }
            }

            @Override
            public void onError() {
                ConnectionConstants.setStatus(cliqUser, ConnectionConstants.Status.DISCONNECTED);
            }
        });
    }

    public boolean isHold() {
        return hold || PEXLibrary.isHold(key());
    }

    public boolean isConnected() {
        return !hold && PEXLibrary.isConnected(key());
    }

    /**
     * Closes the socket but keeps the session id, so resumeConnection continues the same session.
     */
    public void holdConnection() {
        hold = true;
        PNSLogUtil.INSTANCE.insertConnectLog(cliqUser, "WMS connection held", true);
        PEXLibrary.disconnect(key());
    }

    /**
     * Reopens a held connection with the stored session id.
     */
    public void resumeConnection() {
        hold = false;
        PNSLogUtil.INSTANCE.insertConnectLog(cliqUser, "WMS connection resumed", true);
        connect();
    }

    /**
     * Ends the connection and its session; the handlers of the user are removed.
     */
    public void disconnect() {
        hold = false;
        PEXLibrary.disconnect(key());
        PEXLibrary.clearSid(key());
        PEXLibrary.setConnectionHandler(key(), null);
        ZohoMessenger.setMessageHandler(key(), null);
        ZohoService.setCollaborationHandler(key(), null);
        ConnectionConstants.setStatus(cliqUser, ConnectionConstants.Status.DISCONNECTED);
    }

    /**
     * Join of the user to a chat. For a thread chat the thread row gets its parent chat and
     * parent message, and its title when one is given; isFollow marks whether the user follows
     * it. The thread listeners are told either way.
     */
    public static void invokeThreadInfoOnJoinUpdate(WMSUtil wmsUtil, Boolean isFollow, String chid, String parentChatId, String parentMsgUid, String title, String pcount, Hashtable extras) {
        wmsUtil.onThreadJoin(isFollow, chid, parentChatId, parentMsgUid, title, pcount, extras);
    }

    private void onThreadJoin(Boolean isFollow, String chid, String parentChatId, String parentMsgUid, String title, String pcount, Hashtable extras) {
        try {
            if (parentChatId != null && parentMsgUid != null) {
                ThreadUtil.INSTANCE.updateJoinChatInfo(cliqUser, chid, parentChatId, parentMsgUid);
            }
            if (title != null) {
                ThreadUtil.INSTANCE.updateThreadTitle(cliqUser, chid, title);
            }
            if (isFollow != null) {
                ThreadUtil.INSTANCE.updateFollowThread(cliqUser, chid, isFollow, ZCUtil.INSTANCE.getInteger(pcount));
            }
            Bundle bundle = new Bundle();
            bundle.putString("chid", chid);
            if (extras != null) {
                bundle.putString("extras", HttpDataWraper.getString(extras));
            }
            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(new Intent(BroadcastConstants.THREAD_INFO).putExtras(bundle));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Renews the token through IAMOAUTH2Util when the server rejects the current one.
     */
    private class TokenUpdater implements OauthUpdateHandler {
        @Override
        public void updateToken(final OauthTokenListener listener) {
            IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
                @Override
                public void onComplete(String token) {
                    try {
                        listener.onTokenGot(key(), OauthToken.getInstance(token, TokenUpdater.this));
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                }

                @Override
                public void onError() {
                    ConnectionConstants.setStatus(cliqUser, ConnectionConstants.Status.DISCONNECTED);
                }
            });
        }
    }

    /**
     * Follows the connection: the server address comes from the client sync configuration, and
     * each state change is written to ConnectionConstants (which also updates NetworkStatus).
     */
    public class MyConnectionHandler extends ConnectionHandler {

        @Override
        public String getDomain() {
            return ClientSyncManager.Companion.getInstance(cliqUser).getClientSyncConfiguration().getWmsDomain();
        }

        @Override
        public String getSubDomain() {
            return ClientSyncManager.Companion.getInstance(cliqUser).getClientSyncConfiguration().getWmsSubDomain();
        }

        @Override
        public void onBeforeconnect() {
            ConnectionConstants.setStatus(cliqUser, ConnectionConstants.Status.CONNECTING);
        }

        @Override
        public void onOpen() {
            ConnectionConstants.setStatus(cliqUser, ConnectionConstants.Status.OPEN);
        }

        /**
         * The session id and the user's connection id are stored for the REST calls that send
         * them ("sid") and for telling the user's own messages apart ("wmsid").
         */
        @Override
        public void onConnect(String wmsid, String orgid, String rsid, String sid, String xa, Hashtable<?, ?> addinfo) {
            SharedPreferences.Editor editor = CommonUtil.getMySharedPreference(key()).edit();
            editor.putString("sid", sid);
            if (wmsid != null) {
                editor.putString("wmsid", wmsid);
            }
            if (orgid != null) {
                editor.putString("orgid", orgid);
            }
            editor.apply();
            ConnectionConstants.setStatus(cliqUser, ConnectionConstants.Status.CONNECTED);
            PNSLogUtil.INSTANCE.insertConnectLog(cliqUser, "WMS connected", true);
        }

        @Override
        public void onReconnect(Hashtable<?, ?> addinfo) {
            ConnectionConstants.setStatus(cliqUser, ConnectionConstants.Status.CONNECTED);
            PNSLogUtil.INSTANCE.insertConnectLog(cliqUser, "WMS reconnected", true);
        }

        @Override
        public void onDisconnect(boolean isForcedDisconnect) {
            ConnectionConstants.setStatus(cliqUser, ConnectionConstants.Status.DISCONNECTED);
            PNSLogUtil.INSTANCE.insertConnectLog(cliqUser, "WMS disconnected, forced: " + isForcedDisconnect, true);
        }
    }

    /**
     * Typed messages and contact updates from the server. They are handed to the main thread
     * (CallbackDispatcher) and handled there.
     */
    public static class MyMessageHandler extends MessageHandler {
        private final WMSUtil util;

        MyMessageHandler(WMSUtil util) {
            this.util = util;
        }

        @Override
        public void onMessage(Integer mtype, Object msg) {
            Hashtable<String, Object> message = new Hashtable<>();
            message.put(EXTRA_MTYPE, mtype);
            if (msg != null) {
                message.put(EXTRA_MESSAGE, msg);
            }
            util.mainHandler.post(new CallbackDispatcher(this, message, 1));
        }

        @Override
        public void onCustomMessage(Object msg) {
            // Contact updates come as custom messages carrying the contact's fields.
            if (msg instanceof Hashtable && ((Hashtable) msg).containsKey("zuid")) {
                util.mainHandler.post(new CallbackDispatcher(new MyContactHandler(util), msg, 0));
            } else if (msg instanceof Hashtable && ((Hashtable) msg).containsKey("ACTION")) {
                // Call actions also come as custom messages.
                util.mainHandler.post(() -> dispatchCallMessage(util.cliqUser, msg));
            }
        }

        /**
         * Sends the message to the app as a local broadcast: WMS_MESSAGE with the type and the
         * message as JSON text; calls and meetings also go to the app's callbacks.
         */
        public static void dispatchMessage(MyMessageHandler handler, Object argument) {
            Hashtable message = (Hashtable) argument;
            Intent intent = new Intent(WMS_MESSAGE);
            intent.putExtra(EXTRA_MTYPE, (Integer) message.get(EXTRA_MTYPE));
            Object msg = message.get(EXTRA_MESSAGE);
            if (msg != null) {
                intent.putExtra(EXTRA_MESSAGE, msg instanceof String ? (String) msg : HttpDataWraper.getString(msg));
            }
            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
            dispatchCallMessage(handler.util.cliqUser, msg);
        }
    }

    /**
     * Calls and meetings pushed over the channel go to the app's callbacks, as the push path hands
     * them on: a conference message (module "conference" with an "opr") to the meeting module, or
     * to the group call when new meetings are off; a call action ("ACTION", its data in "message"):
     * a call request rings as an incoming call, every other action goes to the incoming-call messages.
     */
    static void dispatchCallMessage(CliqUser user, Object msg) {
        if (!(msg instanceof Hashtable)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(HttpDataWraper.getString(msg));
            if ("conference".equals(json.optString("module")) && json.has("opr")) {
                String opr = json.getString("opr");
                if (ClientSyncManager.Companion.getInstance(user).getClientSyncConfiguration().isNewMeetingEnabled()) {
                    MeetingCallBack meeting = CliqSdk.INSTANCE.getMeetingCallBack();
                    if (meeting != null) {
                        meeting.onWMSMessage(user, opr, json.toString());
                    }
                } else if (CliqSdk.INSTANCE.getAVCallBack() != null) {
                    CliqSdk.INSTANCE.getAVCallBack().onWmsMessage(user, opr, json.toString());
                }
            } else if (json.has("ACTION")) {
                if ("CALL_REQUESTED".equals(json.getString("ACTION"))) {
                    if (CliqSdk.INSTANCE.getAVCallBack() != null && json.optJSONObject("message") != null) {
                        CliqSdk.INSTANCE.getAVCallBack().newIncomingCall(user, json.getJSONObject("message"), false);
                    }
                } else if (CliqSdk.INSTANCE.getAvCallIncomingCallBack() != null) {
                    CliqSdk.INSTANCE.getAvCallIncomingCallBack().onMessage(user.getZuid(), json, false);
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Writes a contact pushed by the server into the contact table.
     */
    public static class MyContactHandler {
        private final WMSUtil util;

        MyContactHandler(WMSUtil util) {
            this.util = util;
        }

        public static void runOnUpdate(MyContactHandler handler, Hashtable contact) {
            handler.update(contact);
        }

        private void update(Hashtable contact) {
            try {
                String zuid = ZCUtil.INSTANCE.getString(contact.get("zuid"));
                // The user's own row is not a contact.
                if (zuid == null || zuid.equalsIgnoreCase(util.cliqUser.getZuid())) {
                    return;
                }
                ContactQueries.INSTANCE.insertContact(util.cliqUser, CliqSdk.getAppContext().getContentResolver(), zuid,
                        ZCUtil.INSTANCE.getString(contact.get("zoid")), ZCUtil.INSTANCE.getString(contact.get("dname")),
                        ZCUtil.INSTANCE.getString(contact.get("stype")), ZCUtil.INSTANCE.getInteger(contact.get("scode")),
                        ZCUtil.INSTANCE.getString(contact.get("smsg")), ZCUtil.INSTANCE.getString(contact.get("email")),
                        null, ZCUtil.INSTANCE.getString(contact.get("uc")), ZCUtil.INSTANCE.getInteger(contact.get("status")));
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
    }

    /**
     * Changes to the members of a thread chat: the thread's follower list is fetched again and
     * the follower listeners are told by ThreadUtil.
     */
    public static class MyThreadHandler {
        private final WMSUtil util;

        MyThreadHandler(WMSUtil util) {
            this.util = util;
        }

        public static void invokeMembersDeletedHandler(MyThreadHandler handler, String chid) {
            handler.refreshFollowers(chid);
        }

        public static void invokeMemberInHandler(MyThreadHandler handler, String chid) {
            handler.refreshFollowers(chid);
        }

        public static void invokeMembersAddedHandler(MyThreadHandler handler, String chid) {
            handler.refreshFollowers(chid);
        }

        public static void invokeMemberOutHandler(MyThreadHandler handler, String chid) {
            handler.refreshFollowers(chid);
        }

        private void refreshFollowers(String chid) {
            if (ThreadUtil.INSTANCE.isThreadChat(util.cliqUser, chid)) {
                ThreadUtil.INSTANCE.getThreadFollowersList(util.cliqUser, chid);
            }
        }
    }

    /**
     * Chat events of the user's chats: joins, new messages and removals.
     */
    private class MyCollaborationHandler extends CollaborationHandler {

        @Override
        public void onJoin(String chid, String title, String issecret, ArrayList<?> users, String blockpnsinterval, String addinfo, String pcount, Hashtable<?, ?> extras) {
            String parentChatId = extras != null ? ZCUtil.INSTANCE.getString(extras.get("parent_chat_id")) : null;
            String parentMsgUid = extras != null ? ZCUtil.INSTANCE.getString(extras.get("thread_message_id")) : null;
            // A join naming its thread's message is a new thread (stored by onThreadJoin); other chats are left out.
            if (parentMsgUid == null && !ThreadUtil.INSTANCE.isThreadChat(cliqUser, chid)) {
                return;
            }
            Boolean isFollow = extras != null && extras.containsKey("follow") ? ZCUtil.INSTANCE.getBoolean(extras.get("follow"), false) : null;
            final Hashtable joinExtras = extras;
            mainHandler.post(() -> invokeThreadInfoOnJoinUpdate(WMSUtil.this, isFollow, chid, parentChatId, parentMsgUid, title, pcount, joinExtras));
            mainHandler.post(new ThreadHandlerRunnable(new MyThreadHandler(WMSUtil.this), chid, 1));
        }

        /**
         * A new message is stored in the chat and becomes its last message in the chat list, and the
         * chat views are told through the "chatmessage" broadcast.
         */
        @Override
        public void onMessage(String chid, String sender, String dname, String issecret, Object msg, String msgid, String msguid, String time, Boolean newchat, String addinfo, Object meta, String m, Hashtable<?, ?> extras) {
            try {
                Hashtable<String, Object> message = new Hashtable<>();
                putIfPresent(message, "sender", sender);
                putIfPresent(message, "dname", dname);
                putIfPresent(message, "msg", msg);
                putIfPresent(message, "msgid", msgid);
                putIfPresent(message, "msguid", msguid);
                putIfPresent(message, "time", time);
                putIfPresent(message, "meta", meta);
                putIfPresent(message, "mode", m);
                long msgTime = ZCUtil.INSTANCE.getLong(time);
                // The message is kept in the chat's transcript, which the open chat window lists.
                ChatServiceUtil.updateMessage(cliqUser, null, -1, chid, sender, dname, msg, msgid, msguid, time,
                        meta == null || meta instanceof String ? (String) meta : HttpDataWraper.getString(meta), true, null, 1);
                SyncMessagesUtil.updateHistory(cliqUser, chid, msgTime, message, false, false);
                if (ThreadUtil.INSTANCE.isThreadChat(cliqUser, chid)) {
                    ThreadUtil.INSTANCE.checkAndUpdateLMinfoAndTime(cliqUser, chid, HttpDataWraper.getString(message), msgTime);
                }
                Bundle bundle = new Bundle();
                bundle.putString("message", "newmessage");
                bundle.putString("chid", chid);
                bundle.putString("msgid", msgid);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(new Intent(BroadcastConstants.CHAT_MESSAGE).putExtras(bundle));
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }

        @Override
        public void onRemove(String chid, String deletedby, String deletedby_dname) {
            mainHandler.post(new ThreadHandlerRunnable(new MyThreadHandler(WMSUtil.this), chid, 3));
        }

        private void putIfPresent(Hashtable<String, Object> table, String key, Object value) {
            if (value != null) {
                table.put(key, value);
            }
        }
    }
}
