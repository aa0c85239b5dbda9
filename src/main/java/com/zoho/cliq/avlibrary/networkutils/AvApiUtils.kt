/*
 * Turns call events from the audio/video call flow into JSON request bodies and passes each one to
 * a lower-level request function that runs on an IO coroutine. These events include cancel, miss,
 * decline, end, SDP offers and answers, ICE candidates, mic, camera and hold changes, stats,
 * handoff and feedback. Most entry points build their body on the calling thread and read the
 * clock before launching. They then launch on either the shared CallServiceV2.ioScope or a fresh
 * CoroutineScope(Dispatchers.IO). A null ioScope means the safe call sends nothing, while a fresh
 * scope always launches. Most launches skip the request when currentUser is null, some force it
 * with !!, and a few pass it on nullable.
 */
package com.zoho.cliq.avlibrary.networkutils

import android.content.Context
import android.util.Log


import com.google.gson.Gson
import com.zoho.chat.zohocalls.isArattaiHandler
import com.zoho.chat.zohocalls.logException
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.callbacks.AVCallAPICallbacks
import com.zoho.cliq.avlibrary.callbacks.AVIncomingMsgCallbacks
import com.zoho.cliq.avlibrary.callbacks.CallInitiateListener
import com.zoho.cliq.avlibrary.callbacks.CallbandCallbacks
import com.zoho.cliq.avlibrary.constants.AVCallV2Constants
import com.zoho.cliq.avlibrary.getAVWebSocketUserId
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.service.EventObj
import com.zoho.cliq.avlibrary.utils.CallLogs
import com.zoho.messenger.api.PEXLibrary
import com.zoho.wms.common.pex.PEXException

import java.net.URL
import kotlin.jvm.internal.Ref
import java.util.Date

import javax.net.ssl.HttpsURLConnection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no instance state; all entry points sit in the companion, so callers use
 * AvApiUtils.method(...) without constructing anything.
 */
