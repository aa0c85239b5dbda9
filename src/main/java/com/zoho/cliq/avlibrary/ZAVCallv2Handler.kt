/*
 * Declares what the library needs from its host app: URLs, OAuth tokens, feature flags, theme,
 * user images, contact data, notification intents, logging and meeting control. Most methods take
 * the current user id, so one implementation can answer separately for each signed-in account.
 * Some results come back as return values. Others arrive through an OauthTokenListener or Kotlin
 * lambdas, which lets the host answer asynchronously.
 */
package com.zoho.cliq.avlibrary

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.zoho.cliq.avlibrary.callbacks.OauthTokenListener
import com.zoho.cliq.avlibrary.callbacks.PermissionAlertCallbacks
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.zohocalls.library.groupcall.constants.GroupCallType
import java.io.File
import org.json.JSONObject

interface ZAVCallv2Handler {
    fun showCallFeedBackDialog(currentuserid: String?): Boolean
    fun updateCallFeedbackDialog(showDialog: Boolean, currentUser: String?)

    /**
     * These URL pieces are required non-null per user, unlike the nullable WMS domain getters
     * below.
     */
    fun getBaseUrl(currentuserid: String?): String
    fun getAppUrl(currentuserid: String?): String
    fun getPexReqUrlPrefix(currentuserid: String?): String
    fun getUrlSuffix(currentuserid: String?): String

    /**
     * Takes no user id, so the value applies app-wide.
     */
    fun getAppDomainName(): String
    fun getUserAgent(currentuserid: String?): String
    fun getFlavour(): String
    fun getAppVersionName(): String

    /**
     * Requires a non-null user id but may return null.
     */
    fun getOAuthTokenForRetroFit(currentuserid: String): String?
    fun getOAuthTokenForHeader(token: String): String
    /**
     * Returns nothing; the token is delivered through the listener.
     */
    fun getOauth(currentuserid: String?, handler: OauthTokenListener)

    fun getStaticFileUrl(): String?

    fun isFrequentPollingEnabled(currentuserid: String?): Boolean
    fun isNetworkIndicatorEnabled(currentUserId: String?): Boolean
    fun isEmailVisibilityEnabled(currentUserId: String): Boolean
    fun isForceTurnEnabled(currentuserid: String?): Boolean
    fun getDcDomain(currentUserId: String?): String
    fun isArattai() : Boolean
    /**
     * Non-null, unlike getServerTime and getUserName, which may return null.
     */
    fun getSessionId(currentUserId: String?): String
    fun isvalidSession(currentuserid: String?): Boolean
    fun getServerTime(currentuserid: String?): String?
    fun getUserName(currentuserid: String?): String?
    fun isAppInForeground(): Boolean
    fun showPermissionAlertDialog(currentUser: String, act: Activity, requestCode: Int, msg: String, callbacks: PermissionAlertCallbacks)
    fun showAlertDialog(currentUser: String, act: Activity, msg: String, callbacks: PermissionAlertCallbacks)

    /**
     * Returns a Context tied to no user, for library code that has no Activity at hand.
     */
    fun getAppContext(): Context
    fun isNewAVLibraryEnabled(currentuserid: String?): Boolean

    /**
     * Either WMS domain part may be null.
     */
    fun getWMSDomain(currentuserid: String?) : String?
    fun getWMSSubDomain(currentuserid: String?) : String?
    fun getWMSOauthToken(currentuserid: String?, onSuccess : (OauthToken) -> Unit)
    /**
     * The WMS-related flags and socket controls are all per user id.
     */
    fun isAVLibraryWmsEnabledMobile(currentuserid: String?) : Boolean
    fun isAddUserSupported(currentuserid: String?, callType: String): Boolean
    fun isWMSConnected(currentuserid: String?): Boolean
    fun connectWebSocket(currentuserid: String?)
    fun disconnectWebSocket(currentUserId: String?)

    fun getThemeColor(currentuserid: String?): String
    fun isDarkTheme(currentuserid: String?): Boolean

    /**
     * The ImageView is nullable while the placeholder is not, so implementations must handle a
     * missing view.
     */
    fun loadUserImage(currentUserID: String, userID: String, imageView: ImageView?, placeHolder: Drawable)
    fun loadBlurUserImage(context: Context, imageView: ImageView?, currentUser: String?, userId: String?, drawableResId: Int)
    /**
     * May return null when no bitmap is available.
     */
    fun getNotificationDP(context: Context, currentuserid: String?, userId: String?, userName: String?): Bitmap?
    fun getNickName(currentUser: String?, wmsId: String?,dName : String?): String?
    fun getContactList(currentUserId: String, connectedUserId : String) : Cursor?
    fun getDepartmentandDesignation(currentuserid: String?, zuid: String): String?

    // service related functions
    fun getReplyPendingIntent(currentuserid: String?, sender : String): PendingIntent
    /**
     * Accepts a nullable user id but requires a message.
     */
    fun punchPnsLog(currentuserId: String?, msg : String)
    fun getOrgOrNetworkName(currentUserId: String): String?
    fun getFilesDir(currentUserId: String): File

    /**
     * Takes no current user id; the call is identified by wmsId and GroupCallType.
     */
    fun startMeetingWithoutConsent(
        wmsId: String,
        type: GroupCallType,
        title: String,
        message: String,
        handleDownstreamMsg: String?
    )
    fun joinMeetingWithoutConsent(wmsId: String, message: String, handleDownstreamMsg: String?)

    fun initializeGroupCallFromApp(currentuserid: String?)

    /**
     * Shares its (user id, url) signature with storeFailedEndCall below.
     */
    fun removeEndCall(currentUserId: String, url: String)

    /**
     * Receives a nullable user id and an integer code.
     */
    fun checkAndLogout(currentuserid: String?, code: Int)
    fun getCallRingtone() : Int
    fun storeFailedEndCall(currentUserId: String, url: String)
    /**
     * sessionId defaults to null, so Kotlin callers may omit it, but Java callers must pass every
     * argument. Results are reported through the two lambdas.
     */
    fun getMeetingConfigurations(currentUser: String?, sessionId: String? = null,onSuccess: (JSONObject) -> Unit, onError: () -> Unit)
    fun isOtherCliqCallRunning() : Boolean

    /**
     * These two take no arguments and return nothing.
     */
    fun openGroupCall()
    fun endGroupCall()
}
