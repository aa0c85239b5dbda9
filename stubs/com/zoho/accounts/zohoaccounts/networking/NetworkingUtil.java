// Stand-in for the sign-in SDK's HTTP client: not served by any registry; written from its callers in this tree.
// Blocking POSTs through Volley and the project's IAMRequest; callers run it off the main thread.
package com.zoho.accounts.zohoaccounts.networking;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.zoho.accounts.zohoaccounts.IAMErrorCodes;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class NetworkingUtil {
    private static NetworkingUtil instance;
    private final RequestQueue queue;

    private NetworkingUtil(Context context) {
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized NetworkingUtil getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new NetworkingUtil(context);
        }
        return instance;
    }

    public IAMNetworkResponse post(String url, Map<String, String> params, Map<String, String> headers) {
        return execute(url, params, headers, null);
    }

    public IAMNetworkResponse post(String url, String body, Map<String, String> headers) {
        return execute(url, null, headers, body == null ? null : body.getBytes(StandardCharsets.UTF_8));
    }

    private IAMNetworkResponse execute(String url, Map<String, String> params, Map<String, String> headers, byte[] body) {
        final RequestFuture<IAMResponse> future = RequestFuture.newFuture();
        IAMRequest request = new IAMRequest(Request.Method.POST, url, params, headers, body, future) {
            @Override
            public void deliverIAMResponse(IAMResponse iamResponse) {
                future.onResponse(iamResponse);
            }
        };
        future.setRequest(request);
        queue.add(request);
        try {
            IAMResponse response = future.get(IAMRequest.REQUEST_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            JSONObject json = new JSONObject(response.getStringResponse());
            return new IAMNetworkResponse(true, json, IAMErrorCodes.OK);
        } catch (JSONException e) {
            return new IAMNetworkResponse(false, new JSONObject(), IAMErrorCodes.invalid_json_response);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            IAMErrorCodes code = IAMErrorCodes.network_error;
            code.setTrace(e);
            return new IAMNetworkResponse(false, new JSONObject(), code);
        }
    }
}
