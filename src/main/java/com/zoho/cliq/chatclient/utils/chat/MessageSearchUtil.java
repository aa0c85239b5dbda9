/*
 * Runs a message search for one user on its own thread and stores the results in the local search
 * history. It first obtains an OAuth token through a callback, then sends an HTTPS request to the
 * message-search endpoint, capped at 16 results and optionally bounded by a time and a search
 * text. Each returned message is saved through ChatSearchHistoryQueries. When a search text is
 * present, the text is also recorded against each message's chat. The callback writes
 * fetchedlimit, and the finally block reads it. That block always sends a local "search"
 * broadcast, and its "canfetch" flag tells listeners whether another page may exist.
 */
package com.zoho.cliq.chatclient.utils.chat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChatSearchHistoryQueries;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.net.ssl.HttpsURLConnection;

public class MessageSearchUtil extends Thread{
    /**
     * Search text; null means no message filter, no "msg" extra in the broadcast and no
     * search-term records.
     */
    private String srch;
    /**
     * Upper time bound sent as "totime"; 0 omits the parameter.
     */
    private long totime;
    /**
     * Page size sent as "lim" and also the threshold for the "canfetch" flag.
     */
    private int limit = 16;
    private CliqUser cliqUser;
    /**
     * Stays -1 unless a "messages" list is parsed, so failed or empty-bodied requests never set
     * "canfetch".
     */
    private int fetchedlimit = -1;
    public MessageSearchUtil(CliqUser cliqUser, String srch, long totime){

        this.cliqUser = cliqUser;
        this.srch = srch;
        this.totime = totime;
    }
    @Override
    public void run() {
        // All work happens in onComplete with the fetched token; onError does nothing, so no
        // broadcast is sent when the token cannot be obtained.
        IAMOAUTH2Util.getToken(cliqUser,new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String authtoken) {
                HttpsURLConnection conn = null;
                try {
                    ZCUtil.getAuthToken(cliqUser);
                    // Example: srch "hi there" and totime 0 give
                    // "...api/v1/messagesearch?lim=16&message=hi+there", because URLEncoder turns
                    // the space into "+".
                    String url = URLConstants.getResolvedUrl(cliqUser, "api/v1/messagesearch")+"?lim="+limit;
                    if (totime != 0){
                        url +="&totime="+totime;
                    }
                    if (srch!=null){
                        url += "&message=" + URLEncoder.encode(srch, "UTF-8");
                    }
                    conn = ChatServiceUtil.getURLConnection(cliqUser, url, authtoken);
                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(30000);
                    conn.setInstanceFollowRedirects(true);
                    // Reading the response code sends the request; any status other than 200 skips
                    // parsing.
                    int status = conn.getResponseCode();
                    if (status == 200) {
                        InputStream input = conn.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                        String line = null;
                        String response = "";
                        // readLine drops line breaks, so the body is joined into one string
                        // without separators.
                        while ((line = reader.readLine()) != null) {
                            response += line;
                        }
                        if (response != null && response.trim().length() > 0) {
                            // The casts expect a table holding a "data" table that holds a
                            // "messages" list; any other shape throws ClassCastException or
                            // NullPointerException, which the catch below logs.
                            Hashtable obj = (Hashtable) HttpDataWraper.getObject(response);
                            Hashtable data = (Hashtable)obj.get("data");
                            ArrayList<Hashtable> messages = (ArrayList<Hashtable>) data.get("messages");
                            if (messages != null) {
                                // Recorded before inserting so the finally block can compare the
                                // page size with limit.
                                fetchedlimit = messages.size();
                                for (Hashtable messageObj : messages) {
                                    // String.valueOf turns a missing key into the text "null", so
                                    // every field passed on is a non-null string.
                                    String ctype = String.valueOf(messageObj.get("ctype"));
                                    String time = String.valueOf(messageObj.get("time"));
                                    String pcount = String.valueOf(messageObj.get("pcount"));
                                    String recipientssumm = String.valueOf(messageObj.get("recipientssumm"));
                                    String sendername = String.valueOf(messageObj.get("sendername"));
                                    String message = String.valueOf(messageObj.get("message"));
                                    String messagetype = String.valueOf(messageObj.get("messagetype"));
                                    String sender = String.valueOf(messageObj.get("sender"));
                                    String chid = String.valueOf(messageObj.get("chid"));
                                    String ctitle = String.valueOf(messageObj.get("ctitle"));

                                    String channeluid = String.valueOf(messageObj.get("channeluid"));
                                    String channelimageid = String.valueOf(messageObj.get("channelimgid"));
                                    String channeltype = String.valueOf(messageObj.get("channeltype"));
                                    String contenttype = String.valueOf(messageObj.get("contenttype"));
                                    String fname = String.valueOf(messageObj.get("fname"));
                                    String fcomment = String.valueOf(messageObj.get("fcomment"));
                                    String sharinginfo = String.valueOf(messageObj.get("sharinginfo"));
                                    String addinfo = String.valueOf(messageObj.get("addinfo"));

                                    ChatSearchHistoryQueries.INSTANCE.insertHistorySearchMessage(cliqUser, CliqSdk.getAppContext().getContentResolver(), chid, ctitle, ctype, channeltype, channeluid, channelimageid, fname, fcomment, contenttype, recipientssumm, messagetype, sender, sendername, message, time, pcount, addinfo, sharinginfo);
                                    if (srch!=null){
                                        // One search-term row per returned message, stamped with
                                        // the current time plus that message's time and chat id.
                                        ChatSearchHistoryQueries.INSTANCE.insertOrUpdateChatSearch(cliqUser, CliqSdk.getAppContext().getContentResolver(), srch, System.currentTimeMillis(), time, chid, ZohoChatContract.SearchType.MESSAGE);
                                    }

                                }
                            }
                        }
                    }else{
                        // The status is handed to checkandLogout, which decides whether it calls
                        // for signing the user out.
                        IAMOAUTH2Util.checkandLogout(cliqUser, status);
                    }
                } catch (Exception e) {
                    Log.e("MessageSearchUtil", Log.getStackTraceString(e));
                }finally {
                    // Runs after success, non-200 replies and exceptions alike, so listeners get a
                    // reply to every search that reached the request stage.
                    try{
                        Intent intent = new Intent("search");
                        Bundle b = new Bundle();
                        b.putString("message", "messagesrch");
                        if (srch!=null){
                            b.putString("msg", srch);
                        }
                        // Example: 16 messages returned gives 16 >= 16, so "canfetch" is true; 10
                        // returned, or none parsed (-1), leaves the extra absent.
                        if (fetchedlimit >= limit){
                            b.putBoolean("canfetch", true);
                        }
                        intent.putExtras(b);
                        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);

                        conn.disconnect();
                    }catch (Exception e){
                        Log.getStackTraceString(e);
                    }
                }
            }
            @Override
            public void onError() {
            }
        });
    }
}
