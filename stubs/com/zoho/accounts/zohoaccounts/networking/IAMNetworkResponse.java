// Stand-in for the sign-in SDK's network result: not served by any registry; written from its callers in this tree.
package com.zoho.accounts.zohoaccounts.networking;

import com.zoho.accounts.zohoaccounts.IAMErrorCodes;

import org.json.JSONObject;

public class IAMNetworkResponse {
    private final boolean success;
    private final JSONObject response;
    private final IAMErrorCodes iamErrorCodes;

    public IAMNetworkResponse(boolean success, JSONObject response, IAMErrorCodes iamErrorCodes) {
        this.success = success;
        this.response = response;
        this.iamErrorCodes = iamErrorCodes;
    }

    public boolean isSuccess() {
        return success;
    }

    public JSONObject getResponse() {
        return response;
    }

    public IAMErrorCodes getIamErrorCodes() {
        return iamErrorCodes;
    }
}
