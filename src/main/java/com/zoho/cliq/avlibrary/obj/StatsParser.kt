/*
 * Turns batches of WebRTC RTCStats reports into a flat JSON summary and, when the network
 * indicator is enabled, into periodic audio and video quality scores. getDataObj is the per-batch
 * entry point. It resets statType and passes each report to computeNetworkStrength, which appends
 * per-interval samples to lists and keeps cumulative totals in pre* baseline fields. It then
 * copies selected members into a JSONObject and finally calls makeQualityAnalysis. Once more than
 * 9000 ms have passed, that method turns the lists into penalty factors, derives levels, clears
 * the lists and sends a StrengthScore to the listener set through listenSignalStrength.
 * computePacketsDetails only refreshes the cumulative counters read by the totalPackets*
 * properties.
 */
package com.zoho.cliq.avlibrary.obj

import android.util.Log

import com.zoho.cliq.avlibrary.callbacks.SignalStrengthListener
import com.zoho.cliq.avlibrary.utils.CallLogs

import java.lang.System.currentTimeMillis
import java.math.BigInteger

import kotlin.math.ceil
import kotlin.math.roundToInt

import org.json.JSONException
import org.json.JSONObject
import org.webrtc.RTCStats

/**
 * isNetworkIndicatorEnabled decides whether computeNetworkStrength and makeQualityAnalysis run at
 * all. currentUserId is only passed to CallLogs.d.
 */
class StatsParser(private var isNetworkIndicatorEnabled: Boolean, private val currentUserId: String?) {
    /**
     * Holds the latest cumulative packetsSent of the outbound audio stream, not a per-interval
     * count. Both computeNetworkStrength and computePacketsDetails write it.
     */
    private var totalAudioPacketsSent: Long = 0
    /**
     * The in* fields hold the latest cumulative inbound counters. The matching pre* fields hold
     * the values seen at the last analysis, so makeQualityAnalysis can subtract them to get counts
     * for one window.
     */
    private var inAudioPacketsLost = 0
    private var preAudioPacketsLost = 0
    private var inAudioPrec = 0L
    private var preAudioPacketsReceived = 0L
    private var signalStrengthListener: SignalStrengthListener? = null
    private var currentRoundTripTime = 0.0
    /**
     * Each sample list gets at most one entry per matching report per batch and is emptied by
     * clearArray after every analysis. Its size is compared against 10 when scoring, so a window
     * with fewer samples is penalised.
     */
    private var currentRoundTripTimeArray = ArrayList<Double>()
    private var inJitterArray = ArrayList<Double>()
    private var audioPacketsSentArray = ArrayList<Long>()
    private var audioBytesSentArray = ArrayList<BigInteger>()
    private var inVideoPacketsLost = 0
    private var preVideoPacketsLost = 0
    private var inVideoPrec = 0L
    private var preVideoPacketsReceived = 0L
    private var framesDecodedArray = ArrayList<Long>()
    private var framesSentArray = ArrayList<Long>()
    private var videoJitterBufferArray = ArrayList<Double>()
    private var interFrameDelayArray = ArrayList<Double>()
    private var decodeTimeArray = ArrayList<Double>()
    private var videoFramesEncodingTimeArray = ArrayList<Double>()
    private var videoPacketSendDelayTimeArray = ArrayList<Double>()
    private var inVideoFramesReceived = 0L
    private var inVideoFramesLost = 0L
    private var preVideoFramesReceived = 0L
    private var preVideoFramesLost = 0L
    private var preVideoFramesDecoded = 0L
    private var preVideoDecodeTime = 0.0
    private var preVideoInterFrameDelay = 0.0
    private var preVideoFramesSent = 0L
    private var preVideoFramesEncoded = 0L
    private var preVideoEncodeTime = 0.0
    private var preVideoPacketSendDelay = 0.0
    private var preAudioPacketsSent = 0L
    /**
     * Null until the first outbound audio report arrives; it is then treated as zero, so the first
     * byte sample equals the whole cumulative bytesSent.
     */
    private var preAudioBytesSent: BigInteger? = null
    private var preVideoJitterBufferDelay = 0.0
    /**
     * Set during a batch from report kinds. makeQualityAnalysis reads it to decide whether to fill
     * the video scores.
     */
    private var statType:String? = null
    /**
     * ZERO acts as the no-previous-sample marker for the jitter-buffer calculation.
     */
    private var preVideoJitterBufferEmittedCount = BigInteger.ZERO
    private var preVideoPacketsSent = 0L
    private var totalVideoPacketsSent = 0L
    /**
     * Start of the current scoring window. Because it is set at construction, the first analysis
     * cannot happen until more than 9000 ms later.
     */
    private var sTime = currentTimeMillis()
    /**
     * Empties only the sample lists. The pre* baselines are kept, so the next deltas continue from
     * the last cumulative values.
     */
    private fun clearArray() {
        currentRoundTripTimeArray.clear()
        inJitterArray.clear()
        videoJitterBufferArray.clear()
        framesDecodedArray.clear()
        interFrameDelayArray.clear()
        decodeTimeArray.clear()
        audioPacketsSentArray.clear()
        audioBytesSentArray.clear()
        framesSentArray.clear()
        videoFramesEncodingTimeArray.clear()
        videoPacketSendDelayTimeArray.clear()
    }

