/*
 * Implements the chat SDK's callback interface for the host app. Most methods forward straight to
 * app utilities such as CommonUtil, ChatServiceUtil, ColorConstants and AppLockUtil. The
 * screen-related methods read the shared application's foregrnd Activity, which may be null, and
 * act on it depending on its type. Theme checks compare the dark-theme state against the
 * application's wasindarkmode flag. Recreating the foreground activity is posted onto that
 * activity's UI thread.
 */
package com.zoho.chat;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.chat.applock.AppLockUtil;
import com.zoho.chat.apptics.AppticsClient;
import com.zoho.chat.chatactions.ActionsActivity;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.constants.ChatConstants;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.chat.utils.CommonUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.callbacks.CliqSdkCallBack;
import com.zoho.cliq.chatclient.utils.BlockReason;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import org.jetbrains.annotations.NotNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.ComponentName;
import com.zoho.chat.zohocalls.CallController;

/**
 * SDK callback that reaches into the owning MyApplication through its application field, mostly via
 * its foregrnd activity.
 */
class AppCliqSdkCallBack implements CliqSdkCallBack{
    /**
     * Owning application. Its foregrnd Activity and wasindarkmode flag are the shared state that
     * the screen and theme methods read on each call.
     */
    final com.zoho.chat.MyApplication application;
    
    public AppCliqSdkCallBack(final com.zoho.chat.MyApplication application) {
        this.application = application;
    }
    
    /**
     * Static wrapper around the private recreateForegroundActivity, so that code holding only this
     * callback can trigger the recreation.
     */
    public static void callRecreate(final AppCliqSdkCallBack callBack) {
        callBack.recreateForegroundActivity();
    }
    
    private void recreateForegroundActivity() {
        application.foregrnd.recreate();
    }
    
    @Override
    public boolean canMakeAPICall(@Nullable final CliqUser cliqUser) {
        return CommonUtil.INSTANCE.canMakeAPICall(cliqUser);
    }
    
    @Override
    public void  enableFailedMsgRetry() {
        application.enableFailedMessageRetry();
    }
    
    @Override
    @NonNull
    public Class<?> getActivityForNotification() {
        return MyBaseActivity.class;
    }
    
    @Override
    @NonNull
    public String getAppThemeColor(final CliqUser cliqUser) {
        return ColorConstants.getAppColor(cliqUser);
    }
    
    @Override
    @Nullable
    public String getChatId() {
        // Read once into a local so that both type checks and the intent read apply to the same
        // activity, even if the application field changes meanwhile.
        final Activity foregrnd = application.foregrnd;
        // For a ChatActivity or ActionsActivity, returns its "chid" intent extra. For example, a
        // ChatActivity opened with chid "abc" yields "abc". Any other foreground activity, or
        // none, yields null.
        if (foregrnd != null && foregrnd instanceof ChatActivity) {
            return ((ChatActivity) foregrnd).getIntent().getExtras().getString("chid");
        }
        if (foregrnd != null && foregrnd instanceof ActionsActivity) {
            return ((ActionsActivity) foregrnd).getIntent().getExtras().getString("chid");
        }
        return null;
    }
    
    @Override
    public void handleBlockedUser(@NonNull final CliqUser cliqUser,final BlockReason blockReason) {
        // Forwards the current foreground activity, which may be null, with null as the third
        // argument.
        CommonUtil.INSTANCE.handleBlockedUser(cliqUser,application.foregrnd, null);
    }
    
    @Override
    public void handleInvalidClientAccess(@NonNull final CliqUser cliqUser,@NonNull final String errorCode) {
        CommonUtil.INSTANCE.handleInvalidClientAccount(cliqUser,errorCode);
    }
    
    @Override
    public void initHandlers(@NonNull final CliqUser cliqUser) {
        MyApplication.getAppContext().initHandlers(cliqUser);
    }
    
