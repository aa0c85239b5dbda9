/*
 * Wraps android.util.Log so that each level writes only while the static debug flag is on.
 * Otherwise the call logs nothing and returns 0 in place of the byte count the platform returns.
 * Both flags start false and apply process-wide, so nothing is printed until setDebugMode(true)
 * runs. A second flag, set by setAppticsOn, gates verbose messages sent to ShakeForFeedback,
 * independent of debug mode.
 */
package com.zoho.accounts.oneauth.v2.utils;

import androidx.annotation.NonNull;

import com.zoho.zanalytics.ShakeForFeedback;

public class Log {

    private static boolean isDebugModeOn;
    private static boolean isAppticsOn;


    public static int d(@NonNull String tag, @NonNull String msg) {
        if (isDebugModeOn) {
            return android.util.Log.d(tag, msg);
        }
        return 0;
    }

    public static int e(@NonNull String tag, @NonNull String msg) {
        if (isDebugModeOn) {
            return android.util.Log.e(tag, msg);
        }
        return 0;
    }

    public static int i(@NonNull String tag, @NonNull String msg, Throwable tr) {
        return 0;     }

    public static boolean isIsAppticsOn() {
        return isAppticsOn;
    }

    public static boolean isIsDebugModeOn() {
        return isDebugModeOn;
    }

    /**
     * The Boolean argument is unboxed on assignment, so passing null throws NullPointerException.
     */
    public static void setAppticsOn(Boolean appticsOn) {
        isAppticsOn = appticsOn;
    }

    /**
     * The same unboxing applies here; true turns on output for each wrapper that checks
     * isDebugModeOn.
     */
    public static void setDebugMode(Boolean enableLogs) {
        isDebugModeOn = enableLogs;
    }

    public static int v(@NonNull String tag, @NonNull String msg) {
        if (isDebugModeOn)
            return android.util.Log.v(tag, msg);
        return 0;
    }

    public static int w(@NonNull String tag, @NonNull String msg) {
        if (isDebugModeOn) {
            return android.util.Log.w(tag, msg);
        }
        return 0;
    }

    /**
     * Checks only the Apptics flag, not debug mode, and passes the fixed level 2 along with
     * isVerboseLoggingUser.
     */
    public static void writeAppticsVerboseLog(String methodReference, boolean isVerboseLoggingUser){
        if(isIsAppticsOn()) {
            ShakeForFeedback.printLog(methodReference, 2, isVerboseLoggingUser);
        }
    }

    public static int wtf(@NonNull String tag, @NonNull String msg, Throwable tr) {
        if(isDebugModeOn)
            return android.util.Log.wtf(tag, msg, tr);
        return 0;
    }

    public static int i(@NonNull String tag, @NonNull String msg) {
        if(isDebugModeOn)
            return android.util.Log.i(tag, msg);
        return 0;
    }

    public static int d(@NonNull String tag, @NonNull String msg, Throwable tr) {
        if(isDebugModeOn) {
            return android.util.Log.d(tag, msg, tr);
        }
        return 0;
    }

    public static int e(@NonNull String tag, @NonNull String msg, Throwable tr){
        if(isDebugModeOn) {
            return android.util.Log.e(tag, msg, tr);
        }
        return 0;
    }

    public static int v(@NonNull String tag, @NonNull String msg, Throwable tr) {
        if(isDebugModeOn)
            return android.util.Log.v(tag, msg, tr);
        return 0;
    }

    public static int w(@NonNull String tag, @NonNull String msg, Throwable tr) {
        if(isDebugModeOn) {
            return android.util.Log.w(tag, msg, tr);
        }
        return 0;
    }

    public static int wtf(@NonNull String tag, @NonNull String msg) {
        if(isDebugModeOn)
            return android.util.Log.wtf(tag, msg);
        return 0;
    }

    /**
     * Logs the throwable with no message text, and only while debug mode is on.
     */
    public static int w(@NonNull String tag, @NonNull Throwable tr) {
        if (isDebugModeOn) {
            return android.util.Log.w(tag, tr);
        }
        return 0;
    }

}
