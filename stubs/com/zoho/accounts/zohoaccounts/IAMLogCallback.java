// Stand-in for the sign-in SDK's log callback: not served by any registry; written from its callers in this tree.
package com.zoho.accounts.zohoaccounts;

public interface IAMLogCallback {
    void onLogFetched(IAMLog log);
}
