// Stand-in for the sign-in SDK's user record: not served by any registry; written from its callers in this tree.
package com.zoho.accounts.zohoaccounts;

import android.content.Context;

import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes;
import com.zoho.accounts.zohoutil.coillib.ImageLoadingLibrary;

import org.json.JSONException;
import org.json.JSONObject;

public class UserData {

    public interface UserFetchListener {
        void onSuccess(UserData userData);

        void onFailed(IAMErrorCodes errorCode);
    }

    private final String zuid;
    private final String email;
    private final String displayName;
    private final String location;
    private final String accountsBaseURL;
    private final boolean ssoAccount;

    public UserData(String zuid, String email, String displayName, String location, String accountsBaseURL, boolean ssoAccount) {
        this.zuid = zuid;
        this.email = email;
        this.displayName = displayName;
        this.location = location;
        this.accountsBaseURL = accountsBaseURL;
        this.ssoAccount = ssoAccount;
    }

    public String getZuid() {
        return zuid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLocation() {
        return location;
    }

    public String getAccountsBaseURL() {
        return accountsBaseURL;
    }

    public boolean isSSOAccount() {
        return ssoAccount;
    }

    /**
     * A locally signed-in user has no photo on a server, so the fetch reports PHOTO_FETCH_FAILED
     * after showing no placeholder.
     */
    public void getPhoto(Context context, ImageLoadingLibrary.PhotoFetchCallback callback) {
        if (callback == null) {
            return;
        }
        callback.photoFetchInitiated(null);
        callback.photoFetchFailed(ImageErrorCodes.PHOTO_FETCH_FAILED);
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("zuid", zuid);
        json.put("email", email);
        json.put("displayName", displayName);
        json.put("location", location);
        json.put("accountsBaseURL", accountsBaseURL);
        json.put("sso", ssoAccount);
        return json;
    }

    static UserData fromJson(JSONObject json) {
        return new UserData(json.optString("zuid"), json.optString("email"), json.optString("displayName"),
                json.optString("location"), json.optString("accountsBaseURL"), json.optBoolean("sso"));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UserData && zuid != null && zuid.equals(((UserData) other).zuid);
    }

    @Override
    public int hashCode() {
        return zuid == null ? 0 : zuid.hashCode();
    }
}
