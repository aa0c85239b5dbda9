/*
 * Pulls "search" and an optional "zuidlist" from the message bundle and runs the fragment's search
 * task with them.
 */
package com.zoho.chat.ui

import android.os.Handler
import android.os.Message
import android.util.Log

public class SearchExecutionHandler(private val searchFragment: SearchFragment) : Handler() {

    override fun handleMessage(msg: Message) {
        val args = msg.data
        val searchString = args.getString("search")
        val zuid = if (args.containsKey("zuidlist")) args.getString("zuidlist") else null
        try {
            searchFragment.executeSearchTask(searchString, zuid, false)
        } catch (e: Exception) {
            Log.e("SearchExecutionHandler", Log.getStackTraceString(e))
        }
    }
}
