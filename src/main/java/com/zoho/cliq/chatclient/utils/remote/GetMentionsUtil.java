/*
 * Fetches the user's mentions from the server on a background thread and mirrors them into local
 * storage. run asks IAMOAUTH2Util for a token, and the listener's onComplete does all the work: it
 * builds the request, reads and parses the JSON body into Hashtables, and inserts one local row
 * per mention through MentionQueries. Mentions that carry a parent chat title also get thread data
 * stored on the disk executor. After the loop, the collected message IDs are passed to
 * deleteMentionByMsgId; if none were collected, deleteMentions is called instead. The optional
 * Callback fires from the finally block of onComplete, whether the request succeeded or failed.
 */
package com.zoho.cliq.chatclient.utils.remote;

import android.database.DatabaseUtils;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.AppExecutors;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.MentionQueries;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.ThreadUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.net.ssl.HttpsURLConnection;

/**
 * Runs as a Thread, so the sync happens only after the caller invokes start(); calling run()
 * directly would block the caller's thread on the network request.
 */
public class GetMentionsUtil extends Thread {
    private final CliqUser cliqUser;
    private final String chid = null;
    /**
     * Sent as the totime query parameter only when non-zero; the only constructor sets it to 0.
     */
    private final long totime;
    /**
     * May be null; it is checked before each use.
     */
    private final Callback callback;

    /**
     * These static accessors let the anonymous token listener inside run read the outer instance's
     * fields through GetMentionsUtil.this.
     */
    public static CliqUser getCliqUser(GetMentionsUtil getMentionsUtil) {
        return getMentionsUtil.cliqUser;
    }

    public static String getChid(GetMentionsUtil getMentionsUtil) {
        return getMentionsUtil.chid;
    }

    public static long getTotime(GetMentionsUtil getMentionsUtil) {
        return getMentionsUtil.totime;
    }

    public static Callback getCallback(GetMentionsUtil getMentionsUtil) {
        return getMentionsUtil.callback;
    }


