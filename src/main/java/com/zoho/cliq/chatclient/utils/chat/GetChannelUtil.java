/*
 * Fetches the user's channels from the channels API on a background thread and mirrors the result
 * into local preferences and the channel store. run() first asks for an OAuth token, and the
 * request is built, sent and parsed only inside the token callback. A 200 reply with a body
 * updates the sync time, admin flag and new-channel counters in the user's shared preferences and
 * stores the joined channels. It then fires local broadcasts so listening screens refresh. Any
 * other status, or any exception, only hides the fetch progress indicator, after the logout check
 * or the error report.
 */
package com.zoho.cliq.chatclient.utils.chat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChannelQueries;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.net.ssl.HttpsURLConnection;

/**
 * Each instance is a single-use thread whose three fields are set in the constructor and read only
 * from run().
 */
public class GetChannelUtil extends Thread {

    private CliqUser cliqUser;
    /**
     * When true and the response holds a non-empty joined list, deleteJoinedChannel runs after the
     * new data has been stored.
     */
    private boolean isclear;
    /**
     * Channel ids sent as the chid query value, appended as given; null requests every joined
     * channel instead.
     */
    private String chidList;

    public GetChannelUtil(CliqUser cliqUser, boolean isclear, String chidList) {

        this.cliqUser = cliqUser;
        this.isclear = isclear;
        this.chidList = chidList;
    }