class AvApiUtils {
    companion object {
         /**
          * Reached only through callAVEndCall with "cancel". The clock is read before launching,
          * so the recorded time is the moment of the request, not when an IO thread picks it up.
          */
         private fun cancelCall(currentUser: String?, callId: String, callback: AVCallAPICallbacks?) {
           val rttVal =   System.currentTimeMillis()
            // A fresh scope rather than CallServiceV2.ioScope, so the cancel is launched even
            // while the shared scope is null.
            val coroutineScope = CoroutineScope(Dispatchers.IO)
            coroutineScope.launch {
                if (currentUser != null) {
                    doCancelCall(callId,currentUser,rttVal)
                }
            }
        }


		/**
		 * Reached only through callAVEndCall with "missed". The body {"value":"CALL_MISSED"} goes
		 * to the four-argument missedCall, a different function despite the shared name.
		 */
		private fun missedCall(currentUser: String?, callId: String, callback: AVCallAPICallbacks?) {
             val wmsRTT = System.currentTimeMillis()
            val run = JSONObject()
            run.put("value", "CALL_MISSED")
           val coroutineScope = CoroutineScope(Dispatchers.IO)
            coroutineScope.launch {
                if (currentUser != null) {
                    missedCall(callId,run,currentUser,wmsRTT)
                }
            }
        }

       /**
        * Date().time gives the same epoch milliseconds as System.currentTimeMillis(); the work
        * goes to the same-named overload taking (callId, body, user, time).
        */
       fun addUsersInAVCall(currentUser: String?, callId: String, bodyObject: JSONObject) {
            var sendTime = Date().time
           val coroutineScope = CallServiceV2.ioScope;
            // ioScope is nullable; when it is null the safe call skips the launch and no request
            // is made, with nothing reported.
            coroutineScope?.launch(Dispatchers.IO) {
                if (currentUser != null) {
                    addUsersInAVCall(callId,bodyObject,currentUser,sendTime)
                }
            }
        }

        fun calculateWMSRTT(currentUser: String?, callback: AVCallAPICallbacks?) {
            try {
                // Picks the id the round trip is measured for: the WebSocket user id when the
                // handler reports WMS enabled for this user, otherwise currentUser itself. A null
                // handler also falls back to currentUser.
                var rttCalledUserName = if(ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(currentUser) == true) getAVWebSocketUserId(currentUser) else currentUser

                // The RTT arrives later through the lambda, not as a return value; with a null
                // callback the measured value is dropped.
                PEXLibrary.fetchRoundTripTime(
                    rttCalledUserName
                ) { rtt -> callback?.updateWMSRTT(rtt) }
            } catch (e: Exception) {
                // Failures are only logged, so the caller gets neither an RTT nor an error.
                e.logException("getStackTraceString(e)", currentUser);
            } catch (e: PEXException) {
                val e1 = e
                CallLogs.e(currentUser, Log.getStackTraceString(e1));
            }
        }


        fun callAVCallConnected(currentUser: String?, call_id: String?, callback: CallInitiateListener?) {
            val wmsRtt = System.currentTimeMillis()
            val body = JSONObject()
            body.put("value", "CALL_CONNECTED")
            val coroutineScope = CallServiceV2.ioScope;
            coroutineScope?.launch(Dispatchers.IO) {
                if (currentUser != null) {
                    // call_id must be non-null whenever currentUser is; the !! throws inside the
                    // coroutine, after this method has already returned.
                    callAVCallConnected(call_id!!,body,currentUser,wmsRtt)
                }
            }
        }

        fun callAVCallReceived(currentUser: String?, call_id: String?, callback: CallInitiateListener?) {
            val wmsRtt = System.currentTimeMillis()
            val ui = JSONObject()
            ui.put("value", "CALL_RECEIVED")
            // A null currentUser gives a null clientTime, and org.json's put with a null value
            // removes the key, so the body then carries only "value".
            val clientTime = currentUser?.let { AVCallV2Constants.getClientTime(it) }
            ui.put("client_time", clientTime)
            val coroutineScope = CoroutineScope(Dispatchers.IO)
            coroutineScope.launch {
                if (currentUser != null) {
                    // Unlike the other status senders here, the callback is forwarded to the
                    // request.
                    callAVCallReceived(currentUser,call_id!!,ui,wmsRtt,callback)
                }
            }
        }


        fun callAVEndCall(currentUser: String?, call_id: String?, disconnectType: String, callback: AVCallAPICallbacks?) {
            // Maps the disconnect type to one of four senders; any other value, e.g. "hangup",
            // falls to endCall just like "end". call_id!! runs on the caller's thread before any
            // launch, so a null id throws here.
            when (disconnectType) {
                "cancel" -> {
                    cancelCall(currentUser, call_id!!, callback)
                }
                "missed" -> {
                    missedCall(currentUser, call_id!!, callback)
                }
                "end" -> {
                    endCall(currentUser, call_id!!, callback)
                }
                "decline" -> {
                    declineCall(currentUser, call_id!!, callback)
                }
                else -> {
                    endCall(currentUser, call_id!!, callback)
                }
            }
        }


       fun callAVEndCallWithUrl(currentUser: String?, url: String) {
            val coroutineScope = CoroutineScope(Dispatchers.IO)
            coroutineScope.launch {
                if (currentUser != null) {
                    callAVEndCallWithUrl(url,currentUser)
                }
            }
        }

       fun callAVSendAnswerSDP(
            currentUser: String?,
            call_id: String?,
            description: String?,
            trackId: JSONObject?,
            clientSupport: JSONObject?,
            callback: AVCallAPICallbacks,
            reconnectionId: Int,
            isRenegotiation: Boolean
        ) {
              val bodyObject = JSONObject()
            val descriptionObject = JSONObject()
            descriptionObject.put("type", "answer")
            descriptionObject.put("sdp", description)
            // A positive reconnectionId marks a reconnection; 0 (first connection) or a negative
            // value leaves both keys out.
            if (reconnectionId > 0) {
                bodyObject.put("connection_state", "reconnection")
                bodyObject.put("reconnection_id", reconnectionId.toString())
            }
            // Runs after the reconnection block and writes the same "connection_state" key, so it
            // wins. With reconnectionId 2 and isRenegotiation true, the body ends with
            // "renegotiate" plus reconnection_id "2". A transferring call gets "reinit" even when
            // isRenegotiation is true.
            if (CallServiceV2.callState == CallServiceV2.CallState.CALL_TRANSFERRING) {
                bodyObject.put("connection_state", "reinit")
            } else if (isRenegotiation) {
                bodyObject.put("connection_state", "renegotiate")
            }
            bodyObject.put("client_support", clientSupport)
            bodyObject.put("tracks_media_id", trackId)
            bodyObject.put("description", descriptionObject)
            val clientTime = currentUser?.let { AVCallV2Constants.getClientTime(it) }
            bodyObject.put("client_time", clientTime)
            val coroutineScope = CoroutineScope(Dispatchers.IO)
            coroutineScope.launch {
                if (currentUser != null) {
                    callAVSendAnswerSdp(call_id!!,bodyObject,currentUser,callback)
                }
            }
        }

       /**
        * state and time go through unchanged as "state" and "action_time"; call_id is passed on
        * nullable.
        */
       fun callAVSendCamStatus(currentUser: String?, call_id: String?, state: String, time: String, callback: AVCallAPICallbacks) {
              val bodyObject = JSONObject()
            bodyObject.put("state", state)
            bodyObject.put("action_time", time)
           val coroutineScope = CallServiceV2.ioScope;
            coroutineScope?.launch(Dispatchers.IO) {
                if (currentUser != null) {
                    callAVSendCamStatus(call_id,bodyObject,currentUser,callback)
                }
            }
        }

       fun callAVSendHoldStatus(currentUser: String?, call_id: String?, state: String, time: String, callback: AVCallAPICallbacks) {
           // Unlike the mic and camera senders, a null call_id here means no body is built and
           // nothing is sent.
           if (call_id != null) {
               val bodyObject = JSONObject()
               bodyObject.put("state", state)
               bodyObject.put("action_time", time)
              val coroutineScope = CallServiceV2.ioScope;
               coroutineScope?.launch(Dispatchers.IO) {
                   if (currentUser != null) {
                       callAVSendHoldStatus(call_id,bodyObject,currentUser,callback)
                   }
               }
           }
       }

       /**
        * wmsRttVal defaults to 0 and is only logged; it does not go into the body.
        */
       fun callAVSendIceCandidates(currentUser: String?, call_id: String?, iceCandidates: JSONArray?, reconnectionId: Int, callback: AVCallAPICallbacks, wmsRttVal:Long = 0  ) {
           CallLogs.d(currentUser, "WMS RTT Value AVSendIceCandidates -> $wmsRttVal")
            val bodyObject = JSONObject()
            if (reconnectionId > 0) {
                bodyObject.put("connection_state", "reconnection")
                bodyObject.put("reconnection_id", reconnectionId.toString())
            }
            // A null iceCandidates array leaves the "ice_candidates" key out.
            bodyObject.put("ice_candidates", iceCandidates)
            val clientTime = currentUser?.let { AVCallV2Constants.getClientTime(it) }
            bodyObject.put("client_time", clientTime)
           val coroutineScope = CallServiceV2.ioScope;
            coroutineScope?.launch(Dispatchers.IO) {
                if (currentUser != null) {
                    callAVSendIceCandidates(call_id,bodyObject,currentUser)
                }
            }
        }

        fun callAVSendMicStatus(currentUser: String?, call_id: String?, state: String, time: String, callback: AVCallAPICallbacks) {
            val bodyObject = JSONObject()
            bodyObject.put("state", state)
            bodyObject.put("action_time", time)
           val coroutineScope = CallServiceV2.ioScope;
            coroutineScope?.launch(Dispatchers.IO) {
                if (currentUser != null) {
                    callAVSendMicStatus(call_id,bodyObject,currentUser,callback)
                }
            }
        }

       /**
        * Same connection_state layering as the answer path, but the override is "handoff" during
        * CALL_HAND_OFF; turn_type is added on every call.
        */
       fun callAVSendOfferSDP(currentUser: String?, call_id: String?, description: String?, trackId: JSONObject?, turnServerType : String, clientSupport: JSONObject?, callback: AVCallAPICallbacks, reconnectionId: Int, isRenegotiation: Boolean) {
            val bodyObject = JSONObject()
            val descriptionObject = JSONObject()
            descriptionObject.put("type", "offer")
            descriptionObject.put("sdp", description)
           if (reconnectionId > 0) {
                bodyObject.put("connection_state", "reconnection")
                bodyObject.put("reconnection_id", reconnectionId.toString())
            }
            bodyObject.put("turn_type", turnServerType)
            // === on an enum constant compares identity, which for enums gives the same result as
            // ==.
            if (CallServiceV2.callState === CallServiceV2.CallState.CALL_HAND_OFF) {
                bodyObject.put("connection_state", "handoff")
            } else if (isRenegotiation) {
                bodyObject.put("connection_state", "renegotiate")
            }
            bodyObject.put("tracks_media_id", trackId)
            bodyObject.put("client_support", clientSupport)
            bodyObject.put("description", descriptionObject)
            val clientTime = currentUser?.let { AVCallV2Constants.getClientTime(it) }
            bodyObject.put("client_time", clientTime)
           val coroutineScope = CallServiceV2.ioScope;
            coroutineScope?.launch(Dispatchers.IO) {
                if (currentUser != null) {
                    callAVSendOfferSDP(call_id,bodyObject,currentUser,callback)
                }
            }
        }

        fun callAnswerCall(currentUser: String?, call_id: String, description: String?, trackId: JSONObject?,
                                   clientSupport: JSONObject?, callback: AVCallAPICallbacks,isOfferPreviouslySet:Boolean, wmsRttVal: Long) {
            CallLogs.d(currentUser, "Answer Call WMSRTT - $wmsRttVal")
            // Without a description the answer goes with an empty body (the server replies with
            // the caller's offer). currentUser is not null-checked here.
            var bodyObject: JSONObject? = null
            if (description != null) {
                bodyObject = JSONObject()
                val descriptionObject = JSONObject()
                descriptionObject.put("type", "answer")
                descriptionObject.put("sdp", description)
                bodyObject.put("client_support", clientSupport)
                bodyObject.put("tracks_media_id", trackId)
                bodyObject.put("description", descriptionObject)
                val clientTime = currentUser?.let { AVCallV2Constants.getClientTime(it) }
                bodyObject.put("client_time", clientTime)
            }
           val coroutineScope = CallServiceV2.ioScope;
            coroutineScope?.launch(Dispatchers.IO) {
                // The body is wrapped in a mutable Ref holder, so the callee receives a reference
                // whose element it can replace. bodyObject ?: JSONObject() keeps the holder
                // non-null, giving {} when description was null.
                callAnswerCallRequest(call_id,Ref.ObjectRef<JSONObject>().also { it.element = bodyObject ?: JSONObject() },currentUser!!,callback,isOfferPreviouslySet)
            }
        }

        fun callInitiateCall(currentUser: String?, userId: String, callType: String,
								  callback: AVCallAPICallbacks, clientSupport: JSONObject, isSecretChatCall: Boolean = false) {
           var wmsRtt:Long = 0
            // Outside the Arattai handler, isArattai is null whatever isSecretChatCall is; inside
            // it, it carries that flag as true or false.
            val isArattai: Boolean? = if (ZAVCallv2Util.isArattaiHandler()) isSecretChatCall else null
            val coroutineScope = CallServiceV2.ioScope;
            coroutineScope?.launch(Dispatchers.IO) {

                // The LongRef starts at 0 and is not read afterwards, so any value the callee
                // writes into it stays inside the coroutine.
                initiateCallRequest(Ref.LongRef().also { it.element = wmsRtt },userId,currentUser!!,callType,clientSupport,isArattai,callback)
            }
        }



		/**
		 * statusCode becomes the "value" field unchanged, so the caller chooses the code;
		 * currentUser!! throws inside the coroutine when it is null.
		 */
		fun callMissedOnBusy(currentUser: String?, callId: String, statusCode: String) {
            var sendTime = Date().time;
            var body = JSONObject()
            body.put("value", statusCode);
            var clientTime = currentUser?.let { AVCallV2Constants.getClientTime(it) };
            body.put("client_time", clientTime);
            val coroutineScope = CoroutineScope(Dispatchers.IO)
            coroutineScope.launch {
                missedOnBusyRequest(currentUser!!,callId,body,sendTime)
            }
        }

       fun callPullOfferSDP(currentUser: String?, call_id: String?, callback: AVCallAPICallbacks) {
            val sendTime = Date().time
           val coroutineScope = CallServiceV2.ioScope;
            coroutineScope?.launch(Dispatchers.IO) {
                if (currentUser != null) {
                    pullOfferSdpRequest(call_id!!, currentUser, sendTime,callback)
                }
            }
        }

        /**
         * currentUser goes on nullable here, so the null case is left to doCallSendStats.
         */
        fun callSendStats(currentUser: String?, call_id: String?, callback: AVCallAPICallbacks, stats: JSONObject,isnetwork:Boolean) {
            var sendTime = Date().time
            val coroutineScope = CallServiceV2.ioScope;
            coroutineScope?.launch(Dispatchers.IO) {
                    doCallSendStats(call_id,stats,currentUser,sendTime,callback)
            }
        }

        /**
         * Reached from callAVEndCall with "decline" and also callable directly; currentUser goes
         * on nullable.
         */
        fun declineCall(currentUser: String?, callId: String, callback: AVCallAPICallbacks?) {

            var sendTime = Date().time;
            val coroutineScope = CoroutineScope(Dispatchers.IO)
            coroutineScope.launch {
                doDeclineCall(currentUser,callId,sendTime)
            }
        }

        /**
         * Also the fallback for unknown disconnect types in callAVEndCall; currentUser goes on
         * nullable as in declineCall.
         */
        fun endCall(currentUser: String?, callId: String, callback: AVCallAPICallbacks?) {

            var sendTime = Date().time;
            val coroutineScope = CoroutineScope(Dispatchers.IO)
            coroutineScope.launch {
                doEndCall(callId,currentUser,sendTime)
            }
        }

       /**
        * seqNo is forwarded as given, and the send time is read before the launch.
        */
       fun frequentPollingEvent(currentUser: String?, call_id: String?, seqNo: Int, callback: AVIncomingMsgCallbacks) {
            val sendTime = Date().time
           val coroutineScope = CallServiceV2.ioScope;
            coroutineScope?.launch(Dispatchers.IO) {
                if (currentUser != null) {
                    doFrequentPollingEvent(call_id,seqNo,currentUser,sendTime,callback)
                }
            }
        }

		/**
		 * Suspends the caller until the probe download job finishes, then returns the time in
		 * milliseconds taken from the shared holder. handler!! throws at once if no handler is
		 * set.
		 */
		suspend fun getCdnDownloadFile(currentUser: String?) : Long{

            val handler = ZAVCallv2Util.handler!!
            CallLogs.d(currentUser, "DC name - " + handler.getDcDomain(currentUser))
            // Stays at 5000 unless the download job updates it
            var calculatedTime: Long = 5000
            var rttValue = System.currentTimeMillis();
            // The probe is a fixed image path appended to this user's base URL.
            val cdnUrl = ZAVCallv2Util.handler?.getBaseUrl(currentUser) +  "/officechat/images/default/av_network_prediction.png"

          val  coroutineScope = CallServiceV2.ioScope;
          val job =   coroutineScope?.launch(Dispatchers.IO) {
                // The local var cannot be handed to cdnDownloadFile by reference, so it is copied
                // into a LongRef. The callee may overwrite element, and the result is then copied
                // back.
                val timeRef = Ref.LongRef().also { it.element = calculatedTime }
                cdnDownloadFile(currentUser,cdnUrl,rttValue,timeRef)
                calculatedTime = timeRef.element
            }

            // join makes the return wait for the write-back; without it the method would return
            // 5000 before the download ran. With a null ioScope the job is null, join is skipped
            // and the result is 5000.
            job?.join()
             return calculatedTime;

        }

		/**
		 * openConnection does not connect yet. The cast requires an https URL: an http URL gives a
		 * connection that is not an HttpsURLConnection, which throws ClassCastException, and a
		 * malformed string throws MalformedURLException.
		 */
		fun getURLConnection(urlString: String): HttpsURLConnection {
            val newUrl = URL(urlString)
            return newUrl.openConnection() as HttpsURLConnection
        }

        /**
         * The body is {"value":"CALL_HANDOFF_COMPLETE"}, with no client_time, as with
         * CALL_CONNECTED.
         */
        fun handOffCompleted(currentUser: String?, call_id: String?) {
            val wmsRtt = System.currentTimeMillis()
            val run = JSONObject()
            run.put("value", "CALL_HANDOFF_COMPLETE")
            val coroutineScope = CallServiceV2.ioScope;
            coroutineScope?.launch(Dispatchers.IO) {
                if (currentUser != null) {
                    handOffCompleted(call_id,run,currentUser,wmsRtt)
                }
            }
        }

        /**
         * The event name goes both into the body and as a separate argument, and data is nested
         * under "data" unchanged.
         */
        fun punchCallConnectionEvent(currentUser: String?, call_id: String?, event: String,
								  data: JSONObject) {
            val body = JSONObject()
            body.put("event", event)
            body.put("data", data)
            val clientTime = currentUser?.let { AVCallV2Constants.getClientTime(it) }
            body.put("client_time", clientTime)
            val sendTime = Date().time
            val coroutineScope = CallServiceV2.ioScope;
            coroutineScope?.launch(Dispatchers.IO) {
                if (currentUser != null) {
                    punchCallConnectionEvent(call_id,body,currentUser, sendTime,event)
                }
            }
        }


        fun punchEventsOnCallEnd(currentUser: String?, call_id: String?, eventObjArr: ArrayList<EventObj>, isCaller: Boolean){
            val body = JSONObject()
            // Gson turns the list into a JSON string and put stores that string, so "events" holds
            // text with escaped JSON, not a nested array.
            body.put("events", Gson().toJson(eventObjArr))
            body.put("is_caller", isCaller)
            val coroutineScope = CoroutineScope(Dispatchers.IO)
            coroutineScope.launch {
                punchEventsOnCallEnd(call_id,body,currentUser!!)
            }

        }


		/**
		 * CALL_ANSWERED_ACK carries client_time; call_id!! throws inside the coroutine when the id
		 * is null.
		 */
		fun sendAnswerAcknowledgement(currentUser: String?, call_id: String?) {
            val wmsRTT = System.currentTimeMillis()
            val jsonObject = JSONObject()
            jsonObject.put("value", "CALL_ANSWERED_ACK")
            val clientTime = currentUser?.let { AVCallV2Constants.getClientTime(it) }
            jsonObject.put("client_time", clientTime)
            val coroutineScope = CallServiceV2.ioScope;
            coroutineScope?.launch(Dispatchers.IO) {
                if (currentUser != null) {
                    sendAnswerAcknowledgement(call_id!!,jsonObject,currentUser,wmsRTT)
                }
            }
        }

        /**
         * data may be null and is passed on as it is; currentUser!! throws inside the coroutine.
         */
        fun sendFeedBack(currentUser: String?, callId: String, data: JSONObject?){
             var sendTime = Date().time;
            val coroutineScope = CoroutineScope(Dispatchers.IO)
            coroutineScope.launch {
                sendFeedBack(currentUser!!,callId,data,sendTime)
            }
        }


        /**
         * Builds {"handoff_type":"complete_handoff","client_support":{...}}, whose inner object
         * always has reconnection_policy, perfect_renegotiation and multi_stream set to true.
         */
        fun startHandOffProcess(call_id: String?, currentUserId: String?, callType: String, context: Context, callback: CallbandCallbacks?) {
            val bodyObject = JSONObject()
            bodyObject.put("reconnection_policy", true)
            bodyObject.put("perfect_renegotiation", true)
            bodyObject.put("multi_stream", true)
            // adhoc_call_support is added only when the handler says adding users is supported for
            // this call type; a null handler leaves it out.
            if (ZAVCallv2Util.handler?.isAddUserSupported(currentUserId, callType) == true) {
                bodyObject.put("adhoc_call_support", true)
            }
            // Outside the Arattai handler, the inner flags also gain initial_reconnection and
            // handoff_support. An Arattai call without add-user support sends just the three fixed
            // flags.
            if(!ZAVCallv2Util.isArattaiHandler()){
                bodyObject.put("initial_reconnection", true)
                bodyObject.put("handoff_support", true)
            }
             val clientSupport = JSONObject()
            clientSupport.put("handoff_type", "complete_handoff")
            clientSupport.put("client_support", bodyObject)
            val coroutineScope = CoroutineScope(Dispatchers.IO)
            var rttValue : Long = System.currentTimeMillis();
            coroutineScope.launch(Dispatchers.IO) {
                // The same scope that runs this request is handed on to the callee, and both ids
                // are forced with !!.
                startHandOffProcess(currentUserId!!,call_id!!,clientSupport,rttValue,coroutineScope,context,callback)
            }
        }

    }

}
