/*
 * Broadcast receiver that retries failed messages. It returns early without a network or a
 * signed-in current user. When failures exist, it sends unsent messages on the disk I/O executor;
 * otherwise it calls the application's cancelFailedManagerSend.
 */
package com.zoho.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.AppExecutors
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

class RetryFailedMessages: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {


        if (!ChatServiceUtil.isNetworkAvailable()) {
            return
        }

        var user: CliqUser? = CommonUtil.getCurrentUser()

        if (user == null || !IAMOAUTH2Util.isUserSignedIn(user)) {
            return
        }

        var isFailedMessageExist = ChatServiceUtil.isFailureExistToIndicate(user!!)
        if (isFailedMessageExist) {
            // Sending runs off the receiver's thread; if AppExecutors.instance or its executor is
            // null, nothing is sent and no error is raised.
            AppExecutors.instance?.diskIO()?.execute { ChatServiceUtil.sendUnsentMessages(user!!) }
        } else {
            MyApplication.getAppContext().cancelFailedManagerSend()
        }
    }
}
