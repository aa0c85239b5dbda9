/*
 * Syncs the members of one or more organization groups from the server into local storage on a
 * background thread. execute stores the user and the group ID string and then starts the thread.
 * run obtains a token and requests the members, then parses a JSON array whose entries hold an
 * "objString" map from group ID to a map of member zuid to member details. Each member other than
 * the current user is inserted or updated through OrgGroupQueries, and added as a contact when no
 * local contact exists. The group's full zuid list is then passed to
 * deleteOrgGroupsByGIdAndNotInZUid.
 */
package com.zoho.cliq.chatclient.utils.remote;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.queries.ContactQueries;
import com.zoho.cliq.chatclient.local.queries.OrgGroupQueries;
import com.zoho.cliq.chatclient.local.queries.ZohoContactQueries;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.CommonUtil;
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

public class GetORGGroupMembers extends Thread {

    /**
     * These fields are written in execute before start(), and Thread.start guarantees the new
     * thread sees those writes.
     */
    private CliqUser cliqUser;
    private String groupIds = null;

    public static CliqUser getCliqUser(GetORGGroupMembers getORGGroupMembers) {
        return getORGGroupMembers.cliqUser;
    }

    public static String getGroupIds(GetORGGroupMembers getORGGroupMembers) {
        return getORGGroupMembers.groupIds;
    }

    /**
     * A Thread can be started only once, so calling execute a second time on the same instance
     * throws IllegalThreadStateException.
     */
    public void execute(CliqUser cliqUser, String groups) {
        this.groupIds = groups;
        this.cliqUser = cliqUser;
        start();
    }

    @Override
    public void run() {
        IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String token) {
                // Read once per token callback; the "wmsid" entry identifies which member entry to
                // skip.
                SharedPreferences mPrefs = CommonUtil.getMySharedPreference(getCliqUser(GetORGGroupMembers.this).getZuid());
                HttpURLConnection httpURLConnection = null;
                try {
                    // groups is appended as given, without URL encoding, as the groupid parameter.
                    String url = URLConstants.getResolvedUrl(getCliqUser(GetORGGroupMembers.this), "getgroupmembers.api") + "?groupid=" + getGroupIds(GetORGGroupMembers.this);
                    httpURLConnection = ChatServiceUtil.getURLConnection(getCliqUser(GetORGGroupMembers.this), url, token);
                    httpURLConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(30000);
                    httpURLConnection.setInstanceFollowRedirects(true);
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
                        if (responseString != null && responseString.trim().length() > 0) {
                            // The top-level JSON value must be an array; any other shape throws a
                            // ClassCastException, which the outer catch logs.
                            ArrayList dataArray = (ArrayList) HttpDataWraper.getObject(responseString);
                            for (Iterator it = dataArray.iterator(); it.hasNext(); ) {
                                Hashtable data = (Hashtable) it.next();
                                Hashtable obj = (Hashtable) data.get("objString");
                                Enumeration enumeration = obj.keys();
                                while (enumeration.hasMoreElements()) {
                                    String key = (String) enumeration.nextElement();
                                    Hashtable memberObj = (Hashtable) obj.get(key);
                                    Enumeration memberKeys = memberObj.keys();
                                    // The list is rebuilt for each group, so one group's member
                                    // list never leaks into another's deletion.
                                    String zuidArray = null;
                                    while (memberKeys.hasMoreElements()) {
                                        String zuid = (String) memberKeys.nextElement();
                                        // Each zuid is escaped and added before the own-account
                                        // check, so the current user's zuid is in the list even
                                        // though it is not inserted.
                                        if (zuidArray == null) {
                                            zuidArray = DatabaseUtils.sqlEscapeString(zuid);
                                        } else {
                                            zuidArray = zuidArray + "," + DatabaseUtils.sqlEscapeString(zuid);
                                        }
                                        Hashtable memObj = (Hashtable) memberObj.get(zuid);
                                        String dname = (String) memObj.get("DNAME");
                                        String emailId = (String) memObj.get("EMAILID");
                                        // The (boolean) casts require Boolean values; a missing or
                                        // differently typed flag throws and ends the whole sync
                                        // through the outer catch.
                                        boolean owner = (boolean) memObj.get("OWNER");
                                        boolean member = (boolean) memObj.get("ISMEMBER");
                                        boolean moderator = (boolean) memObj.get("MODERATOR");
                                        String phone = null;

                                        String myZuid = mPrefs.getString("wmsid", null);
                                        // Entries for the account stored under "wmsid" are
                                        // skipped, so the current user is never written as a group
                                        // member or contact.
                                        if (!myZuid.equalsIgnoreCase(zuid)) {
                                            OrgGroupQueries.INSTANCE.insertOrUpdateGroupMembers(getCliqUser(GetORGGroupMembers.this), CliqSdk.getAppContext().getContentResolver(),
                                                    key, zuid, dname, emailId, owner, moderator, member);
                                            // A failure in the contact lookup or insert is logged
                                            // for that member only; the loop goes on to the next
                                            // zuid.
                                            Cursor cursor = null;
                                            try {
                                                cursor = ZohoContactQueries.INSTANCE.getContactById(getCliqUser(GetORGGroupMembers.this), zuid);
                                                // moveToNext returning false means no stored contact
                                                // for this zuid; the CliqUser zuid comparison is a
                                                // second own-account guard.
                                                if (!cursor.moveToNext() && !getCliqUser(GetORGGroupMembers.this).getZuid().equalsIgnoreCase(zuid)) {
                                                    // Creates a minimal contact from the group data
                                                    // alone; phone is always null here.
                                                    ContactQueries.INSTANCE.insertContact(getCliqUser(GetORGGroupMembers.this), CliqSdk.getAppContext().getContentResolver(), zuid, null, dname, "0",
                                                            -400, null, emailId, phone, null,
                                                            null, "0", null, 1);
                                                }
                                            } catch (Exception ex) {
                                                Log.getStackTraceString(ex);
                                            } finally {
                                                try {
                                                    if (cursor != null) {
                                                        // The cursor is closed even when the insert throws.
                                                        cursor.close();
                                                    }
                                                } catch (Exception ex) {
                                                    Log.getStackTraceString(ex);
                                                }
                                            }
                                        }
                                    }
                                    // A group with no members in the response skips the deletion,
                                    // so its existing local rows remain.
                                    if (zuidArray != null) {
                                        // For example, members a and b give ('a','b'), passed
                                        // along with the group ID.
                                        zuidArray = "(" + zuidArray + ")";
                                        OrgGroupQueries.INSTANCE.deleteOrgGroupsByGIdAndNotInZUid(getCliqUser(GetORGGroupMembers.this), key, zuidArray);
                                    }
                                }
                            }
                        }
                    } else {
                        // Status codes other than 200 go to checkandLogout, and no local rows
                        // change.
                        IAMOAUTH2Util.checkandLogout(getCliqUser(GetORGGroupMembers.this), responseCode);
                    }
                } catch (Exception e) {
                    // Parsing or storage failures are only logged, so groups already processed
                    // keep their changes.
                    Log.getStackTraceString(e);
                } finally {
                    try {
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
}
