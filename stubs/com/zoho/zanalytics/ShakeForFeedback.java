// Stand-in for the legacy analytics SDK's feedback logger: not served by any registry; written from its callers in this tree.
// Log lines go to the in-app feedback logs (AppticsLogs); verbose lines only for users with verbose logging.
package com.zoho.zanalytics;

import android.util.Log;

import com.zoho.apptics.feedback.AppticsLogs;

public class ShakeForFeedback {
    public static void printLog(String message, int logType, boolean isVerboseLoggingUser) {
        if (logType > Log.VERBOSE || isVerboseLoggingUser) {
            AppticsLogs.INSTANCE.writeLog(message, logType);
        }
    }
}
