/*
 * Reacts to a notification-dismiss broadcast by removing every stored push notification row for
 * the resolved user, then broadcasting the close action.
 */
package com.zoho.cliq.chatclient.chats.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.BroadcastConstants
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.utils.CommonUtil

class DeleteNotification : BroadcastReceiver() {
    /**
     * Overwritten on every onReceive, so it never carries a user between broadcasts.
     */
    private var cliqUser: CliqUser? = null

    override fun onReceive(context: Context, intent: Intent) {
        try {
            cliqUser = CommonUtil.getCurrentUser(context)

            // The "currentuser" extra, when present, replaces the default current user.
            if (intent.getStringExtra("currentuser") != null) {
                cliqUser =
                    CommonUtil.getCurrentUser(context, intent.getStringExtra("currentuser"))
            }
            // Null selection and arguments delete every row in the PushNotification table, not
            // just one notification.
            CursorUtility.INSTANCE.delete(
                cliqUser,
                CliqSdk.getAppContext().contentResolver,
                ZohoChatContract.PushNotification.CONTENT_URI,
                null,
                null
            )
            context.sendBroadcast(Intent(BroadcastConstants.getActionClose(context)))
        } catch (exp: Exception) {
            Log.getStackTraceString(exp)
        }

    }
}
