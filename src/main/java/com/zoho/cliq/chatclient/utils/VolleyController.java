/*
 * Gives callers one shared Volley queue, built lazily: getInstance returns the single controller,
 * and addToRequestQueue goes through getRequestQueue, so a request added first also creates the
 * queue.
 */
package com.zoho.cliq.chatclient.utils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zoho.cliq.chatclient.CliqSdk;

/**
 * One Volley request queue for the whole app, created on first use with the application
 * context.
 */
public class VolleyController {

    private static VolleyController instance;

    private RequestQueue requestQueue;

    private VolleyController() {
    }

    /**
     * Synchronized so two threads calling at once cannot each see null and create separate
     * controllers.
     */
    public static synchronized VolleyController getInstance() {
        if (instance == null) {
            instance = new VolleyController();
        }
        return instance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(CliqSdk.getAppContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }
}