    public GetMentionsUtil(CliqUser cliqUser, Callback callback) {
        this.cliqUser = cliqUser;
        this.totime = 0;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The request is made only inside onComplete, so nothing is fetched or stored until a
        // token is available.
        IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String token) {
                HttpURLConnection httpURLConnection = null;
                try {
                    String url = URLConstants.getResolvedUrl(getCliqUser(GetMentionsUtil.this), "getmymentions.api");
                    // Asks the server for at most 100 mentions per request.
                    url = url + "?limit=100";
                    if (getChid(GetMentionsUtil.this) != null) {
                        url = url + "&chid=" + getChid(GetMentionsUtil.this);
                    }
                    if (getTotime(GetMentionsUtil.this) != 0) {
                        url = url + "&totime=" + getTotime(GetMentionsUtil.this);
                    }
                    httpURLConnection = ChatServiceUtil.getURLConnection(getCliqUser(GetMentionsUtil.this), url, token);

                    httpURLConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    httpURLConnection.setRequestProperty("X-Reader-Version", "1");
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(30000);
                    httpURLConnection.setInstanceFollowRedirects(true);
                    // readLine strips line terminators, so the body is joined without separators;
                    // this works for JSON, where line breaks between tokens carry no meaning.
                    String responseString = "";
                    int responseCode = httpURLConnection.getResponseCode();

                    if (responseCode == HttpsURLConnection.HTTP_OK) {
                        InputStream inputStream = httpURLConnection.getInputStream();
                        BufferedReader in = new BufferedReader(
                                new InputStreamReader(inputStream));
                        String inputLine;
                        while ((inputLine = in.readLine()) != null) {
                            responseString += inputLine;
                        }
                        // An empty body skips both the inserts and the deletions, so existing
                        // local mentions are left untouched.
                        if (responseString != null && responseString.trim().length() > 0) {
                            Hashtable responseObject = (Hashtable) HttpDataWraper.getObject(responseString);

                            // A response without "data" or "mentions" throws a
                            // NullPointerException at the mentions lookup; the outer catch logs it
                            // and no local rows change.
                            Hashtable data = (Hashtable) responseObject.get("data");
                            Hashtable meta = (Hashtable) responseObject.get("meta");
                            Hashtable userDNames = null;
                            // userDNames maps a sender ID to a display name and is optional;
                            // without it every senderName stays null.
                            if (meta != null && meta.containsKey("userdnames")) {
                                userDNames = (Hashtable) meta.get("userdnames");
                            }
                            Hashtable mentionsObject = (Hashtable) data.get("mentions");
                            Enumeration keys = mentionsObject.keys();
                            // Collects SQL-escaped message IDs joined by commas. For example, keys
                            // m1 and m2 produce 'm1','m2'.
                            String msgIdArray = null;
                            while (keys.hasMoreElements()) {
                                String key = (String) keys.nextElement();
                                Hashtable mentionObj = (Hashtable) mentionsObject.get(key);
                                String channels = HttpDataWraper.getString((ArrayList) mentionObj.get("channels"));
                                // String.valueOf turns a missing key into the literal string
                                // "null" rather than a Java null, and that string is what gets
                                // stored.
                                String msgTime = String.valueOf(mentionObj.get("msgtime"));
                                String addinfo = String.valueOf(mentionObj.get("addinfo"));
                                String mentionon = String.valueOf(mentionObj.get("mentionon"));
                                String chatTitle = String.valueOf(mentionObj.get("title"));
                                try {
                                    // For thread chats the title gets the parent title appended.
                                    // For example, title "Design" with parent "General" becomes
                                    // "Design @General".
                                    if (mentionObj.containsKey("parent_chat_title")) {
                                        String tcTitle = (String) mentionObj.get("parent_chat_title");
                                        chatTitle = chatTitle + " @" + tcTitle;
                                        // The lambda can only capture an effectively final
                                        // variable, so the reassigned chatTitle is copied first.
                                        String finalChatTitle = chatTitle;
                                        // Runs asynchronously, so the thread record may be written
                                        // after this mention's insert, and even after the callback
                                        // has fired.
                                        AppExecutors.Companion.getInstance().diskIO().execute(() -> {
                                            String parentId = (String) mentionObj.get("parent_chat_id");
                                            String parentMsgId = (String) mentionObj.get("thread_message_id");
                                            String TCId = (String) mentionObj.get("chid");

                                            // Inserts only when no thread record exists for this
                                            // chat ID and all three IDs are present, so repeated
                                            // syncs don't duplicate thread data.
                                            if (ThreadUtil.INSTANCE.fetchThreadDataByTcId(getCliqUser(GetMentionsUtil.this), TCId) == null && TCId != null && parentMsgId != null && parentId != null) {
                                                ThreadUtil.INSTANCE.insertThreadData(
                                                        getCliqUser(GetMentionsUtil.this), TCId, parentMsgId, parentId, true, finalChatTitle,
                                                        2, 1, 1, 0L, null, 0L,
                                                        null, tcTitle, false, false, false);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    Log.getStackTraceString(e);
                                }
                                int deleted = 0;
                                if (mentionObj.containsKey("deleted")) {
                                    // The (int) cast unboxes an Integer. Any other type throws,
                                    // and the outer catch then abandons the remaining mentions and
                                    // the deletion step.
                                    deleted = (int) mentionObj.get("deleted");
                                }
                                String status = String.valueOf(mentionObj.get("status"));

                                String msg = String.valueOf(mentionObj.get("msg"));
                                String chtype = String.valueOf(mentionObj.get("channeltype"));
                                // -1 marks a mention whose revision is unknown.
                                int revision = -1;

                                if (mentionObj.containsKey("revision")) {
                                    revision = ZCUtil.getInteger(mentionObj.get("revision"));
                                }
                                try {
                                    // A revision in meta applies to the whole response and
                                    // overrides each mention's own revision.
                                    if (meta != null && !meta.isEmpty() && meta.containsKey("revision")) {
                                        revision = ZCUtil.getInteger(meta.get("revision"));
                                    }
                                } catch (Exception e) {
                                    Log.getStackTraceString(e);
                                }
                                String mine = String.valueOf(mentionObj.get("mine"));
                                String joined = String.valueOf(mentionObj.get("joined"));
                                String mentionedid = String.valueOf(mentionObj.get("mentionedid"));
                                if (key != null) {
                                    if (msgIdArray == null) {
                                        msgIdArray = DatabaseUtils.sqlEscapeString(key);
                                    } else {
                                        msgIdArray = msgIdArray + "," + DatabaseUtils.sqlEscapeString(key);
                                    }
                                }
                                String sender = String.valueOf(mentionObj.get("sender"));
                                String senderName = null;
                                if (userDNames != null) {
                                    // A sender missing from the map yields the string "null", not
                                    // a null value.
                                    senderName = String.valueOf(userDNames.get(sender));
                                }
                                String chid = String.valueOf(mentionObj.get("chid"));
                                String metaString = HttpDataWraper.getString(mentionObj.get("meta"));

                                MentionQueries.INSTANCE.insertMention(getCliqUser(GetMentionsUtil.this), CliqSdk.getAppContext().getContentResolver(), chid, sender, senderName, chatTitle, msg, key
                                        , channels, mentionedid, mentionon, joined, chtype,
                                        ZohoChatContract.MSGSTATUS.DELIVERED, msgTime, status, mine, (deleted == 1) ? 1 : -1, metaString, addinfo, revision);
                            }
                            if (msgIdArray != null) {
                                // Wraps the list in parentheses for an SQL list, for example
                                // ('m1','m2').
                                String mentionIdArrayString = "(" + msgIdArray + ")";
                                MentionQueries.INSTANCE.deleteMentionByMsgId(getCliqUser(GetMentionsUtil.this), mentionIdArrayString);
                            } else {
                                //call delete all mentions query
                                MentionQueries.INSTANCE.deleteMentions(getCliqUser(GetMentionsUtil.this));
                            }
                        }

                    } else {
                        // Any status other than 200 is handed to checkandLogout with the response
                        // code; the body is not read.
                        IAMOAUTH2Util.checkandLogout(getCliqUser(GetMentionsUtil.this), responseCode);
                    }
                } catch (Exception e) {
                    // Any failure in building the request, parsing or storing ends the sync here;
                    // the finally block still runs.
                    Log.e("GetMentionsUtil", "Mention sync failed", e);
                } finally {
                    try {
                        // The callback is notified before the connection is disconnected, so
                        // callers learn of completion even if disconnect throws.
                        if (getCallback(GetMentionsUtil.this) != null) {
                            getCallback(GetMentionsUtil.this).onCompleted();
                        }
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Called with no arguments, so the listener learns that the sync ended but not whether it
     * succeeded.
     */
    public interface Callback {
        void onCompleted();
    }
}
