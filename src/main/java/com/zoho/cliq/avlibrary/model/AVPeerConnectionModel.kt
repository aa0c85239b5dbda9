/*
 * Manages one WebRTC peer connection for a call: it builds the connection from the selected turn
 * server and adds the local tracks. An outgoing connection then creates an offer, and an incoming
 * one applies the offer passed in at construction. Local ICE candidates go to the server through
 * AvApiUtils at once or are buffered until signaling is ready. Remote candidates are buffered
 * until the remote description is set. A DISCONNECTED or FAILED ICE state can schedule a
 * reconnection, which disposes and recreates the connection and then re-offers with a higher
 * reconnection id (outgoing) or pulls a new offer (incoming). Once connected, stats are sampled
 * every second and uploaded every 30 ticks. All SDP work runs on one single-threaded dispatcher so
 * it keeps its order.
 */
package com.zoho.cliq.avlibrary.model

import com.zoho.cliq.avlibrary.getAVWebSocketUserId

import android.util.Log
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.callbacks.AVCallAPICallbacks
import com.zoho.cliq.avlibrary.callbacks.AVPeerConnectionModelCallbacks
import com.zoho.cliq.avlibrary.callbacks.SignalStrengthListener
import com.zoho.cliq.avlibrary.constants.AVCallV2Constants
import com.zoho.cliq.avlibrary.networkutils.AvApiUtils
import com.zoho.cliq.avlibrary.obj.ClientSupport
import com.zoho.cliq.avlibrary.obj.PCTurnServer
import com.zoho.cliq.avlibrary.obj.StatsParser
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.service.EventObj
import com.zoho.cliq.avlibrary.utils.AVVideoLibCallbacks
import com.zoho.cliq.avlibrary.utils.CallLogs
import com.zoho.messenger.api.PEXLibrary
import com.zoho.wms.common.pex.PEXException
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RTCStats
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport
import org.webrtc.RtpReceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack

/**
 * Receives the results of the server requests it makes (answer, offer, pull-offer, stats) through
 * AVCallAPICallbacks. turnServerIndex must be a valid index into turnServerList. For INCOMING
 * connections sdpData must carry an "offer_description".
 */
