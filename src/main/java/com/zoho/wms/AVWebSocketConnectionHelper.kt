/*
 * Routes messages from the shared WebSocket connection handler into the call library for one
 * wmsId. registerWMSCallBank starts a collector that keeps only successful results and branches on
 * the message type. Type 5000 messages are rewrapped as ACTION, message and msguid and passed to
 * AVCallIncomingMessages.onmessage. Type 59 conference messages start or join a meeting, store
 * downstream state, or go to the group-call client. Connection lifecycle events are then forwarded
 * to AVCallIncomingMessages, and handleDownstreamMsg carries state from one message to later ones.
 */
package com.zoho.wms

import android.content.Context
import android.util.Log

import com.zoho.av_core.AVResult
import com.zoho.av_core.websocket.WMSConnectionCallback
import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.networkutils.AVCallIncomingMessages
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import com.zoho.wms.common.HttpDataWraper
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.constants.GroupCallType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

object AVWebSocketConnectionHelper {
    // Last "handleDownstreamConnected" message, handed on when a meeting is started or joined
    var handleDownstreamMsg: String? = null

    /**
     * Installs one callback object on the shared handler. It captures wmsId, so every forwarded
     * event is tagged with the id given here.
     */
    fun registerConnectionCallback(wmsId: String) {
        WebSocketConnectionHandler.apply {
            setWmsConnectionCallback(object: WMSConnectionCallback{
                // onBeforeConnect and onOpen do nothing; the other four events each forward a
                // single call to AVCallIncomingMessages.
                override fun onBeforeConnect() {
                  
                }

                override fun onConnect() {
                    AVCallIncomingMessages.onConnect(wmsId)
                }

                override fun onOpen() {
                   
                }

                override fun onReconnect() {
                    AVCallIncomingMessages.onWMSReconnect(wmsId)
                }

                override fun onDisConnect() {
                    AVCallIncomingMessages.onWMSDisconnect(wmsId)
                }

                override fun onNetworkUp() {
                    AVCallIncomingMessages.onWMSNetworkup(wmsId)
                }
            })
        }
    }

