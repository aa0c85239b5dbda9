package com.zoho.chat.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Failure path of CommonUtil.openCallStreamingView: the toast is shown on the main thread, since
 * the call client reports from its own threads.
 */
public class CallStreamingFailureToast {

    private CallStreamingFailureToast() {
    }

    public static void showFailureToast(Context context, String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ViewUtil.showToastMessage(context, message);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> ViewUtil.showToastMessage(context, message));
        }
    }
}
