/*
 * Turns a failed onboarding-details response into UI work. It decodes the error body as UTF-8,
 * parses it with HttpDataWraper and reads data.error_code. Codes 9006 and 9007 trigger the
 * activity's invalid-ticket sign-out; any other code, and any failure to read the body, shows the
 * generic onboarding error dialog.
 */
package com.zoho.chat.onboarding;

import android.util.Log;

import com.android.volley.VolleyError;
import com.zoho.chat.R;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

class OnBoardingErrorRunnable implements Runnable {
  public OnBoardingErrorRunnable(
      final OnBoardingErrorListener errorListener, final VolleyError error) {
    this.errorListener = errorListener;
    this.error = error;
  }

  @Override
  public void run() {
    try {
      String responseBody = new String(this.error.networkResponse.data, "UTF-8");
      Hashtable table = (Hashtable) HttpDataWraper.getObject(responseBody);
      Hashtable subData = (Hashtable) table.get("data");
      Integer errorcode = (Integer) subData.get("error_code");
      // Unboxing compares numerically, so an Integer 9007 matches. A missing error_code unboxes
      // null and lands in the NullPointerException branch.
      if(errorcode == 9006 || errorcode == 9007){
        OnBoardingActivity.performInvalidTicket(this.errorListener.authListener.activity);
      }else{
        OnBoardingActivity.displayInvalidDialog(this.errorListener.authListener.activity, errorListener.authListener.activity.getString(R.string.chat_onboarding_error_1011));
      }
    } catch (NullPointerException e){
      OnBoardingActivity.displayInvalidDialog(this.errorListener.authListener.activity, errorListener.authListener.activity.getString(R.string.chat_onboarding_error_1011));
    } catch (Exception e) {
      Log.e("OnBoardingActivity", Log.getStackTraceString(e));
      OnBoardingActivity.displayInvalidDialog(this.errorListener.authListener.activity, errorListener.authListener.activity.getString(R.string.chat_onboarding_error_1011));
    }
  }

  final OnBoardingErrorListener errorListener;
  final VolleyError error;
}
