/*
 * Refreshes the locally stored member list of one channel from the server on a background thread.
 * The constructor takes a chat id, used for every local query, and a separate channel id, used
 * only in the request path. After a token is obtained, run loads the users array, sets FLAG on
 * member rows, upserts each returned user, calls deleteChannelMembers for the chat, writes a
 * serialized id-to-name table into the chat history row and broadcasts "memberlistchange". An
 * exception at any of these steps ends the run there, and the broadcast is skipped.
 */
package com.zoho.cliq.chatclient.utils.remote;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.queries.ChannelMemberQueries;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryQueries;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

@Deprecated
public class GetChannelMemberUtil extends Thread{
    private CliqUser cliqUser;
    private String chid;
    private String ocid;

    /**
     * chid keys the local member and history rows, while ocid is placed into the request path.
     */
    public GetChannelMemberUtil(CliqUser cliqUser, String chid, String ocid) {
        this.cliqUser = cliqUser;
        this.chid = chid;
        this.ocid = ocid;
    }

    public void run() {
        IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String iamOauthToken) {
                BufferedReader in = null;
                HttpsURLConnection con = null;
                try {
                    String url = URLConstants.getResolvedUrl(cliqUser, String.format("api/v1/channels/%1$s/users",ocid)); //No I18N
                    con = ChatServiceUtil.getURLConnection(cliqUser, url, iamOauthToken);
                    con.setReadTimeout(30000);
                    // The connect timeout is 15 seconds, half the 30-second read timeout.
                    con.setConnectTimeout(15000);
                    int res = con.getResponseCode();
                    if (res == HttpsURLConnection.HTTP_OK) {
                        InputStream iStr = con.getInputStream();
                        in = new BufferedReader(new InputStreamReader(iStr));
                        String line;
                        // SrchVal starts as null rather than empty, so the first line is taken as
                        // is; an empty body leaves it null when it is handed to the parser.
                        String SrchVal = null;
                        while ((line = in.readLine()) != null) {
                            if (SrchVal == null) {
                                SrchVal = line;
                            } else {
                                SrchVal += line;
                            }
                        }
                        Hashtable wholehash = (Hashtable) HttpDataWraper.getObject(SrchVal);
                        Hashtable datahash = (Hashtable) wholehash.get("data"); //No I18N
                        ArrayList<Hashtable> participants = (ArrayList<Hashtable>) datahash.get("users"); //No I18N
                        Iterator it = participants.iterator();
                        // Maps each member id to its display name; a repeated id keeps the last
                        // name seen. The table is serialized into the ACTIVEPARTICIPANTS value
                        // written below.
                        Hashtable<String, String> h=new Hashtable<>();
                        // The FLAG update has its own try, so a failure there does not stop the
                        // member sync. It sets FLAG to 1 and passes 0 as the invite value.
                        try {
                            ContentValues values = new ContentValues();
                            values.put("FLAG", 1); //No I18N
                            ChannelMemberQueries.INSTANCE.updateMembersByChIdWhereInviteMatches(cliqUser, values, chid, 0);
                        }catch (Exception e){
                            Log.getStackTraceString(e);
                        }
                        while (it.hasNext()) {
                            Hashtable Info = (Hashtable) it.next();
                            // Entries without a zuid use botId as the member id.
                            String semail = (String) Info.get("zuid"); //No I18N
                            if (semail == null) {
                                semail = (String) Info.get("botId"); //No I18N
                            }
                            String sname = (String) Info.get("dname"); //No I18N
                            String Id = String.valueOf(Info.get("zoid")); //No I18N
                            String uname = (String) Info.get("uname"); //No I18N
                            String sd = (String) Info.get("email"); //No I18N
                            boolean sta = false;
                            // sameorguser is optional and defaults to false; it is stored in og as
                            // 1 or 0.
                            if ((Info.get("sameorguser")) != null) //No I18N
                                sta = (Boolean) Info.get("sameorguser");  //No I18N
                            String photoid = (String) Info.get("photo_id"); //No I18N
                            int og;
                            if (sta) {
                                og = 1;
                            } else {
                                og = 0;
                            }
                            // role is unboxed directly to int, so each user entry is expected to
                            // carry it.
                            int role = (int) Info.get("role"); //No I18N
                            h.put(semail, sname);
                            ChannelMemberQueries.INSTANCE.insertOrUpdateChannelMembers(cliqUser, CliqSdk.getAppContext().getContentResolver(), chid, semail, Id, sname,sd, role, og, uname,photoid);
                        }
                        // deleteChannelMembers is called only after the FLAG update and every
                        // upsert have completed, so it acts on the rows as refreshed from this
                        // response.
                        ChannelMemberQueries.INSTANCE.deleteChannelMembers(cliqUser, chid);
                        String ACTIVEPARTICIPANTS = HttpDataWraper.getString(h);
                        ContentValues values = new ContentValues();
                        values.put("ACTIVEPARTICIPANTS", ACTIVEPARTICIPANTS); //No I18N
                        ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, values, chid);
                        // This broadcast is sent only on success and after the history row is
                        // updated, so receivers of "memberlistchange" for this chid find the new
                        // data already stored.
                        Intent intent = new Intent("chatmessage"); //No I18N
                        Bundle bundle = new Bundle();
                        bundle.putString("message", "memberlistchange"); //No I18N
                        bundle.putString("chid", chid); //No I18N
                        intent.putExtras(bundle);
                        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                    } else  {
                        IAMOAUTH2Util.checkandLogout(cliqUser, res);
                    }
                } catch (Exception e) {
                    Log.e("GetChannelMemberUtil", Log.getStackTraceString(e)); //No I18N
                } finally {
                    // The reader is closed and the connection released on every path, including
                    // non-200 responses where no reader was opened.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                        }
                    }
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }
}
