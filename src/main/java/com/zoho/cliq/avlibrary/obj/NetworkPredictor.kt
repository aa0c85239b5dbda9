/*
 * Gathers timing measurements during a call and logs them: WMS, CDN and HTTP round trips, the call
 * answer time and the remote candidate gathering time. The remote candidate RTT is derived from
 * the last two, and HTTP times are folded into a running average. dispose stops only the CDN and
 * HTTP updates.
 */
package com.zoho.cliq.avlibrary.obj

import com.zoho.chat.zohocalls.logException
import com.zoho.cliq.avlibrary.utils.CallLogs

class NetworkPredictor(private val currentUser: String?) {

    private var cdnRtt: Long = 0
    private var wmsRtt: Long = 0
    private var remoteCandidateRtt: Long = 0
    private var remoteCandidateGatheringTime: Long = 0
    /**
     * -1 marks "not yet answered", letting updateCallAnsweredTime record only the first value.
     */
    private var answeredTime: Long = -1

    private var httpReqCount: Int = 0
    private var httpThreshold: Long = 0L

    private var isDisposed: Boolean = false

    fun updateWMSRTT(timeTaken: Long) {
        try {
            CallLogs.d(currentUser, "nwPredictor | WMSRTT - $timeTaken")
            wmsRtt = timeTaken
        } catch (e: Exception) {
            e.logException("getStackTraceString(e)",currentUser)
        }
    }

    fun updateCdnRtt(timeTaken: Long) {
        if (isDisposed) {
            return
        }
        CallLogs.d(currentUser, "nwPredictor | cdnRTT - $timeTaken")
        cdnRtt = timeTaken
    }

    fun updateCallAnsweredTime(answeredTime: Long) {
        // The first call always wins, even with zero, since the field is then no longer negative.
        if (this.answeredTime < 0) {
            CallLogs.d(currentUser, "nwPredictor | callAnsweredTime - $answeredTime")
            this.answeredTime = answeredTime
        }
    }

    fun updateRemoteGatheringTime(remoteCandidateGatheringTime: Long) {
        // Gathering times arriving before a positive answer time are dropped, not stored for
        // later.
        if (answeredTime > 0) {
            CallLogs.d(currentUser, "nwPredictor | Remote Gathering time - $remoteCandidateGatheringTime")
            this.remoteCandidateGatheringTime = remoteCandidateGatheringTime
            updateRemoteCandidateRTT()
        }
    }


    fun dispose() {
        isDisposed = true
    }

    private fun updateRemoteCandidateRTT() {
        if (answeredTime > 0 && remoteCandidateGatheringTime > 0) {
            // E.g. answered at 1000 and gathering at 1800 gives an RTT of 800.
            remoteCandidateRtt = remoteCandidateGatheringTime - answeredTime
            CallLogs.d(currentUser, "nwPredictor | Remote Candidate RTT - $remoteCandidateRtt")
        }
    }

    fun updateHttpRtt(timeTaken: Long, apiName: String) {
        if (isDisposed) {
            return
        }

        // The threshold is a running mean with integer division: times 300 then 500 give 300, then
        // (300*1+500)/2 = 400.
        httpReqCount++

        httpThreshold = (httpThreshold * (httpReqCount - 1) + timeTaken) / httpReqCount

        CallLogs.d(currentUser, "nwPredictor | $apiName httpRtt - $timeTaken")
        CallLogs.d(currentUser, "nwPredictor | apiCount-$httpReqCount | updatedThresHold-$httpThreshold")
    }

    enum class NetworkState {
        POOR,
        GOOD
    }

    companion object {
        private const val AVG_HTTP_THRESHOLD = 1000
        private const val WMS_THRESHOLD = 100
        private const val CDN_THRESHOLD = 200
        private const val REMOTE_CANDIDATES_THRESHOLD = 1500
    }
}
