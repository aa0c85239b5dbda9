/*
 * Sets up the chat client once from the application, then acts as the facade for connections, user
 * setup and SDK callbacks. Building it stores the Application for appContext and initialises
 * emoji, SDK, device config and image utilities. Connection methods forward to
 * WMSConnectionHandler, and the setters forward to CliqSdk. initCurrentUser saves the account to
 * preferences, loads data, registers handlers, starts a connection unless one is in progress, and
 * starts a client sync whose result goes to the callback. switchUser clears the old user's ongoing
 * calls, its connection and the token cache before running initCurrentUser for the new id.
 */
package com.zoho.cliq.chatclient

import android.app.Application
import android.content.Context

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.cliq.chatclient.callbacks.AVCallBack
import com.zoho.cliq.chatclient.callbacks.AVCallIncomingMessagesCallBack
import com.zoho.cliq.chatclient.callbacks.ApiUrlCallBack
import com.zoho.cliq.chatclient.callbacks.AppLockListener
import com.zoho.cliq.chatclient.callbacks.AppticsCallBack
import com.zoho.cliq.chatclient.callbacks.CliqSdkCallBack
import com.zoho.cliq.chatclient.callbacks.EventColorCallBack
import com.zoho.cliq.chatclient.callbacks.InitUserCallBack
import com.zoho.cliq.chatclient.callbacks.MeetingCallBack
import com.zoho.cliq.chatclient.callbacks.PermissionAlertCallBack
import com.zoho.cliq.chatclient.calls.data.local.CallsLocalDataSource
import com.zoho.cliq.chatclient.calls.data.repository.CallsRepository
import com.zoho.cliq.chatclient.calls.domain.usecase.ClearOngoingCallsUseCase
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.constants.ConnectionConstants
import com.zoho.cliq.chatclient.constants.PrefConstants
import com.zoho.cliq.chatclient.constants.UserConstants
import com.zoho.cliq.chatclient.gcm.GcmHandler
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.WMSConnectionHandler
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.emoji.EmojiManager
import com.zoho.messenger.api.PEXLibrary