class AVPeerConnectionModel(
    internal val callType: String,
    internal val connectionType: Int,
    internal val callId: String?,
    private val peerConnectionFactory: PeerConnectionFactory?,
    internal val turnServerList: List<PCTurnServer>,
    private val clientSupport: ClientSupport,
    sdpData: JSONObject?,
    internal val peerconnctioncallback: AVPeerConnectionModelCallbacks,
    internal var sessionModelobject: CallSessionModel,
    internal var turnServerIndex: Int  ) : AVCallAPICallbacks {

    /**
     * Set once any server-reflexive, peer-reflexive or relay candidate is generated. Cleared only
     * by resetPeerConnection.
     */
    var hasSrflxPrflxrelay = false

    /**
     * Created once in createPeerConnection and reused for every recreated connection. Its monitor
     * also guards pendingLocalCandidate.
     */
    private var pcObserver:MyPcObserver? = null
    internal var sdpObserver:MySdpObserver? = null
    internal var localDescription: String? = null
    internal var peerConnection: PeerConnection? = null
    /**
     * Last ICE state reported by the observer. startReconnection proceeds only when this is
     * DISCONNECTED or FAILED, and recreateNewPeerConnection clears it.
     */
    internal var peerConnectionState:PeerConnection.IceConnectionState? = null
    /**
     * Reset to false whenever a new offer cycle begins, in startReconnect and pullOfferSdpSuccess.
     */
    internal var isanswered = false
    /**
     * Becomes true once the reconnection delay in handleDisconnectedFailedState has elapsed.
     * Cleared on CONNECTED and in dispose.
     */
    internal var isReconnectTimeOutTimerRunning = false


    /**
     * Reset to zero each time ICE reaches CONNECTED.
     */
    internal var disconnectedCount = 0

    private var signalStrengthListener: SignalStrengthListener? = null
    private var isNetworkIndicatorEnabled = false
    /**
     * True once startReconnection has scheduled its retry timer. It stops
     * handleDisconnectedFailedState from starting a second reconnection, and it makes the next
     * CONNECTED report CALL_RECONNECTION_SUCCESS.
     */
    private var isReconnectStarted = false

    /**
     * Repeats startReconnect every 500 ms. It is cancelled by startReconnect once signaling is
     * reachable, and also by setRemoteSdp, CONNECTED and dispose.
     */
    internal var reconnectionTimer: Timer? = null
    /**
     * One-shot timer that runs ReconnectionTimeoutTask after the seconds given to
     * handleDisconnectedFailedState.
     */
    internal var reconnectionTimoutTimer: Timer? = null
    /**
     * Polls every second while the websocket is down, so that the offer can be pulled once it is
     * back.
     */
    private var pullOfferWmsConnectTimer: Timer? = null
    /**
     * Delays the start of a reconnection by clientSupport.getInterval() after a DISCONNECTED or
     * FAILED state. A CONNECTED state in the meantime cancels it.
     */
    private var startReconnectTimer: Timer? = null
    /**
     * Ensures callAVCallConnected is reported only for the first CONNECTED state of this
     * connection, not after each reconnection.
     */
    private var isConnectedFirstTime: Boolean = true

    /**
     * Gates remote candidates in setIceCandidates. After a reconnection (reconnectionid > 0) it
     * also decides whether local candidates are sent at once or buffered.
     */
    var isremoteSdpset = false
    /**
     * Zero for the first negotiation. The outgoing side increments it for each reconnection offer,
     * and the incoming side adopts a larger id from a pulled offer. It is sent with every
     * candidate batch, and pulled offers whose id is not larger than this one are ignored.
     */
    var reconnectionid = 0
    /**
     * Set once by dispose. After that, resetPeerConnection and startReconnect do nothing.
     */
    internal var isdisposed = false

    /**
     * Job for a delayed offer pull. It is cancelled when an offer arrives or on dispose.
     */
    var pullOfferThread : Job? = null
    /**
     * Counts every onIceCandidate call. This counter and the three below are only logged.
     */
    private var genIceCanCount: Int = 0
    /**
     * Incremented once per candidate handled for sending, including candidates later dropped by
     * the forced-TURN filter.
     */
    private var sendIceCanCount: Int = 0
    private var recvIceCount: Int = 0
    private var setIceCount: Int = 0

    /**
     * Both renegotiation flags are cleared when ICE reaches CONNECTED or COMPLETED.
     */
    var isrenegotiate = false
    var isReNegoRemoteSet = false
    /**
     * True for 2 s after the last time it was set to true. For example, setting it at t=0 and
     * again at t=1500 ms leaves it true until t=3500 ms, because each set replaces the previous
     * timer.
     */
    var videoTrackAdded = false
        set(value) {
            field = value
            if (value) {
                // A cancelled java.util.Timer cannot schedule again, so a fresh Timer is created
                // after the old one is cancelled.
                trackAddedResetTimer.cancel()
                trackAddedResetTimer.purge()
                trackAddedResetTimer = Timer()
                val task = object : TimerTask() {
                    override fun run() {
                        // Goes through the setter, but the false branch schedules nothing, so this
                        // does not loop.
                        videoTrackAdded = false
                    }
                }
                trackAddedResetTimer.schedule(task, 2000)
            }
        }
    /**
     * Stats tick counter. It starts at -1 so the first tick ((count+1)%30 == 0) uploads at once.
     * Later uploads happen at ticks 30, 60 and so on, which is every 30 s with the 1000 ms period.
     */
    var count = -1
    /**
     * Local candidates generated before signaling was ready. Guarded by the pcObserver monitor and
     * drained by sendPendingCandidates.
     */
    private var pendingLocalCandidate :ArrayList<IceCandidate>  = ArrayList()
    /**
     * Starts non-null so that enableStat replaces it with a fresh Timer each time stats are
     * (re)started.
     */
    internal var statsTimer: Timer? = Timer()
    internal val executor = Executors.newSingleThreadExecutor()
    /**
     * Per-second stat samples keyed by capture time in milliseconds. It is guarded by this
     * object's monitor and swapped for an empty object on each upload.
     */
    internal var statsobject = JSONObject()
    /**
     * Remote camera track, set by onAddTrack when the stream id differs from the session's
     * remScreenId.
     */
    var remoteTrack: VideoTrack? = null
        private set
    /**
     * Remote screen-share track, set when the stream id equals remScreenId.
     */
    var screenTrack: VideoTrack? = null
        private set
    /**
     * Recreated by each enableStat with the current signal-strength settings.
     */
    internal var statsParser: StatsParser? = null
    /**
     * One thread, so that peer connection creation, offers, remote descriptions and SDP callbacks
     * run one at a time in the order they were submitted. It is created lazily and closed in
     * dispose.
     */
    private val peerConnectionCoroutineDispatcher: ExecutorCoroutineDispatcher by lazy {
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    internal var trackAddedResetTimer = Timer()
    /**
     * Remote candidates that arrived before the remote description was set. They are applied in
     * arrival order by setPendingCandidates.
     */
    private var pendingRemoteIceCandidates = ArrayList<IceCandidate>()
    companion object {
        // Values for connectionType: INCOMING answers a remote offer, OUTGOING creates the offer.
        const val INCOMING = 0
        const val OUTGOING = 1
    }

    /**
     * If CallServiceV2.ioScope is null the launch is skipped and no peer connection is built.
     */
    init {
        val tag = sessionModelobject.getCurrentUserId()
        CallLogs.d(tag, "AVPeerConnectionModel constructor")
        CallServiceV2.ioScope?.launch(peerConnectionCoroutineDispatcher) {
            createPeerConnection(sdpData)
        }
    }

    /**
     * The observers are created only once, so every recreated connection reports to the same
     * instances. With an empty turnServerList, peerConnection stays null and every later
     * peerConnection?. call does nothing.
     */
    private fun createPeerConnection(jsonObject: JSONObject?) {
        if (pcObserver == null) {
            pcObserver = MyPcObserver()
        }
        if (sdpObserver == null) {
            sdpObserver = MySdpObserver()
        }

        val tag = sessionModelobject.getCurrentUserId()
        if(turnServerList.isNotEmpty()){
            CallLogs.d(tag,"createPeerconnection iceserver ${turnServerList[turnServerIndex].turnServerType}  ${turnServerList[turnServerIndex].iceServer}")
            var rtcConfig: PeerConnection.RTCConfiguration = PeerConnection.RTCConfiguration(turnServerList[turnServerIndex].iceServer)
            // Pre-gathers a pool of six candidates before negotiation starts.
            rtcConfig.iceCandidatePoolSize = 6
            rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
            rtcConfig.audioJitterBufferFastAccelerate = true
            peerConnection = peerConnectionFactory?.createPeerConnection(rtcConfig, pcObserver)
        }else{
            CallLogs.d(tag,"turn list is empty")
        }

        // Tracks are added before the offer or remote offer is processed, so the SDP describes
        // them.
        if (sessionModelobject.localAudioTrack != null) {
            addAudioTrack()
        }
        if (sessionModelobject.localVideoTrack != null) {
            addVideoTrack()
        }
        // OUTGOING starts negotiation with an offer. Otherwise "offer_description" is a JSON
        // string whose "sdp" field holds the SDP. A null sdpData or a missing key throws here.
        if (connectionType == OUTGOING) {
            CallLogs.d(tag,"createPeerConnection createOffer")
            createOffer()
        } else {
            CallLogs.d(tag,"createPeerConnection setRemoteSdp")
            val finalSdp = jsonObject?.getString("offer_description")
            val sdp = JSONObject(finalSdp!!).getString("sdp")
            setRemoteSdp(sdp, SessionDescription.Type.OFFER)
        }
    }

    /** End-of-call stats: folds this connection's packet totals into the call's events. */
    inner class RTCallBackOnCallEnd : RTCStatsCollectorCallback {
        override fun onStatsDelivered(rtcStatsReport: RTCStatsReport?) {
            // Stats processing is moved off the callback onto the IO dispatcher.
            CallServiceV2.ioScope?.launch(Dispatchers.IO) {
                RTCallBackOnCallEndStatsDelivered(rtcStatsReport, this@AVPeerConnectionModel).run()
            }
        }
    }

    /** Stats at connect time: logs the connected local and remote candidates. */
    inner class RTCallBack : RTCStatsCollectorCallback {
        override fun onStatsDelivered(rtcStatsReport: RTCStatsReport?) {
            CallServiceV2.ioScope?.launch(Dispatchers.IO) {
                logConnectedCandidates(rtcStatsReport)
            }
        }
    }

    /** Stats once connected: reports the connected candidates' addresses to the app. */
    inner class RtcCallBacks : RTCStatsCollectorCallback {
        override fun onStatsDelivered(rtcStatsReport: RTCStatsReport) {
            CallServiceV2.ioScope?.launch(Dispatchers.IO) {
                RtcCallBacksStatsDelivered(rtcStatsReport, this@AVPeerConnectionModel).run()
            }
        }
    }

    /**
     * Receives WebRTC events for this connection. Its monitor guards pendingLocalCandidate,
     * matching the locks in sendPendingCandidates.
     */
    inner class MyPcObserver : PeerConnection.Observer {

        /**
         * Synchronized on the observer instance, the same lock sendPendingCandidates takes.
         */
        @Synchronized
        fun addGeneratedIceCandidate(iceCandidate: IceCandidate) {
            pendingLocalCandidate.add(iceCandidate)
        }

        override fun onSignalingChange(newState: PeerConnection.SignalingState?) {
            CallLogs.d(sessionModelobject.getCurrentUserId()," PCM_ onSignalingChange " + newState)
        }

        override fun onIceConnectionChange(connectionstate: PeerConnection.IceConnectionState?) {
            val tag = sessionModelobject.getCurrentUserId()
            CallLogs.d(tag,"iceconnectionstate $connectionstate")
            peerConnectionState = connectionstate

            // A null state throws here through the non-null assertion.
            when (connectionstate!!) {
                PeerConnection.IceConnectionState.CONNECTED -> {
                    // Each named event is recorded at most once per call, because the event list
                    // is checked for the name first. No event is recorded when getClientTime
                    // yields null.
                    val lastaddcandidate = sessionModelobject.getCurrentUserId()?.let { AVCallV2Constants.getClientTime(it) }
                    if (lastaddcandidate != null) {
                        val event = EventObj("LAST_ADD_CANDIDATE", lastaddcandidate)
                        if (CallServiceV2.eventObjectList.none({ it.name == "LAST_ADD_CANDIDATE" })) {
                            CallServiceV2.addEventObject(event)
                        }
                    }
                    // A handoff is reported complete on the first connect after it, and the flag
                    // is then cleared so it is reported only once.
                    if(CallServiceV2.isHandOffCall){
                        AvApiUtils.handOffCompleted(sessionModelobject.getCurrentUserId(),callId)
                        CallServiceV2.isHandOffCall = false
                    }
                    if(isConnectedFirstTime){
                        isConnectedFirstTime = false
                        AvApiUtils.callAVCallConnected(sessionModelobject.getCurrentUserId(),callId,null)
                    }

                    // Recovery resets the reconnection bookkeeping and cancels all three
                    // reconnection timers, so a pending delayed reconnection or timeout cannot
                    // fire after the call is back.
                    disconnectedCount = 0
                    isReconnectTimeOutTimerRunning = false
                    peerConnection?.getStats(RTCallBack())
                    startReconnectTimer?.cancel()
                    startReconnectTimer?.purge()
                    startReconnectTimer = null

                    reconnectionTimoutTimer?.cancel()
                    reconnectionTimoutTimer?.purge()
                    reconnectionTimoutTimer = null

                    reconnectionTimer?.cancel()
                    reconnectionTimer?.purge()
                    reconnectionTimer = null

                    // Reports success only if this connection actually started a reconnection. The
                    // peer id is receiverid for incoming calls and makerId otherwise.
                    if (isReconnectStarted) {
                        AVVideoLibCallbacks.avCallerCallBacks(
                            sessionModelobject.getCurrentUserId(),
                            AVVideoLibCallbacks.AVCallBacks.CALL_RECONNECTION_SUCCESS,
                            sessionModelobject.callId as String,
                            sessionModelobject.callType,
                            if (sessionModelobject.isIncoming) sessionModelobject.receiverid as String else sessionModelobject.makerId as String
                        )
                    }
                    isReconnectStarted = false
                    peerconnctioncallback.onRemoteStreamComing()
                    // Fetches stats for the connected candidates, then restarts the per-second
                    // sampling.
                    peerConnection?.getStats(RtcCallBacks())

                    enableStat(sessionModelobject.getCurrentUserId())
                    isrenegotiate = false
                    isReNegoRemoteSet = false
                    sessionModelobject.resetCallServiceTimers()
                }
                PeerConnection.IceConnectionState.COMPLETED -> {
                    isrenegotiate = false
                    isReNegoRemoteSet = false
                }
                // The log runs asynchronously. A reconnection is scheduled only if client support
                // allows it for this state, the call is not migrated, it has connected before, and
                // it is neither transferring nor in handoff. In every other case no action is
                // taken here.
                PeerConnection.IceConnectionState.DISCONNECTED, PeerConnection.IceConnectionState.FAILED -> {
                    CallServiceV2.ioScope?.launch(Dispatchers.IO) {
                    logIceConnectionCdnRtt(connectionstate)
                    }
                    if(clientSupport.shouldTryReconnect(connectionstate)){
                        if(!CallServiceV2.isCallMigrated) {
                            if (CallServiceV2.hasConnectedInitially() && CallServiceV2.callState != CallServiceV2.CallState.CALL_TRANSFERRING && CallServiceV2.callState != CallServiceV2.CallState.CALL_HAND_OFF) {
                                handleDisconnectedFailedState(false,null)
                            }
                        }
                    }
                }
                // Records FIRST_ADD_CANDIDATE once. Until the call has first connected, it also
                // reports the checking time to the session callbacks.
                PeerConnection.IceConnectionState.CHECKING -> {
                    val lastaddcandidate = sessionModelobject.getCurrentUserId()?.let { AVCallV2Constants.getClientTime(it) }
                    if (lastaddcandidate != null) {
                        val event = EventObj("FIRST_ADD_CANDIDATE", lastaddcandidate)
                        if (CallServiceV2.eventObjectList.none({ it.name == "FIRST_ADD_CANDIDATE" })) {
                            CallServiceV2.addEventObject(event)
                        }
                    }
                    CallLogs.d(sessionModelobject.getCurrentUserId(),"PCM_onIceConnectionChange_$connectionstate  hasConnectedInitially : ${CallServiceV2.hasConnectedInitially()}")
                    if (!CallServiceV2.hasConnectedInitially()) {
                        sessionModelobject.sessionmodelcallbacks?.onIceConnectionChecking(Date().time)
                    }
                }
                else -> {}
            }
        }

        override fun onIceConnectionReceivingChange(receiving: Boolean) {
            CallLogs.d(sessionModelobject.getCurrentUserId()," PCM_ onIceConnectionReceivingChange " + receiving)
        }

        override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState?) {
            // Gathering start and completion are each recorded at most once per call, and only
            // when a client time is available.
            val lastaddcandidate = sessionModelobject.getCurrentUserId()?.let { AVCallV2Constants.getClientTime(it) }
            if (lastaddcandidate != null) {
                when (newState) {
                    PeerConnection.IceGatheringState.COMPLETE -> {
                        val event = EventObj("LAST_ICE_CANDIDATE", lastaddcandidate)
                        if (CallServiceV2.eventObjectList.none({ it.name == "LAST_ICE_CANDIDATE" })) {
                            CallServiceV2.addEventObject(event)
                        }
                    }
                    PeerConnection.IceGatheringState.GATHERING -> {
                        val event = EventObj("FIRST_ICE_CANDIDATE", lastaddcandidate)
                        if (CallServiceV2.eventObjectList.none({ it.name == "FIRST_ICE_CANDIDATE" })) {
                            CallServiceV2.addEventObject(event)
                        }
                    }
                    else -> {}
                }
            }
            CallLogs.d(sessionModelobject.getCurrentUserId()," PCM_ onIceGatheringChange " + newState)
        }

        /**
         * Classifies the candidate by substring of its SDP, with the first match winning:
         * srflx/prflx, then relay, then host. For example, a line containing "typ relay" records
         * only ICE_CANDIDATE_RELAY.
         */
        override fun onIceCandidate(candidate: IceCandidate?) {
            val isForceTurnEnabled = ZAVCallv2Util.handler?.isForceTurnEnabled(sessionModelobject.getCurrentUserId())?:false
            CallLogs.d(sessionModelobject.getCurrentUserId()," PCM_ onIceCandidate candidate= ${candidate?.sdp} , serverurl = ${candidate?.serverUrl}")
            val icecadidatetime = sessionModelobject.getCurrentUserId()?.let { AVCallV2Constants.getClientTime(it) }
            val issrflx = candidate?.sdp?.contains("srflx")?:false
            val isprflx = candidate?.sdp?.contains("prflx")?:false
            val isRelay = candidate?.sdp?.contains("relay")?:false
            val isHost = candidate?.sdp?.contains("host")?:false

            if (icecadidatetime != null) {
                if (issrflx || isprflx) {
                    val event = EventObj("ICE_CANDIDATE_SRFLX", icecadidatetime)
                    if (CallServiceV2.eventObjectList.none({ it.name == "ICE_CANDIDATE_SRFLX" })) {
                        CallServiceV2.addEventObject(event)
                    }
                } else if (isRelay) {
                    val event = EventObj("ICE_CANDIDATE_RELAY", icecadidatetime)
                    if (CallServiceV2.eventObjectList.none({ it.name == "ICE_CANDIDATE_RELAY" })) {
                        CallServiceV2.addEventObject(event)
                    }
                } else if (isHost) {
                    val event = EventObj("ICE_CANDIDATE_HOST", icecadidatetime)
                    if (CallServiceV2.eventObjectList.none({ it.name == "ICE_CANDIDATE_HOST" })) {
                        CallServiceV2.addEventObject(event)
                    }
                }
            }
            if ((issrflx || isprflx) || isRelay) {
                hasSrflxPrflxrelay = true
                CallLogs.d(sessionModelobject.getCurrentUserId()," PCM_ onIceCandidate has Srflx or Prflx orrelay candodate")
            }
            genIceCanCount += 1
            // Readiness check. On the first negotiation the INCOMING side waits until its answer
            // was sent and the OUTGOING side until the call is answered. After a reconnection it
            // waits for the remote description. Candidates that are not ready are buffered, and a
            // null candidate throws at that point.
            val isRemoteOrLocalSdpset = if (reconnectionid == 0) {
                (if (connectionType == INCOMING) sessionModelobject.iscallanswersend else sessionModelobject.isCallAnswered)
            } else {
                isremoteSdpset
            }
            if (isRemoteOrLocalSdpset) {
                val candidateobj = JSONObject().apply {
                    put("candidate", candidate?.sdp)
                    put("sdpMid", candidate?.sdpMid)
                    put("sdpMLineIndex", candidate?.sdpMLineIndex)
                }
                // Each ready candidate is sent alone in a one-element array. With forced TURN,
                // non-relay candidates leave the array empty.
                val iceArray = JSONArray()
                if (!isForceTurnEnabled) {
                    iceArray.put(candidateobj)
                } else {
                    // With forced TURN only relay candidates are sent
                    if (candidate?.sdp?.contains("relay")?:false) {
                        iceArray.put(candidateobj)
                    }
                }
                sendIceCanCount += 1
                CallLogs.d(sessionModelobject.getCurrentUserId(), "PCM_ Send Ice Candidates "+iceArray)
                CallLogs.d(sessionModelobject.getCurrentUserId(),"PCM_ generated: $genIceCanCount : Sendice: $sendIceCanCount")
                // Defaults to 3000 ms. If the round-trip callback runs before the send below, its
                // value is passed instead.
                var rtt = 3000L
                try {
                    // When isAVLibraryWmsEnabledMobile is true, the round-trip time is fetched for
                    // the id from getAVWebSocketUserId; otherwise for the current user id.
                    if (ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(sessionModelobject.getCurrentUserId()) == true) {
                        PEXLibrary.fetchRoundTripTime(getAVWebSocketUserId(sessionModelobject.getCurrentUserId())) {
                            rtt = it
                        }
                    } else {
                        PEXLibrary.fetchRoundTripTime(sessionModelobject.getCurrentUserId()) {
                            rtt = it
                        }
                    }
                } catch (e: Exception) {
                    CallLogs.e(sessionModelobject.getCurrentUserId(), Log.getStackTraceString(e))
                } catch (e: PEXException) {
                    CallLogs.e(sessionModelobject.getCurrentUserId(),Log.getStackTraceString(e))
                }

                // An empty array, which happens when forced TURN filtered the candidate, is not
                // sent.
                if (iceArray.length() > 0) {
                    AvApiUtils.callAVSendIceCandidates(sessionModelobject.getCurrentUserId(), callId, iceArray, getReconnectionId(), this@AVPeerConnectionModel, rtt)
                }
            } else {
                addGeneratedIceCandidate(candidate!!)
            }
        }

        override fun onAddStream(stream: MediaStream?) {
            CallLogs.d(sessionModelobject.getCurrentUserId()," PCM_ onAddStream" + stream)
        }

        /**
         * Handles each stream the track belongs to. Video on a stream other than remScreenId
         * becomes the remote camera track, and video on remScreenId becomes the screen track.
         * Audio tracks are ignored.
         */
        override fun onAddTrack(receiver: RtpReceiver?, streams: Array<out MediaStream>?) {
            val trackVideo = receiver?.track()
            CallLogs.d(sessionModelobject.getCurrentUserId()," PCM_ onAddTrack:: Array - " + streams + ", track " + streams?.size)

            streams?.forEach { stream ->
                val isVideoTrack = trackVideo is VideoTrack
                if (isVideoTrack && sessionModelobject.remScreenId != stream.id) {
                    remoteTrack = trackVideo as VideoTrack
                    // Only audio and screen_with_media calls announce the remote camera track. For
                    // other call types it is stored silently.
                    if (callType == "audio") {
                        peerconnctioncallback.onVideoTrackAdded()
                        videoTrackAdded = true
                    } else if (callType == "screen_with_media") {
                        peerconnctioncallback.onVideoTrackAdded()
                        videoTrackAdded = true
                    }
                } else if (isVideoTrack && sessionModelobject.remScreenId == stream.id) {
                    screenTrack = trackVideo as VideoTrack
                    CallLogs.d(sessionModelobject.getCurrentUserId()," onAddTrack  screenTrack")
                    peerconnctioncallback.onScreenShareTrackAdded()
                }
            }
        }

        override fun onConnectionChange(newState: PeerConnection.PeerConnectionState?) {
            CallLogs.d(sessionModelobject.getCurrentUserId()," PCM_ onConnectionChange :: " + newState)
        }

        override fun onDataChannel(dataChannel: DataChannel?) {
            CallLogs.d(sessionModelobject.getCurrentUserId()," PCM_ onDataChannel " + dataChannel)
        }

        override fun onIceCandidatesRemoved(iceCandidates: Array<out IceCandidate>?) {
            CallLogs.d(sessionModelobject.getCurrentUserId()," PCM_ onIceCandidatesRemoved " + iceCandidates)
        }

        override fun onRemoveStream(stream: MediaStream?) {
            CallLogs.d(sessionModelobject.getCurrentUserId()," PCM_ onRemoveStream " + stream)
        }

        override fun onRenegotiationNeeded() {
            CallLogs.d(sessionModelobject.getCurrentUserId()," PCM_ onRenegotiationNeeded")
        }

    }

    /**
     * Creation and set successes are continued on the peer connection dispatcher. Failures are
     * only logged.
     */
    inner class MySdpObserver : SdpObserver {
        val sdpConstraints = MediaConstraints()

        override fun onCreateSuccess(sessionDescription: SessionDescription?) {
            CallServiceV2.ioScope?.launch(peerConnectionCoroutineDispatcher) {
                handleLocalSdpCreated(sessionDescription, this@MySdpObserver)
            }
        }

        override fun onCreateFailure(error: String?) {
            CallLogs.d(sessionModelobject.getCurrentUserId(), "sdpObserver onCreateFailure " + error)
        }

        override fun onSetFailure(error: String?) {
            CallLogs.d(sessionModelobject.getCurrentUserId(), "sdpObserver onSetFailure " + error)
        }

        override fun onSetSuccess() {
            CallServiceV2.ioScope?.launch(peerConnectionCoroutineDispatcher) {
                handleSdpSetSuccess(this@MySdpObserver)
            }
        }
    }


    /**
     * Resets the tick counter and replaces the stats timer, since a cancelled Timer cannot
     * schedule again. Each tick, it first decides whether to upload the collected samples and then
     * takes a new sample.
     */
    private fun enableStat(currentuser:String?) {
        count = -1
        try {
            if (statsTimer != null) {
                statsTimer?.cancel()
                statsTimer = Timer()
            }
            statsParser = StatsParser(isNetworkIndicatorEnabled,sessionModelobject.getCurrentUserId())
            statsParser?.listenSignalStrength(signalStrengthListener)
            statsTimer?.schedule(
                object : TimerTask() {
                    override fun run() {
                        val isFrequentPollingEnabled = ZAVCallv2Util.handler?.isFrequentPollingEnabled(currentuser)
                        // With frequent polling, an upload happens only on an upload tick (count+1
                        // a multiple of 30) with the network available. Otherwise only the tick
                        // matters.
                        if (isFrequentPollingEnabled == true && ZAVCallv2Util.isNetworkAvailable() && (count + 1) % 30 == 0) {
                            sendDetailedStats()
                        } else if (isFrequentPollingEnabled != true && (count + 1) % 30 == 0) {
                            sendDetailedStats()
                        }

                        count += 1
                        getStats()
                    }
                },
                0,
                1000)
        } catch (e: Exception) {
            CallLogs.e(sessionModelobject.getCurrentUserId(), Log.getStackTraceString(e))
        }
    }

    /**
     * Maps a server-provided turn type to the first matching server's indexNumber. If no server
     * has that type, the current turnServerIndex is kept.
     */
    private fun getIndexOfServer(turnServerType: String): Int {
        for (server in turnServerList) {
            if (server.turnServerType == turnServerType) {
                return server.indexNumber
            }
        }
        return turnServerIndex
    }


    /**
     * Each sample is stored under the current milliseconds, under the same lock that
     * sendDetailedStats uses to swap the object. Two samples in the same millisecond share a key,
     * so the later one replaces the earlier.
     */
    internal fun getStats() {
        CallServiceV2.ioScope?.launch(Dispatchers.IO) {
            peerConnection?.getStats(RTCStatsCollectorCallback { report ->
                val statobj = statsParser?.getDataObj(report.statsMap)
                try {
                    synchronized(this@AVPeerConnectionModel) {
                        statsobject.put(System.currentTimeMillis().toString(), statobj)
                    }
                } catch (e: Exception) {
                    CallLogs.e(sessionModelobject.getCurrentUserId(), Log.getStackTraceString(e))
                }
            })
        }
    }


    /**
     * Does nothing while a connection exists, so callers dispose it and set peerConnection to null
     * first. Candidate buffers are cleared because their candidates belong to the old connection.
     * Unlike createPeerConnection, no candidate pool size is set.
     */
    private fun recreateNewPeerConnection() {
        if (peerConnection != null) {
            return
        }
        peerConnectionState = null
        val tag = sessionModelobject.getCurrentUserId()

        if(turnServerList.isNotEmpty()){
            val rtcConfig = PeerConnection.RTCConfiguration(turnServerList[turnServerIndex].iceServer)
            rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
            rtcConfig.audioJitterBufferFastAccelerate = true

            peerConnection = peerConnectionFactory?.createPeerConnection(rtcConfig, pcObserver)
            pendingLocalCandidate.clear()
            pendingRemoteIceCandidates.clear()
            CallLogs.d(tag, "Recreate new peerConnection ${turnServerList[turnServerIndex].turnServerType}")
            sessionModelobject.createMediaStreamOnRec()
        }else{
            CallLogs.d(tag, "turn server list is empty")
        }

    }

    /**
     * Proceeds only after a DISCONNECTED or FAILED state, or when forced for an outgoing timeout.
     * It tears down the connection (recreated here only for OUTGOING) and then runs startReconnect
     * every 500 ms until that method cancels the timer.
     */
    internal fun startReconnection(isOutGoingTimeoutReconnect: Boolean) {
        if (peerConnectionState == PeerConnection.IceConnectionState.DISCONNECTED || peerConnectionState == PeerConnection.IceConnectionState.FAILED || isOutGoingTimeoutReconnect) {
            reconnectionTimer?.cancel()
            reconnectionTimer?.purge()
            reconnectionTimer = null
            resetPeerConnection()

            val task = object : TimerTask() {
                override fun run() {
                    // When the call service has stopped, the timer is cancelled, but this tick
                    // still goes on to call startReconnect.
                    if (!CallServiceV2.isRunning) {
                        reconnectionTimer?.cancel()
                        reconnectionTimer?.purge()
                        reconnectionTimer = null
                    }
                    CallLogs.d(sessionModelobject.getCurrentUserId(),"reConnectTimer RunningD")
                    if (!isOutGoingTimeoutReconnect) {
                        peerconnctioncallback.onCallStateUpdate()
                    }
                    startReconnect(isOutGoingTimeoutReconnect)
                }
            }
            reconnectionTimer = Timer()
            try {
                reconnectionTimer?.schedule(task, 0, 500)
                if (!isOutGoingTimeoutReconnect) {
                    sessionModelobject.onReconnectStarted()
                }
                // Only reached if scheduling did not throw, so a failed schedule leaves the flag
                // false.
                isReconnectStarted = true
            } catch (e: Exception) {
                CallLogs.e(sessionModelobject.getCurrentUserId(), Log.getStackTraceString(e))
            }
        }
    }




    /**
     * Adds the local audio track under the session's audio stream id. This is a no-op while
     * peerConnection is null.
     */
    fun addAudioTrack() {
        peerConnection?.addTrack(sessionModelobject.localAudioTrack, arrayListOf(sessionModelobject.localAudioStreamId))
    }


    /**
     * Failures, such as adding the same video track twice, are logged instead of thrown.
     */
    fun addVideoTrack() {
        try {
            peerConnection?.addTrack(sessionModelobject.localVideoTrack, arrayListOf(sessionModelobject.localVideoStreamId))
        }catch (e:Exception){
            CallLogs.d(sessionModelobject.getCurrentUserId()," Exception video track is added multiple time "+e)
        }

    }


    override fun answerCallSuccess(jsonObject: JSONObject, isOfferPreviouslySet: Boolean, timeTaken: Long) {

    }

    /**
     * The failure is forwarded to the session model, which owns the call-level handling.
     */
    override fun answerCallFailure(errorMsg: String?) {
        CallLogs.d(sessionModelobject.getCurrentUserId(), "Answer call Request Failed " + errorMsg)
        sessionModelobject.answerCallFailure(errorMsg)
    }

    override fun initiateCallSuccess(jsonObject: JSONObject, timeTaken: Long) {
    }

    override fun initiateCallFailure() {
    }

    /**
     * The success and its call id are forwarded to the session model.
     */
    override fun offerSdpSuccess(timeTaken:Long,call_id:String) {
        sessionModelobject.offerSdpSuccess(timeTaken,call_id)
    }

    override fun offerSdpFailure() {
    }

    override fun receivedCallSuccess(jsonObject: JSONObject) {
    }

    override fun receivedCallFailure() {
    }

    override fun camStatusChangeFailure() {
    }

    override fun camStatusChangeSuccess() {
    }

    override fun micStatusChangeSuccess() {
    }

    override fun micStatusChangeFailure() {
    }

    override fun holdStatusChangeSuccess() {
    }

    override fun holdStatusChangeFailure() {
    }

    override fun statpushSuccess() {
    }

    override fun statpushFailure() {
    }
    override fun updateWMSRTT(timeTaken: Long) {
    }

    /**
     * Synchronized so that concurrent pull results apply one at a time. "reconnection_id" must be
     * present, or getInt throws. For example, with local id 2, a response with id 3 and an offer
     * resets and applies the offer; id 3 without an offer schedules another pull; id 2 is ignored.
     */
    override fun pullOfferSdpSuccess(jsonObject: JSONObject) {
        synchronized(this) {
            val tag = sessionModelobject.getCurrentUserId()
            CallLogs.d(tag,"pulloffersuccess == $jsonObject")
            if (reconnectionid < jsonObject.getInt("reconnection_id")) {

                if (jsonObject.has("offer_description")) {
                    // An offer arrived, so both the websocket wait timer and any delayed pull are
                    // stopped.
                    pullOfferWmsConnectTimer?.cancel()
                    pullOfferWmsConnectTimer?.purge()
                    if(pullOfferThread?.isActive == true){
                        pullOfferThread?.cancel()
                    }

                    if (jsonObject.has("reconnection_id")) {
                        CallLogs.d(tag,"Local rcId:$reconnectionid, remote rcId:${jsonObject.getInt("reconnection_id")}")
                        reconnectionid = jsonObject.getInt("reconnection_id")
                        CallServiceV2.callState = CallServiceV2.CallState.RECONNECTING
                    }

                    // The turn server is switched before recreation, so the new connection uses
                    // the server the offer was made with.
                    if (jsonObject.has("turn_type")) {
                        val turnServerType = jsonObject.getString("turn_type")
                        turnServerIndex = getIndexOfServer(turnServerType)
                        sessionModelobject.changeTurnIndex(turnServerIndex)
                    }

                    isanswered = false

                    // The old connection's packet stats are requested before it is disposed.
                    punchAVPacketsDetailsEvents()
                    try {
                        peerConnection?.dispose()
                    } catch (e: Exception) {
                        CallLogs.e(sessionModelobject.getCurrentUserId(),Log.getStackTraceString(e))
                    }
                    // peerConnection is set to null first because recreateNewPeerConnection does
                    // nothing while a connection exists.
                    peerConnection = null
                    recreateNewPeerConnection()

                    val finalSdp = jsonObject.getString("offer_description")
                    val offerDescription = JSONObject(finalSdp)
                    if (offerDescription.has("sdp")) {
                        val sdp = offerDescription.getString("sdp")
                        setRemoteSdp(sdp, SessionDescription.Type.OFFER)
                    } else {
                        CallLogs.d(tag,"pull offersdp success but sdp not found $offerDescription")
                    }
                } else {
                    // No offer yet. A retry happens only if the service is still running this
                    // call, and not with frequent polling, which delivers offers separately. The
                    // handler must be non-null here.
                    if ((CallServiceV2.isRunning && callId == CallServiceV2.callId)) {
                        if (!ZAVCallv2Util.handler!!.isFrequentPollingEnabled(tag)) {
                            pullOfferSDPWithDelay()
                        }
                    } else {
                        CallLogs.d(tag,"Callservice Cancelled")
                    }
                }
            }
        }
    }

    override fun pulloffferSdpFailure(errorCode: String?) {
        val tag = sessionModelobject.getCurrentUserId()
        CallLogs.d(tag,"pull offersdp failure")
        // Any failure other than "call_already_ended" retries the same way. A null handler throws
        // at the assertion.
        if (!errorCode.equals("call_already_ended")) {
            if ((CallServiceV2.isRunning && callId == CallServiceV2.callId)) {
                if (!(ZAVCallv2Util.handler?.isFrequentPollingEnabled(tag)!!)) {
                    pullOfferSDPWithDelay()
                }
            } else {
                CallLogs.d(tag,"Callservice Cancelled")
            }
        }
    }

    override fun answerSdpFailure() {

    }

    override fun answerSdpSuccess() {
    }

    /**
     * Stops the websocket wait timer and then requests the offer, but only if the service is still
     * running this call. The result arrives in pullOfferSdpSuccess or pulloffferSdpFailure.
     */
    fun pullOfferSDP() {
        pullOfferWmsConnectTimer?.cancel()
        pullOfferWmsConnectTimer?.purge()
        CallLogs.d(sessionModelobject.getCurrentUserId()," wms is connected in pulloffer")
        if (CallServiceV2.isRunning && callId == CallServiceV2.callId) {
            val tag = sessionModelobject.getCurrentUserId()
            CallLogs.d(tag,"startReconnect pullOffer ${CallServiceV2.isWebSocketConnected(tag)}")
            AvApiUtils.callPullOfferSDP(sessionModelobject.getCurrentUserId(), callId, this@AVPeerConnectionModel)
        } else {
            CallLogs.d(sessionModelobject.getCurrentUserId(),"Callservice Cancelled")
        }
    }

    /**
     * If the websocket is down, it checks every second and pulls once the websocket is connected
     * or frequent polling is on. pullOfferSDP cancels that timer, so each wait leads to one pull.
     * If the websocket is up, it pulls after 2 s.
     */
    fun pullOfferSDPWithDelay() {
        try {
            if ((CallServiceV2.isRunning && callId == CallServiceV2.callId)) {
                pullOfferThread = GlobalScope.launch {
                    CallLogs.d(sessionModelobject.getCurrentUserId()," pullOfferSDPWithDelay")

                    if (!CallServiceV2.isWebSocketConnected(sessionModelobject.getCurrentUserId())) {
                        pullOfferWmsConnectTimer?.cancel()
                        pullOfferWmsConnectTimer?.purge()
                        pullOfferWmsConnectTimer = Timer()
                        val tag = sessionModelobject.getCurrentUserId()
                        CallLogs.d(tag," pullOfferSDPWithDelay wms not cnnctd")
                        // Retries every second until the websocket is back
                        pullOfferWmsConnectTimer?.schedule(object : TimerTask() {
                            override fun run() {
                                val userId = sessionModelobject.getCurrentUserId()
                                CallLogs.d(userId," wms is still not connected in pulloffer")
                                if (CallServiceV2.isWebSocketConnected(userId) || (ZAVCallv2Util.handler?.isFrequentPollingEnabled(userId) == true)) {
                                    pullOfferSDP()
                                }
                            }
                        },0,1000)
                    } else {
                        pullOfferWmsConnectTimer?.cancel()
                        pullOfferWmsConnectTimer?.purge()
                        delay(2000)
                        pullOfferSDP()
                    }
                }

            } else {
                pullOfferWmsConnectTimer?.cancel()
                pullOfferWmsConnectTimer?.purge()
                CallLogs.d(sessionModelobject.getCurrentUserId(),"Callservice Cancelled")
            }
        } catch (e: Exception) {
            CallLogs.e(sessionModelobject.getCurrentUserId(), Log.getStackTraceString(e))
        }
    }


    /**
     * Does nothing after dispose. It marks the call TRYING_RECONNECT unless it is transferring,
     * which is the state ReconnectionTimeoutTask requires. Only OUTGOING connections are recreated
     * here; INCOMING ones are recreated when a pulled offer arrives.
     */
    fun resetPeerConnection() {
        if (!isdisposed) {
            val tag = sessionModelobject.getCurrentUserId()
            if (CallServiceV2.callState != CallServiceV2.CallState.CALL_TRANSFERRING) {
                CallServiceV2.callState = CallServiceV2.CallState.TRYING_RECONNECT
            }
            CallLogs.d(tag,"reset-Peerconnection")

            hasSrflxPrflxrelay = false
            pendingLocalCandidate.clear()
            pendingRemoteIceCandidates.clear()
            punchAVPacketsDetailsEvents()

            try {
                peerConnection?.dispose()
                CallLogs.d(tag,"disposed peer connection successfully")
            } catch (e: Exception) {
                CallLogs.e(sessionModelobject.getCurrentUserId(), Log.getStackTraceString(e))
            }
            peerConnection = null

            if(CallServiceV2.callState != CallServiceV2.CallState.CALL_TRANSFERRING){
                if (connectionType == OUTGOING) {
                    recreateNewPeerConnection()
                }
            }
        }
    }


    /**
     * The result depends only on callType; the type argument does not affect it.
     */
    fun getClientSupport(type: SessionDescription.Type): JSONObject? {
        val clientSupportObj = clientSupport.getClientSupportObj(callType)
        return clientSupportObj
    }

    fun getReconnectionId(): Int {
        return reconnectionid
    }


    /**
     * Runs on the peer connection dispatcher, after any creation or reset work queued earlier.
     * Video is requested for video calls, handoffs with remote video, or screen sharing; otherwise
     * audio only. The result arrives in MySdpObserver.onCreateSuccess.
     */
    fun createOffer() {
        CallServiceV2.ioScope?.launch(peerConnectionCoroutineDispatcher) {
            val sdpMediaConstraints = MediaConstraints()
            if (callType == "video"|| CallServiceV2.isRemoteVideoEnabledInHandOff || CallServiceV2.isScreenShareEnabled) {
                sdpMediaConstraints.mandatory?.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
                sdpMediaConstraints.mandatory?.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
            } else {
                sdpMediaConstraints.mandatory?.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
            }
            peerConnection?.createOffer(sdpObserver, sdpMediaConstraints)
        }
    }

    /**
     * The timers are cancelled on every call. Connection disposal, executor shutdown and
     * dispatcher closing happen only on the first call, guarded by isdisposed.
     */
    fun dispose() {
        reconnectionTimer?.cancel()
        reconnectionTimer?.purge()
        reconnectionTimer = null
        startReconnectTimer?.cancel()
        startReconnectTimer?.purge()
        startReconnectTimer = null

        reconnectionTimoutTimer?.cancel()
        reconnectionTimoutTimer?.purge()
        reconnectionTimoutTimer = null
        isReconnectTimeOutTimerRunning = false


        pullOfferWmsConnectTimer?.cancel()
        pullOfferWmsConnectTimer?.purge()
        if (pullOfferThread?.isActive == true) {
            pullOfferThread?.cancel()
        }
        statsTimer?.cancel()
        statsTimer?.purge()

        if (!isdisposed) {
            isdisposed = true
            val tag = sessionModelobject.getCurrentUserId()
            CallLogs.d(tag,"peerconnectiondisposes1")
            // End-of-call packet stats are requested before the connection is disposed.
            punchAVPacketsDetailsEvents()
            try {
                peerConnection?.dispose()
            } catch (e: Exception) {
                CallLogs.e(sessionModelobject.getCurrentUserId(), Log.getStackTraceString(e))
            }
            peerConnection = null
            executor.shutdown()
            peerConnectionCoroutineDispatcher.close()
            CallLogs.d(tag,"peerconnectiondisposes2")

        }
    }

    /**
     * Stored only. It takes effect when enableStat next builds a StatsParser, which happens on the
     * next CONNECTED state.
     */
    fun listenSignalStrength(signalStrengthListener: SignalStrengthListener?, isNetworkIndicatorEnabled: Boolean) {
        this.signalStrengthListener = signalStrengthListener
        this.isNetworkIndicatorEnabled = isNetworkIndicatorEnabled
    }

    /**
     * Replaces any pending delayed start. After clientSupport.getInterval() ms it starts a
     * reconnection unless one is already running. If count is given, it also arms a timeout after
     * count seconds (30 gives 30000 ms). A CONNECTED state before the delay cancels everything,
     * and the ICE-state path passes null, so no timeout is armed there.
     */
    fun handleDisconnectedFailedState(isOutGoingTimoutReconnect: Boolean, count: Int?) {
        startReconnectTimer?.cancel()
        startReconnectTimer?.purge()
        startReconnectTimer = null
        startReconnectTimer = Timer()
        startReconnectTimer?.schedule(
            object : TimerTask() {
                override fun run() {
                    val tag = sessionModelobject.getCurrentUserId()
                    CallLogs.d(tag,"disconnected is not timed out still dc")

                    if (!isReconnectStarted) {
                        startReconnection(isOutGoingTimoutReconnect)
                    }
                    isReconnectTimeOutTimerRunning = true
                    count?.let { timeoutSeconds ->
                        val timeoutTask = object : TimerTask() {
                            override fun run() {
                                // The timeout acts only if the service is still running and still
                                // TRYING_RECONNECT. Any other state means the reconnection already
                                // resolved.
                                if (CallServiceV2.isRunning && CallServiceV2.callState == CallServiceV2.CallState.TRYING_RECONNECT) {
                                    ReconnectionTimeoutTask(this@AVPeerConnectionModel).run()
                                    CallLogs.d(sessionModelobject.getCurrentUserId(),"reConnectTimer RTimer Completed")
                                    cancel()
                                }
                            }
                        }
                        reconnectionTimoutTimer = Timer()
                        try {
                            reconnectionTimoutTimer?.schedule(timeoutTask, timeoutSeconds * 1000L)
                        } catch (e: Exception) {
                            CallLogs.e(sessionModelobject.getCurrentUserId(), Log.getStackTraceString(e))
                        }
                    }
                }
            },
            clientSupport.getInterval()
        )
    }

    /**
     * Sends every buffered local candidate in one array, applying the forced-TURN filter, with the
     * current reconnection id. It then removes exactly the candidates it sent from the buffer.
     */
    fun sendPendingCandidates() {
        val iceArray = JSONArray()
        try {
            // The batch is a copy taken under the adder's lock, so candidates added while it is
            // sent stay in the buffer.
            val batch = synchronized(pcObserver ?: this) { ArrayList(pendingLocalCandidate) }
            // For example, if 3 candidates were copied and 2 arrived during the send, the buffer
            // holds 5 and the last 2 are kept. This works because candidates are only appended.
            val size = batch.size
            if (size > 0) {
                for (i in 0 until size) {
                    val candidate = batch[i]
                    val isForceTurnEnabled = ZAVCallv2Util.handler?.isForceTurnEnabled(sessionModelobject.getCurrentUserId())?:false
                    val candidateobj = JSONObject().apply {
                        put("candidate", candidate.sdp)
                        put("sdpMid", candidate.sdpMid)
                        put("sdpMLineIndex", candidate.sdpMLineIndex)
                    }
                    if (!isForceTurnEnabled) {
                        iceArray.put(candidateobj)
                    } else {
                        if (candidate.sdp.contains("relay")) {
                            iceArray.put(candidateobj)
                        }
                    }
                    sendIceCanCount += 1
                }
                CallLogs.d(sessionModelobject.getCurrentUserId(),"ICE-COUNT CHECK - generated: $genIceCanCount : Sendice: $sendIceCanCount")
                // Defaults to 3000 ms. If the round-trip callback runs before the send, its value
                // is used instead.
                var rtt = 3000L
                try {
                    if (ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(sessionModelobject.getCurrentUserId()) == true) {
                        PEXLibrary.fetchRoundTripTime(getAVWebSocketUserId(sessionModelobject.getCurrentUserId())) {
                            rtt = it
                        }
                    } else {
                        PEXLibrary.fetchRoundTripTime(sessionModelobject.getCurrentUserId()) {
                            rtt = it
                        }
                    }
                } catch (e: Exception) {
                    CallLogs.e(sessionModelobject.getCurrentUserId(),Log.getStackTraceString(e))
                } catch (e: PEXException) {
                    CallLogs.e(sessionModelobject.getCurrentUserId(),Log.getStackTraceString(e))
                }

                if (iceArray.length() > 0) {
                    AvApiUtils.callAVSendIceCandidates(sessionModelobject.getCurrentUserId(), callId, iceArray, getReconnectionId(), this@AVPeerConnectionModel, rtt)
                }
            }
            CallLogs.d(sessionModelobject.getCurrentUserId(),"Send Ice Candidate: $sendIceCanCount ::: Generated Ice Candidates: $genIceCanCount :: icearray :: $iceArray")
            // The buffer is replaced by one holding only candidates added after the batch was taken.
            synchronized(pcObserver ?: this) { pendingLocalCandidate = ArrayList(pendingLocalCandidate.drop(size)) }
        } catch (e: Exception) {
            CallLogs.e(sessionModelobject.getCurrentUserId(), Log.getStackTraceString(e))
        }
    }


    /**
     * Without network, nothing is sent and the samples keep accumulating for the next upload.
     */
    fun sendDetailedStats() {
        if (ZAVCallv2Util.isNetworkAvailable()) {
            val obj = JSONObject()
            // The swap happens under the same lock as getStats, so samples taken during the upload
            // go into the new object.
            val data = synchronized(this) { statsobject.also { statsobject = JSONObject() } }
            try {
                obj.put("data", data)
            } catch (e: Exception) {
                CallLogs.e(sessionModelobject.getCurrentUserId(), Log.getStackTraceString(e))
            }
            AvApiUtils.callSendStats(sessionModelobject.getCurrentUserId(), callId, this@AVPeerConnectionModel, obj, false)
        }
    }


    /**
     * A candidate is applied at once if the remote description is set; otherwise it is queued for
     * setPendingCandidates. Queuing a null candidate throws.
     */
    fun setIceCandidates(icecandidate: IceCandidate?) {
        recvIceCount += 1
        if (isremoteSdpset) {
            setIceCount += 1
            CallLogs.d(sessionModelobject.getCurrentUserId(),"PCM_ - received: $recvIceCount : set: $setIceCount")
            peerConnection?.addIceCandidate(icecandidate)
        } else {
            pendingRemoteIceCandidates.add(icecandidate!!)
        }

    }


    /**
     * Runs on each reconnection tick and does nothing until the websocket is connected, or
     * frequent polling is on and the network is available. It then stops the ticks. OUTGOING
     * raises the reconnection id (0 becomes 1 on the first reconnection) and re-offers; INCOMING
     * waits for an offer by polling or pulling.
     */
    fun startReconnect(isOutGoingTimeoutReconnect: Boolean) {
        val tag = sessionModelobject.getCurrentUserId()
        CallLogs.d(tag,"startReconnect wms connection status-${CallServiceV2.isWebSocketConnected(sessionModelobject.getCurrentUserId())}")
        CallLogs.d(tag,"startReconnect frequent polling enabled user -${ZAVCallv2Util.handler!!.isFrequentPollingEnabled(sessionModelobject.getCurrentUserId())}")
        if (CallServiceV2.isWebSocketConnected(sessionModelobject.getCurrentUserId()) || (ZAVCallv2Util.handler?.isFrequentPollingEnabled(sessionModelobject.getCurrentUserId()) == true && ZAVCallv2Util.isNetworkAvailable())) {
            if (!isdisposed) {
                reconnectionTimer?.cancel()
                reconnectionTimer?.purge()
                reconnectionTimer = null
                isanswered = false
                if (connectionType == OUTGOING) {
                    if (ZAVCallv2Util.handler!!.isFrequentPollingEnabled(sessionModelobject.getCurrentUserId())) {
                        sessionModelobject.startFrequentPolling()
                    }
                    reconnectionid = reconnectionid + 1
                    CallLogs.d(tag,"startReconnect connectionType == OUTGOING")
                    createOffer()
                    if (!isOutGoingTimeoutReconnect) {
                        CallServiceV2.callState = CallServiceV2.CallState.RECONNECTING
                    }
                } else {
                    CallLogs.d(tag,"startReconnect connectionType == INCOMING")
                    if (ZAVCallv2Util.handler!!.isFrequentPollingEnabled(sessionModelobject.getCurrentUserId())) {
                        sessionModelobject.startFrequentPolling()
                    } else {
                        pullOfferSDP()
                    }
                }
                if (!isOutGoingTimeoutReconnect) {
                    peerconnctioncallback.onCallStateUpdate()
                }
            }
        }
    }


    /**
     * Asks for stats that RTCallBackOnCallEnd folds into the call events. Nothing happens while
     * peerConnection is null.
     */
    fun punchAVPacketsDetailsEvents() {
        peerConnection?.getStats(RTCallBackOnCallEnd())
    }

    /**
     * Runs on the peer connection dispatcher, so it follows a queued recreation. An incoming
     * description makes the reconnection ticks unnecessary, so they are stopped. The result
     * arrives in MySdpObserver.onSetSuccess.
     */
    fun setRemoteSdp(description: String, type: SessionDescription.Type) {
        CallServiceV2.ioScope?.launch(peerConnectionCoroutineDispatcher) {
            reconnectionTimer?.cancel()
            reconnectionTimer?.purge()
            reconnectionTimer = null
            CallLogs.d(sessionModelobject.getCurrentUserId(),"setremotesdp $type")
            peerConnection?.setRemoteDescription(sdpObserver, SessionDescription(type, description))
        }
    }

    /**
     * Applies the queued remote candidates in arrival order and then clears the queue. Nothing is
     * added while peerConnection is null, but the queue is still cleared.
     */
    fun setPendingCandidates() {
        val pendingcount = pendingRemoteIceCandidates.size
        if (pendingcount >= 1) {
            for (i in 0 until pendingcount) {
                setIceCount += 1
                peerConnection?.addIceCandidate(pendingRemoteIceCandidates[i])
            }
            CallLogs.d(sessionModelobject.getCurrentUserId(),"ICE-COUNT CHECK - received: $recvIceCount : set: $setIceCount")
            pendingRemoteIceCandidates.clear()
        }
    }

}
