package com.zoho.vtouch.utils;

import android.util.Log;

/**
 * Debug logging of exceptions that the library catches and carries on after.
 */
public final class LogUtil {

    private static final String TAG = "VTouch";

    private LogUtil() {
    }

    public static void d(Throwable throwable) {
        Log.d(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
