// Stand-in for the sign-in SDK's utilities: not served by any registry; written from its callers in this tree.
package com.zoho.accounts.zohoaccounts;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class Util {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isValidHeader(Map<String, String> header) {
        return header != null && !header.isEmpty();
    }

    public static boolean isValidToken(InternalIAMToken token) {
        return token != null && !TextUtils.isEmpty(token.getToken()) && !token.isExpired();
    }

    public static IAMErrorCodes getNoUserErrorCode(String message) {
        IAMErrorCodes code = IAMErrorCodes.no_user;
        code.setTrace(new Throwable(message));
        return code;
    }

    /** Parses "key=value&key2=value2" as stored under "login_params"; null or empty gives null. */
    public static HashMap<String, String> getParamMap(String stored) {
        if (TextUtils.isEmpty(stored)) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        for (String pair : stored.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    public static String getStorageDetails(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return "total=" + stat.getTotalBytes() + ",free=" + stat.getAvailableBytes();
    }

    public static long availableMemory(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.availMem;
    }
}
