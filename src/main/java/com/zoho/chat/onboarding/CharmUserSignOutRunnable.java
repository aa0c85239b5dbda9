/*
 * Runs SignOutUtils.execute for the current user with the listener's activity, and is meant for a
 * worker pool; exceptions are caught and not rethrown.
 */
package com.zoho.chat.onboarding;

import android.util.Log;

import com.zoho.chat.utils.SignOutUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;

class CharmUserSignOutRunnable implements Runnable {
  public CharmUserSignOutRunnable(final OnBoardingTokenListener authListener) {
    this.authListener = authListener;
  }

  @Override
  public void run() {
    SignOutUtils req = new SignOutUtils();
    try {
      req.execute(CommonUtil.getCurrentUser(), this.authListener.activity);
    } catch (Exception e) {
      Log.getStackTraceString(e);
    }
  }

  final OnBoardingTokenListener authListener;
}
