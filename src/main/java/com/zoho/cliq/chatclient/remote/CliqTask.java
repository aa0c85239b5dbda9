/*
 * Base for network requests that run on a shared thread pool. execute(Listener) stores the
 * listener and submits the task. On a pool thread, run reports initiated, fetches an OAuth token
 * for the user and passes it to the subclass's execute(user, token), whose result goes to
 * completed. A token failure goes through failed with an AUTHENTICATION_ERROR response. Both paths
 * tag the response with the task's class name before the listener sees it.
 */
package com.zoho.cliq.chatclient.remote;

import com.zoho.cliq.chatclient.remote.response.CommonResponse;

import android.util.Log;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.utils.BlockingLifoQueue;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

public abstract class CliqTask implements Runnable {

    private static final int KEEP_ALIVE_TIME = 10;

    private static final int CORE_POOL_SIZE = 5;

    private static final int MAX_POOL_SIZE = 20;

    private final CliqUser currentuser;

    private Listener listener;
    protected boolean ignorePassCode=false;

    /**
     * Shared by every task: 5 core threads, up to 20 in all, with extra threads ending after 10
     * idle seconds, and a BlockingLifoQueue for waiting tasks. onLogout swaps it, hence volatile.
     */
    private static volatile ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS, new BlockingLifoQueue());

    public CliqTask(CliqUser currentuser) {
        this.currentuser = currentuser;
    }

    private void initiated() {
        if(listener != null) {
            listener.initiated();
        }
    }

    public static void onLogout(){
        // The new pool is in place before the old one shuts down, so tasks submitted meanwhile
        // are not rejected. Queued tasks of the old pool still run; this waits up to 2 seconds.
        ThreadPoolExecutor oldPool = threadPoolExecutor;
        threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS, new BlockingLifoQueue());
        try {
            oldPool.shutdown();
            oldPool.awaitTermination(2, TimeUnit.SECONDS);
        }catch(InterruptedException e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * Only a non-null response with code OK reaches listener.completed; any other code, or null,
     * goes to listener.failed. With no listener the result is dropped.
     */
    public void completed(CliqResponse response) {

        if(response != null) {
            response.setTaskName(getClass().getName());
        }

        if(listener != null) {

            if(response != null && response.getCode() == CliqResponse.Code.OK) {
                listener.completed(currentuser, response);
            } else {
                listener.failed(currentuser, response);
            }

        }
    }

    public abstract CliqResponse execute(CliqUser currentuser, String token);

    /**
     * Typed form of a successful response, for callers that run the task with a Callback. Tasks
     * whose reply has a typed form override this.
     */
    public CommonResponse toCommonResponse(CliqResponse response) {
        throw new UnsupportedOperationException(getClass().getName() + " has no typed response");
    }

    /**
     * If the pool rejects the task it never runs, so the listener gets no callback at all.
     */
    public void execute(Listener listener) {

        setListener(listener);

        try {
            threadPoolExecutor.submit(this);
        } catch(RejectedExecutionException e) {
            Log.getStackTraceString(e);
        }
    }

    public void failed(CliqResponse response) {
        if (response != null) {
            response.setTaskName(getClass().getName());
        }
        response.toString();

        if(listener != null) {
            listener.failed(currentuser, response);
        }
    }

    /**
     * Opens the connection and sets headers only: the common ones when ChatServiceUtil.isArattai()
     * is true, then Authorization from the token, then the custom IAM headers. Request method and
     * body are left to the caller.
     */
    public HttpsURLConnection getURLConnection(String url, String token) throws IOException {
        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) new URL(url).openConnection();
        if (ChatServiceUtil.isArattai()) {
            ChatServiceUtil.addCommonHeader(httpsURLConnection);
        }
        httpsURLConnection.addRequestProperty("Authorization", ZCUtil.getOAuthTokenForHeader(token));
        IAMTokenUtil.setCustomRequestHeaders(httpsURLConnection);
        return httpsURLConnection;
    }

    @Override
    public void run() {
        // Reported on the pool thread before the token is fetched.
        initiated();
        IAMOAUTH2Util.getToken(currentuser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String iamOauthToken) {
                CliqResponse response = execute(currentuser,iamOauthToken);
                completed(response);
            }

            @Override
            public void onError() {
                CliqResponse response = new CliqResponse();
                response.setCode(CliqResponse.Code.AUTHENTICATION_ERROR);
                failed(response);
            }
        },ignorePassCode);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Every method is an empty default, so a listener overrides only the events it needs.
     */
    public static class Listener {

        public void completed(CliqUser currentuser, CliqResponse response) {}

        public void failed(CliqUser currentuser, CliqResponse response) {}

        public void initiated() {}
    }
}
