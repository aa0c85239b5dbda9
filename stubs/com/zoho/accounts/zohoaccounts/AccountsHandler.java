// Stand-in for the sign-in SDK's token service: not served by any registry; written from its callers in this tree.
// Tokens are minted locally for users signed in on this device: an access token lasts one hour and is
// renewed from the user's stored refresh token.
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class AccountsHandler {
    private static final long ACCESS_TOKEN_LIFETIME_MS = 60 * 60 * 1000L;
    private static AccountsHandler instance;
    private final DBHelper dbHelper;

    private AccountsHandler(Context context) {
        dbHelper = DBHelper.getInstance(context);
    }

    public static synchronized AccountsHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AccountsHandler(context);
        }
        return instance;
    }

    /**
     * @param forceRefresh mint a new access token even if the stored one is still valid
     */
    public IAMToken internalGetToken(UserData user, boolean forceRefresh, boolean isSSOFallback, boolean isWMS) {
        if (user == null || dbHelper.getUser(user.getZuid()) == null) {
            return new IAMToken(Util.getNoUserErrorCode("No stored user for the token request"));
        }
        InternalIAMToken refreshToken = dbHelper.getToken(user.getZuid(), "RT");
        if (refreshToken == null || TextUtils.isEmpty(refreshToken.getToken())) {
            return new IAMToken(IAMErrorCodes.UNAUTHORISED_USER);
        }
        InternalIAMToken accessToken = dbHelper.getToken(user.getZuid(), "AT");
        if (forceRefresh || !Util.isValidToken(accessToken)) {
            accessToken = mint(user, refreshToken.getScopes());
        }
        return new IAMToken(accessToken);
    }

    public IAMToken internalEnhanceScope(Context context, UserData user, String oldToken, String scopes, String fcmToken) {
        return internalEnhanceScope(context, user, oldToken, scopes, fcmToken, false);
    }

    /** Adds the scopes to the user's grant and mints an access token carrying them. */
    public IAMToken internalEnhanceScope(Context context, UserData user, String oldToken, String scopes, String fcmToken, boolean isSeamless) {
        InternalIAMToken refreshToken = dbHelper.getToken(user.getZuid(), "RT");
        if (refreshToken == null) {
            return new IAMToken(IAMErrorCodes.UNAUTHORISED_USER);
        }
        String allScopes = refreshToken.getScopes();
        if (!TextUtils.isEmpty(scopes)) {
            allScopes = TextUtils.isEmpty(allScopes) ? scopes : allScopes + "," + scopes;
        }
        dbHelper.saveToken(user.getZuid(), "RT", new InternalIAMToken(refreshToken.getToken(), refreshToken.getExpiry(), allScopes));
        return new IAMToken(mint(user, allScopes));
    }

    private InternalIAMToken mint(UserData user, String scopes) {
        InternalIAMToken token = new InternalIAMToken(UUID.randomUUID().toString().replace("-", ""),
                System.currentTimeMillis() + ACCESS_TOKEN_LIFETIME_MS, scopes);
        dbHelper.saveToken(user.getZuid(), "AT", token);
        return token;
    }
}
