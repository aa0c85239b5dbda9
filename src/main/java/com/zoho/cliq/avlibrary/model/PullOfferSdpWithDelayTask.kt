/*
 * A timer task that asks the model to pull the offer SDP again. It pulls only while the current
 * user's websocket is connected and frequent polling is off, and it logs on every run.
 */
package com.zoho.cliq.avlibrary.model

import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import java.util.TimerTask

internal class PullOfferSdpWithDelayTask(private val model: AVPeerConnectionModel) : TimerTask() {

    override fun run() {
        val id = model.sessionModelobject.getCurrentUserId()
        CallLogs.d(id, " wms is connected in pullOfferSDPWithDelay")
        if (CallServiceV2.isWebSocketConnected(model.sessionModelobject.getCurrentUserId()) && !ZAVCallv2Util.handler!!.isFrequentPollingEnabled(model.sessionModelobject.getCurrentUserId())) {
            model.pullOfferSDPWithDelay()
        }
    }
}
