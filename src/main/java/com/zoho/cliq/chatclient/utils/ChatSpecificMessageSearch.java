/*
 * Runs a message search inside one chat on a background thread. It gets an OAuth token, calls the
 * message search endpoint for the chat id with an optional search text and an optional upper time
 * bound, and collects the "time" value of each message that comes back. The outcome goes out as a
 * local broadcast with action "chatmessage", message "messagesrch" and the chat id. A "timelist"
 * extra is added only when at least one time was collected. A non-200 status or a caught exception
 * in the outer block sends the same broadcast without the list, so a receiver can tell the search
 * has ended.
 */
package com.zoho.cliq.chatclient.utils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class ChatSpecificMessageSearch extends Thread
{
    private static final int LIMIT=49;
    private CliqUser cliqUser;
    private String chid;
    private String srch;
    /**
     * Filled by run with the time strings of matching messages, in the order the server lists
     * them, then serialized into the broadcast.
     */
    private List srchtimelist= new ArrayList();
    /**
     * Zero means no upper time bound, and run then leaves the totime parameter out of the request.
     */
    private long totime;

    /**
     * Searches from the newest messages, because totime is set to zero.
     */
    public ChatSpecificMessageSearch(CliqUser cliqUser, String chid,String srch)
    {
        this.cliqUser=cliqUser;
        this.chid=chid;
        this.srch=srch;
        this.totime=0;
    }

    /**
     * Passing a nonzero totime limits the search to messages up to that time, for example to page
     * back from the oldest result already shown.
     */
    public ChatSpecificMessageSearch(CliqUser cliqUser, String chid, String srch, long totime)
    {
        this.cliqUser=cliqUser;
        this.chid=chid;
        this.srch=srch;
        this.totime=totime;
    }

    @Override
    public void run() {
        // The request is only built and sent once a token arrives in onComplete, so all work below
        // runs inside this callback.
        IAMOAUTH2Util.getToken(this.cliqUser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String iamoauthToken)
            {
            HttpsURLConnection httpConnection = null;
            try
            {
                String urlString = URLConstants.getResolvedUrl(cliqUser, "api/v1/messagesearch");
                // The chat id is appended without encoding. For chid "c1", search "hi there" and
                // totime 0 the query becomes "?lim=49&in=c1&message=hi+there".
                urlString = urlString + "?lim=49" + "&in=" + chid;
                if(srch != null)
                {
                    // Overwrites the field with its URL-encoded form, in which a space becomes
                    // "+".
                    srch = URLEncoder.encode(srch, "UTF-8");
                    urlString = urlString + "&message=" + srch;
                }
                if(totime != 0)
                {
                    urlString = urlString + "&totime=" + totime;
                }
                httpConnection = ChatServiceUtil.getURLConnection(cliqUser,urlString,iamoauthToken);

                httpConnection.addRequestProperty("Content-Type","application/json;charset=utf-8");
                httpConnection.setConnectTimeout(30000);
                httpConnection.setReadTimeout(30000);
                httpConnection.setInstanceFollowRedirects(true);
                // Reading the status code is what sends the request and waits for the reply,
                // within the 30 second limits set above.
                int responseCode=httpConnection.getResponseCode();
                if(responseCode == 200)
                {
                    InputStream is = httpConnection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String responseString="";
                    String line="";
                    while((line=reader.readLine()) != null)
                    {
                        // Lines are joined with no separator, so line breaks in the body are
                        // dropped before parsing.
                        responseString=responseString+line;
                    }
                    reader.close();
                    if(responseString !=null && responseString.trim().length()>0)
                    {
                        // Expects a map whose "data" entry holds a "messages" list. A missing key
                        // or a wrong type throws, and the outer catch then sends the broadcast
                        // without a list.
                        Hashtable hashtable = (Hashtable) HttpDataWraper.getObject(responseString);
                        Hashtable dataObject = (Hashtable) hashtable.get("data");
                        ArrayList messages = (ArrayList) dataObject.get("messages");
                        Iterator msgIterator = messages.iterator();
                        while(msgIterator.hasNext())
                        {
                            Hashtable message = (Hashtable) msgIterator.next();
                            String time=String.valueOf(message.get("time"));
                            // Blank times are skipped, so only non-empty values reach the list.
                            if(time.trim().length()>0)
                            {
                                srchtimelist.add(time);
                            }
                        }
                    }

                    try
                    {
                        if(srchtimelist.size()>0)
                        {
                            Intent intent = new Intent("chatmessage");
                            Bundle bundle = new Bundle();
                            bundle.putString("message", "messagesrch");
                            bundle.putString("chid",chid);
                            // Turns the collected times into a single string, because the Bundle
                            // carries it as a String extra.
                            String cursorData = HttpDataWraper.getString(srchtimelist);
                            bundle.putString("timelist", cursorData);
                            intent.putExtras(bundle);
                            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);

                        }
                        else
                        {
                            // With no matches the broadcast has no "timelist" key. A receiver must
                            // treat its absence as an empty result.
                            Intent intent = new Intent("chatmessage");
                            Bundle b = new Bundle();
                            b.putString("message", "messagesrch");
                            b.putString("chid", chid);
                            intent.putExtras(b);
                            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                        }
                        httpConnection.disconnect();
                    }
                    catch(Exception e)
                    {
                        Log.getStackTraceString(e);
                    }
                }
                else
                {
                    // The failing status code is handed to checkandLogout before the connection is
                    // closed and the empty-result broadcast is sent.
                    IAMOAUTH2Util.checkandLogout(cliqUser, responseCode);
                    httpConnection.disconnect();
                    Intent intent = new Intent("chatmessage");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "messagesrch");
                    bundle.putString("chid", chid);
                    intent.putExtras(bundle);
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                }
            }
            catch (Exception e)
            {
                Log.getStackTraceString(e);
                // The connection is null if the failure happened before getURLConnection returned,
                // so it is only closed when it exists.
                if(httpConnection != null)
                {
                    httpConnection.disconnect();
                }
                Intent intent = new Intent("chatmessage");
                Bundle bundle = new Bundle();
                bundle.putString("message", "messagesrch");
                bundle.putString("chid", chid);
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
            }
            }

            @Override
            public void onError() {

            }
        });
    }
}
