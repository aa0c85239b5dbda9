/*
 * Starts and receives one-to-one audio and video calls through static entry points on a companion
 * object. Each entry point first asks the registered ZAVCallv2Handler for a WMS OAuth token and,
 * inside that callback, opens the WebSocket connection when the handler enables it for the user.
 * It then prepares notification channels and the per-user call log. Incoming calls are validated,
 * checked for age and for a busy line, and handed to CallServiceV2 or a notification. Outgoing
 * calls open VideocallActivityV2. Call details are shared with CallServiceV2 through its static
 * fields and with later screens through the "AVCallPref" shared preferences.
 */
package com.zoho.cliq.avlibrary

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.chat.zohocalls.logException
import com.zoho.cliq.avlibrary.callbacks.CallInitiateListener
import com.zoho.cliq.avlibrary.callbacks.CallbandCallbacks
import com.zoho.cliq.avlibrary.constants.AVCallV2Constants
import com.zoho.cliq.avlibrary.networkutils.AVCallAPIDataSource
import com.zoho.cliq.avlibrary.networkutils.AVCallIncomingMessages
import com.zoho.cliq.avlibrary.networkutils.AVRetrofitBuilder
import com.zoho.cliq.avlibrary.networkutils.AvApiUtils
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.service.EventObj
import com.zoho.cliq.avlibrary.ui.VideocallActivityV2
import com.zoho.cliq.avlibrary.utils.AVUtils
import com.zoho.cliq.avlibrary.utils.CallLogs
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.wms.common.pex.credentials.PEXCredentials
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.commons.ZohoCallsNotificationUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

/**
 * Holds only a companion object, so all of its state is process-wide and shared by every caller
 * and every user passed in.
 */
