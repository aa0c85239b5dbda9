/*
 * Wraps the IAM OAuth2 SDK for the chat client. It answers whether an account is signed in, reads
 * account fields from the SDK's UserData, and passes token requests to IAMTokenUtil only when
 * CliqSdk allows an API call or the caller skips that check. Token failures are reported as
 * key-value strings sent on AcknowledgementUtil threads flagged with setNullToken(true). On a 401
 * response, checkandLogout asks the SDK whether to keep or drop the account; when it is dropped,
 * local data may be cleared and the host is told through CliqSdkCallBack. Every member is static,
 * and most lookups use the app context held by CliqSdk.
 */
package com.zoho.cliq.chatclient.remote.utils;

import android.content.Context;
import android.util.Log;

import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.accounts.zohoaccounts.IAMToken;
import com.zoho.accounts.zohoaccounts.UserData;
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack;
import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.callbacks.CliqSdkCallBack;
import com.zoho.cliq.chatclient.utils.AcknowledgementUtil;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.NetworkUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.TimeZone;

public class IAMOAUTH2Util {

    private static boolean isOneAuthDialogShowing=false;

    /**
     * Receives a token as a plain string; onError also fires when the request is refused before it
     * reaches IAM.
     */
    public static interface Listener{

        public void onComplete(String token);
        public void onError();
    }

    /**
     * Same contract as Listener, but it delivers the whole IAMToken instead of its string.
     */
    public static interface SheetListener{
        public void onComplete(IAMToken token);
        public void onError();
    }




    public static boolean isUserSignedIn(CliqUser cliqUser)
    {
        // The zuid is first mapped through NetworkUtil.getNetworkParentZuid, whereas the Context
        // overload below looks up the string exactly as given.
        String zuid=NetworkUtil.getNetworkParentZuid(cliqUser.getZuid());

        return IAMOAuth2SDK.Companion.getInstance(CliqSdk.getAppContext()).getUser(zuid)!=null;
    }


    public static void getToken(CliqUser currentUser, Listener listener)
    {

        getToken(currentUser,listener,false);
    }

    /**
     * When ignorePassCode is true, the CliqSdk.canMakeApiCall gate is bypassed; the two-argument
     * overloads pass false, so they are always gated.
     */
    public static void getToken(CliqUser currentuser, Listener listener , boolean ignorePassCode )
    {
        if(ignorePassCode || CliqSdk.INSTANCE.canMakeApiCall(currentuser)){
            IAMTokenUtil.Companion.getTokenFromIAM(currentuser,listener);
        }else{
            // The caller hears about the refusal synchronously, on the calling thread, and no IAM
            // request is made.
            listener.onError();
        }
    }

    public static void getToken(CliqUser currentUser, SheetListener listener)
    {
        getToken(currentUser,listener,false);
    }

    public static void getToken(CliqUser currentuser, SheetListener listener , boolean ignorePassCode )
    {
        if(ignorePassCode || CliqSdk.INSTANCE.canMakeApiCall(currentuser)){
            IAMTokenUtil.Companion.getTokenFromIAM(currentuser,listener);
        }else{
            listener.onError();
        }

    }

    /**
     * Returns null when the SDK holds no account for this zuid.
     */
    public static UserData getIAMUser(String zuid){

        return IAMOAuth2SDK.Companion.getInstance(CliqSdk.getAppContext()).getUser(zuid);
    }
    /**
     * The zuid must belong to a signed-in account, because the UserData returned by getIAMUser is
     * dereferenced without a check; the same holds for the email and display-name getters.
     */
    public static String getIAMZuid(String zuid)
    {
        return getIAMUser(zuid).getZuid();
    }


    public static String getIAMEmail(String zuid)
    {
        return getIAMUser(zuid).getEmail();
    }


    public static String getIAMBaseDomain(String zuid){
        return "iam-domain.example";
    }

    public static String getIAMDisplayName(String zuid)
    {

        return getIAMUser(zuid).getDisplayName();
    }

    public static List<HashMap> getIAMUsers(Context context)
    {
        return CommonUtil.getAllUsers(context);
    }

    public static UserData getIAMCurrentUser(Context context)
    {
       return IAMOAuth2SDK.Companion.getInstance(context).getCurrentUser();
    }

    public static UserData getIAMCurrentUser()
    {
        return IAMOAuth2SDK.Companion.getInstance(CliqSdk.getAppContext()).getCurrentUser();
    }

    public static boolean isUserSignedIn(Context context , String currentuser)
    {
        return IAMOAuth2SDK.Companion.getInstance(context).getUser(currentuser)!=null;
    }

