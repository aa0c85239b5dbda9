/*
 * Handles the result of an OAuth token fetch started while adding an account from a
 * MyBaseActivity. On success it clears the SDK's cached token and the ongoing-call table in both
 * the UI and the chat client. It then initialises the newly signed-in user with an
 * AddedUserInitCallback and shows the add-account dialog. On failure it dismisses any add-account
 * dialog and posts a BooleanUiRunnable carrying the error code to the main looper.
 * handleTokenFetchFailure is reachable only through the static showSessionLimitDialog. Exceptions
 * in either path are reported as non-fatal through AppticsClient.
 */
package com.zoho.chat.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.accounts.zohoaccounts.IAMToken;
import com.zoho.accounts.zohoaccounts.IAMTokenCallback;
import com.zoho.accounts.zohoaccounts.UserData;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.apptics.AppticsClient;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.AcknowledgementUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

class AddAccountTokenCallback extends IAMTokenCallback {
    final MyBaseActivity outer;

    public AddAccountTokenCallback(final MyBaseActivity outer) {
        super();
        this.outer = outer;
    }

    /**
     * Static entry point that lets other classes run the private failure handling for a given
     * error code; it only forwards the call.
     */
    public static void showSessionLimitDialog(AddAccountTokenCallback o, IAMErrorCodes codes) {
        o.handleTokenFetchFailure(codes);
    }

    private void handleTokenFetchFailure(IAMErrorCodes codes) {
        // The alert is built only for refresh_token_limit_reached, and only while the activity is
        // not finishing, so no dialog is attached to an activity that is going away.
        if (codes == IAMErrorCodes.refresh_token_limit_reached && !outer.isFinishing()) {
            MyBaseActivity activity = outer;
            AlertDialog.Builder builder = new AlertDialog.Builder(outer, R.style.PreserveCaseDialogStyle);
            Context context = outer;
            // The app's full name is passed twice as format arguments to the message string. The
            // dialog is non-cancelable, so it closes only through its OK button.
            AlertDialog dialog = builder.setMessage(context.getString(R.string.chat_dialog_session_exceeded,
                    context.getString(R.string.chat_app_full_name), outer.getString(R.string.chat_app_full_name)))
                    .setPositiveButton(outer.getString(R.string.chat_share_contact_failure_ok),
                    new SessionLimitOkClickListener(this)).setCancelable(false).setIcon(android.R.drawable.ic_dialog_alert)
                    .create();
            dialog.show();
            ThemeUtil.setFont(null, dialog);
        }
        // This check is independent of the dialog branch, so refresh_token_limit_reached both
        // shows the alert and is reported; only user_cancelled is not reported.
        if (codes != IAMErrorCodes.user_cancelled) {
            Hashtable hashtable = new Hashtable<>();
            hashtable.put("type", "oauth_login_error");
            hashtable.put("time", "" + System.currentTimeMillis());
            hashtable.put("reason", "" + codes.getDescription());
            // The code sent is the enum ordinal, so its number changes if IAMErrorCodes constants
            // are reordered; concatenating with an empty string turns a null description into the
            // text "null".
            hashtable.put("iam_error_code", "" + codes.ordinal());
            String string = HttpDataWraper.getString(hashtable);
            new AcknowledgementUtil(null, string).start();
        }
    }

    @Override
    public void onTokenFetchComplete(IAMToken bundle) {
        try {
            IAMOAuth2SDK.Companion.getInstance(outer).invalidateTokenCache();
            outer.clearOngoingTableUi();
            MyApplication.getAppContext().chatClient.clearOnGoingTable(MyBaseActivity.getCliqUser(outer));
            // If no current user is returned, getZuid throws and the catch skips both
            // initialisation and the dialog.
            UserData iamCurrentUser = IAMOAUTH2Util.getIAMCurrentUser();
            String zuid = iamCurrentUser.getZuid();
            MyApplication.getAppContext().chatClient.initCurrentUser(outer, zuid, new AddedUserInitCallback(this, zuid));
            // The dialog is shown as soon as initCurrentUser returns, not from its callback.
            outer.showAddAccountDialog(zuid, iamCurrentUser.getDisplayName());
        } catch (Exception e) {
            AppticsClient.INSTANCE.setNonFatalException(e);
        }
    }

    @Override
    public void onTokenFetchFailed(final IAMErrorCodes iamErrorCodes) {
        Exception e;
        try {
            // Any failure while dismissing is swallowed: Log.getStackTraceString only builds a
            // string, and execution continues to the posting step.
            if (MyBaseActivity.getAddAccountDialog(outer) != null && MyBaseActivity.getAddAccountDialog(outer).isShowing()) {
                MyBaseActivity.getAddAccountDialog(outer).dismiss();
                MyBaseActivity.clearAddAccountDialog(outer);
            }
        } catch (Exception e1) {
            try {
                Log.getStackTraceString(e1);
            } catch (Exception e2) {
                e = e2;
                AppticsClient.INSTANCE.setNonFatalException(e);
                return;
            }
        }
        try {
            // With a delay of 0 ms on the main looper, the failure handling runs on the UI thread
            // after the current message, whichever thread delivered this callback.
            new Handler(MyApplication.getAppContext().getMainLooper()).postDelayed(new BooleanUiRunnable(this, iamErrorCodes, BooleanUiRunnable.KIND_BOOLEAN_DISPATCH), 0L);
            return;
        } catch (Exception e1) {
            e = e1;
        }
        // Reached only when creating the Handler or posting the runnable throws.
        AppticsClient.INSTANCE.setNonFatalException(e);
    }

    @Override
    public void onTokenFetchInitiated() {}
}
