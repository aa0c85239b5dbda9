/*
 * Syncs commands for one user into local storage on a background thread, using a sync token kept
 * in that user's shared preferences. Each run sends the stored token, or none on the first sync,
 * together with a limit of 1000. On HTTP 200 it may clear all commands, removes the deleted ids,
 * passes the data array to CommandsUtil.processCommands and then stores the next token. Other
 * status codes go to IAMOAUTH2Util.checkandLogout.
 */
package com.zoho.cliq.chatclient.utils.remote;

import android.content.SharedPreferences;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.queries.CommandQueries;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.chat.CommandsUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.net.ssl.HttpsURLConnection;

public class GetCommands extends  Thread{
    private CliqUser cliqUser;

    public GetCommands(CliqUser cliqUser) {
        this.cliqUser = cliqUser;
    }

    public void run() {
            IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
                @Override
                public void onComplete(String iamOauthToken) {
                    HttpsURLConnection con = null;
                    try {
                        // Preferences are looked up by zuid, so each account keeps its own
                        // "cmd_sync_tkn".
                        SharedPreferences pref = CommonUtil.getMySharedPreference(cliqUser.getZuid());
                        String url = URLConstants.getResolvedUrl(cliqUser, "api/v2/commands"); //No I18N
                        // A first run sends "?limit=1000". Once a token such as "t1" is saved, the
                        // next run sends "?sync_token=t1&limit=1000".
                        if(pref.contains("cmd_sync_tkn")){
                            url=url + "?sync_token="+pref.getString("cmd_sync_tkn",null)+"&limit=1000"; //No I18N
                        }else{
                            url=url + "?limit=1000"; //No I18N
                        }
                        con = ChatServiceUtil.getURLConnection(cliqUser, url, iamOauthToken);
                        con.setConnectTimeout(30000);
                        con.setReadTimeout(30000);
                        con.setInstanceFollowRedirects(true);
                        int res = con.getResponseCode();
                        if (res == HttpsURLConnection.HTTP_OK) {
                            InputStream iStr = con.getInputStream();
                            BufferedReader in = new BufferedReader(new InputStreamReader(iStr));
                            String line;
                            String srchVal = "";
                            while ((line = in.readLine()) != null) {
                                srchVal += line;
                            }
                            // A header value of "command", in any letter case, deletes every
                            // stored command and the saved token before the body is parsed. The
                            // data in this same response is then applied to an empty table, and
                            // the clearing stands even if parsing later throws.
                            String hdr = con.getHeaderField("X-Clear-Resource");
                            if(hdr!=null && hdr.equalsIgnoreCase("command")){
                                CommandQueries.INSTANCE.deleteCommands(cliqUser);
                                SharedPreferences.Editor edit = pref.edit();
                                edit.remove("cmd_sync_tkn"); //No I18N
                                // commit writes synchronously, so the token is removed from
                                // storage before the body is processed.
                                edit.commit();
                            }
                            Hashtable wholeHash = (Hashtable) HttpDataWraper.getObject(srchVal);
                            // Deleted ids are removed before the data array is processed.
                            if(wholeHash.containsKey("deleted")){
                                ArrayList<String> del_list = (ArrayList<String>) wholeHash.get("deleted");
                                for(String del_id:del_list){
                                    CommandQueries.INSTANCE.deleteCommandById(cliqUser,del_id);
                                }
                            }
                            ArrayList<Hashtable> data_hash = (ArrayList<Hashtable>) wholeHash.get("data");
                            CommandsUtil.processCommands(cliqUser, data_hash);
                            // The new token is saved after processCommands. If processing throws,
                            // the next sync starts from the previous token.
                            if(wholeHash.containsKey("sync_token")){
                                String token = (String) wholeHash.get("sync_token");
                                SharedPreferences.Editor edit = pref.edit();
                                edit.putString("cmd_sync_tkn", token);
                                edit.commit();
                            }
                        }
                        else{
                            IAMOAUTH2Util.checkandLogout(cliqUser, res);
                        }
                    } catch (Exception e) {
                        Log.e("GetCommands", Log.getStackTraceString(e)); //No I18N
                    } finally {
                        try {
                        // con is still null if reading the preferences or building the URL threw,
                        // so disconnect is wrapped in its own try.
                        con.disconnect();
                        } catch (Exception e){
                            Log.getStackTraceString(e);
                        }
                    }

                }

                // When no token is obtained nothing runs, and the stored sync token stays
                // unchanged.
                @Override
                public void onError() {

                }
            });
    }
}