    /**
     * Reports a missing OAuth token to the server on a background AcknowledgementUtil thread that
     * has no CliqUser. Any exception while building or sending the report is caught here, so
     * callers never see it; with a null errorCodes, nothing is sent.
     */
    public static void logTokenError(IAMErrorCodes errorCodes) {
        try {
            Hashtable<String, String> errorParams = new Hashtable<>();
            errorParams.put("type", "oauth_token_string_null");
            errorParams.put("time", "" + System.currentTimeMillis());
            errorParams.put("iamerrorcode", "" + errorCodes);
            if(errorCodes.getTrace()!=null){
                if(errorCodes.getTrace().getMessage()!=null){
                    // Caps the trace message at 100 characters: a 250-character message keeps
                    // characters 0 to 99, while a 99-character one is kept whole.
                    if(errorCodes.getTrace().getMessage().length()<100){
                        errorParams.put("iamtracemessage", "" + errorCodes.getTrace().getMessage());
                    }else{
                        errorParams.put("iamtracemessage", "" + errorCodes.getTrace().getMessage().substring(0, 100));
                    }
                }else{
                    errorParams.put("iamtracemessage", "Trace message is null");
                }
                if(errorCodes.getTrace().getCause()!=null){
                    // If the cause has no message, string concatenation stores the text "null".
                    errorParams.put("iamtracecausemessage", "" + errorCodes.getTrace().getCause().getMessage());
                }else{
                    errorParams.put("iamtracecausemessage", "Trace cause message is null");
                }
            }
            // The trace keys are added only when a trace exists; the timezone is always sent.
            errorParams.put("timezone", "" + TimeZone.getDefault().getID());
            String errorMessage = HttpDataWraper.getString(errorParams);
            AcknowledgementUtil pollThread = new AcknowledgementUtil(null,
                    errorMessage);
            pollThread.setNullToken(true);
            pollThread.start();
        } catch (Exception e) {
            try {
                Log.getStackTraceString(e);
            } catch (Exception ex) {
                Log.getStackTraceString(ex);
            }
        }
    }

    /**
     * Any response code other than 401 returns immediately without doing anything.
     */
    public static void checkandLogout(CliqUser currentuser, int responseCode) {
        if (responseCode == 401) {
            // The user and callback are held in final locals so the anonymous
            // CheckAndLogoutCallBack can capture them for its later call.
            final CliqUser cliqUser = currentuser;
            UserData userData = IAMOAuth2SDK.Companion.getInstance(CliqSdk.getAppContext()).getUser(currentuser.getZuid());
            final CliqSdkCallBack cliqSdkCallBack = CliqSdk.INSTANCE.getChatSDKCallback();
            // The SDK decides whether the account survives and then calls exactly one of
            // retainUser or logoutUser.
            IAMOAuth2SDK.Companion.getInstance(CliqSdk.getAppContext()).checkAndLogout(userData, new CheckAndLogoutCallBack() {
                @Override
                public void retainUser(IAMToken token) {
                    try {
                        Hashtable errorParams = new Hashtable<>();
                        errorParams.put("type", "oauth_token_error");
                        errorParams.put("time", "" + System.currentTimeMillis());
                        errorParams.put("timezone", "" + TimeZone.getDefault().getID());
                        // iamerrordesc is added only when both the token and its status are
                        // present.
                        if(token!=null && token.getStatus()!=null)
                            errorParams.put("iamerrordesc", token.getStatus().getDescription());
                        errorParams.put("zuid", "" + ZCUtil.getWmsID(cliqUser));
                        errorParams.put("retainUser", "" + true);
                        String errorMessage = HttpDataWraper.getString(errorParams);
                        AcknowledgementUtil pollThread = new AcknowledgementUtil(cliqUser, errorMessage);
                        pollThread.setNullToken(true);
                        pollThread.start();
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                }

                @Override
                public void logoutUser() {
                    try{
                        Hashtable errorParams = new Hashtable<>();
                        errorParams.put("type", "oauth_token_error");
                        errorParams.put("time", "" + System.currentTimeMillis());
                        errorParams.put("timezone", "" + TimeZone.getDefault().getID());
                        errorParams.put("zuid", "" + ZCUtil.getWmsID(cliqUser));
                        errorParams.put("logoutUser", "" + true);
                        String errorMessage = HttpDataWraper.getString(errorParams);
                        AcknowledgementUtil pollThread = new AcknowledgementUtil(cliqUser, errorMessage);
                        pollThread.setNullToken(true);
                        pollThread.start();
                    } catch (Exception e){
                        Log.getStackTraceString(e);
                    }

                    // Local data is cleared only when the account still exists on the device and
                    // the app is in the foreground; either way, logOutUser is called, with true
                    // after clearing and false otherwise.
                    if (CommonUtil.isUserExist(CliqSdk.getAppContext(), cliqUser.getZuid()) && CliqSdk.INSTANCE.isAppForeGround()) {
                        /*
                         * Clear data only if the user exists and the app is in foreground
                         * */
                        ChatServiceUtil.clearUserData(false, cliqUser);
                        cliqSdkCallBack.logOutUser(true);
                    } else {
                        cliqSdkCallBack.logOutUser(false);
                    }

                }
            });
        }
    }
}
