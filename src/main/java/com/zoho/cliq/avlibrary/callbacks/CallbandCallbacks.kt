/*
 * Reports a call band's removal with full call details, plus status changes and handoff failures.
 */
package com.zoho.cliq.avlibrary.callbacks

interface CallbandCallbacks {
    /**
     * attendedTime and startTime may be null, but endTime must always be given.
     */
    fun onCallBandRemove(
        callId: String,
        callerId: String,
        callerName: String,
        calleeId: String,
        calleeName: String,
        callType: String,
        callEndedBy: String,
        attendedTime: Long?,
        status: String,
        startTime: Long?,
        endTime: Long
    )
    fun onCallStatus(status: String)
    fun onHandOffFailed(errorCode: String)
}
