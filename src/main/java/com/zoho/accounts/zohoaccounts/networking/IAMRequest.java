/*
 * Volley request base for IAM calls. Each constructor builds the URL, with GET parameters added to
 * the query string, stores the headers, params and raw body, and applies a 60-second, no-retry
 * policy. While sending, Volley reads getHeaders, getParams and getBody. parseNetworkResponse
 * wraps the reply bytes and headers in an IAMResponse, and deliverResponse logs it and passes it
 * to the subclass's deliverIAMResponse. Subclasses must implement deliverIAMResponse, since it is
 * the only path by which a successful result leaves this class.
 */
package com.zoho.accounts.zohoaccounts.networking;

import android.net.Uri;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.Log;
import com.zoho.accounts.zohoaccounts.URLUtils;

import java.util.HashMap;
import java.util.Map;

abstract class IAMRequest extends Request<IAMResponse> {
    public static final int REQUEST_TIMEOUT_MS = 60_000;
    /**
     * A retry count of zero, together with setShouldRetryServerErrors(false), means each request
     * goes out once, and a timeout after REQUEST_TIMEOUT_MS fails it instead of resending.
     */
    public static final int MAX_RETRIES = 0;
    private Map<String,String> headers;
    private Map<String,String> params;
    private byte[] body;
    private JsonObjectRequest requestBody;


    public IAMRequest(int method, String url, Map<String,String> params,Map<String, String> header, byte[] body,
                      final Response.ErrorListener listener) {
        // The URL is built inside the super call, before any field exists, so buildUrl must be
        // static. The params are also kept in a field for getParams, which Volley's default
        // getBody encodes for non-GET requests.
        super(method, buildUrl(method, url, params), listener);
        this.headers = header;
        this.params =params;
        this.body=body;
        setPolicies();
    }
    public IAMRequest(int method, String url, Map<String,String> params, Map<String, String> header, JsonObjectRequest body,
                      final Response.ErrorListener listener) {
        super(method, buildUrl(method, url, params), listener);
        this.headers = header;
        this.params =params;
        this.requestBody=body;
        setPolicies();
    }
    /**
     * Only GET adds params to the URL, through URLUtils.appendParamMap. For other methods the URL
     * is left unchanged and the params travel in the body. The final URL is logged together with
     * the method name.
     */
    private static String buildUrl(int method, String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        if (method == Method.GET && params != null && !params.isEmpty()) {
            uri = URLUtils.appendParamMap(uri, params);
        }
        Log.networkLog(getMethodAsString(method)+" - "+uri.toString());
        return uri.toString();
    }
    /**
     * Used only for logging. A method outside the four cases is shown with its number, so method 7
     * logs as "???? 7".
     */
    private static String getMethodAsString(int method) {
        switch (method) {
            case Method.GET:
                return "GET";
            case Method.POST:
                return "POST";
            case Method.PUT:
                return "PUT";
            case Method.DELETE:
                return "DELETE";
            default:
                return "???? "+method;
        }
    }
    /**
     * Every constructor calls this, so all IAM requests share the same timeout and retry
     * behaviour.
     */
    private void setPolicies(){
        DefaultRetryPolicy policy=new DefaultRetryPolicy(REQUEST_TIMEOUT_MS,MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        setRetryPolicy(policy);
        setShouldRetryServerErrors(false);
    }
    public abstract void deliverIAMResponse(IAMResponse iamResponse);

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        error.printStackTrace();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if(body != null){
            byte[] encodeBody= Base64.encode(body, Base64.NO_WRAP);
            Log.networkLog(new String(encodeBody));
            return encodeBody;
        }
        return super.getBody();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Volley's base headers are copied into a new map, and the caller's headers are added on
        // top, so on a key clash the caller's value wins. Logging happens only when custom headers
        // exist.
        Map<String,String> LocalHeaders= new HashMap<>(super.getHeaders());
        if(headers !=null && !headers.isEmpty()){
            LocalHeaders.putAll(headers);
            Log.networkLog("REQUEST HEADERS:\n"+LocalHeaders.toString());
            return LocalHeaders;
        }
        return LocalHeaders;
    }
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // A fresh map is built on every call, and the stored params override any entry with the
        // same key.
        Map<String,String>LocalParams=new HashMap<>(super.getHeaders());
        if(params != null && !params.isEmpty()){
            Log.networkLog("PARAMS:\n"+params.toString());
            LocalParams.putAll(params);
            return LocalParams;
        }
        return LocalParams;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return super.getRetryPolicy();
    }

    @Override
    public Response<IAMResponse> parseNetworkResponse(NetworkResponse response) {
        // This always reports success and leaves the bytes unparsed. JSON decoding is deferred to
        // IAMResponse.getJsonResponse.
        return Response.success(new IAMResponse(response.data,response.headers),getCacheEntry());
    }
    @Override
    public void deliverResponse(IAMResponse response) {
        // A null response is turned into a VolleyError named after invalid_json_response and
        // routed through deliverError, so the error listener sees it and its stack trace is
        // printed.
        if(response != null) {
            Log.networkLog("RESPONSE " + response.getStringResponse());
            Log.networkLog("RESPONSE HEADER:\n" + response.getHeader());
            deliverIAMResponse(response);
        }
        else
            deliverError(new VolleyError(IAMErrorCodes.invalid_json_response.name()));
    }

    /**
     * Variant for blocking calls, where the future is registered as the error listener. Errors
     * reach the future directly, but a successful result reaches it only if the subclass's
     * deliverIAMResponse passes it on, because this class keeps no reference to the future.
     */
    public IAMRequest(int method, String url, Map<String, String> params, Map<String, String> headers, byte[] body, RequestFuture<IAMResponse> future) {
        super(method, buildUrl(method, url, params), future);
        this.headers=headers;
        this.params=params;
        this.body=body;
        setPolicies();
    }
}