    /**
     * Adds the latest cumulative inbound packetsLost of video and audio, e.g. 3 + 4 = 7. Both
     * counters start at 0 before any inbound report.
     */
    val totalPacketsLost:Int get() {
        val totalVideoPacketLost = inVideoPacketsLost + inAudioPacketsLost
        return totalVideoPacketLost
    }
    /**
     * Sum of the latest cumulative inbound packetsReceived for video and audio.
     */
    val totalPacketsReceived:Long get() {
        val totalVideoPacketReceived = inVideoPrec + inAudioPrec
        return totalVideoPacketReceived
    }

    /**
     * Sum of the latest cumulative outbound packetsSent for audio and video.
     */
    val totalPacketsSent:Long get() {
        return totalAudioPacketsSent + totalVideoPacketsSent
    }

    /**
     * Reads members with hard casts. A missing or differently typed member throws, getDataObj
     * catches and logs it, and the rest of that report is skipped. Fields already updated for that
     * report stay updated.
     */
    private fun computeNetworkStrength(dataObj: RTCStats) {
        // A report without "nominated" counts as not nominated.
        val nominated = dataObj.members.containsKey("nominated") && dataObj.members["nominated"] as Boolean
        // RTT samples come only from candidate-pair reports whose id contains RTCIceCandidatePair
        // and that are nominated, so each batch adds at most one RTT per such pair.
        if (dataObj.id.contains("RTCIceCandidatePair")) {
            if (dataObj.members.containsKey("currentRoundTripTime") && nominated) {
                currentRoundTripTime = dataObj.members["currentRoundTripTime"] as Double
                currentRoundTripTimeArray.add(currentRoundTripTime)
            }
        }
        val type = dataObj.type
        val kind = dataObj.members["kind"] as String?
        val mediaId = dataObj.members["mediaSourceId"] as String?

        if (type == "outbound-rtp" && kind == "audio" && mediaId != null && mediaId.isNotEmpty()) {
            // Outbound audio with a non-empty mediaSourceId. Members are cumulative, so the sample
            // is the difference from the previous report: 1500 then 1550 packets gives 50.
            val noOfAudioPacketsSent = dataObj.members["packetsSent"] as Long
            val audioBytesSent = dataObj.members["bytesSent"] as BigInteger

            totalAudioPacketsSent = noOfAudioPacketsSent
            // preAudioPacketsSent starts at 0, so the first sample equals the full cumulative
            // count.
            audioPacketsSentArray.add(noOfAudioPacketsSent - preAudioPacketsSent)
            if(preAudioBytesSent == null){
                preAudioBytesSent = BigInteger.ZERO
            }
            // Same delta approach for bytes, e.g. 40000 then 43000 bytes gives a sample of 3000.
            audioBytesSentArray.add(audioBytesSent.subtract(preAudioBytesSent!!))
            preAudioPacketsSent = noOfAudioPacketsSent
            preAudioBytesSent = audioBytesSent
        }
        if (type == "outbound-rtp" && kind == "video" && mediaId != null && mediaId.isNotEmpty()) {
            // Per-frame encode time over the interval is the encode-time delta divided by the
            // frames-encoded delta. Example: 2.0 s to 2.3 s over 100 to 130 frames gives 0.01 s
            // per frame.
            val totalVideoFrameEncodeTime = dataObj.members["totalEncodeTime"] as Double?
            val totalPacketSendDelay = dataObj.members["totalPacketSendDelay"] as Double?
            val videoFramesEncoded = dataObj.members["framesEncoded"] as Long
            val videoPacketsSent = dataObj.members["packetsSent"] as Long

            // Stored for totalPacketsSent regardless of whether the timing members are present.
            totalVideoPacketsSent = videoPacketsSent
            if (null != totalVideoFrameEncodeTime) {
                videoFramesEncodingTimeArray.add((totalVideoFrameEncodeTime - preVideoEncodeTime) / (videoFramesEncoded - preVideoFramesEncoded))
            }
            if(null != totalPacketSendDelay){
                // Average send delay per packet over the interval. Example: 0.5 s to 0.8 s over
                // 1000 to 1300 packets gives 0.001 s.
                videoPacketSendDelayTimeArray.add((totalPacketSendDelay - preVideoPacketSendDelay) / (videoPacketsSent - preVideoPacketsSent))
            }
            preVideoFramesEncoded = videoFramesEncoded
            // An absent member resets its baseline to 0.0, so the next report that has it is
            // treated as a full total.
            preVideoEncodeTime = totalVideoFrameEncodeTime ?: 0.0
            preVideoPacketSendDelay = totalPacketSendDelay?: 0.0
            preVideoPacketsSent = videoPacketsSent
        }
        // Any report whose id contains "sender" with video kind yields a framesSent delta.
        // Example: 300 then 330 gives 30.
        if (dataObj.id.contains("sender") && kind == "video") {
            val videoFramesSent = dataObj.members["framesSent"] as Long

            framesSentArray.add(videoFramesSent - preVideoFramesSent)
            preVideoFramesSent = videoFramesSent
        }
        // Jitter is stored as the raw reported value, not a delta. Loss and receive counts are
        // kept cumulative for the window calculation.
        if (type == "inbound-rtp" && kind == "audio") {
            val inAudioJitter = dataObj.members["jitter"] as Double
            val lostAudioPackets = dataObj.members["packetsLost"] as Int
            val audioPacketsReceived = dataObj.members["packetsReceived"] as Long

            inJitterArray.add(inAudioJitter)
            inAudioPacketsLost = lostAudioPackets
            inAudioPrec = audioPacketsReceived
        }
        if (type == "inbound-rtp" && kind == "video") {
            val lostVideoPackets = dataObj.members["packetsLost"] as Int
            val videoPacketsReceived = dataObj.members["packetsReceived"] as Long

            inVideoPacketsLost = lostVideoPackets
            inVideoPrec = videoPacketsReceived

            // The cast binds before the minus, so this is the cumulative framesDecoded minus the
            // previous total.
            val videoFramesDecoded = dataObj.members["framesDecoded"] as Long - preVideoFramesDecoded
            val totalVideoFramesInterDelay = dataObj.members["totalInterFrameDelay"] as Double?
            val videoFrameDecodedTime = dataObj.members["totalDecodeTime"] as Double?

            framesDecodedArray.add(videoFramesDecoded)
            if (null != totalVideoFramesInterDelay) {
                // Inter-frame delay per decoded frame for the interval. Example: 4.0 s to 4.5 s
                // over 25 decoded frames gives 0.02 s.
                interFrameDelayArray.add((totalVideoFramesInterDelay - preVideoInterFrameDelay) / videoFramesDecoded)
            }
            if (null != videoFrameDecodedTime) {
                decodeTimeArray.add((videoFrameDecodedTime - preVideoDecodeTime) / videoFramesDecoded)
            }
            // The baseline is the raw cumulative value read again, not the delta computed above.
            preVideoFramesDecoded = dataObj.members["framesDecoded"] as Long
            preVideoDecodeTime = videoFrameDecodedTime?: 0.0
            preVideoInterFrameDelay = totalVideoFramesInterDelay ?: 0.0
        }
        // Receiver track stats supply cumulative received and dropped frame counts, used as window
        // deltas in makeQualityAnalysis, plus jitter-buffer totals.
        if (dataObj.id.contains("RTCMediaStreamTrack_receiver") && kind == "video") {
            val videoFramesReceived = dataObj.members["framesReceived"] as Long
            inVideoFramesReceived = videoFramesReceived
            val videoFramesDropped = dataObj.members["framesDropped"] as Long
            inVideoFramesLost = videoFramesDropped
            val videoJitterBufferDelay = dataObj.members["jitterBufferDelay"] as Double?
            val videoJitterBufferEmittedCount = dataObj.members["jitterBufferEmittedCount"] as BigInteger?

            if(null != videoJitterBufferDelay && null != videoJitterBufferEmittedCount) {
                // With no previous sample, the whole totals are used: 1.2 s over 60 frames gives
                // 0.02. Later samples use deltas: 1.5 s over 75 gives 0.3 / 15 = 0.02.
                if (preVideoJitterBufferEmittedCount == BigInteger.ZERO) {
                    videoJitterBufferArray.add(videoJitterBufferDelay / videoJitterBufferEmittedCount.toDouble())
                } else {
                    videoJitterBufferArray.add((videoJitterBufferDelay - preVideoJitterBufferDelay) / videoJitterBufferEmittedCount.subtract(preVideoJitterBufferEmittedCount).toDouble())
                }
                // Baselines advance only when both members were present, so a report missing one
                // is skipped without disturbing the next delta.
                preVideoJitterBufferDelay = videoJitterBufferDelay
                preVideoJitterBufferEmittedCount = videoJitterBufferEmittedCount
            }
        }
        // Once any report sets video, it stays video for the rest of the batch. Otherwise it
        // follows the kind of the latest report that had one.
        if (kind != null && statType != "video") {
            statType = kind
        }
    }

