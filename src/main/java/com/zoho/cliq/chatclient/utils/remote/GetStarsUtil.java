/*
 * Fetches starred messages over HTTP and stores them locally, with all work starting from run().
 * run() first asks IAMOAUTH2Util for a token, then builds the GETSTARS URL from the immutable
 * fields that the chosen constructor set. It sends the request, parses a 200 reply into rows for
 * StarsQueries, and passes any other status to checkandLogout. Both token outcomes end by firing
 * CallBack.
 */
package com.zoho.cliq.chatclient.utils.remote;

import android.util.Log;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.queries.StarsQueries;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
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
 * Background thread that downloads starred messages, either of one chat (older than a given
 * message time, 0 for the latest) or of one star type across chats, and writes them to the local
 * Stars table. The callback runs once the token arrives, whether the fetch succeeds or not.
 */
public class GetStarsUtil extends Thread {
    private final CliqUser cliqUser;
    private final String chid;
    /**
     * Zero means no upper time bound. The type-based constructor always sets zero.
     */
    private final long totime;
    private final int startype;
    private final CallBack callback;

    /**
     * Sets startype to -1, which fails the startype >= 0 check in onComplete, so the request
     * carries no type filter.
     */
    public GetStarsUtil(CliqUser cliqUser, String chid, long totime, CallBack callback) {
        this.cliqUser = cliqUser;
        this.chid = chid;
        this.totime = totime;
        this.startype = -1;
        this.callback = callback;
    }

    /**
     * Sets chid to null and totime to 0, so the URL carries only the limit and type parameters.
     */
    public GetStarsUtil(CliqUser cliqUser, int startype, CallBack callback) {
        this.cliqUser = cliqUser;
        this.chid = null;
        this.totime = 0;
        this.startype = startype;
        this.callback = callback;
    }

    @Override
    public void run() {
        IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String token) {
                HttpURLConnection httpURLConnection = null;
                try {
                    String url = URLConstants.getResolvedUrl(cliqUser, URLConstants.GETSTARS);
                    // The limit goes first as the only "?" parameter so each optional filter can
                    // be appended with "&". For example, chid "abc" and totime 5000 give
                    // "?limit=100&chid=abc&totime=5000".
                    url = url + "?limit=100";
                    if (chid != null) {
                        url = url + "&chid=" + chid;
                    }
                    // Zero means no upper time bound, so the totime parameter is left out.
                    if (totime != 0) {
                        url = url + "&totime=" + totime;
                    }
                    // Any negative type adds no filter. A type of 0 is still sent, as "&type=0".
                    if (startype >= 0) {
                        url = url + "&type=" + startype;
                    }
                    httpURLConnection = ChatServiceUtil.getURLConnection(cliqUser, url, token);
                    httpURLConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(30000);
                    httpURLConnection.setInstanceFollowRedirects(true);
                    // The request is sent here, so connection or timeout failures surface from
                    // this call into the catch block.
                    int responseCode = httpURLConnection.getResponseCode();
                    if (responseCode == HttpsURLConnection.HTTP_OK) {
                        InputStream inputStream = httpURLConnection.getInputStream();
                        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder responseString = new StringBuilder();
                        String inputLine;
                        // readLine drops line breaks, so the body is joined into a single line
                        // before parsing.
                        while ((inputLine = in.readLine()) != null) {
                            responseString.append(inputLine);
                        }
                        in.close();
                        // An empty or all-whitespace body skips parsing and writes nothing.
                        if (responseString.toString().trim().length() > 0) {
                            // The stars come either as the whole reply or under its "data" key.
                            Object response = HttpDataWraper.getObject(responseString.toString());
                            Object stars = response instanceof Hashtable ? ((Hashtable) response).get("data") : response;
                            // If the reply has no "data" list or is not a list, nothing is
                            // inserted and no error is raised.
                            if (stars instanceof ArrayList) {
                                StarsQueries.INSTANCE.insertStars(cliqUser, CliqSdk.getAppContext().getContentResolver(), (ArrayList) stars);
                            }
                        }
                    } else {
                        // A non-200 status writes nothing. The code is passed on so the token
                        // helper can decide whether to log out.
                        IAMOAUTH2Util.checkandLogout(cliqUser, responseCode);
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                } finally {
                    // The callback fires here after success, a non-200 status or a caught
                    // exception alike. It runs before the connection is closed.
                    try {
                        if (callback != null) {
                            callback.onCompleted();
                        }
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
                if (callback != null) {
                    callback.onCompleted();
                }
            }
        });
    }

    /**
     * The completion signal carries no result or success flag, so listeners must read the Stars
     * table to see what arrived.
     */
    public interface CallBack {
        void onCompleted();
    }
}
