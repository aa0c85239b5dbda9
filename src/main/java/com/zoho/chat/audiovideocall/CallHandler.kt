/*
 * Checks, confirms and starts outgoing audio or video calls, passes incoming calls and handoffs to
 * the call library, and fetches the OAuth token the call transport needs. An outgoing call goes
 * through makeCall, which runs the checks in canMakeOutGoingCall and resolves the callee's status
 * code. It then either asks for confirmation in a dialog whose positive button leads to
 * proceedToCall, or calls proceedToCall directly. Token fetching goes through IAMOAuth2SDK using
 * the network parent ZUID, and the resulting OauthToken keeps fetchTokenWithAppInfo as its
 * refresher, which also sets process-wide system properties. The permission alert from
 * getAlertDialog sends its buttons, back key and dismissal to the static handle methods, which
 * report accept or deny to the callbacks.
 */
package com.zoho.chat.audiovideocall

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.apptics.AppticsClient
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.log.AVLog
import com.zoho.chat.log.AVLogManager
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.chat.video.primetime.PrimeTimeActivity
import com.zoho.chat.video.primetime.PrimeTimeStreamingService
import com.zoho.chat.zohocalls.CallController
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.callbacks.PermissionAlertCallbacks
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.gcm.GCMConstants
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.AppUtil
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.NetworkUtil
import com.zoho.cliq.chatclient.utils.RestrictionsUtils
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.messenger.api.handler.OauthUpdateHandler
import com.zoho.wms.common.exception.WMSCommunicationException
import com.zoho.wms.common.pex.PEXException
import com.zoho.wms.common.pex.credentials.OauthToken

import kotlin.jvm.JvmStatic

import org.json.JSONObject

/**
 * Holds no fields, so every method works only on its arguments and on shared app-wide singletons.
 */
object CallHandler {

    /**
     * Builds and shows the permission alert and returns it already visible. The user theme is
     * applied only when callbacks is non-null; with null callbacks the default builder theme is
     * used, and the handlers still run but report nothing.
     */
    @JvmStatic
    fun getAlertDialog(    cliqUser: CliqUser?,act: Activity, message: String?, callbacks : PermissionAlertCallbacks?) : AlertDialog{
        val alertDialog = (if (callbacks!=null) AlertDialog.Builder(act, ColorConstants.getTheme(cliqUser)) else AlertDialog.Builder(act))
            .setMessage(message)
            .setPositiveButton(act.resources.getString( R.string.chat_call_dialog_pbtn).uppercase(  )) { dialog1, which -> handleAcceptClick(callbacks, dialog1, which) }
            .setNegativeButton(act.resources.getString(R.string.chat_notify_off_alert_dismiss)) { dialog12, which -> handleDenyClick(callbacks, dialog12, which) }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setOnKeyListener { dialog3, keyCode, event -> handleBackKeyPress(callbacks, dialog3, keyCode, event) }
            .setOnDismissListener { dialog -> handleDismiss(callbacks, dialog) }.create()
        alertDialog.show()
        // The font is applied after show(), once the dialog's views exist.
        ThemeUtil.setFont(cliqUser,alertDialog)
        return alertDialog
    }