    /**
     * Runs after every batch but does work only once the window has passed. Every factor is a
     * penalty, so higher means worse.
     */
    private fun makeQualityAnalysis(){
        // sTime is reset at once, so the next window starts at this analysis even if the listener
        // is missing.
        if(currentTimeMillis() - sTime > 9000) {
            sTime = currentTimeMillis()
            // Copied so the whole analysis uses one value of statType.
            val localStatType = statType
            val currentAudioPacketsReceived = inAudioPrec - preAudioPacketsReceived
            val currentAudioPacketsLost = inAudioPacketsLost - preAudioPacketsLost
            // Loss ratio over the window scaled to 0..5. Example: 20 lost of 100 received gives
            // 0.2 × 5 = 1. A window with no packets received gets the maximum of 5.
            val audioLostFactor = if(currentAudioPacketsReceived > 0) (((currentAudioPacketsLost.toDouble() / currentAudioPacketsReceived) * 5).roundToInt().coerceAtMost(5)) else 5
            preAudioPacketsReceived = inAudioPrec
            preAudioPacketsLost = inAudioPacketsLost

            // Video packet baselines are advanced here. The video loss factor below uses dropped
            // frames instead of packets.
            preVideoPacketsReceived = inVideoPrec
            preVideoPacketsLost = inVideoPacketsLost

            // Deltas of the cumulative receiver-track frame counts since the last analysis.
            val currentVideoFramesReceived = ((inVideoFramesReceived - preVideoFramesReceived))
            val currentVideoFramesLost = (inVideoFramesLost - preVideoFramesLost)

            // Example: 12 frames dropped of 60 received gives 0.2 × 5 = 1. With no new frames
            // received, the factor is 5.
            val videoLostFactor = if(currentVideoFramesReceived != 0L) (((currentVideoFramesLost.toDouble() / currentVideoFramesReceived) * 5).roundToInt()).coerceAtMost(5) else 5
            preVideoFramesReceived = inVideoFramesReceived
            preVideoFramesLost = inVideoFramesLost

            // Each missing sample below 10 adds 1. Each RTT above 0.8 s adds 2 and each above 0.3
            // s adds 1, capped at 10. Example: samples 0.9, 0.4, 0.1, 0.1 give 6 + 2 + 1 = 9.
            val totalAudioRttFactor = ((if (currentRoundTripTimeArray.size < 10) (10 - currentRoundTripTimeArray.size) else 0) + currentRoundTripTimeArray.sumOf {
                if(it > 0.8){
                    2
                } else if (it > 0.3){
                    1
                } else {
                    0
                }
            }).coerceAtMost(10)

            // Missing samples below 10 add 1 each, and each jitter above 0.03 s adds 1. There is
            // no cap, so more than ten high samples can push it past 10.
            val totalAudioJitterFactor = (if (inJitterArray.size < 10) (10 - inJitterArray.size) else 0) + inJitterArray.count { it > 0.03 }

            // Penalises low per-interval send counts: a sample below 30 packets adds 2, one from
            // 30 to 39 adds 1, plus 1 per missing sample, capped at 10.
            val audioSentPacketsOverAllFactor = ((if (audioPacketsSentArray.size < 10) (10 - audioPacketsSentArray.size) else 0) + audioPacketsSentArray.sumOf {
                if(it < 30){
                    2
                } else if (it < 40){
                    1
                } else {
                    0
                }
            }).coerceAtMost(10)

            // A sample under 2500 bytes scores 2 and larger ones score 0, plus 1 per missing
            // sample, capped at 10.
            val audioBytesSentOverAllFactor = ((if (audioBytesSentArray.size < 10) (10 - audioBytesSentArray.size) else 0) + audioBytesSentArray.sumOf {
                if(BigInteger.valueOf(2500) > it){
                    2
                } else if(BigInteger.valueOf(1500) > it){
                    1
                } else {
                    0
                }
            }).coerceAtMost(10)


            // Counts jitter-buffer delays per frame above 0.2 s, plus missing samples. It is not
            // capped.
            val totalVideoJitterBufferFactor = (if (videoJitterBufferArray.size < 10) (10 - videoJitterBufferArray.size) else 0) + videoJitterBufferArray.count { it > 0.2 }

            // Counts intervals that decoded fewer than 12 frames, plus missing samples. It is not
            // capped.
            val framesDecodedFactor = (if (framesDecodedArray.size < 10) (10 - framesDecodedArray.size) else 0) + framesDecodedArray.count { it < 12 }

            // Counts intervals with fewer than 12 frames sent, plus missing samples, capped at 10.
            val framesSentFactor = ((if (framesSentArray.size < 10) (10 - framesSentArray.size) else 0) + framesSentArray.count { it < 12 })
                    .coerceAtMost(10)

            // Counts per-frame encode times above 0.1 s, plus missing samples, capped at 10.
            val videoEncodingTimeFactor = ((if (videoFramesEncodingTimeArray.size < 10) (10 - videoFramesEncodingTimeArray.size) else 0) + videoFramesEncodingTimeArray.count { it > 0.1 })
                    .coerceAtMost(10)

            // Counts per-packet send delays above 0.05 s, plus missing samples, capped at 10.
            val packetSendDelayFactor = ((if (videoPacketSendDelayTimeArray.size < 10) (10 - videoPacketSendDelayTimeArray.size) else 0) + videoPacketSendDelayTimeArray.count { it > 0.05 })
                    .coerceAtMost(10)

            // Safe to clear here because every factor has already been computed. The next window
            // starts with empty lists and so again counts missing samples.
            clearArray()

            // Subtracts the three downstream audio penalties from 25 and divides into levels.
            // Example: jitter 2, RTT 3, loss 0 gives ceil(20 / 5) = 4.
            var audioOverAllFactorAdaptiveLevel =  ceil((25 - totalAudioJitterFactor  - totalAudioRttFactor - audioLostFactor) / 5.0).toInt()
            // Example: ten packet samples under 30 sum to 20, capped at 10. With no small byte
            // samples, ceil((20 - 10 - 0) / 4) = 3.
            var audioUpstreamFactorAdaptiveLevel = ceil((20 - audioSentPacketsOverAllFactor - audioBytesSentOverAllFactor)/4.0).toInt()

            // Same shape as audio, e.g. jitter buffer 1, frames 2, dropped 0 gives ceil(22 / 5) =
            // 5.
            var videoOverAllFactorAdaptiveLevel = ceil((25 - totalVideoJitterBufferFactor  - framesDecodedFactor - videoLostFactor) / 5.0).toInt()
            // Three upstream video penalties out of 30 in steps of 6. With all three at 0 the
            // level is 5, and with all at 10 it is 0.
            var videoUpstreamFactorAdaptiveLevel = ceil((30 - framesSentFactor - videoEncodingTimeFactor - packetSendDelayFactor)/6.0).toInt()

            // Logs only factors, not the derived levels.
            CallLogs.d(currentUserId, "Audio Score Overall JitterScore - $totalAudioJitterFactor, Rtt Score - $totalAudioRttFactor, audioPacketsLostPercentage - $audioLostFactor"
            )
            CallLogs.d(currentUserId, "Audio Score UpStream framesSentScore upstreamPacketsSentScore - $audioSentPacketsOverAllFactor, upstreamBytesSentScore - $audioBytesSentOverAllFactor")
            CallLogs.d(currentUserId, "Video Score Overall VideoJitterScore - $totalVideoJitterBufferFactor, Frames Score - $framesDecodedFactor, VideoFrameDropped - $videoLostFactor")
            CallLogs.d(currentUserId, "Video Score UpStream framesSentScore - $framesSentFactor")

            // One bad factor is enough to hold the level at 3. Example: jitter 6, RTT 0, loss 0
            // gives ceil(19 / 5) = 4, which is lowered to 3.
            if( ((totalAudioJitterFactor >= 6 ) || (totalAudioRttFactor >= 6) || (audioLostFactor >= 3)) && audioOverAllFactorAdaptiveLevel > 3){
                audioOverAllFactorAdaptiveLevel = 3
            }

            // Same ceiling rule for video, using the jitter-buffer, decoded-frames and
            // dropped-frame factors.
            if(((totalVideoJitterBufferFactor >= 6) || (framesDecodedFactor >= 6)|| (videoLostFactor >= 3)) && videoOverAllFactorAdaptiveLevel > 3){
                videoOverAllFactorAdaptiveLevel = 3
            }

            val data = StrengthScore()
            data.audioUpStreamScore = audioUpstreamFactorAdaptiveLevel
            data.audioOverAllScore = audioOverAllFactorAdaptiveLevel
            // Video scores are filled in only when a report's kind in the batch was video; otherwise
            // the video fields stay as StrengthScore was constructed.
            if(localStatType.equals("video")){
                data.videoOverAllScore = videoOverAllFactorAdaptiveLevel
                data.videoUpStreamScore = videoUpstreamFactorAdaptiveLevel
            }

            // With no listener the score is dropped, but the window has already been reset and the
            // lists cleared.
            signalStrengthListener?.onStrengthUpdated(data)
        }
    }

