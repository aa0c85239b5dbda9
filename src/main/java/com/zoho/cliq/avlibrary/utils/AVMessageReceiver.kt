/*
 * Dispatches broadcasts by their "message" string extra to the matching AVBroadcastListener
 * method; a missing or unknown message, or a null intent, is ignored.
 */
package com.zoho.cliq.avlibrary.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zoho.cliq.avlibrary.callbacks.AVBroadcastListener
import com.zoho.zohocalls.library.commons.ZohoCallsNotificationUtil

class AVMessageReceiver(private val avBroadcastListener: AVBroadcastListener) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when(intent?.getStringExtra("message")) {
            "endcall" -> {
                avBroadcastListener.onEndCallfromBroadCast("")
                ZohoCallsNotificationUtil.reMoveAllCallNotification(context!!)
            }
            "onNewCall" -> { avBroadcastListener.onNewCall() }
            "closeStream" -> { avBroadcastListener.onCloseStream() }
            "callAlreadyEnded" -> { avBroadcastListener.onCallAlreadyEnded(intent.getStringExtra("call_id")) }
            "speakerswitch" -> { avBroadcastListener.onSpeakerSwitchFromBroadcast() }
            "answerCall" -> { avBroadcastListener.onAnswerFromBroadcast(intent.getStringExtra("call_id")!!) }
        }
    }
}
