/*
 * Fetches organisation users from the server's api/v2/users endpoint, either as a search or
 * user-id lookup or as one page of a department's members, stores them locally and reports the
 * ids. execute copies the request onto a fresh instance that runs on the ImageUtils pool, while
 * fetchByDepartment starts the instance itself as a thread. Both paths end in run, which obtains
 * an OAuth token and does the whole request inside the token listener. A successful page is saved
 * through ChatServiceUtil.insertUserData, and for a department its paging token is stored or
 * cleared. The ids are then reported through the callback and the local "search" and "chatmessage"
 * broadcasts. A failure, or an empty result for a non-blank search, sends only a "contactsrch"
 * broadcast carrying the search text.
 */
package com.zoho.cliq.chatclient.utils.remote;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.queries.DepartmentQueries;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.ImageUtils;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class GetORGUsersInfoUtil extends Thread {

    /**
     * Search text of the last fetch. execute compares new text against it, and in a running task
     * it supplies both the search parameter and the msg extra of every broadcast.
     */
    private String prevstr = null;
    /**
     * Gate for the prefix shortcut in execute: only a false value lets execute skip the request,
     * and execute sets it back to true whenever it starts one.
     */
    private boolean canFetch = true;
    /**
     * A non-null deptid switches run to the department members endpoint and to storing that
     * department's paging token; userIds is appended as given as the user_ids filter.
     */
    private String userIds,deptid,deptname;
    private GetOrgUsersInfoCallback callback;
    /**
     * Governs only the broadcasts after a non-empty result; the error and empty-result broadcasts
     * depend on the search text instead.
     */
    private boolean sendCompletionBroadcast;
    private CliqUser cliqUser;
    private String token = null;
    /**
     * Either answers a narrowed search with a broadcast and no request, or records the request on
     * this instance and hands a copy to the pool. Example: with prevstr "jo" and canFetch false,
     * search "joh" passes the check and only a contactsrch broadcast with msg "joh" is sent.
     */
    public void execute(final CliqUser cliqUser, String userIds, String search, GetOrgUsersInfoCallback callback, boolean sendCompletionBroadcast) {
        if(!canFetch && prevstr != null && search != null && search.startsWith(prevstr) && search.length() >= prevstr.length()) {
            Intent intent = new Intent("search");
            Bundle bundle = new Bundle();
            bundle.putString("message","contactsrch");
            bundle.putString("msg",search);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
        } else {
            this.sendCompletionBroadcast = sendCompletionBroadcast;
            this.userIds = userIds;
            this.callback = callback;
            // prevstr is kept here for the prefix check on the next execute call; the task below
            // gets its own copy for the search parameter and every broadcast.
            prevstr = search;
            canFetch = true;
            this.cliqUser = cliqUser;
            // Runs a copy of this request state as a task on the ImageUtils pool rather than as
            // its own thread.
            GetORGUsersInfoUtil task = new GetORGUsersInfoUtil();
            task.sendCompletionBroadcast = sendCompletionBroadcast;
            task.userIds = userIds;
            task.callback = callback;
            task.prevstr = search;
            task.cliqUser = cliqUser;
            // deptid, deptname and token are copied from this instance and are set only by
            // fetchByDepartment, so for an instance used only through execute they are null and
            // the task queries api/v2/users.
            task.deptid = deptid;
            task.deptname = deptname;
            task.token = token;
            ImageUtils.INSTANCE.pool.submit(task);
        }
    }

    /**
     * The token here is the department paging token. It is unrelated to the OAuth token that
     * onComplete receives. start() runs the instance as its own thread, and a stored page is
     * announced by the "contactsrch" broadcast that the department screen listens for.
     */
    public void fetchByDepartment(CliqUser cliqUser, String deptid, String deptname, String token, GetOrgUsersInfoCallback callback) {
        // Always true for department pages. prevstr is not set by this method, so the msg and
        // search extras carry whatever prevstr holds, which is null on a fresh instance.
        this.sendCompletionBroadcast = true;
        this.cliqUser = cliqUser;
        this.deptid = deptid;
        this.deptname = deptname;
        this.token = token;
        this.callback = callback;
        this.start();
    }

    @Override
    public void run() {
        // All network work happens in the token listener. If onError is called instead, no request
        // is made and neither the callback nor any broadcast fires.
        IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String token) {
                InputStream is = null;
                HttpsURLConnection conn = null;
                try {
                    // Base query asks for at most 100 users with all fields plus check-in status;
                    // filters are appended only when present.
                    String url = URLConstants.getResolvedUrl(cliqUser, "api/v2/users") + "?limit=100";
                    url = url + "&fields=checkin_status" + "," + "all";


                    if(userIds != null) {
                        url = url + "&user_ids=" + userIds;
                    }

                    if(prevstr != null && prevstr.trim().length() > 0) {
                        // Search text is URL-encoded as UTF-8, and blank or whitespace-only text
                        // adds no filter.
                        url = url + "&search=" + URLEncoder.encode(prevstr,"UTF-8");
                    }

                    if (null != deptid) {
                        // A department fetch replaces the whole URL, so any user_ids or search
                        // filter built above is dropped.
                        url = URLConstants.getResolvedUrl(cliqUser, String.format("api/v2/departments/%1$s/members", deptid)) + "?limit=100&fields=all";
                    }

                    // The qualified field is the paging token. The plain token in this listener is
                    // the OAuth token, which shadows the field and is what getURLConnection
                    // receives below.
                    if (null != deptid && null != GetORGUsersInfoUtil.this.token) {
                        url += "&next_token=" + GetORGUsersInfoUtil.this.token;
                    }
                    conn = ChatServiceUtil.getURLConnection(cliqUser, url, token);
                    conn.setRequestProperty("Content-Type","application/json;charset=utf-8");
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(30000);
                    conn.setInstanceFollowRedirects(true);
                    // Any status other than 200 goes to checkandLogout with that code, and a
                    // non-blank search also gets a contactsrch broadcast without a zuidlist.
                    int status = conn.getResponseCode();
                    if (status != HttpURLConnection.HTTP_OK) {
                        IAMOAUTH2Util.checkandLogout(cliqUser,status);
                        if (prevstr != null && prevstr.trim().length() > 0) {
                            Intent intent = new Intent("search");
                            Bundle bundle = new Bundle();
                            bundle.putString("message", "contactsrch");
                            bundle.putString("msg", prevstr);
                            intent.putExtras(bundle);
                            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                        }
                    } else {
                        is = conn.getInputStream();
                        BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                        String line;
                        String resp = "";
                        while ((line = rd.readLine()) != null) {
                            // Lines are concatenated without their separators, giving one string
                            // for HttpDataWraper to parse.
                            resp += line;
                        }


                        if (resp != null && resp.trim().length() > 0) {
                            String nextToken = null;
                            // The response must parse to a Hashtable. A different type throws
                            // ClassCastException and a null result throws on containsKey; both
                            // reach the outer catch and its error broadcast.
                            Hashtable h = (Hashtable) HttpDataWraper.getObject(resp);
                            if(h.containsKey("next_token")){
                                nextToken = (String) h.get("next_token");
                            }
                            ArrayList alluserDet = (ArrayList) h.get("data");
                            ArrayList<String> userIdList = new ArrayList<>();
                            if(alluserDet != null) {
                                Iterator iterator = alluserDet.iterator();
                                while(iterator != null && iterator.hasNext()) {
                                    Object obj = iterator.next();
                                    // Entries that are not Hashtables are skipped, so userIdList
                                    // can be shorter than the data list handed to insertUserData.
                                    if(obj instanceof Hashtable) {
                                        Hashtable hash = (Hashtable) obj;
                                        userIdList.add(ZCUtil.getString(hash.get("zuid")));
                                    }
                                }
                            }

                            // The whole data list of the page is passed for storage, and this
                            // happens before the token update, the callback and the broadcasts.
                            ChatServiceUtil.insertUserData(cliqUser, alluserDet);

                            try {
                                // For a department page, a next_token is written to the
                                // department's TOKEN column, and a page without one sets that
                                // column to null, so no token from an earlier page remains.
                                // Failures here are caught so the callback and broadcasts still
                                // run.
                                if(null != deptid && null != nextToken) {
                                    ContentValues updateValues = new ContentValues();
                                    updateValues.put("TOKEN", nextToken);
                                    DepartmentQueries.INSTANCE.updateDeptById(cliqUser, updateValues, deptid);

                                } else if (null != deptid) {
                                    ContentValues updateValues = new ContentValues();
                                    updateValues.putNull("TOKEN");
                                    DepartmentQueries.INSTANCE.updateDeptById(cliqUser, updateValues, deptid);
                                }
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }

                            // The callback fires only for a non-empty page. An empty or missing
                            // data list with a non-blank search sends the plain contactsrch
                            // broadcast instead, and with a blank search nothing is reported.
                            if(alluserDet != null && !alluserDet.isEmpty()) {
                                if(callback != null) {
                                    callback.onSuccess(userIdList);
                                }
                                if(sendCompletionBroadcast) {
                                    Intent intent = new Intent("search");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("message","contactsrch");
                                    // zuidlist is the collected id list serialized by
                                    // HttpDataWraper.getString. The chatmessage intent that
                                    // follows carries the same search text under "search" with
                                    // message "mention".
                                    bundle.putString("zuidlist", HttpDataWraper.getString(userIdList));
                                    bundle.putString("msg",prevstr);
                                    intent.putExtras(bundle);
                                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                                    Intent intent1 = new Intent("chatmessage");
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("message","mention");
                                    bundle1.putString("search", prevstr);
                                    intent1.putExtras(bundle1);
                                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent1);
                                }
                            } else if (prevstr != null && prevstr.trim().length() > 0) {
                                Intent intent = new Intent("search");
                                Bundle bundle = new Bundle();
                                bundle.putString("message", "contactsrch");
                                bundle.putString("msg", prevstr);
                                intent.putExtras(bundle);
                                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                            }
                        } else if (prevstr != null && prevstr.trim().length() > 0) {
                            Intent intent = new Intent("search");
                            Bundle bundle = new Bundle();
                            bundle.putString("message", "contactsrch");
                            bundle.putString("msg", prevstr);
                            intent.putExtras(bundle);
                            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                        }
                    }
                } catch (Exception e) {
                    // Any exception above, including parse failures, is logged and then reported
                    // like a failed status: a contactsrch broadcast only when the search is
                    // non-blank.
                    Log.e("GetORGUsersInfoUtil", Log.getStackTraceString(e));
                    if (prevstr != null && prevstr.trim().length() > 0) {
                        Intent intent = new Intent("search");
                        Bundle bundle = new Bundle();
                        bundle.putString("message", "contactsrch");
                        bundle.putString("msg", prevstr);
                        intent.putExtras(bundle);
                        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                    }
                } finally {
                    try {
                        // Runs on every path. The stream is null when the status was not 200, and
                        // conn is null if building the URL or the connection threw.
                        if (is != null) is.close();
                        if (conn != null) conn.disconnect();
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
     * Receives the zuids of one fetched page, only when that page had entries, on the thread
     * running the task.
     */
    public interface GetOrgUsersInfoCallback {
        void onSuccess(List<String> userIds);
    }
}