class ChatClient private constructor (
    private val context: Application,
    apiUrlCallBack: ApiUrlCallBack,
    buildFlavor:String,
    appShortName: String
){

    companion object{
        // set once the client is built; read through appContext
        private var storedContext:Context?=null

        /**
         * Throws RuntimeException until a ChatClient has been built; storedContext is never reset
         * here, so afterwards it always returns the Application.
         */
        val appContext:Context
            get() {
                return storedContext ?: throw RuntimeException("ChatClient is not initialized yet. Make sure to call ChatClient.Builder(this).build() in the application class first")
            }
    }

    /**
     * Runs on every build; storedContext is assigned before the initialisers, so appContext
     * already resolves while they run.
     */
    init {
        storedContext = context

        EmojiManager.getInstance(context).initialize()
        // buildFlavor and appShortName arrive as the Builder defaults when their setters were not
        // called.
        CliqSdk.init(context, buildFlavor, appShortName)
        CliqSdk.setApiUrlCallBack(apiUrlCallBack)
        DeviceConfig.setContext(context)
        ImageUtils.INSTANCE.Initialize(context)
    }

    fun connectToPEX(cliqUser: CliqUser) {
        WMSConnectionHandler.getInstance().connectToPEX(cliqUser)
    }

    fun isWMSConnected(cliqUser: CliqUser): Boolean {
        return WMSConnectionHandler.getInstance().isConnected(cliqUser)
    }

    fun disconnectConnection(cliqUser: CliqUser) {
        WMSConnectionHandler.getInstance().disconnectConnection(cliqUser)
    }

    fun holdConnection(cliqUser: CliqUser) {
        WMSConnectionHandler.getInstance().holdConnection(cliqUser.zuid)
    }

    /**
     * Unlike the overload above, no user id is passed to the handler.
     */
    fun holdConnection() {
        WMSConnectionHandler.getInstance().holdConnection()
    }

    /**
     * Returns the user at once; the sync outcome arrives later through callBack, and a null
     * callBack drops it.
     */
    fun initCurrentUser(context: Context, userZId: String, callBack: InitUserCallBack?): CliqUser {
        // The account becomes the current user: its name and e-mail in its own preferences (the
        // user list entry is built from them) and its id as "wmsid" in the permanent preferences.
        IAMOAUTH2Util.getIAMUser(userZId)?.let {
            CommonUtil.getMySharedPreference(context, userZId).edit()
                .putString(UserConstants.DNAME, it.displayName).putString(UserConstants.EMAIL, it.email).commit()
        }
        // Written even when the account lookup above found nobody, so only the name and e-mail can
        // be missing; commit() writes synchronously, so the values are stored before
        // getCurrentUser runs.
        context.getSharedPreferences(CommonUtil.getNameWithPrefix(context, PrefConstants.PERMANENT_PREF), 0).edit()
            .putString(UserConstants.ZUID, userZId).commit()
        ChatServiceUtil.loadData(userZId)
        val cliqUser = CommonUtil.getCurrentUser(context, userZId)
        CliqSdk.getChatSDKCallback().initHandlers(cliqUser)
        ChatServiceUtil.clearMemoryCache()
        // A connection already CONNECTING is left alone; any other status, connected included, is
        // reset to NOT_CONNECTED and connectToPEX is called.
        if (ConnectionConstants.getStatus(cliqUser) !== ConnectionConstants.Status.CONNECTING) {
            ConnectionConstants.setStatus(cliqUser, ConnectionConstants.Status.NOT_CONNECTED)
            connectToPEX(cliqUser)
        }
        // Success reports the built CliqUser, while failure reports only the id string.
        ClientSyncManager.getInstance(cliqUser).syncClient(
            { callBack?.onSuccess(cliqUser) },
            { callBack?.onFailure(userZId) }
        )
        return cliqUser
    }

    fun switchUser(oldUserZUId: CliqUser, newUserZUId: String): CliqUser {
        // The old user's ongoing calls are cleared and its connection is held and then
        // disconnected before the token cache and the new user's sid are dropped.
        clearOnGoingTable(oldUserZUId)
        WMSConnectionHandler.getInstance().holdConnection(oldUserZUId.zuid)
        WMSConnectionHandler.getInstance().disconnectConnection(oldUserZUId)
        val isSDK: IAMOAuth2SDK = IAMOAuth2SDK.getInstance(context)
        isSDK.invalidateTokenCache()
        PEXLibrary.clearSid(newUserZUId)
        // Uses this client's Application context and a null callback, so the sync result of the
        // switch is not reported.
        return initCurrentUser(context, newUserZUId, null)
    }

    fun setAppLockListener(listener: AppLockListener) {
        CliqSdk.setAppLockListener(listener)
    }

    fun setPermissionAlertCallBack(callBack: PermissionAlertCallBack) {
        CliqSdk.setPermissionAlertCallBack(callBack)
    }

    fun setActivityType(activityType: AppActivityType?) {
        CliqSdk.setActivityType(activityType)
    }

    fun setCallBack(cliqSdkCallBack: CliqSdkCallBack) {
        CliqSdk.setCallBack(cliqSdkCallBack)
    }

    fun setAvCallIncomingCallBack(callBack: AVCallIncomingMessagesCallBack) {
        CliqSdk.setAvCallIncomingCallBack(callBack)
    }

    fun setGcmHandler(handler: GcmHandler) {
        CliqSdk.setGcmHandler(handler)
    }

    fun setAVCallBack(avCallBack: AVCallBack) {
        CliqSdk.setAVCallBack(avCallBack)
    }

    fun setAppticsCallBack(callBack: AppticsCallBack) {
        CliqSdk.setAppticsCallBack(callBack)
    }

    fun setMeetingCallBack(callBack: MeetingCallBack) {
        CliqSdk.setMeetingCallBack(callBack)
    }

    fun setEventColorCallBack(callBack: EventColorCallBack) {
        CliqSdk.setEventColorCallBack(callBack)
    }

    fun clearOnGoingTable(cliqUser: CliqUser) {
        val configurations = ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration
        // Runs only when both call history and new meeting are enabled; otherwise nothing is
        // cleared.
        if (configurations.isCallHistoryEnabled() && configurations.isNewMeetingEnabled()) {
            // Uses CliqSdk's app context rather than this instance's, and builds a fresh
            // repository on each call.
            val dataSource = CallsLocalDataSource(CliqSdk.getAppContext())
            val callsRepository = CallsRepository(dataSource)
            ClearOngoingCallsUseCase(callsRepository)()
        }
    }

     /* Build instance of ChatClient with necessary information required to built the ChatClient build
      * */
     class Builder(
            private val appContext: Application,
             private val apiUrlCallBack: ApiUrlCallBack
    ) {
        /**
         * Used when buildFlavor or appShortName is not called before build.
         */
        private var buildFlavor: String = ""
        private var appShortName:String = ""

        /**
         * Returns the same Builder for chaining; a later call overwrites the earlier value.
         */
        fun buildFlavor(value: String) : Builder {
            this.buildFlavor = value

            return this
        }

        fun appShortName(value: String):Builder{
            this.appShortName = value

            return this
        }

        /**
         * Each call constructs a new ChatClient, rerunning init and repointing appContext.
         */
        fun build() = ChatClient(
            appContext,
            apiUrlCallBack,
            buildFlavor,
            appShortName
        )
    }
}
