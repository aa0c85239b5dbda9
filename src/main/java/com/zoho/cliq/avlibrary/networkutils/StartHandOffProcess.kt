/*
 * Asks the server to hand off a call and, on success, moves the call here: it starts socket
 * registration in the background, marks the call service state as handed off, reads caller and
 * callee details from the response, and launches the call screen in a fresh task with those
 * details as extras. On failure it reads an error code from the response message and reports it
 * through the optional callback. The shared call state is set before the activity starts, so the
 * screen opens with the hand-off state already in place.
 */
package com.zoho.cliq.avlibrary.networkutils

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import com.google.gson.JsonObject
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.callbacks.CallbandCallbacks
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.ui.VideocallActivityV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import com.zoho.wms.AVWebSocketConnectionHelper
import com.zoho.zohocalls.library.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

internal suspend fun startHandOffProcess(
    currentUserId: String,
    callId: String,
    bodyObject: JSONObject, startTime: Long,
    ioScope: CoroutineScope,
    weakContext: Context,
    callback: CallbandCallbacks?
) {
    val baseUrl = (ZAVCallv2Util.handler?.getAppUrl(currentUserId)!!.trim() + "/")
    val ua = ZAVCallv2Util.handler?.getUserAgent(currentUserId)!!
    val retrofitBuilder = AVRetrofitBuilder(baseUrl, ua, true, currentUserId)
    val callDataSource = AVCallAPIDataSource(currentUserId, retrofitBuilder)
    val response = callDataSource.handOffCall(callId, bodyObject)
    if (response.status == Result.Status.SUCCESS) {
        val totalTimeTaken = System.currentTimeMillis() - startTime
        CallLogs.d(
            currentUserId,
            "Http Request:- HandOff Success " + response.data + " time take " + totalTimeTaken
        )
        // Registration runs on the IO dispatcher without being awaited, so the call screen below
        // may start before it finishes.
        ioScope.launch(Dispatchers.IO) {
            AVWebSocketConnectionHelper.registerWMSCallBank(
                this, currentUserId, weakContext
            )
        }

        // The cast throws if the data is some other type; null data leaves every field below null.
        val jsonObject = response.data as JsonObject?
        val initiator = jsonObject?.get("caller_id")?.asString
        CallServiceV2.callState = CallServiceV2.CallState.CALL_HAND_OFF
        CallServiceV2.handOffCall = true
        val makername: String?
        val makerid: String?
        val receivername: String?
        val receiverid: String?
        var currentUserMailid: String? = ""

        // The current user is the maker of the handed-off call, whichever side started it
        if (initiator == currentUserId) {
            makername = jsonObject?.get("caller_name")?.asString
            makerid = jsonObject?.get("caller_id")?.asString
            receivername = jsonObject?.get("callee_name")?.asString
            receiverid = jsonObject?.get("callee_id")?.asString
            // The mail id taken here is the other party's: the callee's when the current user
            // started the call, the caller's otherwise; it stays empty if the key is absent.
            if (jsonObject?.has("callee_mailid") == true) {
                currentUserMailid = jsonObject.get("callee_mailid")?.asString
            }
        } else {
            makername = jsonObject?.get("callee_name")?.asString
            makerid = jsonObject?.get("callee_id")?.asString
            receivername = jsonObject?.get("caller_name")?.asString
            receiverid = jsonObject?.get("caller_id")?.asString

            if (jsonObject?.has("caller_mailid") == true) {
                currentUserMailid = jsonObject.get("caller_mailid")?.asString
            }
        }

        val callId = jsonObject?.get("call_id")?.asString
        val type = jsonObject?.get("type")?.asString
        // Any type other than "video", including a missing one, opens an audio call.
        val calltype = if (type == "video") "video" else "audio"
        val clientSupport = jsonObject?.get("client_support")
        val reconnectionUUID = jsonObject?.get("reconnection_policy")
        val handoffIntent = Intent(weakContext, VideocallActivityV2::class.java).apply {
            putExtra("current_userId", makerid)
            putExtra("call_id", callId)
            putExtra("isIncoming", false)
            putExtra("calltype", calltype)
            putExtra("makername", makername)
            putExtra("makerId", makerid)
            putExtra("receivername", receivername)
            putExtra("receiverid", receiverid)
            // A missing field is passed as the text "null", since toString is called on a nullable
            // value.
            putExtra("client_support", clientSupport.toString())
            putExtra("description_text", currentUserMailid)
            putExtra("reconnection_policy", reconnectionUUID.toString())
            putExtra("handoff_response", jsonObject.toString())
            putExtra("action", "handoff")
            // These flags clear any existing task so the call screen starts at the root of a new
            // one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        weakContext.startActivity(
            handoffIntent,
            ActivityOptions.makeCustomAnimation(
                weakContext,
                R.anim.slide_up_anim,
                R.anim.zohocalls_no_anim
            ).toBundle()
        )
    } else {
        CallLogs.d(currentUserId, "Http Request:- HandOff Failed $response ")
        val errorString = response.message
        // A message that is not valid JSON is treated as having no error code.
        val errorJSON = if (errorString != null) runCatching { JSONObject(errorString) }.getOrNull() else null
        // For example, a message {"code":"call_already_ended"} reports that code; a code other
        // than the two known ones reports nothing, and so does a missing callback.
        if (errorJSON != null && errorJSON.has("code")) {
            if (errorJSON.getString("code") == "call_already_ended") {
                callback?.onHandOffFailed("call_already_ended")
            } else if (errorJSON.getString("code") == "feature_unsupported_in_client") {
                callback?.onHandOffFailed("feature_unsupported_in_client")
            }
        } else if (response.status == Result.Status.ERROR) {
            callback?.onHandOffFailed("error")
        }
    }
}
