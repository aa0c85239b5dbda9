/*
 * Syncs the user's message actions from the server into local storage on its own thread. It first
 * obtains an OAuth token through a callback. It then requests up to 1000 actions, passing the sync
 * token stored in the user's shared preferences when one exists. On a 200 reply it may first wipe
 * all local actions and the token when a response header asks for it. It then applies the deleted
 * ids, inserts or updates the returned data, and stores the new sync token for the next run.
 * Non-200 replies go to a logout check, and failures are reported as non-fatal exceptions.
 */
package com.zoho.cliq.chatclient.utils.remote;

import android.content.SharedPreferences;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.queries.MessageActionQueries;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

public class MessageActionUtil extends  Thread{
    private CliqUser cliqUser;
    public MessageActionUtil(CliqUser cliqUser){
        this.cliqUser = cliqUser;
    }

    @Override
    public void run() {
        // The request runs inside the token callback, so it happens only after a token is
        // delivered; if onError fires instead, nothing is requested.
        IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String iamOauthToken) {
                HttpsURLConnection urlConnection = null;
                InputStream is = null;
                try {
                    SharedPreferences pref =  CommonUtil.getMySharedPreference(cliqUser.getZuid());
                    String urlString = URLConstants.getResolvedUrl(cliqUser,"api/v2/messageactions");
                    // Without a stored token the request carries only the limit; with a token "t"
                    // the URL ends in "?sync_token=t&limit=1000".
                    if(pref.contains("msgactn_sync_tkn")){
                        String sync_tkn = pref.getString("msgactn_sync_tkn", null);
                        urlString+="?sync_token="+sync_tkn+"&limit="+1000;
                    }else{
                        urlString+="?limit="+1000;
                    }
                    urlConnection = ChatServiceUtil.getURLConnection(cliqUser,urlString,iamOauthToken);
                    urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    urlConnection.setConnectTimeout(30000);
                    urlConnection.setReadTimeout(30000);
                    urlConnection.setInstanceFollowRedirects(true);
                    int responseCode = urlConnection.getResponseCode();
                    // Any status other than 200 is handed to the logout check, and the body is
                    // never read.
                    if (responseCode != HttpsURLConnection.HTTP_OK) {
                        IAMOAUTH2Util.checkandLogout(cliqUser,responseCode);
                    }else {
                        is = urlConnection.getInputStream();
                        BufferedReader inputStreamReader = new BufferedReader(new InputStreamReader(is));
                        String inputStr;
                        String jsonData = "";
                        // Lines are joined without separators, so line breaks in the body are
                        // dropped before parsing.
                        while ((inputStr = inputStreamReader.readLine()) != null) {
                            jsonData += inputStr;
                        }
                        // The clear header is applied before the body, so a reset removes local
                        // actions and the stored token, and then the same reply's data and new
                        // token are written.
                        String clearResource = urlConnection.getHeaderField("X-Clear-Resource");
                        if(clearResource != null && clearResource.equalsIgnoreCase("messageaction")){
                            MessageActionQueries.INSTANCE.deleteMsgActions(cliqUser);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.remove("msgactn_sync_tkn");
                            editor.commit();
                        }
                        if (jsonData != null && jsonData.trim().length() > 0) {
                            Hashtable response = (Hashtable) HttpDataWraper.getObject(jsonData);
                            // Deleted ids are applied one at a time before the returned data is
                            // written.
                            if (response.containsKey("deleted")) {
                                ArrayList arrayList = (ArrayList) response.get("deleted");
                                Iterator itr = arrayList.iterator();
                                while (itr.hasNext()) {
                                    String id = (String) itr.next();
                                    ChatServiceUtil.deleteMsgAction(cliqUser,id);
                                }
                            }
                            ArrayList actions = (ArrayList) response.get("data");
                            ChatServiceUtil.insertOrUpdateMsgActions(cliqUser,actions);
                            // The token is saved only after the actions are stored, so a failure
                            // before this point keeps the old token and the next run repeats the
                            // same request.
                            if (response.containsKey("sync_token")) {
                                String sync_tkn = (String) response.get("sync_token");
                                SharedPreferences.Editor editor = pref.edit();
                                editor.putString("msgactn_sync_tkn", sync_tkn);
                                editor.commit();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Network and parsing failures are reported as non-fatal; whatever was already
                    // stored before the failure remains.
                    CliqSdk.setNonFatalException(e);
                } finally {
                    // The connection and the stream are released separately, each in its own
                    // guard, so a failure in one does not skip the other.
                    if(urlConnection != null){
                        try {
                            urlConnection.disconnect();
                        }catch (Exception e){
                            Log.getStackTraceString(e);
                        }
                    }
                    if(is != null){
                        try {
                            is.close();
                        }catch (Exception e){
                            Log.getStackTraceString(e);
                        }
                    }
                }
            }

            @Override
            public void onError() {

            }
        });

    }
}
