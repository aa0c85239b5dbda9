/*
 * Finds participants of a chat that have no known contact-with-email or invite entry, asks the
 * server for their details, and stores each one as a contact invite. fetch records the chat id and
 * user and starts the thread, and run does all work inside the OAuth token listener. Participant
 * ids are checked against the contact and invite tables, those found are removed from the
 * participants table, and the rest go out in a single getzohousers.api request. Each returned
 * entry that has no invite row yet, other than the current user, is inserted through
 * ZohoContactInviteQueries.
 */
package com.zoho.cliq.chatclient.utils.remote;

import android.database.Cursor;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.queries.ZohoContactInviteQueries;
import com.zoho.cliq.chatclient.local.queries.ZohoContactQueries;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

public class GetUserMailID extends Thread {

    /**
     * fetch sets both fields before start, and run reads them inside the token listener.
     */
    private String chid;
    private CliqUser cliqUser;
    public GetUserMailID(){

    }
    public void fetch(CliqUser cliqUser, String chid) {
        this.chid = chid;
        this.cliqUser = cliqUser;
        start();
    }
    @Override
    public void run() {
        // The onError branch does nothing, so no lookup or insert happens when no token is
        // obtained.
        IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String token) {
                try {
                    // A null chat object makes this throw NullPointerException, which the
                    // outermost catch logs.
                    Hashtable table = ChatServiceUtil.getChatObj(cliqUser, chid).getParticipants();
                    Enumeration e = table.keys();
                    String strparticipants = null;
                    while (e.hasMoreElements()) {
                        String participantZUID = (String) e.nextElement();

                        // Builds a quoted, comma-separated id list for the two local queries;
                        // participants A and B give 'A','B'. Hashtable enumeration order is not
                        // defined, so the order of ids varies.
                        if(strparticipants == null) {
                            strparticipants = "'" + participantZUID + "'";
                        } else {
                            strparticipants = strparticipants + "," + "'" + participantZUID + "'";
                        }
                    }
                    ArrayList<String> hschidissued = null;
                    if(strparticipants != null) {
                        // Ids that already have a contact with an email are collected first, then
                        // those already in the invite table; an id can appear twice, and removing
                        // it twice has no further effect.
                        Cursor cursor = ZohoContactQueries.INSTANCE.getContactsByZuidsWhereEmailNotNull(cliqUser, strparticipants);
                        while(cursor.moveToNext()) {
                            String zuidvalue = cursor.getString(cursor.getColumnIndex("ZUID"));
                            if(hschidissued == null) {
                                hschidissued = new ArrayList<>();
                            }
                            hschidissued.add(zuidvalue);
                        }
                        cursor.close();
                        Cursor ucursor;
                        ucursor = ZohoContactInviteQueries.INSTANCE.getContactByZuids(cliqUser, strparticipants);
                        while(ucursor.moveToNext()) {
                            String zuidvalue = ucursor.getString(ucursor.getColumnIndex("ZUID"));
                            if(hschidissued == null) {
                                hschidissued = new ArrayList<>();
                            }
                            hschidissued.add(zuidvalue);
                        }
                        ucursor.close();
                    }
                    if(hschidissued != null) {
                        Iterator it = hschidissued.iterator();
                        while(it != null && it.hasNext()) {
                            Object o = it.next();
                            if(o instanceof String) {
                                // Removes the known participants from the table returned by
                                // getParticipants, leaving only ids to request. Example: for
                                // participants A, B and C, where A has a contact with email and B
                                // has an invite row, only C remains.
                                table.remove(o);
                            }
                        }

                    }
                    e = table.keys();
                    String zuids = null;
                    while (e.hasMoreElements()) {
                        String participantZUID = (String) e.nextElement();
                        // The request list is joined with plain commas and no quotes, for example
                        // C,D.
                        if(zuids == null) {
                            zuids = participantZUID;
                        } else {
                            zuids = zuids + "," + participantZUID;
                        }
                    }
                    try {
                        String url = URLConstants.getResolvedUrl(cliqUser, "getzohousers.api");
                        // When every participant is already known, no request is sent.
                        if(zuids != null && zuids.trim().length() != 0) {
                            url = url + "?ulist=" + zuids;
                            HttpsURLConnection conn = ChatServiceUtil.getURLConnection(cliqUser, url, token);
                            try {
                            conn.setRequestProperty("Content-Type","application/json;charset=utf-8");
                            conn.setConnectTimeout(30000);
                            conn.setReadTimeout(30000);
                            conn.setInstanceFollowRedirects(true);
                            int status = conn.getResponseCode();
                            if(status == HttpURLConnection.HTTP_OK) {
                                InputStream is = conn.getInputStream();
                                BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                                String line;
                                String resp = "";
                                while ((line = rd.readLine()) != null) {
                                    resp += line;
                                }
                                // Closing the reader also closes the connection's input stream.
                                rd.close();
                                if (resp != null && resp.trim().length() > 0) {

                                    ArrayList<Hashtable> list = (ArrayList<Hashtable>) HttpDataWraper.getObject(resp);
                                    // The response must be a list whose first entry holds
                                    // objString, a table from id to [name, email, invited,
                                    // removed]. An empty list or any other shape throws and is
                                    // logged by the catch around the request.
                                    Hashtable<String, ArrayList<Object>> ht = (Hashtable<String, ArrayList<Object>>)list.get(0).get("objString");
                                    Enumeration em = ht.keys();
                                    while(em != null && em.hasMoreElements()) {
                                        String wmsID = (String) em.nextElement();
                                        ArrayList<Object> userdetail =  ht.get(wmsID);
                                        String name = ((String) userdetail.get(0));
                                        String emailID = ((String) userdetail.get(1));
                                        // The two flags are stored through String.valueOf, so a
                                        // null flag becomes the text "null".
                                        Object isInvited = userdetail.get(2);
                                        Object isRemoved = userdetail.get(3);
                                        Cursor cursor = null;
                                        // Each entry is handled in its own try, so a failure for
                                        // one id skips only that id and the loop goes on.
                                        try {
                                            cursor = ZohoContactInviteQueries.INSTANCE.getZUIdsByWMSId(cliqUser, wmsID);
                                            // A row is inserted only when the invite table has
                                            // none for this id and the id differs from the current
                                            // user's zuid, so an id already present is not
                                            // inserted again.
                                            if (!cursor.moveToNext()) {
                                                if (!wmsID.equals(cliqUser.getZuid())) {
                                                    ZohoContactInviteQueries.INSTANCE.insertContactInvite(cliqUser, CliqSdk.getAppContext().getContentResolver(), wmsID, name, emailID, String.valueOf(isInvited), String.valueOf(isRemoved));
                                                }
                                            }
                                        } catch (Exception e1) {

                                        } finally {
                                            try {
                                                // cursor is null if the query threw; the resulting
                                                // exception is caught here.
                                                cursor.close();
                                            } catch (Exception e1) {

                                            }
                                        }
                                    }
                                }
                            } else {
                                // Non-200 statuses are passed to checkandLogout and nothing is
                                // stored.
                                IAMOAUTH2Util.checkandLogout(cliqUser, status);
                            }
                            } finally {
                                // The connection is disconnected whether reading succeeds or
                                // throws.
                                conn.disconnect();
                            }
                        }
                    } catch (Exception e1) {
                        Log.e("GetUserMailID", Log.getStackTraceString(e1));
                    }
                } catch (Exception e2) {
                    Log.e("GetUserMailID", Log.getStackTraceString(e2));
                }

            }

            @Override
            public void onError() {

            }
        });
    }
}
