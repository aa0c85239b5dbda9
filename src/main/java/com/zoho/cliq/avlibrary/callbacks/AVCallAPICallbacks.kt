/*
 * Success and failure callbacks for call signalling requests: initiate, answer, offer and answer
 * SDP, mic, cam and hold changes, received call, offer pull and stat push. Several success methods
 * receive the response JSON and the time taken, and updateWMSRTT reports a round-trip time on its
 * own.
 */
package com.zoho.cliq.avlibrary.callbacks

import org.json.JSONException
import org.json.JSONObject

interface AVCallAPICallbacks {

    /**
     * Declared to throw JSONException, so any caller must handle a failure to parse the response.
     */
    @Throws(JSONException::class)
    fun initiateCallSuccess(jsonObject: JSONObject, timeTaken: Long)
    fun initiateCallFailure()
    fun answerCallSuccess(
        jsonObject: JSONObject,
        isOfferPreviouslySet: Boolean,
        timeTaken: Long
    )
    fun answerCallFailure(errorMsg: String?)
    fun offerSdpFailure()
    fun offerSdpSuccess(timeTaken: Long, call_id: String)
    fun answerSdpFailure()
    fun answerSdpSuccess()
    fun micStatusChangeFailure()
    fun micStatusChangeSuccess()
    fun camStatusChangeFailure()
    fun camStatusChangeSuccess()
    fun holdStatusChangeFailure()
    fun holdStatusChangeSuccess()
    fun receivedCallSuccess(jsonObject: JSONObject)
    fun receivedCallFailure()
    fun pulloffferSdpFailure(errorCode: String?)
    fun statpushSuccess()
    fun statpushFailure()
    @Throws(JSONException::class)
    fun pullOfferSdpSuccess(jsonObject: JSONObject)
    fun updateWMSRTT(timeTaken: Long)
}
