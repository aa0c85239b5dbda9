/*
 * Fetches one user's details over HTTPS on a background thread. run first asks IAMOAUTH2Util for a
 * token, and all network work happens inside that listener's onComplete. There it builds the
 * users/<zuid> URL, opens the connection with the token and reads the reply. A 200 reply with a
 * non-blank body is parsed by HttpDataWraper into a Hashtable and passed, together with the zuid,
 * to CallBack. Any other status goes to checkandLogout. The three fields are set once in the
 * constructor and only read afterwards.
 */
package com.zoho.cliq.chatclient.utils.remote;

import android.util.Log;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Hashtable;

import javax.net.ssl.HttpsURLConnection;

/**
 * Background thread that downloads one user's profile details and hands them to the callback,
 * which stores them. Nothing is delivered when the request fails.
 */
public class GetUserInfoUtil extends Thread {
    /**
     * Used both to resolve the URL and to obtain the token, so both calls act for the same
     * account.
     */
    private final CliqUser cliqUser;
    /**
     * Appended unencoded as the last path segment of the users URL, and echoed back to the
     * callback with the details.
     */
    private final String zuid;
    /**
     * May be null; the reply is then still fetched and parsed but handed to no one.
     */
    private final CallBack callback;

    public GetUserInfoUtil(CliqUser cliqUser, String zuid, CallBack callback) {
        this.cliqUser = cliqUser;
        this.zuid = zuid;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Nothing below runs until the token listener fires; onError does nothing, so a failed
        // token fetch makes no request.
        IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String token) {
                HttpURLConnection httpURLConnection = null;
                try {
                    String url = URLConstants.getResolvedUrl(cliqUser, URLConstants.USERS + "/" + zuid);
                    httpURLConnection = ChatServiceUtil.getURLConnection(cliqUser, url, token);
                    // Both limits are 30 seconds; when one runs out, the exception is caught below
                    // and the callback is not called.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(30000);
                    int responseCode = httpURLConnection.getResponseCode();
                    if (responseCode == HttpsURLConnection.HTTP_OK) {
                        // readLine drops the line breaks, so a multi-line body is joined into one
                        // string before parsing.
                        BufferedReader in = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                        StringBuilder responseString = new StringBuilder();
                        String inputLine;
                        while ((inputLine = in.readLine()) != null) {
                            responseString.append(inputLine);
                        }
                        in.close();
                        if (responseString.toString().trim().length() > 0) {
                            // A parsed value that is not a Hashtable throws ClassCastException,
                            // which the catch below absorbs.
                            Hashtable response = (Hashtable) HttpDataWraper.getObject(responseString.toString());
                            // The details come under "data" when the reply wraps them.
                            Hashtable userDetails = response.get("data") instanceof Hashtable ? (Hashtable) response.get("data") : response;
                            if (callback != null) {
                                callback.handleUserData(zuid, userDetails);
                            }
                        }
                    } else {
                        // Only non-200 codes reach here; checkandLogout decides from the code
                        // alone.
                        IAMOAUTH2Util.checkandLogout(cliqUser, responseCode);
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                } finally {
                    // Runs on success, error and exception alike, so the connection is released on
                    // every path.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    public interface CallBack {
        void handleUserData(String zuid, Hashtable userDetails);
    }
}
