/*
 * A timer task whose ticks hand stats collection to the model's executor, so the work runs there
 * rather than on the timer's thread. Each run asks the model for stats and bumps the model's run
 * counter. On every 30th run it posts the gathered statsobject and then starts a fresh one. The
 * counter and the stats object are kept on the model and shared across runs.
 */
package com.zoho.cliq.avlibrary.model

import com.zoho.chat.zohocalls.logException

import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.networkutils.AvApiUtils
import org.json.JSONObject
import java.util.TimerTask

class EnableStatTask(val model: AVPeerConnectionModel, val currentUser: String) : TimerTask() {
    override fun run() {
        val executor = model.executor
        executor.execute { runStatsTask(model, currentUser) }
    }

    companion object {
        fun runStatsTask(model: AVPeerConnectionModel, currentUser: String) {
            model.getStats()
            model.count += 1
            // Collected stats are sent every 30 runs
            if (model.count % 30 == 0) {
                // If the network is down on a 30th run, nothing is sent and statsobject is not
                // reset, so it keeps growing until a later multiple of 30, such as run 60.
                if (ZAVCallv2Util.isNetworkAvailable()) {
                    val params = JSONObject()
                    try {
                        params.put("data", model.statsobject)
                    } catch (e: Exception) {
                        e.logException("getStackTraceString(e)", model.sessionModelobject.getCurrentUserId())
                    }
                    AvApiUtils.callSendStats(currentUser, model.callId, model, params, false)
                    // Reset only after the send call, so the next batch starts empty.
                    model.statsobject = JSONObject()
                }
            }
        }
    }
}
