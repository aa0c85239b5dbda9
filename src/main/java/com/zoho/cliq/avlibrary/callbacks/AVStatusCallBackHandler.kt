/*
 * Status reports for the caller and receiver sides of a call. Each method takes the current user,
 * an AVCallBacks value, the call id, the call type and a zuid. The connected variants also take a
 * JSONObject, named pex_connect_duration or stat. Caller and receiver methods mirror each other,
 * apart from the caller-only ring report.
 */
package com.zoho.cliq.avlibrary.callbacks

import org.json.JSONObject

interface AVStatusCallBackHandler {


    /**
     * Receiver-side base report, whose caller-side counterpart is avCallerCallBacks.
     */
    fun avReceiverCallBacks(
        currentUser: String?,
        callBacks: com.zoho.cliq.avlibrary.utils.AVVideoLibCallbacks.AVCallBacks,
        callid: String,
        calltype: String,
        zuid: String
    )

    fun avReceiverConnectedCallback(
        currentUser: String?,
        callBacks: com.zoho.cliq.avlibrary.utils.AVVideoLibCallbacks.AVCallBacks,
        callid: String,
        calltype: String,
        zuid: String,
        pex_connect_duration: JSONObject
    )

    /**
     * Takes the same arguments as avReceiverConnectedCallback, except that a stat object replaces
     * the duration object.
     */
    fun avReceiverConnectedstatCallback(
        currentUser: String?,
        callBacks: com.zoho.cliq.avlibrary.utils.AVVideoLibCallbacks.AVCallBacks,
        callid: String,
        calltype: String,
        zuid: String,
        stat: JSONObject
    )

    fun avCallerCallBacks(
        currentUser: String?,
        callBacks: com.zoho.cliq.avlibrary.utils.AVVideoLibCallbacks.AVCallBacks,
        callid: String,
        calltype: String,
        zuid: String
    )

    /**
     * Caller-only report, with no receiver-side method to match it.
     */
    fun avCallerRingBacks(
        currentUser: String?,
        callBacks: com.zoho.cliq.avlibrary.utils.AVVideoLibCallbacks.AVCallBacks,
        callid: String,
        calltype: String,
        zuid: String
    )

    fun avCallerConnectedCallback(
        currentUser: String?,
        callBacks: com.zoho.cliq.avlibrary.utils.AVVideoLibCallbacks.AVCallBacks,
        callid: String,
        calltype: String,
        zuid: String,
        pex_connect_duration: JSONObject
    )

    /**
     * Caller-side counterpart of avReceiverConnectedstatCallback, taking identical parameters.
     */
    fun avCallerConnectedstatCallback(
        currentUser: String?,
        callBacks: com.zoho.cliq.avlibrary.utils.AVVideoLibCallbacks.AVCallBacks,
        callid: String,
        calltype: String,
        zuid: String,
        stat: JSONObject
    )
}
