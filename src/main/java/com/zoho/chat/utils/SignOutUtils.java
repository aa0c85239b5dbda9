package com.zoho.chat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.accounts.zohoaccounts.UserData;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.oauth.OauthLoginActivity;
import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

/**
 * Signs a user out: the sign-in SDK forgets the account, the realtime connection is closed and
 * the user's local data is removed. Afterwards the home screen opens for the next signed-in
 * account, or the sign-in screen when none is left. May be called off the main thread.
 */
public class SignOutUtils {

    public void execute(final CliqUser cliqUser, final Activity activity) {
        if (cliqUser == null) {
            return;
        }
        IAMOAuth2SDK sdk = IAMOAuth2SDK.Companion.getInstance(MyApplication.getAppContext());
        UserData userData = sdk.getUser(cliqUser.getZuid());
        sdk.logoutAndRemove(userData, new IAMOAuth2SDK.OnLogoutListener() {
            @Override
            public void onLogoutSuccess() {
                clearAndLeave(cliqUser, activity);
            }

            @Override
            public void onLogoutFailed() {
                // The account could not be revoked on the server; the local copy is removed all
                // the same, so the device no longer holds the user's data.
                clearAndLeave(cliqUser, activity);
            }
        });
    }

    private void clearAndLeave(CliqUser cliqUser, Activity activity) {
        try {
            MyApplication.getAppContext().chatClient.disconnectConnection(cliqUser);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        ChatServiceUtil.clearUserData(true, cliqUser);
        new Handler(Looper.getMainLooper()).post(() -> {
            MyApplication app = MyApplication.getAppContext();
            CliqUser next = CommonUtil.getCurrentUser(app);
            Intent intent;
            if (next != null && CommonUtil.isUserExist(app, next.getZuid())) {
                intent = new Intent(app, MyBaseActivity.class);
            } else {
                intent = new Intent(app, OauthLoginActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            app.startActivity(intent);
            if (activity != null && !activity.isFinishing()) {
                ViewUtil.showToastMessage(activity, activity.getString(R.string.chat_signed_out));
                activity.finish();
            }
        });
    }
}
