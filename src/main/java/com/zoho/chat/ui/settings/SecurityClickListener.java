/*
 * Maps clicks on the security screen's entries to static SecurityActivity handlers that open
 * passcode settings, terms of service, privacy policy or analytics, chosen by the fixed selector.
 */
package com.zoho.chat.ui.settings;

import android.view.View;

public final class SecurityClickListener implements View.OnClickListener {

    public final int selector;
    public final SecurityActivity activity;

    public SecurityClickListener(SecurityActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0 is passcode, 1 is terms and 2 is privacy; 3 and any other value open analytics.
        switch (selector) {
            case 0: com.zoho.chat.ui.settings.SecurityActivity.openPasscodeSettings(activity, view); return;
            case 1: com.zoho.chat.ui.settings.SecurityActivity.openTermsOfService(activity, view); return;
            case 2: com.zoho.chat.ui.settings.SecurityActivity.openPrivacyPolicy(activity, view); return;
            default: com.zoho.chat.ui.settings.SecurityActivity.openAnalytics(activity, view); return;
        }
    }
}
