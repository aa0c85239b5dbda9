// Stand-in for the sign-in SDK's logger: not served by any registry; written from its callers in this tree.
package com.zoho.accounts.zohoaccounts;

public class Log {
    public static void networkLog(String message) {
        android.util.Log.d("IAMNetwork", message);
    }
}
