/*
 * A process-wide singleton that holds the Application, the host app's callbacks and two coroutine
 * scopes, so SDK code can reach the host app through it. init must run first. It stores the
 * context, flavor and short name and creates the lifecycle listener. If a current user exists, it
 * also starts the connection manager and records network availability. setCallBack must run before
 * any method that forwards to cliqSdkCallBack, or the lateinit read throws. Optional callbacks are
 * nullable and are read back through getters that return null, or false, when unset.
 */
package com.zoho.cliq.chatclient

import android.app.Application

import com.zoho.cliq.chatclient.callbacks.AVCallBack
import com.zoho.cliq.chatclient.callbacks.AVCallIncomingMessagesCallBack
import com.zoho.cliq.chatclient.callbacks.ApiUrlCallBack
import com.zoho.cliq.chatclient.callbacks.AppLockListener
import com.zoho.cliq.chatclient.callbacks.AppticsCallBack
import com.zoho.cliq.chatclient.callbacks.CliqSdkCallBack
import com.zoho.cliq.chatclient.callbacks.EventColorCallBack
import com.zoho.cliq.chatclient.callbacks.MeetingCallBack
import com.zoho.cliq.chatclient.callbacks.PermissionAlertCallBack
import com.zoho.cliq.chatclient.gcm.GcmHandler
import com.zoho.cliq.chatclient.utils.AppUtil
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.NetworkStatus
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object CliqSdk {

    /**
     * Readable from anywhere but assigned only by init.
     */
    lateinit var buildFlavor : String
        private set

    private lateinit var cliqSdkCallBack: CliqSdkCallBack

    private lateinit var context: Application

    private lateinit var gcmHandler: GcmHandler

    internal var apiUrlCallBack: ApiUrlCallBack? = null

    private var meetingCallBack : MeetingCallBack ? = null

    internal var eventColorCallBack : EventColorCallBack ? = null

    /**
     * Created in init, so initConnectionManager, isAppForeGround and the activity-type accessors
     * throw if called before init.
     */
    private lateinit var appLifeCycleListener : AppLifeCycleListener

    private var appLockListenerListener: AppLockListener? = null

    /**
     * IO-dispatcher scope that lives as long as the object; nothing here cancels it.
     */
    internal val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Main-thread scope for work that must touch the UI.
     */
    private val globalScope = CoroutineScope(Dispatchers.Main)

    /**
     * Exposed as a static field to Java; assigned only in init.
     */
    @JvmStatic
    lateinit var appShortName: String

    private var appticsCallBack : AppticsCallBack ? = null

    private var avCallBack : AVCallBack? = null

    private var avCallIncomingMsgsCallBack : AVCallIncomingMessagesCallBack? = null

    private var permissionAlertCallBack : PermissionAlertCallBack? = null

    fun init(context: Application, buildFlavor: String, appShortName: String) {
        this.context = context
        this.buildFlavor = buildFlavor
        appLifeCycleListener = AppLifeCycleListener()
        // A blank or whitespace-only name such as "  " falls back to AppUtil.getAppName(). A
        // non-blank name is kept untrimmed, so " Cliq " keeps its spaces.
        this.appShortName = if (appShortName.trim().isNotEmpty()) appShortName else AppUtil.getAppName()

        val currentUser = CommonUtil.getCurrentUser()
        // With no signed-in user the connection manager is not started here;
        // initConnectionManager() starts it later.
        if(currentUser!=null) {
            appLifeCycleListener.initConnectionManager(context)
            NetworkStatus.setInternetAvailability(
                currentUser,
                ChatServiceUtil.isNetworkAvailable()
            )
        }
    }

    /**
     * Needs init to have run, because both appLifeCycleListener and context are lateinit.
     */
    fun initConnectionManager() {
        appLifeCycleListener.initConnectionManager(context)
    }

    @JvmStatic
    fun getNotificationActivity(): Class<*> {
        return cliqSdkCallBack.getActivityForNotification()
    }

    /**
     * Property form of getAppContext() for Kotlin callers.
     */
    val appContext: Application
        /**
         * The JvmName keeps this getter from clashing with getAppContext() in the JVM signature.
         */
        @JvmName("appContextProperty") get() = getAppContext()

    @JvmStatic
    fun getAppContext(): Application {
        // The explicit check gives a readable message instead of the generic lateinit exception.
        if (!::context.isInitialized) {
            throw RuntimeException("ChatClient is not initialized yet. Make sure to call ChatClient.Builder(this).build() in the application class first")
        }
        return context
    }

    fun showToast(message:String){
        cliqSdkCallBack.showToast(message)
    }

    @JvmStatic
    fun setNonFatalException(exception: Throwable) {
        appticsCallBack?.setNonFatalException(exception)
    }

    // to provide default application id
    fun applicationId(): String {
        // Reads context directly, so calling this before init throws the lateinit exception rather
        // than the message above. The package manager path runs only when applicationContext is
        // null.
        return context.applicationContext?.packageName
            ?: context.packageManager.getPackageInfo(getAppContext().packageName, 0).packageName
    }

    fun setCallBack(cliqSdkCallBack: CliqSdkCallBack) {
        this.cliqSdkCallBack = cliqSdkCallBack
    }

    fun canMakeApiCall(cliqUser : CliqUser?): Boolean {
        return cliqSdkCallBack.canMakeAPICall(cliqUser)
    }

    fun isPasscodeEnabled(cliqUser : CliqUser?): Boolean {
        return cliqSdkCallBack.isPassCodeEnabled(cliqUser)
    }

    fun getChatIdFromCallBack(): String? {
        return cliqSdkCallBack.getChatId()
    }

    fun getChatSDKCallback(): CliqSdkCallBack {
        return cliqSdkCallBack
    }

    fun getGcmHandler(): GcmHandler {
        // Lazily installs an empty anonymous GcmHandler when setGcmHandler was never called; a
        // later setGcmHandler replaces it.
        if(!::gcmHandler.isInitialized) {
            gcmHandler = object : GcmHandler() {
            }
        }
        return gcmHandler
    }

    fun isAppForeGround() : Boolean{
         return appLifeCycleListener.isAppForeGround
    }

    fun onHandleBlockAccess(cliqUser: CliqUser) {
        cliqSdkCallBack.onHandleBlockAccess(cliqUser)
    }

    fun onHandleInvalidClientAccess(cliqUser: CliqUser, errorCode: String) {
        cliqSdkCallBack.handleInvalidClientAccess(cliqUser, errorCode)
    }

    fun setApiUrlCallBack(callBack: ApiUrlCallBack) {
        this.apiUrlCallBack = callBack
    }

    fun setMeetingCallBack(callBack: MeetingCallBack) {
        this.meetingCallBack = callBack
    }

    fun setEventColorCallBack(callBack: EventColorCallBack) {
        this.eventColorCallBack = callBack
    }

    fun getApiUrlCallBack(): ApiUrlCallBack {
        // Unlike the other getters, this throws when unset instead of returning null.
        return apiUrlCallBack ?: throw  RuntimeException("ApiUrlCallBack is null!")
    }

    fun setAppLockListener(listener: AppLockListener) {
        appLockListenerListener = listener
    }

    fun getAppLockListener(): AppLockListener? {
        return appLockListenerListener
    }

    fun getCoroutineScope(): CoroutineScope{
        return coroutineScope
    }

    fun getGlobalScope(): CoroutineScope{
        return globalScope
    }

    fun setGcmHandler(handler: GcmHandler){
        this.gcmHandler = handler
    }

    fun getApptisCallBack(): AppticsCallBack ? {
        return appticsCallBack
    }

    fun setAppticsCallBack(callBack: AppticsCallBack){
        this.appticsCallBack = callBack
    }

    fun getActivityType(): AppActivityType? {
        return appLifeCycleListener.activityType
    }

    fun setActivityType(activityType: AppActivityType?){
        appLifeCycleListener.activityType = activityType
    }

    fun setAVCallBack(avCallBack: AVCallBack){
        this.avCallBack = avCallBack
    }

    fun getAVCallBack(): AVCallBack? {
        return avCallBack
    }

    fun setAvCallIncomingCallBack(callBack: AVCallIncomingMessagesCallBack){
        this.avCallIncomingMsgsCallBack = callBack
    }

    fun getAvCallIncomingCallBack(): AVCallIncomingMessagesCallBack? {
        return avCallIncomingMsgsCallBack
    }

    fun getOngoingGroupCallUser(cliqUser: CliqUser?) : CliqUser?{
        return avCallBack?.getOngoingGroupCallUser(cliqUser)
    }

    fun isGroupCallOngoing(cliqUser: CliqUser?): Boolean {
        // Returns false when no AV callback is registered.
        return avCallBack?.isGroupCallOngoing(cliqUser) ?: false
    }

    fun getMeetingCallBack(): MeetingCallBack?{
        return this.meetingCallBack
    }

    fun setPermissionAlertCallBack(callBack : PermissionAlertCallBack){
        permissionAlertCallBack = callBack
    }

    fun getPermissionAlertCallBack(): PermissionAlertCallBack? {
        return permissionAlertCallBack
    }

    fun getEventColorCallBack() : EventColorCallBack? {
        return eventColorCallBack
    }

}
