/*
 * Lets the host app supply theme, notification and activity details, and handle blocking, invalid
 * access, logout and profile sync. Several members have default bodies, so implementers override
 * them only when needed: the empty hooks do nothing, getChatId returns null and isPassCodeEnabled
 * returns false.
 */
package com.zoho.cliq.chatclient.callbacks

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.BlockReason

interface CliqSdkCallBack {

    fun isLightTheme(cliqUser: CliqUser): Boolean

    fun onHandleBlockAccess(cliqUser: CliqUser){

    }

    fun getActivityForNotification(): Class<*>

    fun getAppThemeColor(cliqUser: CliqUser) : String
    fun initHandlers(cliqUser: CliqUser)

    fun getChatId(): String? {
        return null
    }

    fun enableFailedMsgRetry(){

    }

    fun handleBlockedUser(cliqUser: CliqUser, reason: BlockReason)

    fun handleInvalidClientAccess(cliqUser: CliqUser, errorCode : String)

    fun showToast(message:String)

    fun logOutUser(userDataCleared : Boolean)

    fun retainUser(){
    }

    fun unRegisterCallBacks(){

    }

    fun recreateActivity(){

    }

    fun onClearFragmentInstance(){

    }

    fun isPassCodeEnabled(cliqUser: CliqUser?): Boolean{
        return  false
    }

    /**
     * The default of true allows every API call unless an implementer overrides it.
     */
    fun canMakeAPICall(cliqUser: CliqUser?): Boolean {
        return true
    }

    fun isThreadFeatureEnabled(): Boolean

    fun onUserDeleted(zuid: String)

    fun sendBroadCast(action: String)

    fun isScreenPresent(): Boolean

    fun isExternalScreenPresent(): Boolean

    fun isThemeChanged(): Boolean

    fun isDarkTheme(userId: String): Boolean

    fun isImmersivelyHidden(): Boolean

    fun punchLog(log: String)

    fun stopActivityReceivers(shouldStop: Boolean)

    fun syncProfile(newSave: Boolean, cliqUser: CliqUser)

    fun sendColorUpdate(cliqUser: CliqUser)
}