class ZAVCallv2Util {
    companion object {
        /**
         * Host callback for tokens, domains, nick names, URLs and the app context; nearly every
         * step reads it with a null-safe call, so while it is null those steps are skipped rather
         * than failing.
         */
        @JvmField
        var handler: ZAVCallv2Handler? = null
        /**
         * Band callback that is only passed on to AvApiUtils.startHandOffProcess; it stays null
         * until setBandHandler is called.
         */
        private var bandhandler: CallbandCallbacks? = null

        @JvmStatic
        fun getHandler(): ZAVCallv2Handler? {
            return handler
        }

        @JvmStatic
        fun setHandler(handler1: ZAVCallv2Handler?) {
            handler = handler1
        }

        @JvmStatic
        fun getBandHandler(): CallbandCallbacks? {
            return bandhandler
        }

        /**
         * Replaces the band callback; a hand-off that has already started keeps the one it was
         * given.
         */
        @JvmStatic
        fun setBandHandler(handler1: CallbandCallbacks?) {
            bandhandler = handler1
        }

        /**
         * Whole hours with a trailing colon, and an empty string when under one hour, so short
         * calls show only minutes and seconds; 36000 gives "10:" with no zero padding.
         */
        private fun getHours(duration: Long): String {
            return with((duration/3600).toInt()) { if(this > 0) "${this}:" else "" }
        }

        /**
         * Minutes within the current hour, padded to two digits; 3725 seconds gives 62 % 60 = 2,
         * so "02", and values below one, negative ones included, give "00".
         */
        private fun getMinutes(duration: Long): String {
            return with(((duration/60) % 60).toInt()){
                when{
                    this < 1 -> "00"
                    this < 10 -> "0$this"
                    else -> this.toString()
                }
            }
        }

        /**
         * Seconds within the current minute, padded like the minutes; a negative duration has a
         * negative remainder, which also falls into the "00" case.
         */
        private fun getSeconds(duration: Long): String {
            return with((duration%60).toInt()){
                when{
                    this < 1 -> "00"
                    this < 10 -> "0$this"
                    else -> this.toString()
                }
            }
        }

        /**
         * Joins the three parts, with duration taken as whole seconds; 3725 gives "1:" + "02" +
         * ":" + "05" = "1:02:05", 65 gives "01:05", and -5 gives "00:00".
         */
        fun getDurationText(duration: Long): String {
            return "${getHours(duration)}${getMinutes(duration)}:${getSeconds(duration)}"
        }

        /**
         * Synchronized on the companion object, so it cannot overlap with incomingCall or
         * makeAVCallv2.
         */
        @JvmStatic
        @Synchronized fun handOffOneToOneCall(currentUser: String, callId: String, callType: String, context: Context) {
            // Declared outside the callback so the lambda can assign it; it is only read inside
            // the same lambda.
            var oAuthTokenAV: OauthToken? = null
            // The WebSocket setup happens inside this token callback, while the steps after the
            // block run as soon as the request returns, whether or not a token ever arrives and
            // even when handler is null.
            handler?.getWMSOauthToken(currentUser){
                oAuthTokenAV = it
                val wmsDomain = handler?.getWMSDomain(currentUser)
                val wmsSubDomain = handler?.getWMSSubDomain(currentUser)
                if(oAuthTokenAV != null && wmsDomain != null && wmsSubDomain != null ) {
                    val isCliqWmsWebsocketEnabled = handler?.isAVLibraryWmsEnabledMobile(currentUser)
                    if (isCliqWmsWebsocketEnabled == true) {
                        // Connects only when the token, the domain and the subdomain are all
                        // present and the handler reports the feature enabled for this user; a
                        // null or false answer skips the connection.
                        WebSocketConnectionHandler.initialize(currentUser, oAuthTokenAV  as PEXCredentials, wmsDomain, wmsSubDomain, CoroutineScope(Dispatchers.IO))
                        WebSocketConnectionHandler.connect()
                        // Both timestamps are stamped with the moment connect() was requested, so
                        // CallServiceV2 can measure connection timing from it.
                        CallServiceV2.pexConnectTime = System.currentTimeMillis()
                        CallServiceV2.wmsConnectionTime = System.currentTimeMillis()
                    }
                }
            }
            // Channels are created before the hand-off starts, so any notification it posts has a
            // channel to use.
            ZohoCallsNotificationUtil.createNotificationChannels(context)
            CallLogs.initializeFile(currentUser)
            // The rest of the hand-off is carried out by AvApiUtils; this method only prepares the
            // connection, channels and log file first.
            AvApiUtils.startHandOffProcess(callId, currentUser, callType, context, bandhandler)
        }

        /**
         * Handles one incoming call payload: it drops the call when notifications are blocked, the
         * session is invalid or the call is older than 35,000 ms. It reports busy when another
         * call runs, and otherwise rings through the service or a notification and acknowledges
         * receipt to the server. The payload must carry call_id, start_time, caller_id, callee_id
         * and type, because getString and getLong throw JSONException for a missing key, and no
         * try block wraps those first reads.
         */
        @JvmStatic
        @Synchronized fun incomingCall(currentUser: String, context: Context, jsonObject: JSONObject, viaPush: Boolean, canStartForegroundService: Boolean) {
            // Same token, domain and WebSocket sequence as handOffOneToOneCall, keyed by
            // currentUser.
            var oAuthTokenAV: OauthToken? = null
            handler?.getWMSOauthToken(currentUser){
                oAuthTokenAV = it
                val wmsDomain = handler?.getWMSDomain(currentUser)
                val wmsSubDomain = handler?.getWMSSubDomain(currentUser)
                if(oAuthTokenAV != null && wmsDomain != null && wmsSubDomain != null ) {
                    val isCliqWmsWebsocketEnabled = handler?.isAVLibraryWmsEnabledMobile(currentUser)
                    if (isCliqWmsWebsocketEnabled == true) {
                        WebSocketConnectionHandler.initialize(currentUser, oAuthTokenAV  as PEXCredentials, wmsDomain, wmsSubDomain, CoroutineScope(Dispatchers.IO))
                        WebSocketConnectionHandler.connect()
                        CallServiceV2.pexConnectTime = System.currentTimeMillis()
                        CallServiceV2.wmsConnectionTime = System.currentTimeMillis()
                    }
                }
            }
            // Channels are prepared before any incoming-call or missed-call notification below is
            // shown.
            ZohoCallsNotificationUtil.createNotificationChannels(context)
            CallLogs.initializeFile(currentUser)
            // Logging starts only after CallLogs.initializeFile for the user, the same order the
            // other entry points keep.
            CallLogs.d(currentUser,"wms sid while incoming call ${handler?.getSessionId(currentUser)}")
            //use call_id if it is present in the parameter
            if(jsonObject.has("call_id"))
            {
                // When the notification check fails, the call is only recorded through
                // punchPnsLog; no session, preference, or receipt step below runs.
                if(!ZohoCallsNotificationUtil.isNotificationCheckSatisfied()){
                    handler?.punchPnsLog(currentUser,"Incoming call ${jsonObject.getString("call_id")}, notification disabled")
                }else {

                    // An invalid session returns here, before anything is stored or sent, so this
                    // call leaves no session record.
                    val isValideCall =
                        SessionValidator.isValideSession(currentUser, jsonObject.getString("call_id"), context)
                    if (!isValideCall) {
                        return
                    }
                    //Received incoming call via PNS
                    CallLogs.d(currentUser, "Received incoming call via PNS ${viaPush}")
                    CallLogs.d(currentUser, "callrequested response" + jsonObject)


                    //get time diff
                    val startTime = jsonObject.getLong("start_time")
                    // currentTime is kept for later: the success callback measures the receipt
                    // delay from this same value.
                    val currentTime = AVCallV2Constants.getClientTime(currentUser)

                    val timeDiff = currentTime - (startTime)

                    // Only calls younger than 35,000 ms are handled; start_time 1,000,000 with
                    // client time 1,036,000 gives 36,000 and the call is only logged.
                    if (timeDiff < 35000L) {
                        val isInAnotherCall = AVUtils.isInAnotherCall()
                        val isOtherCliqCallRunning = handler?.isOtherCliqCallRunning() ?: false

                        // isInAnotherCall and isOtherCliqCallRunning are each checked once here; a
                        // null handler counts as no other call running.
                        if (!isInAnotherCall && !isOtherCliqCallRunning) {
                            val callerId = jsonObject.getString("caller_id")
                            var callerName: String? = null
                            if (jsonObject.has("caller_name")) {
                                callerName = jsonObject.getString("caller_name")
                            }
                            // The nick name from the handler wins, and the payload name is kept
                            // only when the handler is null or returns null.
                            callerName = handler?.getNickName(currentUser, callerId, callerName) ?: callerName
                            val calleeId = jsonObject.getString("callee_id")
                            var calleeName: String? = null
                            if (jsonObject.has("callee_name")) {
                                calleeName = jsonObject.getString("callee_name")
                            }

                            var descriptionText: String? = null
                            if (jsonObject.has("caller_mailid")) {
                                descriptionText = jsonObject.getString("caller_mailid")
                            }

                            var ice_data: String? = null
                            if (jsonObject.has("credentials")) {
                                ice_data = jsonObject.getString("credentials")
                            }

                            var client_support: String? = null
                            if (jsonObject.has("client_support")) {
                                client_support = jsonObject.getString("client_support")
                            }

                            var reconnection_policy: String? = null
                            if (jsonObject.has("reconnection_policy")) {
                                reconnection_policy = jsonObject.getString("reconnection_policy")
                            }

                            // hasOfferSdpKey is also read in the receipt callback, so an offer
                            // stored from the payload is never overwritten by the server response.
                            val hasOfferSdpKey = jsonObject.has("offer_description")
                            if (hasOfferSdpKey) {
                                AVUtils.storeAVDataInPreference("OFFER_SDP", jsonObject, context)
                            }

                            // org.json's getString throws rather than returning null, so a missing
                            // type ends the method with an exception; an unsupported type only
                            // skips the ringing branch below.
                            val type = jsonObject.getString("type")
                            val callId = jsonObject.getString("call_id")
                            if (type != null && AVCallV2Constants.isValidCallType(type)) {

                                // Sent before ringing starts, so local listeners hear of the new
                                // call whichever ringing branch follows.
                                val intent = Intent("av-event")
                                intent.putExtra("message", "onNewCall")
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

                                // The flag, given by the caller, picks between starting
                                // CallServiceV2 and showing a notification without a foreground
                                // service.
                                if (canStartForegroundService){
                                    CallServiceV2.callState = CallServiceV2.CallState.INCOMING_RINGING
                                    // The API client is built from the handler's app URL with a
                                    // trailing slash added; the service and the call screen share
                                    // it through CallServiceV2.avAPICallDataSource.
                                    val retroBuilder =
                                        AVRetrofitBuilder(handler?.getAppUrl(currentUser)!!.trim()+"/", handler?.getUserAgent(currentUser)!!, true, currentUser)
                                    CallServiceV2.avAPICallDataSource =
                                        AVCallAPIDataSource(currentUser, retroBuilder)
                                    // These static fields take the raw payload names, while the
                                    // service extras below take the resolved caller name, so the
                                    // two can differ when a nick name exists.
                                    CallServiceV2.callerName = if (jsonObject.has("caller_name")) jsonObject.getString("caller_name") else null
                                    CallServiceV2.callerId = jsonObject.getString("caller_id")
                                    CallServiceV2.calleeName = if (jsonObject.has("callee_name")) jsonObject.getString("callee_name") else null
                                    CallServiceV2.calleeId = jsonObject.getString("callee_id")

                                    // Everything the service needs to ring is passed in the
                                    // intent: ids, names, type, ICE data, description, client
                                    // support and reconnection policy.
                                    val startCallServiceIntent = Intent(context, CallServiceV2::class.java).apply {
                                        putExtra("callid", callId)
                                        putExtra("isIncoming", true)
                                        putExtra("calltype", type)
                                        putExtra("makername", callerName)
                                        putExtra("makerId", callerId)
                                        putExtra("receivername", calleeName)
                                        putExtra("receiverid", calleeId)
                                        putExtra("icedata", ice_data)
                                        putExtra("description_text", descriptionText)
                                        putExtra("client_support", client_support)
                                        putExtra("reconnection_policy", reconnection_policy)
                                    }

                                    context.startService(startCallServiceIntent)
                                    // start_time is read as a string and parsed; the fallback to
                                    // the current time applies only when the key is absent.
                                    if(jsonObject.has("start_time")) CallServiceV2.startTime = jsonObject.getString("start_time").toLong()
                                    else  CallServiceV2.startTime = System.currentTimeMillis()
                                }
                                else {
                                    // The call rings from its notification; its screen and the
                                    // service it starts send the call's requests.
                                    CallServiceV2.callState = CallServiceV2.CallState.INCOMING_RINGING
                                    // Same client setup as the service branch, since the
                                    // notification's screen later sends requests through the same
                                    // static data source.
                                    val retroBuilder =
                                        AVRetrofitBuilder(handler?.getAppUrl(currentUser)!!.trim()+"/", handler?.getUserAgent(currentUser)!!, true, currentUser)
                                    CallServiceV2.avAPICallDataSource =
                                        AVCallAPIDataSource(currentUser, retroBuilder)
                                    // Both names are asserted non-null here, so a payload without
                                    // a callee name and with no nick name for the caller throws
                                    // before the notification is shown.
                                    ZohoCallsNotificationUtil.showICNotificationWithOutStartingForeground(
                                        currentUser,
                                        context,
                                        type,
                                        calleeName!!,
                                        calleeId,
                                        callerName!!,
                                        callId,
                                        callerId,
                                        ice_data,
                                        reconnection_policy,
                                        client_support,
                                        descriptionText
                                    )

                                    // Remove the incoming call notification after the ringing timeout
                                    val avScope = CoroutineScope(Dispatchers.IO)
                                    // The coroutine only schedules the timer and returns; the
                                    // removal itself runs on the Timer's own thread.
                                    avScope.launch {
                                        var timer = Timer()

                                        // Fires once after 35,000 ms, the same window used for the
                                        // age check above, and removes the user's incoming-call
                                        // notification whether or not it was answered.
                                        timer.schedule(object : TimerTask() {
                                            override fun run() {
                                                ZohoCallsNotificationUtil.removeIncomingCallNotification(
                                                    context,
                                                    currentUser
                                                )
                                                // The timer cancels itself after its only task, so
                                                // its thread does not linger.
                                                timer.cancel()
                                                timer.purge()
                                            }
                                        }, 35000)
                                    }
                                }
                            }

                            // Records the session for every call that passed the busy check,
                            // including one whose type was rejected above.
                            SessionValidator.addRcvCalSession(
                                currentUser,
                                jsonObject.getString("call_id"),
                                context
                            )
                            CallLogs.d(currentUser, jsonObject.toString())

                            // Storing Latest Call Requested Data
                            try {
                                // CALL_REQUESTED keeps the newest payload by start_time: when it
                                // is empty, the current one is stored; stored 1000 and incoming
                                // 900 keeps 1000, and incoming 1200 replaces it.
                                val sharedPref =
                                    context.getSharedPreferences("AVCallPref", Context.MODE_PRIVATE)
                                val lastCallRequested = sharedPref.getString("CALL_REQUESTED", "")
                                if (lastCallRequested == null || lastCallRequested == "") {
                                    AVUtils.storeAVDataInPreference(
                                        "CALL_REQUESTED",
                                        jsonObject,
                                        context
                                    )
                                } else {
                                    // A stored value that is not valid JSON or lacks start_time
                                    // throws here; the catch below logs it and the receipt call
                                    // still goes ahead.
                                    val jsonPrevObj = JSONObject(lastCallRequested)
                                    val currentCallStartTime = jsonObject.getString("start_time").toLong()
                                    val prevCallStartTime = jsonPrevObj.getString("start_time").toLong()
                                    if (currentCallStartTime > prevCallStartTime) {
                                        AVUtils.storeAVDataInPreference(
                                            "CALL_REQUESTED",
                                            jsonObject,
                                            context
                                        )
                                    }
                                }
                            } catch (ex: Exception) {
                                CallLogs.e(
                                    currentUser,
                                    Log.getStackTraceString(ex)
                                )
                            }

                            try {
                                // Tells the server the call was received; the callbacks store what
                                // the response adds for the call screen and service.
                                AvApiUtils.callAVCallReceived(
                                    currentUser,
                                    callId,
                                    object : CallInitiateListener {

                                        override fun success(
                                            json: JSONObject,
                                            timeTaken: Long
                                        ) {
                                            try {
                                                // The delay runs from currentTime, taken when the
                                                // payload was checked, to the response; 10,000 then
                                                // 10,450 gives 450.
                                                val clientTime = AVCallV2Constants.getClientTime(currentUser)
                                                val eventObj = EventObj(
                                                    "CALL_RECIEVED_REQ_TIME",
                                                    clientTime,
                                                    clientTime - currentTime
                                                )
                                                // Adds the event only when none with this name
                                                // exists yet, so repeated payloads or responses keep
                                                // the first measurement.
                                                if (!CallServiceV2.eventObjectList.any { it.name == "CALL_RECIEVED_REQ_TIME" }
                                                    ) {
                                                    CallServiceV2.addEventObject(eventObj)
                                                }

                                                // Add Icecred
                                                if (json.has("call_id") && json.has("credentials")) {
                                                    // Stores the ICE credentials from the response under
                                                    // its call_id, apart from the credentials field in
                                                    // the push payload.
                                                    SessionValidator.addIncomingIceCredential(
                                                        context,
                                                        json.getString("call_id"),
                                                        json.getString("credentials")
                                                    )
                                                }

                                                // Adding Client Support
                                                if (json.has("caller_client_support")) {
                                                    // Both values are read with getJSONObject, so a
                                                    // string in either field throws and is caught by the
                                                    // outer catch, skipping the steps after it.
                                                    val clientSupport = json.getJSONObject("caller_client_support")
                                                    AVUtils.storeAVDataInPreference(
                                                        "caller_client_support",
                                                        clientSupport,
                                                        context
                                                    )
                                                }
                                                // Adding Reconnecton Policy
                                                if (json.has("reconnection_policy")) {
                                                    val reconnectionPolicy = json.getJSONObject(
                                                        "reconnection_policy"
                                                    )
                                                    AVUtils.storeAVDataInPreference(
                                                        "reconnection_policy",
                                                        reconnectionPolicy,
                                                        context
                                                    )
                                                }

                                                val sharedPref = context.getSharedPreferences(
                                                    "AVCallPref",
                                                    Context.MODE_PRIVATE
                                                )
                                                val lastCallRequested = sharedPref.getString("CALL_REQUESTED", "")
                                                if (lastCallRequested != null && lastCallRequested.isNotEmpty()) {
                                                    val jsonPrevObj = JSONObject(lastCallRequested)
                                                    val currentCallId = json.getString("call_id")
                                                    val prevCallId = jsonPrevObj.getString("call_id")
                                                    // The response offer is stored only when it belongs
                                                    // to the latest requested call and the push carried
                                                    // no offer_description; an older call's response
                                                    // never replaces it.
                                                    if (currentCallId == prevCallId && !hasOfferSdpKey) {
                                                        CallLogs.d(currentUser, "call received api response json $json")
                                                        AVUtils.storeAVDataInPreference(
                                                            "OFFER_SDP",
                                                            json,
                                                            context
                                                        )
                                                    }
                                                }

                                                // timeTaken comes from AvApiUtils and is recorded
                                                // for this callId as the round-trip time of the
                                                // receipt request.
                                                AVCallIncomingMessages.updateCallReceivedRTT(
                                                    currentUser,
                                                    callId,
                                                    timeTaken
                                                )
                                            } catch (ex: Exception) {
                                                ex.logException("getStackTraceString(e)",
                                                    "Cliq_AV2"
                                                )
                                            }
                                        }

                                        override fun failure(jsonError: JSONObject) {
                                            try {
                                                // Only these three codes are turned into a
                                                // broadcast; any other error code is just logged
                                                // below.
                                                if (jsonError.has("code") &&
                                                    (jsonError.getString("code") == "call_already_ended" ||
                                                    jsonError.getString("code") == "call_already_answered" ||
                                                    jsonError.getString("code") == "operation_not_allowed")
                                                ) {
                                                    val intent = Intent("av-event")
                                                    intent.putExtra("message", "callAlreadyEnded")
                                                    intent.putExtra("call_id", callId)
                                                    // This broadcast goes through the handler's app
                                                    // context rather than the context passed in, so a
                                                    // null handler throws and the catch below only logs
                                                    // it.
                                                    LocalBroadcastManager.getInstance(handler!!.getAppContext()).sendBroadcast(intent)
                                                }
                                            } catch (ex: java.lang.Exception) {
                                                ex.logException("getStackTraceString(e)", "Cliq_AV2")
                                            }
                                            CallLogs.d(currentUser, "CallReceivedresponse Failure :: $jsonError ")
                                        }
                                    })
                            } catch (e: Exception) {
                                Log.getStackTraceString(e)
                            }
                        } else if(isOtherCliqCallRunning){
                            // Runs only when another call from the handler is running; when only
                            // isInAnotherCall is true, neither branch runs and nothing more is
                            // done for this call.
                            try {
                                val callerNickName = if (jsonObject.has("caller_name")) jsonObject.getString("caller_name") else null
                                val callerName = handler?.getNickName(currentUser, jsonObject.getString("caller_id"), callerNickName) ?: callerNickName
                                val calleeNickName = if (jsonObject.has("callee_name")) jsonObject.getString("callee_name") else null
                                val calleeName = handler?.getNickName(currentUser, jsonObject.getString("callee_id"), calleeNickName) ?: calleeNickName
                                val type = jsonObject.getString("type")
                                val callerID = jsonObject.getString("caller_id")
                                val calleeID = jsonObject.getString("callee_id")
                                // Both names are asserted non-null, so a missing name throws and
                                // skips the notification, but the log and busy report below still
                                // run.
                                ZohoCallsNotificationUtil.showMCNotification(
                                    currentUser,
                                    context,
                                    callerName!!,
                                    type,
                                    callerID,
                                    calleeID,
                                    calleeName!!
                                )
                            }
                            catch (e: Exception){
                                Log.getStackTraceString(e)

                            }
                            // Writes both busy flags with the call id to the handler's log for
                            // later diagnosis.
                            handler?.punchPnsLog(currentUser,"IC CallId- ${jsonObject.getString("call_id")}, IsCellularCallActive - ${isInAnotherCall}, IsCliqCallActive - ${isOtherCliqCallRunning}")
                            // Reports the call as missed because the user was busy; no session
                            // record or receipt is made in this branch.
                            AvApiUtils.callMissedOnBusy(
                                currentUser,
                                jsonObject.getString("call_id"),
                                "CALL_MISSED_ON_BUSY"
                            )
                        }
                    } else {
                        // Calls at or past the 35,000 ms window are dropped after this log line;
                        // no session, preference or server report is made.
                        CallLogs.d(currentUser, "The incoming call was received after $timeDiff  millisec")
                    }
                }
            }
        }

        /**
         * Reports connectivity for the handler's app context, and the makeAVCallv2 path uses it to
         * decide whether to start a call.
         */
        fun isNetworkAvailable(): Boolean {
            // Without an app context the network is assumed to be available
            if (handler?.getAppContext() == null) {
                return true
            }
            // Uses the active network only: a network that exists but is not connected counts as
            // unavailable.
            val connectivityManager = handler?.getAppContext()?.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }

        /**
         * Starts an outgoing call from makerId to receiverid by opening VideocallActivityV2. When
         * another call is running, it either ends that call and waits for its service to stop, or
         * shows a toast. The defaults let Java callers pass only the first six arguments.
         */
        @JvmStatic
        @Synchronized fun makeAVCallv2(context: Context, isvideocall: Boolean, makerId: String?, makerName: String?, receiverid: String?, receiverName: String?, isSecretChatCall: Boolean = false, endOngoingCallAndStartNewCall: Boolean = false){
            // Without a network the call is not started and the user is told with a toast.
            val isNtwAvailable = isNetworkAvailable()
            if(isNtwAvailable) {
                // A false answer takes the direct path, and a true answer takes the busy path
                // below.
                val isOtherCliqCallRunning = handler?.isOtherCliqCallRunning() as Boolean
                if(!isOtherCliqCallRunning) {
                    if (makerId != null) {
                        var oAuthTokenAV: OauthToken? = null
                        // Same token and WebSocket setup as the other entry points, keyed by the
                        // caller's id.
                        handler?.getWMSOauthToken(makerId){
                            oAuthTokenAV = it
                            val wmsDomain = handler?.getWMSDomain(makerId)
                            val wmsSubDomain = handler?.getWMSSubDomain(makerId)
                            if(oAuthTokenAV != null && wmsDomain != null && wmsSubDomain != null ) {
                                val isCliqWmsWebsocketEnabled = handler?.isAVLibraryWmsEnabledMobile(makerId)
                                if (isCliqWmsWebsocketEnabled == true) {
                                    WebSocketConnectionHandler.initialize(makerId, oAuthTokenAV  as PEXCredentials, wmsDomain, wmsSubDomain, CoroutineScope(Dispatchers.IO))
                                    WebSocketConnectionHandler.connect()
                                    CallServiceV2.pexConnectTime = System.currentTimeMillis()
                                    CallServiceV2.wmsConnectionTime = System.currentTimeMillis()
                                }
                            }
                        }
                        ZohoCallsNotificationUtil.createNotificationChannels(context)
                        // Resets CallServiceV2 to NONE before the screen opens, so a leftover
                        // state from an earlier call does not carry over.
                        CallServiceV2.callState = CallServiceV2.CallState.NONE
                        CallLogs.initializeFile(makerId)
                        CallLogs.d(makerId, "wms sid while making call ${handler?.getSessionId(makerId)}")
                        // The activity gets the call type as "video" or "audio" from the boolean,
                        // and isIncoming false marks this as an outgoing call.
                        val intent = Intent(context, VideocallActivityV2::class.java)
                        intent.putExtra("current_userId", makerId)
                        intent.putExtra("isIncoming", false)
                        intent.putExtra("isSecretChat", isSecretChatCall)
                        intent.putExtra("calltype", if (isvideocall) "video" else "audio")
                        intent.putExtra("makername", makerName)
                        intent.putExtra("makerId", makerId)
                        intent.putExtra("receivername", receiverName)
                        intent.putExtra("receiverid", receiverid)
                        // Opens in a new task and clears any existing one, since the context need
                        // not be an activity.
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        // Slides the call screen up with no exit animation for what it covers.
                        context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.slide_up_anim, R.anim.zohocalls_no_anim).toBundle());
                    }
                }
                else {
                    // With the flag set, the running call is ended and the new one starts only
                    // after the service reports it has been destroyed.
                    if(endOngoingCallAndStartNewCall){
                        // Local listeners receive "endcall" with the id of the call CallServiceV2
                        // currently holds.
                        val intent = Intent("av-event")
                        intent.putExtra("message", "endcall")
                        intent.putExtra("callid", CallServiceV2.callId)
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                        val scope = CoroutineScope(Dispatchers.IO)

                        // Start the new call once the running call service is destroyed
                        scope.launch {
                            // Each value from isCallServiceDestroyed is checked, and only a true
                            // value starts the call.
                            CallServiceV2.isCallServiceDestroyed.collect {
                                if(it){
                                    // Repeats the direct path above; a null makerId skips the
                                    // start, but the collection is still cancelled.
                                    if (makerId != null) {
                                        var oAuthTokenAV: OauthToken? = null
                                        handler?.getWMSOauthToken(makerId){
                                            oAuthTokenAV = it
                                            val wmsDomain = handler?.getWMSDomain(makerId)
                                            val wmsSubDomain = handler?.getWMSSubDomain(makerId)
                                            if(oAuthTokenAV != null && wmsDomain != null && wmsSubDomain != null ) {
                                                val isCliqWmsWebsocketEnabled = handler?.isAVLibraryWmsEnabledMobile(makerId)
                                                if (isCliqWmsWebsocketEnabled == true) {
                                                    WebSocketConnectionHandler.initialize(makerId, oAuthTokenAV  as PEXCredentials, wmsDomain, wmsSubDomain, CoroutineScope(Dispatchers.IO))
                                                    WebSocketConnectionHandler.connect()
                                                    CallServiceV2.pexConnectTime = System.currentTimeMillis()
                                                    CallServiceV2.wmsConnectionTime = System.currentTimeMillis()
                                                }
                                            }
                                        }
                                        ZohoCallsNotificationUtil.createNotificationChannels(context)
                                        CallServiceV2.callState = CallServiceV2.CallState.NONE
                                        CallLogs.initializeFile(makerId)
                                        CallLogs.d(makerId, "wms sid while making call ${handler?.getSessionId(makerId)}")
                                        val intent = Intent(context, VideocallActivityV2::class.java)
                                        intent.putExtra("current_userId", makerId)
                                        intent.putExtra("isIncoming", false)
                                        intent.putExtra("isSecretChat", isSecretChatCall)
                                        intent.putExtra("calltype", if (isvideocall) "video" else "audio")
                                        intent.putExtra("makername", makerName)
                                        intent.putExtra("makerId", makerId)
                                        intent.putExtra("receivername", receiverName)
                                        intent.putExtra("receiverid", receiverid)
                                        intent.flags =
                                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        context.startActivity(
                                            intent,
                                            ActivityOptions.makeCustomAnimation(
                                                context,
                                                R.anim.slide_up_anim,
                                                R.anim.zohocalls_no_anim
                                            ).toBundle()
                                        );
                                    }
                                    // Cancelling the coroutine ends the collection, so a later
                                    // true value cannot start a second call.
                                    if(this.isActive){
                                        this.coroutineContext.cancel()
                                    }
                                }
                            }
                        }
                    }
                    else {
                        // Shown through the handler's app context when the user chose not to end
                        // the running call.
                        Toast.makeText(handler?.getAppContext(), "You are in another call", Toast.LENGTH_LONG)
                                .show()
                    }
                }
            } else {
                // Reached whenever isNetworkAvailable is false, so no connection, log file or
                // screen is set up.
                Toast.makeText(handler?.getAppContext(), "Internet not available.Please check network settings", Toast.LENGTH_LONG).show()
            }

        }
    }

}
