/*
 * Ties the chat client's connection handling to the app's process and activity lifecycle. A
 * process-level observer handles moving to the foreground (tracking, resend, department priority)
 * and to the background (network listener removal, people-download stop, DB and file cleanup,
 * holding the connection). Activity callbacks update the connection status and choose between
 * holding the connection and connecting to PEX. Call activities with AV WMS mobile enabled hold it
 * instead. Shared state is the foreground flag, the registered flag and the single reused
 * NetworkCallback. initConnectionManager must run before any network callback can be registered.
 */
package com.zoho.cliq.chatclient

import com.zoho.cliq.chatclient.callbacks.AVCallBack

import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.constants.ConnectionConstants
import com.zoho.cliq.chatclient.local.queries.ContactQueries
import com.zoho.cliq.chatclient.services.MessageResendService
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.NetworkCallback
import com.zoho.cliq.chatclient.utils.NetworkStatus
import com.zoho.cliq.chatclient.utils.PNSLogUtil
import com.zoho.cliq.chatclient.utils.WMSConnectionHandler
import com.zoho.cliq.chatclient.utils.animojiutil.AnimojiHandler
import com.zoho.cliq.chatclient.utils.chat.DownloadPeopleDataUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppLifeCycleListener {

    /**
     * Passed to every coroutine launched here, so an uncaught exception inside one ends up in this
     * handler instead of propagating.
     */
    val errHandler =
        CoroutineExceptionHandler { _, exception ->
            Log.getStackTraceString(exception)
        }

    /**
     * Set true in onActivityStarted once a current user exists, and false when the whole process
     * stops.
     */
    var isAppForeGround : Boolean = false

    var activityType : AppActivityType? = null

    val wmsConnectionHandler: WMSConnectionHandler = WMSConnectionHandler.getInstance()

    /**
     * Guards against registering the same callback twice and against unregistering one that was
     * never registered.
     */
    private var isNwCallbackRegistered = false
    private var networkCallback: NetworkCallback? = null
    /**
     * Stays null until initConnectionManager runs; while it is null, initConnectionListener
     * registers nothing.
     */
    private var connectivityManager: ConnectivityManager? = null

    init {
        // ProcessLifecycleOwner reports the whole app, so onStart fires when the first activity
        // becomes visible and onStop after the last one stops, not per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {

                val currentUser = CommonUtil.getCurrentUser(CliqSdk.appContext)
                DeviceConfig.submitDataForTracking(currentUser, "Android_Session", null)
                // Called before the null check because triggerResendService itself does nothing
                // for a null user.
                triggerResendService(CliqSdk.appContext, currentUser)
                    currentUser?.let {
                        // The connect log and the contacts update run on the IO dispatcher, off
                        // the main thread.
                        CoroutineScope(Dispatchers.IO).launch(errHandler) {
                            try {
                                PNSLogUtil.insertConnectLog(
                                    it,
                                    "Client onMoveToForeground",
                                    true
                                )
                                updateDeptMembersPriority(it)
                            } catch (e: Exception) {
                                Log.getStackTraceString(e)
                            }
                        }
                    }
                }

            // Order matters: the foreground flag, network status and listener are reset at once on
            // the calling thread. Cleanup needing a user is then pushed to a background coroutine.
            override fun onStop(owner: LifecycleOwner) {
                isAppForeGround = false
                NetworkStatus.setToPause()
                unRegisterNetworkListener()

                CommonUtil.getCurrentUser()?.let {

                    activityType = null

                    // This try only covers launching the coroutine; failures inside it go to
                    // errHandler instead.
                    try {
                        CoroutineScope(Dispatchers.IO).launch(errHandler) {
                            DownloadPeopleDataUtil.getInstance().stopDownload()
                            clearPastRecords(CliqSdk.appContext, it)
                            holdConnectionAndClearFileCache(CliqSdk.appContext, it)
                        }
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                }
            }
        })

        CliqSdk.appContext.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {

            // Works out the displayed connection status. A live connection gives CONNECTED.
            // Otherwise, unless a connect is already in progress (CONNECTING), a stored
            // "hsynctime" preference gives DISCONNECTED and its absence NOT_CONNECTED.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                try {
                    val currentUser = CommonUtil.getCurrentUser(activity) ?: return
                    CoroutineScope(Dispatchers.IO).launch(errHandler)
                     {
                        if(wmsConnectionHandler.isConnected(currentUser)){
                            ConnectionConstants.setStatus(currentUser, ConnectionConstants.Status.CONNECTED)
                        }
                        else{
                                val pref = CommonUtil.getMySharedPreference(currentUser.zuid)
                                if(ConnectionConstants.getStatus(currentUser) != ConnectionConstants.Status.CONNECTING){
                                    if(pref.contains("hsynctime")){
                                        ConnectionConstants.setStatus(currentUser, ConnectionConstants.Status.DISCONNECTED)
                                    }else{
                                        ConnectionConstants.setStatus(CommonUtil.getCurrentUser(activity), ConnectionConstants.Status.NOT_CONNECTED)
                                    }

                                }

                        }
                    }
                }catch (e :Exception)
                {
                    Log.getStackTraceString(e)
                }


            }

            // Registers the network listener first, then marks the app foreground. On IO it holds
            // the connection for the two call activities when AV WMS mobile is enabled, and
            // connects to PEX for any other activity.
            override fun onActivityStarted(activity: Activity) {
                try {
                    val currentUser = CommonUtil.getCurrentUser(activity) ?: return
                    initConnectionListener(currentUser, activity)
                    isAppForeGround = true
                    val callManager = CliqSdk.getAVCallBack()

                    CoroutineScope(Dispatchers.IO).launch(errHandler) {
                        if((activity.localClassName == "com.zoho.cliq.avlibrary.ui.VideocallActivityV2" || activity.localClassName == "com.zoho.zohocalls.library.groupcall.ui.GroupCallActivity")&&
                            ClientSyncManager.getInstance(currentUser).clientSyncConfiguration.isAvWmsMobileEnabled()) {
                            callManager?.callLogD(currentUser.zuid, "onActivityStarted activity is  equal videocallactivity")
                            wmsConnectionHandler.holdConnection()
                        }
                        else {
                            callManager?.callLogD(currentUser.zuid, "onActivityStarted activity is not equal videocallactivity")
                            wmsConnectionHandler.connectToPEX(currentUser)
                        }
                    }

                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }

            // Repeats the hold-or-connect choice from onActivityStarted, so returning to an
            // activity also reconnects, then resumes the animoji handler.
            override fun onActivityResumed(activity: Activity) {
                try {
                        val currentUser = CommonUtil.getCurrentUser(activity) ?: return
                        val callManager = CliqSdk.getAVCallBack()
                        CoroutineScope(Dispatchers.IO).launch(errHandler) {
                            if ((activity.localClassName == "com.zoho.cliq.avlibrary.ui.VideocallActivityV2" || activity.localClassName == "com.zoho.zohocalls.library.groupcall.ui.GroupCallActivity")&&
                                ClientSyncManager.getInstance(currentUser)
                                    .clientSyncConfiguration.isAvWmsMobileEnabled()

                            ) {
                                callManager?.callLogD(
                                    currentUser.zuid,
                                    "onActivityResumed activity is equal videocallactivity"
                                )
                                wmsConnectionHandler.holdConnection()
                            } else {
                                callManager?.callLogD(
                                    currentUser.zuid,
                                    "onActivityResumed activity is not equal videocallactivity"
                                )
                                wmsConnectionHandler.connectToPEX(currentUser)
                            }
                            AnimojiHandler.getInstance()?.handleResume()
                        }

                }catch (e :Exception)
                {
                    Log.getStackTraceString(e)
                }
            }

            // Animoji is paused only when a current user exists, matching the resume in
            // onActivityResumed.
            override fun onActivityPaused(activity: Activity) {
                CommonUtil.getCurrentUser(activity)?.let {
                    AnimojiHandler.getInstance()?.handlePause()
                }
            }

            // Holds the connection only when the screen is not interactive and no AV call service
            // is running. A locked screen with no call holds it; with the screen still on nothing
            // happens here and the process onStop decides.
            override fun onActivityStopped(activity: Activity) {
                try {
                    CommonUtil.getCurrentUser(activity)?.let {
                        val powerManager =
                            activity.getSystemService(Context.POWER_SERVICE) as PowerManager
                        val isScreenOn = powerManager.isInteractive

                        // A null AV callback counts as no call ongoing.
                        val isAvOngoing = CliqSdk.getAVCallBack()?.isCallServiceV2Running() ?: false


                        if (!isScreenOn && !isAvOngoing) {
                            wmsConnectionHandler.holdConnection()
                        }

                    }

                }catch (e:Exception){
                    Log.getStackTraceString(e)
                }

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }

        })
    }

    /**
     * Registers only when the connectivity manager exists and no callback is registered yet, so
     * repeated activity starts add at most one registration.
     */
    private fun initConnectionListener(cliqUser: CliqUser, activity: Activity) {
        try {
            if (connectivityManager != null && !isNwCallbackRegistered) {

                // Returning here leaves isNwCallbackRegistered false, so the next non-call
                // activity to start still registers the callback.
                if ((activity.localClassName == "com.zoho.cliq.avlibrary.ui.VideocallActivityV2" || activity.localClassName == "com.zoho.zohocalls.library.groupcall.ui.GroupCallActivity")
                    && ClientSyncManager.getInstance(CommonUtil.getCurrentUser(activity))
                        .clientSyncConfiguration.isAvWmsMobileEnabled()){
                    //here if videocallactivity is launched no need to listen to network callback
                    return
                }

                // Created once and reused across registrations, so it keeps the user passed on the
                // first call.
                if(networkCallback == null)
                    networkCallback = NetworkCallback(cliqUser)

                // The request only matches networks with the INTERNET capability.
                connectivityManager?.registerNetworkCallback(
                    NetworkRequest.Builder().addCapability(
                        NetworkCapabilities.NET_CAPABILITY_INTERNET
                    )
                        .build(),
                    networkCallback!!
                )

                isNwCallbackRegistered = true

            }
        } catch (e: Exception) {
            LogMessage.e(e.message.toString())
        }
    }

    /**
     * Unregisters only after a successful registration and keeps the callback object, so the next
     * initConnectionListener registers the same instance again.
     */
    private fun unRegisterNetworkListener() {
        connectivityManager?.let {
            networkCallback?.let { callback ->
                if (isNwCallbackRegistered) {
                    it.unregisterNetworkCallback(callback)
                    isNwCallbackRegistered = false
                }
            }
        }
    }

    /**
     * Old files in the app's files directory are cleared on every call. DB records are only
     * cleared when over 172800000 ms (48 hours) have passed since the stored "clearchatmsgdb"
     * time.
     */
    public fun clearPastRecords(context: Context, cliqUser: CliqUser?) {
        try {
            val dir = context.filesDir
            CommonUtil.clearOldFiles(dir)
            val pref  = CommonUtil.getMySharedPreference(cliqUser?.zuid)
            // With no stored value the default 0 makes the elapsed time huge, so the DB clear
            // runs.
            val lastClearTime = pref.getLong("clearchatmsgdb", 0)
            if (System.currentTimeMillis() - lastClearTime > 172800000) {
                ChatServiceUtil.clearPastRecordsinDB(cliqUser)
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Called from the process onStop. It logs the background move and holds the connection only
     * when neither a group call nor an AV call service is running. It then trims the image file
     * cache and restarts resending if failed messages exist.
     */
    public fun holdConnectionAndClearFileCache(context: Context, cliqUser: CliqUser?) {
        try {
            cliqUser?.let {
                PNSLogUtil.insertConnectLog(
                    cliqUser, "Client onMoveToBackground",
                    true
                )
            }

            val isGroupCallOngoing = CliqSdk.isGroupCallOngoing(cliqUser)
            // The explicit null check makes a missing AV callback count as no call.
            val isAvOngoing =
                (CliqSdk.getAVCallBack() != null && CliqSdk.getAVCallBack()?.isCallServiceV2Running() == true)
            if (!isGroupCallOngoing && !isAvOngoing) {
                wmsConnectionHandler.holdConnection()
            }
            ImageUtils.INSTANCE.fileCache.clearPastCache(cliqUser)
            if (ChatServiceUtil.isFailureExistToIndicate(cliqUser)) {
                triggerResendService(context,cliqUser)
            }
        } catch (e: java.lang.Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Fetched once; later calls keep the existing manager.
     */
    fun initConnectionManager(context: Context) {
        if (connectivityManager == null) connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    /**
     * Does nothing for a null user. The intent carries the user's zuid and is passed to
     * startService.
     */
    fun triggerResendService(context: Context, cliqUser: CliqUser?) {
        try {
            cliqUser?.let {
                val serviceIntent = Intent(context, MessageResendService::class.java)
                val bundle = Bundle()
                bundle.putString("currentuser", it.zuid)
                serviceIntent.putExtras(bundle)
                // Any exception from startService is reported to CliqSdk as non-fatal instead of
                // thrown.
                context.startService(serviceIntent)
            }
        } catch (exe: Exception) {
            CliqSdk.setNonFatalException(exe)
        }
    }

    /**
     * Gives every department member priority 1 in the contacts table and resets typing time.
     * Nothing happens when no member list is returned.
     */
    fun updateDeptMembersPriority(currentUser: CliqUser?) {
        ChannelServiceUtil.getMyDepartmentMembers(currentUser)?.let { zuids ->
            val values = ContentValues()
            values.put("priority", 1)
            ContactQueries.updateContactsByzUids(currentUser, values, zuids)
            ChatServiceUtil.resetTypingTime(currentUser)
        }
    }

}