    public void run() {

        // All network work happens in onComplete, so nothing is fetched until a token is delivered
        // to this listener.
        IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String token) {
                HttpsURLConnection urlConnection = null;
                // Preferences are looked up by the user's zuid.
                SharedPreferences prefs = CommonUtil.getMySharedPreference(cliqUser.getZuid());
                try {
                    String str = URLConstants.getResolvedUrl(cliqUser, "api/v1/channels");
                    // Example: chidList "X" gives .../api/v1/channels?chid=X, while null gives
                    // .../api/v1/channels?mode=alljoined.
                    if (chidList != null) {
                        str = str+"?chid="+ chidList;
                    } else {
                        str = str+"?mode="+"alljoined";
                    }
                    urlConnection = ChatServiceUtil.getURLConnection(cliqUser, str, token);
                    urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    // Both timeouts are 60000 ms, so a stalled server can hold this thread up to a
                    // minute while connecting and up to another minute while reading.
                    urlConnection.setConnectTimeout(60000);
                    urlConnection.setReadTimeout(60000);
                    urlConnection.setInstanceFollowRedirects(true);
                    int responseCode = urlConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {

                        InputStream inputStream = urlConnection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        String line;
                        String resStr = "";
                        // Lines are joined with no separator, which is enough for a JSON body
                        // because line breaks between tokens carry no meaning there.
                        while ((line = reader.readLine()) != null) {
                            resStr += line;
                        }
                        if (resStr != null && resStr.trim().length() > 0) {
                            // The parsed body is expected to hold a meta table and a data table,
                            // and both are read below.
                            Hashtable<String, Object> response = (Hashtable<String, Object>) HttpDataWraper.getObject(resStr);
                            Hashtable<String, Object> metaTable = (Hashtable<String, Object>) response.get("meta");
                            try {

                                SharedPreferences.Editor ed = prefs.edit();
                                // The sync time is committed on its own first, so it persists even
                                // if the admin handling below throws.
                                if (metaTable.containsKey("last_sync_time")) {
                                    ed.putLong("channelsynctime", (Long) metaTable.get("last_sync_time"));
                                    ed.commit();
                                }
                                // -1 means no admin flag is stored yet. Example: stored 1 with
                                // meta admin false deletes pending channels and stores 0, while
                                // stored 0 with admin true stores 1. A missing admin key fails on
                                // unboxing, and the catch skips the update.
                                int adminstatus = prefs.getInt("admin", -1);
                                Boolean isadmin = (Boolean) metaTable.get("admin");
                                if (adminstatus == -1) {
                                    if (isadmin) {
                                        ed.putInt("admin", 1);
                                    } else {
                                        ed.putInt("admin", 0);
                                    }
                                    ed.commit();
                                } else if (adminstatus == 1 && !isadmin) {
                                    ChannelQueries.INSTANCE.deletePendingChannels(cliqUser);
                                    ed.putInt("admin", 0);
                                    ed.commit();
                                } else if (adminstatus == 0 && isadmin) {
                                    ed.putInt("admin", 1);
                                    ed.commit();
                                }

                            }catch (Exception e){
                                Log.getStackTraceString(e);
                            }
                            Hashtable<String, Object> joined_channels = (Hashtable<String, Object>) response.get("data");
                            try {
                                // newchannelscount arrives as an Integer, but channels_viewedtime
                                // arrives as a String parsed to a long. A non-numeric time throws
                                // into the catch after the count is already committed.
                                Integer newCount = (Integer) metaTable.get("newchannelscount");
                                String channelviewedtime=(String) metaTable.get("channels_viewedtime");
                                if (newCount != null) {
                                    SharedPreferences.Editor ed = prefs.edit();
                                    ed.putInt("nchannelscount", newCount);
                                    ed.commit();
                                }
                                if (channelviewedtime != null) {
                                    SharedPreferences.Editor ed = prefs.edit();
                                    ed.putLong("channels_viewedtime", Long.valueOf(channelviewedtime));
                                    ed.commit();
                                }

                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }

                            ArrayList<Hashtable<String, Object>> joined = null;
                            // A list under joined is stored as is. If joined is absent or of
                            // another type, the whole data table is stored as a single channel
                            // entry.
                            Object joinedObject = joined_channels.get("joined");
                            if (joinedObject instanceof ArrayList) {
                                joined = (ArrayList<Hashtable<String, Object>>) joinedObject;

                                ChannelServiceUtil.storeChannelData(cliqUser, ZohoChatContract.CHANNELSTATUS.JOINED,joined,true);
                            } else {

                                ArrayList<Hashtable<String, Object>> singleChannel = new ArrayList<Hashtable<String, Object>>();
                                singleChannel.add(joined_channels);

                                ChannelServiceUtil.storeChannelData(cliqUser, ZohoChatContract.CHANNELSTATUS.JOINED, singleChannel, true);
                            }
                            // Only the list branch assigns joined, so the clear step can run only
                            // for a joined list with at least one entry.
                            if(joined!=null&&joined.size()>0){
                                if(isclear) {
                                    try {

                                        ChannelQueries.INSTANCE.deleteJoinedChannel(cliqUser);

                                    } catch (Exception e) {
                                        Log.getStackTraceString(e);
                                    }

                                }
                            }

                            // These three broadcasts follow a non-empty 200 response: a
                            // popup, a channel-list refresh, and a hideprogress for fetchchannels.
                            Intent chatintent = new Intent("popup");
                            Bundle chatbundle = new Bundle();
                            chatbundle.putString("message", "popup");
                            chatbundle.putString("index", "0");
                            chatintent.putExtras(chatbundle);
                            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(chatintent);


                            Intent intentupdate = new Intent("channels");
                            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intentupdate);

                            Intent jointent = new Intent("fetchchannels");
                            Bundle bundle = new Bundle();
                            bundle.putString("operation", "hideprogress");
                            jointent.putExtras(bundle);
                            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(jointent);
                        }
                    } else {
                        // The response code is passed to checkandLogout before the progress
                        // indicator is hidden. A 200 with an empty body sends no broadcast at all.
                        IAMOAUTH2Util.checkandLogout(cliqUser, responseCode);
                        Intent jointent = new Intent("fetchchannels");
                        jointent.putExtra("operation", "hideprogress");
                        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(jointent);
                    }
                } catch (Exception e) {
                    // Any exception, including a cast or null failure while parsing, is reported
                    // as non-fatal and hides the progress indicator.
                    CliqSdk.setNonFatalException(e);
                    Intent jointent = new Intent("fetchchannels");
                    jointent.putExtra("operation", "hideprogress");
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(jointent);
                } finally {
                    // urlConnection stays null if building the URL or opening the connection
                    // threw, which is why it is checked first.
                    if (urlConnection != null) {
                        try {
                            urlConnection.disconnect(); // Always disconnect the connection
                        } catch (Exception e) {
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