    /**
     * Fetches a WMS token for the network parent of the user and hands an OauthToken to onSuccess.
     * It returns without calling onSuccess when the user is not an active licensed app account, is
     * restricted, or is not signed in. A failed fetch, a no_user status or a null token also leave
     * onSuccess uncalled, so callers cannot rely on it running.
     */
    @JvmStatic
    fun fetchOAuthAndMakeOrReceiveCall(cliqUser: CliqUser, onSuccess: (OauthToken) -> Unit) {
        try {
            val clientSyncConfigurations = ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration;

            if (!clientSyncConfigurations.isActiveAppAccountUser() || !clientSyncConfigurations.isLicensedUser()
                || RestrictionsUtils.handleRestrictions(cliqUser) || !IAMOAUTH2Util.isUserSignedIn(cliqUser)) {
                return
            }

            // The token is requested for the network parent ZUID, while the OauthToken below is
            // stamped with the user's own zuid.
            val parentZUID = NetworkUtil.getNetworkParentZuid(cliqUser.zuid)
            val handler: IAMTokenCallback = object : IAMTokenCallback() {
                override fun onTokenFetchComplete(iamToken: IAMToken) {
                    if (iamToken.status != IAMErrorCodes.no_user) {
                        val token = iamToken.token
                        if (token != null) {
                            try {
                                // The lambda is the refresher the OauthToken calls for a new
                                // token; it goes through fetchTokenWithAppInfo, which also sets
                                // the user agent properties.
                                val oauthToken = OauthToken.getInstance(token) { listener -> fetchTokenWithAppInfo(cliqUser, listener) }
                                oauthToken?.orgscope = "ZohoChat"
                                oauthToken?.userscope = "Chats"
                                oauthToken?.oprscope = "READ"
                                oauthToken?.userId = cliqUser.zuid
                                onSuccess(oauthToken)
                            } catch (pexe: PEXException) {
                                Log.getStackTraceString(pexe)
                            } catch (wcExe: WMSCommunicationException) {
                                Log.getStackTraceString(wcExe)
                            }
                        }


                    }
                }

                override fun onTokenFetchFailed(tokenErrorCode: IAMErrorCodes) {}

                override fun onTokenFetchInitiated() {}
            }

            val iamoaut2: IAMOAuth2SDK = IAMOAuth2SDK.getInstance(CliqSdk.getAppContext())
            iamoaut2.getTokenForWMS(IAMOAUTH2Util.getIAMUser(parentZUID), handler)
        } catch (e1: Exception) {
            Log.getStackTraceString(e1)
            AppticsClient.setNonFatalException(e1)
        }
    }

    // Sets the app version and user agent system properties, then fetches a fresh WMS token for the listener.
    private fun fetchTokenWithAppInfo(cliqUser: CliqUser,listener: OauthUpdateHandler.OauthTokenListener){
        // These defaults stand when the package lookup fails: version code 0 and name 1.0.
        var appVersionCode: Long = 0L
        var appVersionName = "1.0"
        try{
            try {
                appVersionCode = AppUtil.getAppVersionCode()
                appVersionName = AppUtil.getAppVersionName()
            } catch (e: PackageManager.NameNotFoundException) {
                Log.getStackTraceString(e)
            }
            // A zero code from the fallback leaves any earlier appversion property as it was.
            if (appVersionCode > 0) {
                System.setProperty("appversion",""+appVersionCode)
            }

            // Example: version name 1.0 on Android 13 gives serviceName/1.0(Android 13;device
            // name), with no space before the parenthesis.
            var userAgent = SSOConstants.serviceName+"/$appVersionName"
            userAgent += "(Android " + Build.VERSION.RELEASE + ";" + GCMConstants.getDeviceName(cliqUser) + ")"

            // These are JVM-wide system properties, so every reader in the process sees them, not
            // just this user.
            System.setProperty("oscode", "AND")
            System.setProperty("useragent",userAgent)

            val parentZUID = NetworkUtil.getNetworkParentZuid(cliqUser.zuid)
            val handler: IAMTokenCallback = object : IAMTokenCallback() {
                override fun onTokenFetchComplete(iamToken: IAMToken) {
                    // No status or null check is made here; the listener receives the token and
                    // expiresIn as the SDK returned them.
                    val token = iamToken.token
                    listener.onTokenGot(cliqUser.zuid,OauthToken(token,iamToken.expiresIn))
                }

                // On failure the listener is never called.
                override fun onTokenFetchFailed(tokenErrorCode: IAMErrorCodes) {}

                override fun onTokenFetchInitiated() {}
            }

            val iamoaut2: IAMOAuth2SDK = IAMOAuth2SDK.getInstance(CliqSdk.getAppContext())
            iamoaut2.getTokenForWMS(IAMOAUTH2Util.getIAMUser(parentZUID), handler)
        }catch (e1: Exception) {
            Log.getStackTraceString(e1)
        }
    }

