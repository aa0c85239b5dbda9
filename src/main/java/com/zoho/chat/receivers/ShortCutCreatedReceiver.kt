/*
 * Shows a toast confirming a chat shortcut was added, with the shortcut's title taken from the
 * received broadcast's "title" extra.
 */
package com.zoho.chat.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.zoho.chat.R
import com.zoho.chat.utils.ViewUtil

class ShortCutCreatedReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            val userInfo = intent?.extras
            // A null intent or missing extras gives a null title instead of throwing, because of
            // the safe calls.
            val title = userInfo?.getString("title")
            ViewUtil.showToastMessage(context,context?.getString(R.string.chat_shortcut_added_success,title))
        }catch (ex:Exception){
            Log.getStackTraceString(ex)
        }
    }
}
