/*
 * Volley string request for onboarding details. For every send, getHeaders builds a fresh map
 * holding the exception header, the Authorization value that ZCUtil formats from the stored OAuth
 * token, and whatever custom headers IAMTokenUtil adds to the same map.
 */
package com.zoho.chat.onboarding;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;

import java.util.HashMap;
import java.util.Map;

class OnBoardingDetailsRequest extends StringRequest {
  public OnBoardingDetailsRequest(final OnBoardingTokenListener authListener, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, final String iamOauthToken) {
    super(method, url, listener, errorListener);
    this.authListener = authListener;
    this.iamOauthToken = iamOauthToken;
  }

  @Override
  public Map<String, String> getHeaders() throws AuthFailureError {
    HashMap<String, String> headers = new HashMap<>();
    headers.put("X-XHR-Exception", "true");
    headers.put("Authorization", ZCUtil.getOAuthTokenForHeader(iamOauthToken));
    IAMTokenUtil.setCustomRequestHeaders(headers);
    return headers;
  }

  final OnBoardingTokenListener authListener;
  final String iamOauthToken;
}
