/*
 * For each IAM account that has a passcode lock on and a WHICH_LOCK_STATUS other than 0, asks the
 * app lock callback whether the app is unlocked. If it is, stores BOOT_COMPLETED = true for that
 * account. The received intent's action is never checked. Failures for one account are logged and
 * skipped, and the outer catch logs failures in reading the account list.
 */
package com.zoho.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.zoho.chat.applock.AppLock
import com.zoho.chat.applock.AppLockUtil
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.util.Hashtable

class BootCompleteReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            val iamUsers = IAMOAUTH2Util.getIAMUsers(context)
            for (iamuser_zsoid in iamUsers) {
                try {
                    // Each entry must be a Hashtable whose "wmsid" value is the account id; any
                    // other type throws ClassCastException, which the inner catch logs.
                    val zsoid = (iamuser_zsoid as Hashtable<*, *>)["wmsid"] as String?
                    val cliqUser = CommonUtil.getCurrentUser(context,zsoid)
                    if (cliqUser != null) {
                        val isPasscodeEnabled = AppLockUtil.isPasscodeEnabled((cliqUser))
                        // An unset status reads as the default -1, which is not 0, so accounts
                        // with no stored status still go on to the unlock check.
                        if (isPasscodeEnabled && AppLockUtil.getInt(cliqUser,"WHICH_LOCK_STATUS",-1) != 0) {
                            val result = AppLock.getApplockCallback().checkAppUnlockedStatus()
                            if (result) {
                                AppLockUtil.put(cliqUser,"BOOT_COMPLETED",true)
                            }
                        }
                    }
                }catch (e: Exception){
                    // One failing account does not stop the flag being set for the others.
                    Log.e("BootCompleteReceiver", Log.getStackTraceString(e))
                }
            }
        }catch (e: Exception){
            // Reached only when fetching or iterating the account list fails, since per-account
            // errors are caught above.
            Log.e("BootCompleteReceiver", Log.getStackTraceString(e))
        }
    }
}
