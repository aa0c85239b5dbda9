/*
 * Handles the user's response to a contact-invite notification. It works out which user the
 * broadcast is for and records an accept or remind-me-later response for tracking. It then starts
 * ApproveTask to post the sender id and status to the approve-contact endpoint, and cancels the
 * notification. For remind-me-later it also sets a flag in the user's preferences, updates the
 * sender's contact row and deletes that chat's history. ApproveTask reads the cliqUser field that
 * onReceive sets just before starting it.
 */
package com.zoho.cliq.chatclient.chats.receivers;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryQueries;
import com.zoho.cliq.chatclient.local.queries.ContactQueries;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

public class ContactInviteReceiver extends BroadcastReceiver {
    /**
     * Assigned on each onReceive and read later by ApproveTask on a background thread, so it holds
     * whatever user the latest broadcast resolved.
     */
    private CliqUser cliqUser;

    @Override
    public void onReceive(Context context, Intent intent) {


        try {
            cliqUser = CommonUtil.getCurrentUser(context);

            // A currentuser extra replaces the default current user, so the action applies to the
            // named account.
            if (intent.getStringExtra("currentuser")!=null){
                cliqUser = CommonUtil.getCurrentUser(context,intent.getStringExtra("currentuser"));
            }
            String zuid = intent.getStringExtra("sender");
            String status = intent.getStringExtra("status");

            // Only remindmelater and accept are tracked, compared case-insensitively; a null or
            // other status is still posted to the server below.
            if(status!=null){
                if (status.equalsIgnoreCase("remindmelater")){
                    ActionsUtils.sourceAction(cliqUser,"Invite","Push notification","Remind me later");
                }else if (status.equalsIgnoreCase("accept")){
                    ActionsUtils.sourceAction(cliqUser,"Invite","Push notification","Accept");

                }
            }

            ApproveTask approve = new ApproveTask();
            // Arguments are positional: params[0] is the sender id and params[1] the status,
            // posted as userid and status.
            approve.execute(zuid, status);

            NotificationManager notificationManager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification is cancelled with the sender id as tag and 1 as id, so it only goes
            // away if it was posted with that same pair.
            notificationManager.cancel(zuid, 1);

            if (status != null) {
                if (status.equalsIgnoreCase("remindmelater")) {
                    SharedPreferences.Editor editor;

                    // Preferences are looked up per user zuid, and commit writes the hamburger
                    // flag synchronously before the database updates.
                    editor= CommonUtil.getMySharedPreference(cliqUser.getZuid()).edit();
                    editor.putBoolean("hamburger", true);
                    editor.commit();

                    ContentValues contentValues = new ContentValues();
                    // SCODE -6 goes into the sender's contact row, and then the history whose chat
                    // id equals the sender id is deleted.
                    contentValues.put("SCODE", "-6");
                    ContactQueries.INSTANCE.updateContactByzUid(cliqUser,contentValues,zuid);
                    ChatHistoryQueries.INSTANCE.deleteHistoryByChId(cliqUser,zuid);

                }
            }

        }catch(Exception e){
            Log.e("ContactInviteReceiver", Log.getStackTraceString(e));
        }

    }


    /**
     * doInBackground returns as soon as it has asked for a token, and the request itself runs
     * later inside the listener's onComplete.
     */
    public class ApproveTask extends AsyncTask<String, Void, Void>{


        @Override
        public Void doInBackground(String... params) {

            // Everything happens in the callback; onError is empty, so when no token arrives
            // nothing is sent and nothing is logged.
            IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
                @Override
                public void onComplete(String iamToken) {
                    OutputStream os = null;
                    try {

                        String httpsURL = URLConstants.getResolvedUrl(cliqUser, "approvecontact.api");
                        HttpsURLConnection con = ChatServiceUtil.getURLConnection(cliqUser, httpsURL, iamToken);
                        con.setReadTimeout(15 * 1000);
                        con.setConnectTimeout(15 * 1000);
                        con.setRequestMethod("POST");
                        con.setDoInput(true);
                        con.setDoOutput(true);
                        HashMap<String, String> parameters = new HashMap<String, String>();
                        parameters.put("userid", params[0]);
                        parameters.put("status", params[1]);
                        // The form body has exactly three fields, userid, status and a fixed scope
                        // of InternalApi, and it is encoded once for Content-Length and again for
                        // writing.
                        parameters.put("scope", "InternalApi");

                        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        con.setRequestProperty("Content-Length", "" + ChatServiceUtil.getPostDataString(parameters).getBytes().length);

                        os = con.getOutputStream();
                        BufferedWriter writer = new BufferedWriter(
                                new OutputStreamWriter(os, StandardCharsets.UTF_8));
                        writer.write(ChatServiceUtil.getPostDataString(parameters));

                        writer.flush();
                        writer.close();

                        // Reading the response code makes the request finish; its value is not
                        // checked.
                        con.getResponseCode();

                    } catch (Exception exp) {
                        Log.e("ContactInviteReceiver", Log.getStackTraceString(exp));
                    } finally {
                        try {
                            os.close();
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                        }
                    }
                }

                @Override
                public void onError() {
                }
            }, true);


            return null;
        }


    }


}
