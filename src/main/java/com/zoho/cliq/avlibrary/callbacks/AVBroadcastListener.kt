/*
 * Callbacks for call actions triggered by broadcasts: answer, end, speaker switch, already-ended
 * call, new call and stream close.
 */
package com.zoho.cliq.avlibrary.callbacks

interface AVBroadcastListener {
    fun  onAnswerFromBroadcast(callid: String)
    fun  onEndCallfromBroadCast(callid: String)
    fun  onCallAlreadyEnded(callId: String?)
    fun  onSpeakerSwitchFromBroadcast()
    fun onNewCall()
    fun onCloseStream()
}
