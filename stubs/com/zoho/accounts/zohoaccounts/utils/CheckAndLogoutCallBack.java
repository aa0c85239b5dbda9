// Stand-in for the sign-in SDK's logout-check callback: not served by any registry; written from its callers in this tree.
package com.zoho.accounts.zohoaccounts.utils;

import com.zoho.accounts.zohoaccounts.IAMToken;

public interface CheckAndLogoutCallBack {
    void retainUser(IAMToken token);

    void logoutUser();
}
