/*
 * Receives Volley errors for the onboarding-details request and hands each one to
 * OnBoardingErrorRunnable on the activity's UI thread, where it can show dialogs or sign out.
 */
package com.zoho.chat.onboarding;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OnBoardingErrorListener implements Response.ErrorListener {
  public OnBoardingErrorListener(final OnBoardingTokenListener authListener) {
    this.authListener = authListener;
  }

  @Override
  public void onErrorResponse(final VolleyError error) {
    this.authListener.activity.runOnUiThread(new OnBoardingErrorRunnable(this, error));
  }

  final OnBoardingTokenListener authListener;
}
