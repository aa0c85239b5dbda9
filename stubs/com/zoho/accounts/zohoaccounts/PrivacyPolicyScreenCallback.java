// Stand-in for the sign-in SDK's privacy-policy callback: not served by any registry; written from its callers in this tree.
package com.zoho.accounts.zohoaccounts;

public interface PrivacyPolicyScreenCallback {
    void onAccepted();

    void onRejected();
}
