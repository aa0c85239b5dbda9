/*
 * A TimerTask that clears stale typing indicators and then retries unsent messages. Each run scans
 * chat history rows with a non-zero typing time and resets any older than ten seconds. It
 * broadcasts force_idle to the visible chat screen, then sends one popup broadcast if anything was
 * reset. The unsent-message calls run after the scan, even if the scan throws.
 */
package com.zoho.chat.ui

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.chat.MyApplication
import com.zoho.chat.constants.ChatConstants
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.util.TimerTask

class StatusTimer(private val cliqUser: CliqUser?) : TimerTask() {

    override fun run() {
        var res : Cursor? = null
        try{
            // If the query returns null, the method returns here, and the unsent-message calls
            // below are skipped.
            res = CursorUtility.INSTANCE.executeRawQuery(cliqUser,"select CHATID, TYPINGSTIME from zohochathistory where TYPINGSTIME<>0") ?: return
            var chids = false
            while(res.moveToNext()){
                val ch_id = res.getString(0)
                val type_ts = res.getLong(1)
                if(type_ts != 0L){
                    // Integer seconds. 10,999 ms gives 10 and is kept, while 11,000 ms gives 11
                    // and is reset.
                    val td = (System.currentTimeMillis()-type_ts)/1000
                    if(td>10){
                        ChatServiceUtil.resetTypingTime(cliqUser,ch_id)
                        // force_idle is sent only while the chat history is shown, or while the
                        // open chat's id contains this chat id.
                        if(ChatConstants.currenttag == "ChatHistory" || (ChatConstants.currenttag == "ChatActivity" 
                                && com.zoho.cliq.chatclient.constants.ChatConstants.currchatid?.contains(ch_id) == true)) {
                            try{
                                val `is` = Intent("chatmessage")
                                val arg = Bundle()
                                arg.putString("message", "force_idle")
                                arg.putString("chid", ch_id)
                                `is`.putExtras(arg)
                                LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(`is`)
                            }catch (e:Exception){
                                Log.getStackTraceString(e)
                            }
                        }
                        chids = true
                    }
                }
            }
            // A single popup broadcast with index "0" covers all chats reset in this pass.
            if(chids){
                val `is` = Intent("popup")
                val arg = Bundle()
                arg.putString("message", "popup")
                arg.putString("index", "0")
                `is`.putExtras(arg)
                LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(`is`)
            }
        }catch (e:Exception){
            Log.e("StatusTimer", Log.getStackTraceString(e))
        }finally {
            res?.close()
        }
        // Also reached after an exception above, so unsent messages are still retried.
        ChatServiceUtil.resetUnsent(cliqUser)
        ChatServiceUtil.sendUnsentMessages(cliqUser)
    }
}