    /**
     * The checks run left to right and stop at the first failure, so a rejected call produces at
     * most one toast or log entry. The order is: active call, network, prime time, camera
     * restriction for video, then the callee and own IDs.
     */
    private fun canMakeOutGoingCall(cliqUser: CliqUser?,activity: Context, userId: String?, userName: String?, isVideo: Boolean) =
            !isInAnotherCall(cliqUser) && isNetworkAvailable(activity,cliqUser) && !isPrimeTimeRunning(activity)
                    && !isActionRestricted(activity, isVideo,cliqUser) && isUserDetailsValid(userId, userName,cliqUser)

    /**
     * dialogNumber 1 selects the busy text with the callee name. Any other value selects the night
     * text, which also embeds the callee's night-window text. Both variants use the same labels,
     * and one listener serves both buttons.
     */
    private fun showConfirmationDialog(cliqUser: CliqUser?, activity: Context, userId: String?, userName: String?,
                                       dialogClickListener: DialogInterface.OnClickListener, dialogNumber: Int) {
        val message: String
        val positiveButton: String
        val negativeButton: String
        if (dialogNumber == 1) {
            message = activity.resources.getString(R.string.chat_call_busydialog_txt, userName)
            positiveButton = activity.resources.getString(R.string.chat_call_dialog_pbtn)
            negativeButton = activity.resources.getString(R.string.chat_call_dialog_nbtn)
        } else {
            message = activity.resources.getString(R.string.chat_call_nightdialog_txt, userName, ChatServiceUtil.getChatWindowNightText(cliqUser,userId))
            positiveButton = activity.resources.getString(R.string.chat_call_dialog_pbtn)
            negativeButton = activity.resources.getString(R.string.chat_call_dialog_nbtn)
        }
        // show() must come before getButton, because AlertDialog creates its buttons only when
        // shown; before that, getButton returns null.
        val alertDialog = AlertDialog.Builder(activity, ColorConstants.getTheme(cliqUser)).setMessage(message).setPositiveButton(positiveButton, dialogClickListener).setNegativeButton(negativeButton, dialogClickListener).show()
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        ThemeUtil.setFont(cliqUser, alertDialog)
    }

    /**
     * Only the positive button starts the call, and either button dismisses the dialog. The source
     * is passed on to the call log.
     */
    private fun getDialogInterfaceListener(cliqUser: CliqUser?, activity: Context, userId: String?,
                                           userName: String?, isVideo: Boolean, source: String): DialogInterface.OnClickListener =
        DialogInterface.OnClickListener { dialogInterface, index ->
            if (index == DialogInterface.BUTTON_POSITIVE) {
                proceedToCall(cliqUser,activity, userId, userName, isVideo, source)
            }
            dialogInterface.dismiss()
        }

    /**
     * -1 means the caller has no status code, so it is read from the contacts table by ZUID; if no
     * row matches, -1 is returned. Single quotes in userId are doubled for the SQL literal, so
     * O'Neil becomes O''Neil.
     */
    private fun getUserStatusCode(scode: Int, userId: String?,cliqUser: CliqUser?): Int {
        var scode = scode
        if (scode == -1) {
            val cur = CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select SCODE from zohocontacts_v2 where ZUID='" + userId?.replace("'", "''") + "'")
            if (cur.moveToNext()) {
                scode = cur.getInt(cur.getColumnIndexOrThrow("SCODE"))
            }
            cur.close()
        }
        return scode
    }

    /**
     * A non-null flag from the caller wins. Otherwise the callee must be in night time in a
     * different zone and also have a night text, so the night dialog never lacks that text.
     */
    private fun getUserTimeZoneDetails(cliqUser: CliqUser?, userId: String?, isDifferentTimeZone: Boolean?): Boolean =
            if (isDifferentTimeZone != null) isDifferentTimeZone else ChatServiceUtil.isUserInNightTimeAndDifferentZone(cliqUser,userId) && ChatServiceUtil.getChatWindowNightText(cliqUser,userId) != null