    /**
     * launch returns at once, so the collector is only scheduled when registerConnectionCallback
     * runs below. Collection lasts until coroutineScope is cancelled, and results whose status is
     * not SUCCESS are dropped without logging.
     */
    fun registerWMSCallBank(
        coroutineScope: CoroutineScope,
        wmsId: String,
        context: Context,
    ) {
        coroutineScope.launch(WebSocketConnectionHandler.wmsCoroutineDispatcher) {
            WebSocketConnectionHandler.wmsMessageCallbacks.collect { res ->
                if(res.status == AVResult.Status.SUCCESS) {
                    // msgObject is null when the result carries no data, and then neither branch
                    // forwards anything.
                    val msgObject = res.data?.wmsMessage
                    when (res.data?.mType) {
                        5000 -> {
                            // value is null when action is missing or not a String.
                            val value = msgObject?.opt("action") as? String
                            CallLogs.d(
                                wmsId,
                                "new wms connection av_live_msg$msgObject"
                            )
                            // CALL_REQUESTED is matched ignoring case, so "call_requested" is
                            // skipped while any other action, such as "CALL_ENDED", is forwarded.
                            if (msgObject != null && msgObject.has("action") && !"CALL_REQUESTED".equals(
                                    value,
                                    true
                                )
                            ) {
                                val msg = msgObject.opt("data")
                                val json = JSONObject()
                                // If a put throws, for example because msguid is absent and the
                                // indexed get fails, the error is logged and the object built so
                                // far is still forwarded, holding ACTION and message but no
                                // msguid.
                                try {
                                    json.apply {
                                        this.put("ACTION", value)
                                        this.put("message", msg)
                                        this.put("msguid", msgObject["msguid"])
                                    }
                                } catch (e: JSONException) {
                                    val error = Log.getStackTraceString(e)
                                    CallLogs.e("LogConstants.TAG", error)
                                }
                                AVCallIncomingMessages.onmessage(
                                    wmsId,
                                    json,
                                    context,
                                    isPNS = false
                                )
                            }
                        }
                        59 -> {
                            // str stays null when opr is absent, which sends the message to the
                            // log in the else branch below.
                            val str = if (msgObject != null && msgObject.has("opr")) msgObject.getString("opr") else null
                            try {
                                // Only module "conference" with an opr is handled; every other
                                // type 59 message is logged as having no opr.
                                if (msgObject != null && msgObject.has("module") && msgObject
                                        .getString("module") == "conference" && str != null
                                ) {
                                    msgObject.toString()
                                    // processMsg needs adhocCallDetails with non-empty caller_id
                                    // and callee_id, status "204", and one of three opr values. A
                                    // missing key inside adhocCallDetails throws and lands in the
                                    // catch below.
                                    val processMsg = msgObject.has("adhocCallDetails")
                                            && (str == "handleConferenceStart" || str == "startRingingAll" || str == "handleDownstreamConnected") && msgObject.getJSONObject("adhocCallDetails")
                                        .getString("caller_id")
                                        .isNotEmpty() && msgObject.getJSONObject("adhocCallDetails")
                                        .getString("callee_id")
                                        .isNotEmpty() && msgObject.getJSONObject("adhocCallDetails")
                                        .getString("status") == "204"
                                    val message = msgObject.toString()
                                    // The first three branches also need CallServiceV2.isRunning.
                                    // When it is false, even a qualifying message falls through to
                                    // the group-call checks.
                                    if (processMsg && CallServiceV2.isRunning && str == "handleConferenceStart") {
                                        val eventType =
                                            if (msgObject["conferenceType"] == "audio") GroupCallType.AUDIO else GroupCallType.VIDEO
                                        // A title that is not a String throws a
                                        // ClassCastException, which the catch below logs.
                                        val title = msgObject["title"] as String
                                        // If no handler is set the start is skipped.
                                        // handleDownstreamMsg is null until a
                                        // handleDownstreamConnected message has been stored.
                                        ZAVCallv2Util.handler?.startMeetingWithoutConsent(
                                            wmsId,
                                            eventType,
                                            title,
                                            message,
                                            handleDownstreamMsg
                                        )
                                    } else if (processMsg && CallServiceV2.isRunning && str == "startRingingAll") {
                                        ZAVCallv2Util.handler?.joinMeetingWithoutConsent(
                                            wmsId,
                                            message,
                                            handleDownstreamMsg
                                        )
                                    } else if (processMsg && CallServiceV2.isRunning && str == "handleDownstreamConnected") {
                                        // Nothing here clears this value, so each later start or
                                        // join receives the most recently stored message.
                                        handleDownstreamMsg = message
                                    } else if (ZohoCalls.getInstance(wmsId)!!.isGroupCallOngoing() && ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(
                                            wmsId
                                        ) == false
                                    ) {
                                        // Reached when the branches above do not apply. The !!
                                        // throws if no ZohoCalls instance exists for wmsId, and a
                                        // null handler makes the comparison false, so nothing is
                                        // forwarded then.
                                        ZohoCalls.getInstance(wmsId)?.groupCallClient?.messagingObserver?.onMessage(
                                            str,
                                            message,
                                            false
                                        )
                                    } else if (ZohoCalls.getInstance(wmsId)?.isIncomingCall(str)!!) {
                                        // Reached only when the instance reports str as an
                                        // incoming call. initializeGroupCallFromApp runs before
                                        // the observer lookup, and both are skipped unless the
                                        // flag is explicitly false.
                                        if (ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(wmsId) == false) {
                                            ZAVCallv2Util.handler?.initializeGroupCallFromApp(wmsId)
                                            ZohoCalls.getInstance(wmsId)
                                                ?.groupCallClient?.messagingObserver
                                            ?.onIncomingMessage(
                                                    wmsId,
                                                    str,
                                                    message,
                                                    CallServiceV2.isRunning,
                                                    false
                                                )
                                        }
                                    }
                                } else {
                                    CallLogs.e(
                                        "LogConstants.TAG",
                                        "opr value is null -> $msgObject"
                                    )
                                }
                            } catch (exception: Exception) {
                                // The catch sits inside the collect lambda, so a bad message is
                                // logged and collection goes on with the next one.
                                CallLogs.e(
                                    wmsId,
                                    "${HttpDataWraper.getString(msgObject)} ${Log.getStackTraceString(exception)}"
                                )
                            }
                        }
                    }
                }
            }
        }
        // Runs right after the collector is launched, not after the first message arrives.
        registerConnectionCallback(wmsId)
    }
}
