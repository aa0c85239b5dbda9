// Stand-in for the sign-in SDK's header callback: not served by any registry; written from its callers in this tree.
package com.zoho.accounts.zohoaccounts;

import java.util.Map;

public interface HeaderHandler {
    void onHeaderFetchComplete(Map<String, String> headers);

    void onHeaderFetchFailed(IAMErrorCodes errorCode);
}