    /**
     * Only a running call service counts as another call; this case also writes a log entry.
     */
    private fun isInAnotherCall(cliqUser: CliqUser?): Boolean {
        if (CallServiceV2.isRunning()) {
            ChatServiceUtil.insertContactPushLog(cliqUser,"CallHandler-> call service already running", true)
            return true
        }
        return false
    }

    private fun isNetworkAvailable(activity: Context,cliqUser: CliqUser?): Boolean {
        if (!ChatServiceUtil.isNetworkAvailable()) {
            CommonUtil.showToast(activity.getString(R.string.chat_network_nointernet))
            ChatServiceUtil.insertContactPushLog(cliqUser,"CallHandler-> Network not available", true)
            return false
        }
        return true
    }

    private fun isPrimeTimeRunning(activity: Context): Boolean {
        // A non-null streaming service state or a live activity instance counts as prime time in
        // progress.
        if (PrimeTimeStreamingService.getState() != null || PrimeTimeActivity.getInstance() != null) {
            ViewUtil.showToastMessage(activity, activity.getString(R.string.chat_primetime_hosting_call))
            return true
        }
        return false
    }

    /**
     * Only video calls are checked, so audio calls are never restricted here.
     */
    private fun isActionRestricted(activity: Context, isVideo: Boolean,cliqUser: CliqUser?): Boolean {
        if (isVideo) {
            val message = activity.getString(R.string.restrict_camera_toast)
            if (RestrictionsUtils.isActionRestricted(cliqUser, message)) {
                CommonUtil.showToast(R.string.restrict_camera_toast)
                return true
            }
        }
        return false
    }

    /**
     * Both callee values must be non-empty and the user's own zuid must be present. Each failing
     * case writes its own log entry and returns false.
     */
    private fun isUserDetailsValid(userId: String?, userName: String?,cliqUser: CliqUser?): Boolean {
        if (userId != null && userId.isNotEmpty() && userName != null && userName.isNotEmpty()) {
            if (cliqUser?.zuid == null || cliqUser.zuid.isEmpty()) {
                ChatServiceUtil.insertContactPushLog(cliqUser,"CallHandler-> Own zuid null", true)
            } else {
                return true
            }
        } else {
            ChatServiceUtil.insertContactPushLog(cliqUser,"CallHandler-> Callee userid : $userId  userName : $userName", true)
        }
        return false
    }

    /**
     * First sends a local leave broadcast on the primetime action, then starts the call through
     * the library. With a null user no call is started, but the start event is still logged with a
     * null zuid.
     */
    private fun proceedToCall(cliqUser: CliqUser?, context: Context, userId: String?, userName: String?, isVideo: Boolean, source: String?) {
        val aIntent = Intent("primetime")
        val abn = Bundle()
        abn.putString("action", "leave")
        aIntent.putExtras(abn)
        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(aIntent)
        cliqUser?.let { ZAVCallv2Util.makeAVCallv2(CliqSdk.getAppContext(), isVideo, it.zuid, "", userId, userName) }

        // The log marks this side as the caller, with type video or audio and the callee ID.
        AVLogManager.submit(
                cliqUser, AVLog(cliqUser?.getZuid(), source, "MOB_INIT", null, "caller", if (isVideo) "video" else "audio", userId)
        )
    }

     /**
      * A null user makes this a no-op.
      */
     private fun proceedToHandOff(cliqUser: CliqUser?,  callId: String, callType: String) {
         cliqUser?.let {  ZAVCallv2Util.handOffOneToOneCall(it.zuid,  callId, callType, MyApplication.getAppContext()) }
    }

    /**
     * Passes -1 and null so that the status code and the time-zone flag are looked up rather than
     * supplied.
     */
    fun makeCall(cliqUser: CliqUser?, activity: Context, userId: String?, userName: String?, isVideo: Boolean,source: String, ) {
        makeCall(cliqUser, activity, userId, userName, isVideo, source, -1,  null)
    }

