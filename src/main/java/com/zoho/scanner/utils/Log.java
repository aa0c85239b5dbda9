/*
 * Static wrappers that pass scanner log messages to android.util.Log under the caller's tag;
 * String.valueOf turns a null message into the text "null" before it reaches the platform logger.
 */
package com.zoho.scanner.utils;

/**
 * Scanner logging, forwarded to android.util.Log under the caller's tag.
 */
public class Log {
    public static void d(String tag, String message) {
        android.util.Log.d(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }

    public static String getStackTraceString(Throwable throwable) {
        return android.util.Log.getStackTraceString(throwable);
    }
}
