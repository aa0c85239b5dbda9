// Stand-in for the sign-in SDK's implementation: not served by any registry; written from its callers in this tree.
// Sign-in creates a local user on this device with locally minted tokens (AccountsHandler); users and tokens
// persist in DBHelper. The app's own sign-in screens and token callbacks run unchanged on top of it.
package com.zoho.accounts.zohoaccounts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse;
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class IAMOAuth2SDKImpl extends IAMOAuth2SDK {

    private static IAMOAuth2SDKImpl instance;

    public static IAMTokenCallback tokenCallback;
    public static UserData currentUserData;
    public static String fcmToken;
    public static IAMLogCallback iamLogCallback;
    private static DBHelper dbHelper;

    public Context mContext;
    private final Map<String, IAMToken> tokenCache = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private IAMOAuth2SDKImpl(Context context) {
        mContext = context.getApplicationContext();
        dbHelper = DBHelper.getInstance(mContext);
        currentUserData = dbHelper.getUser(dbHelper.getCurrentZuid());
    }

    public static synchronized IAMOAuth2SDKImpl getInstance(Context context) {
        if (instance == null) {
            instance = new IAMOAuth2SDKImpl(context);
        }
        return instance;
    }

    public static UserData getCurrentUserData() {
        return currentUserData;
    }

    public static void setTokenCallback(IAMTokenCallback callback) {
        tokenCallback = callback;
    }

    public static DBHelper getDbHelper() {
        return dbHelper;
    }

    @Override
    public void init(String scopes, boolean showSignUp) {
        IAMConfig.getInstance().setScopes(scopes);
    }

    @Override
    public void presentAccountChooser(Activity activity, IAMTokenCallback callback) {
        if (!dbHelper.getAllUsers().isEmpty() && activity instanceof FragmentActivity) {
            AccountChooserBottomSheetDialog.Companion.newInstance(activity, callback, null)
                    .show(((FragmentActivity) activity).getSupportFragmentManager(), "account_chooser");
        } else {
            addNewAccount(activity, callback, null);
        }
    }

    @Override
    public void presentSignUpScreen(Activity activity, IAMTokenCallback callback) {
        signInLocalUser(callback, null);
    }

    /**
     * The stub drops customSignUpURL, as internalPresentSignUpScreen ignores it along with cnURL,
     * so no sign-up page opens and a local user is signed in at once, unlike the SDK, which loads
     * that URL as its sign-up page.
     */
    @Override
    public void presentSignUpScreen(Activity activity, IAMTokenCallback callback, String customSignUpURL) {
        internalPresentSignUpScreen(activity, callback, customSignUpURL, null, null);
    }

    @Override
    public void presentLoginScreen(Context context, IAMTokenCallback callback, Map<String, String> params) {
        signInLocalUser(callback, params);
    }

    /**
     * weChatAppId is ignored and a local user is signed in, as with presentLoginScreen, unlike the
     * SDK, which hands the sign-in to the WeChat app.
     */
    @Override
    public void presentWeChatLogin(Context context, String weChatAppId, IAMTokenCallback callback) {
        signInLocalUser(callback, null);
    }

    public void internalPresentSignUpScreen(Context context, IAMTokenCallback callback, String customSignUpURL,
                                            Map<String, String> params, String cnURL) {
        signInLocalUser(callback, params);
    }

    @Override
    public void addNewAccount(Activity activity, IAMTokenCallback callback, HashMap<String, String> params) {
        signInLocalUser(callback, params);
    }

    /**
     * Creates a user on this device: a fresh numeric zuid, the "login_id" param as e-mail when given,
     * a refresh token that does not expire and a one-hour access token; the user becomes current.
     */
    private void signInLocalUser(IAMTokenCallback callback, Map<String, String> params) {
        if (callback != null) {
            callback.onTokenFetchInitiated();
        }
        String zuid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 1_000_000_000_000L));
        String email = params != null ? params.get("login_id") : null;
        if (TextUtils.isEmpty(email)) {
            email = "user" + zuid + "@localhost";
        }
        String displayName = email.substring(0, email.indexOf('@') > 0 ? email.indexOf('@') : email.length());
        UserData user = new UserData(zuid, email, displayName, "local", IAMConfig.getInstance().getAccountsBaseUrl(), false);
        InternalIAMToken refreshToken = new InternalIAMToken(UUID.randomUUID().toString().replace("-", ""),
                Long.MAX_VALUE, IAMConfig.getInstance().getScopes());
        checkAddAndLoginUser(user, refreshToken.getToken(), null, null, callback);
    }

    public void checkAddAndLoginUser(UserData userData, String refreshToken, InternalIAMToken accessToken,
                                     String clientSecret, IAMTokenCallback callback) {
        if (userData == null || userData.getZuid() == null) {
            if (callback != null) {
                mainHandler.post(() -> callback.onTokenFetchFailed(Util.getNoUserErrorCode("ZUID is null from User info - checkAddAndLoginUser")));
            }
            return;
        }
        dbHelper.addUser(userData);
        dbHelper.saveToken(userData.getZuid(), "RT", new InternalIAMToken(refreshToken, Long.MAX_VALUE, IAMConfig.getInstance().getScopes()));
        if (accessToken != null) {
            dbHelper.saveToken(userData.getZuid(), "AT", accessToken);
        }
        setCurrentUser(userData);
        final IAMToken token = getToken(userData);
        mainHandler.post(() -> sendTokenToApp(userData, token, callback));
    }

    @Override
    public Intent getManageAccountsIntent(Activity activity) {
        Intent intent = new Intent(activity, ChromeTabActivity.class);
        intent.putExtra("com.zoho.accounts.url", URLUtils.getTransformedURL(activity) + "/accounts/manage");
        intent.putExtra("com.zoho.accounts.color", IAMConfig.getInstance().getChromeTabColor());
        return intent;
    }

    /**
     * Removal here is only local, and any non-null user reports success, unlike the SDK, which
     * also revokes the user's tokens with the accounts server.
     */
    @Override
    public void logoutAndRemove(UserData userData, OnLogoutListener listener) {
        if (userData == null) {
            if (listener != null) {
                listener.onLogoutFailed();
            }
            return;
        }
        removeUser(userData);
        if (listener != null) {
            listener.onLogoutSuccess();
        }
    }

    private void removeUser(UserData userData) {
        tokenCache.remove(userData.getZuid());
        dbHelper.removeUser(userData.getZuid());
        if (currentUserData != null && currentUserData.equals(userData)) {
            currentUserData = null;
            dbHelper.setCurrentZuid(null);
        }
    }

    /** Local accounts have no single-sign-on peers, so the stored users are the whole list. */
    @Override
    public void refreshSSOUserDB() {
        currentUserData = dbHelper.getUser(dbHelper.getCurrentZuid());
    }

    @Override
    public UserData getCurrentUser() {
        return currentUserData;
    }

    @Override
    public void setCurrentUser(UserData userData) {
        currentUserData = userData;
        dbHelper.setCurrentZuid(userData == null ? null : userData.getZuid());
    }

    @Override
    public boolean isUserSignedIn() {
        return currentUserData != null;
    }

    @Override
    public UserData getUser(String zuid) {
        return dbHelper.getUser(zuid);
    }

    /** Synchronous fetch: a cached token while it lasts, else one from AccountsHandler. */
    public IAMToken getToken(UserData userData) {
        if (userData == null) {
            return new IAMToken(IAMErrorCodes.no_user);
        }
        IAMToken cached = tokenCache.get(userData.getZuid());
        if (cached != null && cached.getStatus() == IAMErrorCodes.OK && cached.getExpiresIn() > 0) {
            return cached;
        }
        IAMToken token = AccountsHandler.getInstance(mContext).internalGetToken(userData, false, false, false);
        if (token.getStatus() == IAMErrorCodes.OK) {
            tokenCache.put(userData.getZuid(), token);
        }
        return token;
    }

    /**
     * The callback fires on the calling thread before this method returns, unlike the SDK, whose
     * fetch may need the network and so answers later from a background fetch.
     */
    @Override
    public void getToken(UserData userData, IAMTokenCallback callback) {
        if (callback != null) {
            callback.onTokenFetchInitiated();
        }
        sendTokenToApp(userData, getToken(userData), callback);
    }

    @Override
    public void getTokenForWMS(UserData userData, IAMTokenCallback callback) {
        getToken(userData, callback);
    }

    public void sendTokenToApp(UserData userData, IAMToken iamToken, IAMTokenCallback callback) {
        if (callback == null) {
            return;
        }
        if (iamToken != null && iamToken.getStatus() == IAMErrorCodes.OK) {
            callback.onTokenFetchComplete(iamToken);
        } else {
            callback.onTokenFetchFailed(iamToken == null ? IAMErrorCodes.general_error : iamToken.getStatus());
        }
    }

    @Override
    public void checkAndLogout(UserData userData, CheckAndLogoutCallBack callBack) {
        if (userData == null) {
            callBack.logoutUser();
            return;
        }
        IAMToken token = AccountsHandler.getInstance(mContext).internalGetToken(userData, true, false, false);
        sendTokenToApp(userData, token, new CheckAndLogoutSendTokenCallback(this, userData, callBack));
    }

    /**
     * Keeps the user while a token can be had; a user the server side no longer knows is removed and
     * the app is told to log out.
     */
    public void checkAndLogoutUser(UserData userData, IAMToken iamToken, CheckAndLogoutCallBack callBack) {
        IAMErrorCodes status = iamToken == null ? IAMErrorCodes.general_error : iamToken.getStatus();
        if (status == IAMErrorCodes.no_user || status == IAMErrorCodes.UNAUTHORISED_USER || status == IAMErrorCodes.invalid_mobile_code) {
            removeUser(userData);
            callBack.logoutUser();
        } else {
            callBack.retainUser(iamToken);
        }
    }

    @Override
    public void invalidateTokenCache() {
        tokenCache.clear();
    }

    /** Device-management header sent with the app's API calls: this device's install id. */
    @Override
    public HashMap<String, String> getDeviceIDMDMHeader() {
        String deviceId = PreferenceHelper.getFromStoredPref(mContext, "device_id");
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            mContext.getSharedPreferences("iam_local_prefs", Context.MODE_PRIVATE).edit().putString("device_id", deviceId).apply();
        }
        HashMap<String, String> header = new HashMap<>();
        header.put("X-Device-Id", deviceId);
        return header;
    }

    /** The local sign-in never leaves the app, so a redirect only closes the redirect screen. */
    @Override
    public void handleRedirection(Activity activity) {
        activity.finish();
    }

    /**
     * Moves a service URL to the signed-in user's data centre. A local user's data centre is the server that the
     * `iam_local_dc` property names (scheme, host and port; a local server in tests); without it URLs stay as given.
     */
    @Override
    public String transformURL(String url) {
        String dc = System.getProperty("iam_local_dc");
        int start = url == null ? -1 : url.indexOf("://");
        if (dc == null || start < 0) {
            return url;
        }
        int end = url.indexOf('/', start + 3);
        return dc.replaceAll("/+$", "") + (end < 0 ? "" : url.substring(end));
    }

    public Map<String, String> getNewHeader() {
        HashMap<String, String> header = new HashMap<>();
        IAMToken token = getToken(currentUserData);
        if (token.getStatus() == IAMErrorCodes.OK) {
            header.put("Authorization", "Bearer " + token.getToken());
        }
        return header;
    }

    public void addWebTempToken(String zuid, String tempToken, long expiry) {
        dbHelper.saveToken(zuid, "TT", new InternalIAMToken(tempToken, expiry, "-1"));
    }

    public void sendActivatedTokenToApp(String fcmToken, String handshakeId, IAMNetworkResponse result) {
        if (tokenCallback == null) {
            return;
        }
        if (result != null && result.isSuccess()) {
            sendTokenToApp(currentUserData, getToken(currentUserData), tokenCallback);
        } else {
            tokenCallback.onTokenFetchFailed(result == null ? IAMErrorCodes.general_error : result.getIamErrorCodes());
        }
    }

    public void notifyEnhanceTokenToApp(boolean isSeamless, IAMToken iamToken, EnhanceTokenCallback callback) {
        if (iamToken != null && iamToken.getStatus() == IAMErrorCodes.OK) {
            if (currentUserData != null) {
                tokenCache.put(currentUserData.getZuid(), iamToken);
            }
            callback.onTokenFetchComplete(iamToken);
        } else {
            callback.onTokenFetchFailed(iamToken == null ? IAMErrorCodes.general_error : iamToken.getStatus());
        }
    }

    public void startChromeTabActivity(String url, int requestCode) {
        Intent intent = new Intent(mContext, ChromeTabActivity.class);
        intent.putExtra("com.zoho.accounts.url", url);
        intent.putExtra("com.zoho.accounts.color", IAMConfig.getInstance().getChromeTabColor());
        intent.putExtra("com.zoho.accounts.request_code", requestCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new ChromeTabUtil().startActivityOfChromeTab(intent, mContext);
    }
}
