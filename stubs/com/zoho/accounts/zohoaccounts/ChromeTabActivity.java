// Stand-in for the sign-in SDK's custom-tab screen: not served by any registry; written from its callers in this tree.
// Opens the page given under "com.zoho.accounts.url" in a browser, if one is installed, and closes.
package com.zoho.accounts.zohoaccounts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class ChromeTabActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("com.zoho.accounts.url");
        if (url != null) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                LogUtil.sendLogs(e, this);
            }
        }
        finish();
    }
}