    @Override
    public boolean isLightTheme(final CliqUser cliqUser) {
        try {
            // true ^ x is the negation of x, so a dark theme reports not light.
            return true ^ com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser);
        }
        catch (Exception ex) {
            // Any failure while reading the theme is reported to Apptics as non-fatal, and the
            // method then falls back to light.
            final AppticsClient instance = AppticsClient.INSTANCE;
            instance.setNonFatalException(ex);
            Log.getStackTraceString(ex);
            return true;
        }
    }
    
    @Override
    public boolean isPassCodeEnabled(@Nullable final CliqUser cliqUser) {
        return AppLockUtil.isPasscodeEnabled(cliqUser);
    }
    
    @Override
    public void logOutUser(final boolean userDataCleared) {
        // Only a logout that cleared user data relaunches MyBaseActivity from the app context.
        // Otherwise nothing happens here.
        if (userDataCleared) {
            final Intent intent = new Intent(CliqSdk.getAppContext(), MyBaseActivity.class);
            intent.setFlags(268468224);
            CliqSdk.getAppContext().startActivity(intent);
        }
    }
    
    @Override
    public void onClearFragmentInstance() {
        // curfragment is static shared state, so clearing it drops the fragment reference for all
        // callers.
        ChatConstants.curfragment = null;
    }
    
    @Override
    public void onHandleBlockAccess(@NonNull final CliqUser cliqUser) {
        CommonUtil.INSTANCE.handleBlockAccess(cliqUser,application.foregrnd);
    }

    @Override
    public void recreateActivity() {
        final Activity foregrnd = application.foregrnd;
        if (foregrnd != null) {
            // runOnUiThread runs the task at once when already on the UI thread, and posts it
            // otherwise. With no foreground activity, the request is dropped.
            foregrnd.runOnUiThread(new TaskRunnable(this, 0));
        }
    }
    
    @Override
    public void retainUser() {
    }
    
    @Override
    public void showToast(@NonNull final String message) {
        ViewUtil.showToastMessage(application, message);
    }
    
    @Override
    public void unRegisterCallBacks() {
        MyApplication.getAppContext().unregisterCallbacks();
    }

    @Override
    public boolean isThreadFeatureEnabled() {
        return ThreadFeatureHelper.isThreadsFeatureEnabled();
    }

    @Override
    public void onUserDeleted(@NotNull String zuid) {
        ChatServiceUtil.finishSpecificChat(zuid);
    }

    @Override
    public void sendBroadCast(@NonNull String action) {
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
    }

    @Override
    public boolean isScreenPresent() {
        // instanceof is false for null, so no foreground activity gives false.
        return application.foregrnd instanceof MyBaseActivity;
    }

    @Override
    public boolean isExternalScreenPresent() {
        if (application.foregrnd != null) {
            ComponentName componentInfo = application.foregrnd.getComponentName();
            String className = componentInfo.getClassName();
            // True only for a non-MyBaseActivity screen registered under this app's package whose
            // full class name lacks the lowercase text "chat". For example, a class named
            // com.zoho.chat.ui.X contains "chat" and gives false.
            return (!(application.foregrnd instanceof MyBaseActivity)) && componentInfo.getPackageName().equals(application.getPackageName()) && className.indexOf("chat") == -1;
        }
        return false;
    }

    @Override
    public boolean isThemeChanged() {
        // Uses the validated current user. For example, a dark theme now with wasindarkmode false
        // returns true.
        boolean isdarktheme = com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUserWithValidation(), false);
        return isdarktheme != application.wasindarkmode;
    }

    @Override
    public boolean isDarkTheme(@NonNull String userId) {
        // Resolves the user from userId against the application before checking its theme.
        return com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser(application,userId), false);
    }

    @Override
    public boolean isImmersivelyHidden() {
        return AppThemeUtil.Companion.getInstance().isImmersiveMode(MyApplication.getAppContext(), application.getResources());
    }

    @Override
    public void punchLog(@NonNull String log) {
        // Records the log line against the current user.
        ChatServiceUtil.insertPushLog(com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser(),log,false);
    }

    @Override
    public void stopActivityReceivers(boolean shouldStop) {
        final Activity foregrnd = application.foregrnd;
        // Only a MyBaseActivity carries stopReceivers. Any other foreground activity, or none,
        // leaves the call without effect.
        if (foregrnd instanceof MyBaseActivity) {
            ((MyBaseActivity) foregrnd).stopReceivers = shouldStop;
        }
    }

    @Override
    public void syncProfile(boolean newSave, @NonNull CliqUser cliqUser) {
        // A profile sync runs on a new save, or when the user's MyProfile item table already holds
        // entries. For example, newSave false with an empty table does nothing.
        if (newSave || !MyProfile.getItemHashTable(cliqUser).isEmpty()) {
            boolean isOngoingGroupCall = CallController.Companion.isGroupCallOngoing(cliqUser);
            // Profile loading is skipped while a group call is ongoing.
            if (!isOngoingGroupCall) {
                ChatServiceUtil.loadProfileDetails(cliqUser, newSave);
            }
        }
    }

    @Override
    public void sendColorUpdate(@NonNull CliqUser cliqUser) {
        // Passes the application's current user together with the given user.
        ChatServiceUtil.sendColor(com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser(application),cliqUser);
    }
}
