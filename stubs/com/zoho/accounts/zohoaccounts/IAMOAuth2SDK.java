// Stand-in for the sign-in SDK's public API: not served by any registry; written from its callers in this tree.
// It signs in a local user on this device (see IAMOAuth2SDKImpl); no accounts server is contacted for sign-in.
package com.zoho.accounts.zohoaccounts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack;

import java.util.HashMap;
import java.util.Map;

public abstract class IAMOAuth2SDK {

    public interface OnLogoutListener {
        void onLogoutSuccess();

        void onLogoutFailed();
    }

    /** Lets Java callers write IAMOAuth2SDK.Companion.getInstance(context). */
    public static final CompanionAccess Companion = new CompanionAccess();

    public static final class CompanionAccess {
        private CompanionAccess() {
        }

        public IAMOAuth2SDK getInstance(Context context) {
            return IAMOAuth2SDK.getInstance(context);
        }
    }

    public static IAMOAuth2SDK getInstance(Context context) {
        return IAMOAuth2SDKImpl.getInstance(context);
    }

    public abstract void init(String scopes, boolean showSignUp);

    public abstract void presentAccountChooser(Activity activity, IAMTokenCallback callback);

    public abstract void presentSignUpScreen(Activity activity, IAMTokenCallback callback);

    public abstract void presentSignUpScreen(Activity activity, IAMTokenCallback callback, String customSignUpURL);

    public abstract void presentLoginScreen(Context context, IAMTokenCallback callback, Map<String, String> params);

    public abstract void presentWeChatLogin(Context context, String weChatAppId, IAMTokenCallback callback);

    public abstract void addNewAccount(Activity activity, IAMTokenCallback callback, HashMap<String, String> params);

    public abstract Intent getManageAccountsIntent(Activity activity);

    public abstract void logoutAndRemove(UserData userData, OnLogoutListener listener);

    public abstract void refreshSSOUserDB();

    public abstract UserData getCurrentUser();

    public abstract void setCurrentUser(UserData userData);

    public abstract boolean isUserSignedIn();

    public abstract UserData getUser(String zuid);

    public abstract void getToken(UserData userData, IAMTokenCallback callback);

    public abstract void getTokenForWMS(UserData userData, IAMTokenCallback callback);

    public abstract void checkAndLogout(UserData userData, CheckAndLogoutCallBack callBack);

    public abstract void invalidateTokenCache();

    public abstract HashMap<String, String> getDeviceIDMDMHeader();

    public abstract void handleRedirection(Activity activity);

    public abstract String transformURL(String url);
}
