/*
 * Handles a broadcast whose data is a URL: resolves the user named by the currentuser extra, then
 * either shows a toast when external sharing is restricted or opens the system share chooser with
 * the URL as plain text. If any step throws, the URL is copied to the clipboard instead.
 */
package com.zoho.chat.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.zoho.chat.R
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.RestrictionsUtils

class ChromeTabReceiver : BroadcastReceiver() {

    companion object{
        const val KEY_ACTION: String = "action"
        const val ACTION_ACTION_BUTTON=1
    }

    /**
     * Stays null when the intent has no currentuser extra; the restriction check and clipboard
     * fallback then receive null.
     */
    private var cliqUser : CliqUser? = null

    override fun onReceive(context: Context, intent: Intent) {

        val url = intent.dataString
        try {

            if (intent.getStringExtra("currentuser") != null) {
                cliqUser = CommonUtil.getCurrentUser(context,intent.getStringExtra("currentuser"))
            }

            if(RestrictionsUtils.isActionRestricted(cliqUser, context.getString(R.string.restrict_external_share_key))){
                ViewUtil.showToastMessage(context, context.getString(R.string.restrict_share_toast))
            }else if (url != null) {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, url)
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                val shareIntent: Intent = Intent.createChooser(
                    sendIntent,
                    context.getString(R.string.chat_bottomsheet_permalink_share)
                )
                // Needed because startActivity is called with the receiver's Context, which is not
                // an Activity.
                shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(shareIntent)

            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            ViewUtil.copyToClipBoard(cliqUser,url)
        }
    }
}