    /**
     * Refreshes only the cumulative counters behind the totalPackets* properties. It does not
     * touch sample lists, baselines or the scoring window. A failing report is logged and the loop
     * goes on to the next one.
     */
    fun computePacketsDetails(dataMap: Map<String, RTCStats>){
        for (o in dataMap.values) {
            try {
                val type = o.type
                val kind = o.members["kind"] as String?
                val mediaId = o.members["mediaSourceId"] as String?

                if (type == "outbound-rtp" && kind == "audio" && mediaId != null && mediaId.isNotEmpty()) {
                    totalAudioPacketsSent = o.members["packetsSent"] as Long
                }

                if (type == "outbound-rtp" && kind == "video" && mediaId != null && mediaId.isNotEmpty()) {
                    totalVideoPacketsSent = o.members["packetsSent"] as Long
                }
                if (type == "inbound-rtp" && kind == "audio") {
                    val lostAudioPackets = o.members["packetsLost"] as Int
                    val audioPacketsReceived = o.members["packetsReceived"] as Long

                    inAudioPacketsLost = lostAudioPackets
                    inAudioPrec = audioPacketsReceived
                }
                if (type == "inbound-rtp" && kind == "video") {
                    val lostVideoPackets = o.members["packetsLost"] as Int
                    val videoPacketsReceived = o.members["packetsReceived"] as Long

                    inVideoPacketsLost = lostVideoPackets
                    inVideoPrec = videoPacketsReceived
                }
            } catch (e: Exception) {
                CallLogs.d(null, Log.getStackTraceString(e))
            }

        }
    }

