// Stand-in for the sign-in SDK's custom-tab launcher: not served by any registry; written from its callers in this tree.
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.content.Intent;

public class ChromeTabUtil {
    public void startActivityOfChromeTab(Intent intent, Context context) {
        context.startActivity(intent);
    }
}