    fun handOffOneToOneCall(cliqUser: CliqUser?, callId: String, callType: String) {
        proceedToHandOff(cliqUser, callId, callType)
    }

    /**
     * Ignored while a group call is ongoing. When it proceeds, message must be non-null, or the !!
     * throws.
     */
    fun newIncomingCall(cliqUser: CliqUser, message: JSONObject?, isFromPNS: Boolean, canStartForegroundService: Boolean) {
        if (!CallController.isGroupCallOngoing(cliqUser)) {
            ZAVCallv2Util.incomingCall(cliqUser.zuid, CliqSdk.getAppContext(), message!!, isFromPNS, canStartForegroundService)
        }
    }

    /**
     * Example: scode -1 with a stored status of 3 shows the busy dialog. Status 0 with
     * isDifferentTimeZone false calls at once; with true, the night dialog is shown instead.
     */
    fun makeCall(cliqUser: CliqUser?, activity: Context, userId: String?, userName: String?, isVideo: Boolean,source: String,
                 scode: Int, isDifferentTimeZone: Boolean?) {
        if (canMakeOutGoingCall(cliqUser, activity, userId, userName, isVideo)) {
            val status = getUserStatusCode(scode, userId,cliqUser)
            val dialogInterfaceListener = getDialogInterfaceListener(cliqUser, activity, userId, userName, isVideo, source)
            if (status == 3) showConfirmationDialog(cliqUser, activity, userId, userName, dialogInterfaceListener, 1)
            else if (getUserTimeZoneDetails(cliqUser, userId, isDifferentTimeZone)) showConfirmationDialog(cliqUser, activity, userId, userName, dialogInterfaceListener, 2)
            else proceedToCall(cliqUser, activity, userId, userName, isVideo, source)
        }
    }

    /**
     * Throws NullPointerException if the callback returns null for this user.
     */
    fun getSubDomain(cliqUser: CliqUser): String {
        return cliqUser.let { it ->
            CliqSdk.getApiUrlCallBack().getWMSSubDomain(it)!!
        }
    }
    /**
     * Throws NullPointerException if the callback returns null for this user.
     */
    fun getDomain(cliqUser: CliqUser): String {
        return cliqUser.let { it ->
            CliqSdk.getApiUrlCallBack().getWMSDomain(it)!!
        }
    }

    /**
     * Keys other than back return false and get the dialog's default handling.
     */
    @JvmStatic
    fun handleBackKeyPress(
        callbacks: PermissionAlertCallbacks?,
        dialog3: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // The listener receives both key-down and key-up; only key-up closes the dialog, and its
        // dismiss listener reports the deny once. Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A null event never dismisses the dialog, though the back key is still consumed.
            if (event?.action == KeyEvent.ACTION_UP) {
                dialog3?.dismiss()
            }
            return true
        }
        return false
    }

    /**
     * The which index is not used; getAlertDialog wires this method only to the negative button.
     */
    @JvmStatic
    fun handleDenyClick(callbacks: PermissionAlertCallbacks?, dialog12: DialogInterface, which: Int) {
        callbacks?.onDenyPermission()
        dialog12.dismiss()
    }

    /**
     * Accept is reported before the dismiss listener is cleared and the dialog closed. If the
     * dialog is not an AlertDialog, the safe cast yields null and the dismiss listener stays in
     * place.
     */
    @JvmStatic
    fun handleAcceptClick(callbacks: PermissionAlertCallbacks?, dialog1: DialogInterface, which: Int) {
        callbacks?.onAcceptPermission()
        (dialog1 as? AlertDialog)?.setOnDismissListener(null)
        dialog1.dismiss()
    }

    /**
     * Runs on every dismissal, including the dismiss() after a deny click, but not after an
     * accept click, which clears this listener before dismissing.
     */
    @JvmStatic
    fun handleDismiss(callbacks: PermissionAlertCallbacks?, dialog: DialogInterface?) {
        // With null callbacks, nothing is reported.
        callbacks?.onDenyPermission()
    }


}