    /**
     * Returns the JSONObject built from this batch; it is empty when no report matches. Key names
     * are written with fixed spellings, and a later report overwrites an earlier one's key.
     */
    fun getDataObj(dataMap: Map<String, RTCStats>): JSONObject? {
        val stats = JSONObject()
        // Cleared once per batch. After the loop, statType is video if any report in the batch
        // was video, otherwise the kind of the last report that had one, or null.
        statType = null
        // The order of reports is whatever the map's values iteration gives, and that order
        // decides which report's values win in the JSON.
        for (o in dataMap.values) {
            try {
                // Strength parsing runs per report before the copy below. Its exceptions are
                // caught here, so a bad report does not stop the JSON copy.
                if (isNetworkIndicatorEnabled) {
                    computeNetworkStrength(o)
                }
            } catch (e: Exception) {
                CallLogs.d(null, Log.getStackTraceString(e))
            }

            // Only local inbound-rtp reports take this branch. All reports write into one flat
            // object, so the one iterated last wins.
            if (o.type == "inbound-rtp") {
                // Matching is by substring. Since each branch reads the exact member name, a
                // longer key that contains one of the names (such as jitterBufferDelay containing
                // jitter) just writes the same value again.
                for (key in o.members.keys) {
                    if (key.contains("kind")) {
                        // Audio inbound members are copied under audio-specific JSON names.
                        if (o.members[key] == "audio") {
                            try {
                                for (key1 in o.members
                                        .keys) {
                                    if (key1.contains("packetsLost")) {
                                        stats.put(
                                                "recvaudiopacketlost",
                                                o.members["packetsLost"]
                                        )
                                    } else if (key1.contains("packetsReceived")) {
                                        stats.put(
                                                "audioPacketsReceived",
                                                o.members["packetsReceived"]
                                        )
                                    } else if (key1.contains("audioLevel")) {
                                        stats.put("audioLevel", o.members["audioLevel"])
                                    } else if (key1.contains(("headerBytesReceived"))) {
                                        // headerBytesReceived is tested before bytesReceived
                                        // because the substring test for bytesReceived would also
                                        // match it.
                                        stats.put(
                                                "headerBytesReceived",
                                                o.members["headerBytesReceived"]
                                        )
                                    } else if (key1.contains(("bytesReceived"))) {
                                        stats.put("audioBytesReceived", o.members["bytesReceived"])
                                    } else if (key1.contains("jitter")) {
                                        stats.put("audioJitter", o.members["jitter"])
                                    }
                                }

                            } catch (e: JSONException) {
                            }
                        } else if (o.members[key] == "video") {
                            try {
                                for (key1 in o.members
                                        .keys) {
                                    // Inbound video PLI and NACK counts are stored under the *sent
                                    // names, while the outbound branch below uses *recv for the
                                    // same member names.
                                    if (key1.contains("pliCount")) {
                                        stats.put("videoplissent", o.members["pliCount"])
                                    } else if (key1.contains("nackCount")) {
                                        stats.put("videonackssent", o.members["nackCount"])
                                    } else if (key1.contains("packetsLost")) {
                                        stats.put(
                                                "recvvideopacketlost",
                                                o.members["packetsLost"]
                                        )
                                    } else if (key1.contains(("bytesReceived"))) {
                                        stats.put("videoBytesReceived", o.members["bytesReceived"])
                                    } else if (key1.contains(("headerBytesReceived"))) {
                                        stats.put(
                                                "videoHeaderBytesReceived",
                                                o.members["headerBytesReceived"]
                                        )
                                    } else if (key1.contains("framesReceived")) {
                                        stats.put(
                                                "videoFramesReceived",
                                                o.members["framesReceived"]
                                        )
                                    } else if (key1.contains("framesDecoded")) {
                                        stats.put(
                                                "videoFramesDecoded",
                                                o.members["framesDecoded"]
                                        )
                                    } else if (key1.contains("jitter")) {
                                        stats.put("videoJitter", o.members["jitter"])
                                    }
                                }
                            } catch (e: JSONException) {
                            }
                        }
                    }
                }
            } else if (o.type.contains("outbound-rtp")) {
                // The outbound branch matches keys exactly, and only video reports are copied.
                for (key in o.members.keys) {
                    if (key.contains("kind")) {
                        if (o.members[key] == "video") {
                            try {
                                for (key1 in o.members
                                        .keys) {
                                    if (key1 == "pliCount") {
                                        stats.put("videoplisrecv", o.members["pliCount"])
                                    }
                                    if (key1 == "nackCount") {
                                        stats.put("videonacksrecv", o.members["nackCount"])
                                    }
                                }

                            } catch (e: JSONException) {
                            }
                        }
                    }
                }
            } else if (o.type.contains("candidate-pair")) {
                // Only pairs whose state is succeeded are copied. If several pairs succeed, the
                // last one iterated sets the values.
                try {
                    for (key in o.members.keys) {
                        if (key.contains("state")) {
                            val value = o.members[key]
                            if (value == "succeeded") {
                                for (key1 in o.members.keys) {
                                    if (key1 == "bytesSent") {
                                        stats.put("bytessent", o.members["bytesSent"])
                                    }
                                    if (key1 == "bytesReceived") {
                                        stats.put("bytesreceived", o.members["bytesReceived"])
                                    }
                                    if (key1 == "availableOutgoingBitrate") {
                                        stats.put(
                                                "availablebitrate",
                                                o.members["availableOutgoingBitrate"]
                                        )
                                    }
                                    if (key1 == "availableIncomingBitrate") {
                                        stats.put(
                                                "recvbitrate",
                                                o.members["availableIncomingBitrate"]
                                        )
                                    }
                                    if (key1 == "totalRoundTripTime") {
                                        stats.put("totalrtt", o.members["totalRoundTripTime"])
                                    }
                                    if (key1 == "currentRoundTripTime") {
                                        stats.put("rtt", o.members["currentRoundTripTime"])
                                    }
                                }
                            }
                        }
                    }

                } catch (e: Exception) {
                    CallLogs.d(null, Log.getStackTraceString(e))
                }
            }
        }
        // Runs once per batch after every report has been parsed, so statType already reflects the
        // whole batch.
        if(isNetworkIndicatorEnabled) {
            makeQualityAnalysis()
        }
        return stats
    }

    /**
     * Replaces any earlier listener. Passing null stops updates, but analysis keeps running and
     * clearing the lists.
     */
    fun listenSignalStrength(signalStrengthListener: SignalStrengthListener?){
        this.signalStrengthListener = signalStrengthListener
    }
}
