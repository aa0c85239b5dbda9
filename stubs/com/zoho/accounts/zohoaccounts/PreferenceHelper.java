// Stand-in for the sign-in SDK's preference store: not served by any registry; written from its callers in this tree.
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("iam_local_prefs", Context.MODE_PRIVATE);
    }

    public static String getFromStoredPref(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void setBooleanIntoStoredPref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
