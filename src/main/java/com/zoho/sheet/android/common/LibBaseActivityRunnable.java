/*
 * Runs one network callback on the given activity, chosen by callbackIndex. Indexes 0 and 1 both
 * call onNetworkDisconnected, and any other value, negative ones included, calls
 * onNetworkConnected.
 */
package com.zoho.sheet.android.common;

public final class LibBaseActivityRunnable implements Runnable {
  public final int callbackIndex;
  public final LibBaseActivity activity;

  public LibBaseActivityRunnable(LibBaseActivity activity, int callbackIndex) {
    this.callbackIndex = callbackIndex;
    this.activity = activity;
  }

  @Override
  public final void run() {
    int index = this.callbackIndex;
    LibBaseActivity activity = this.activity;
    switch (index) {
      case 0:
        activity.onNetworkDisconnected();
        return;
      case 1:
        activity.onNetworkDisconnected();
        return;
      default:
        activity.onNetworkConnected();
        return;
    }
  }
}
