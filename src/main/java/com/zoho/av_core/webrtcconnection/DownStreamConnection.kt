/*
 * Manages a receive-side WebRTC peer connection that answers a remote offer and collects incoming
 * video tracks. The caller creates the connection with createConnection, passes the remote offer
 * to setOfferSdp, and adds remote candidates with setRemoteIceCandidates and then
 * addRemoteIceCandidates. The answer goes out through Observer.onAnswerCreated together with the
 * first local ICE candidate. Video tracks are kept in a map keyed by stream id, each feeding a
 * ProxyVideoSink. When ICE fails, a timer polls until the signalling socket is back, then tears
 * the connection down so it can be rebuilt; that timer task and dispose synchronize on this
 * instance.
 */
package com.zoho.av_core.webrtcconnection

import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingConnectionMode
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack

class DownStreamConnection(
        private var peerConnectionFactory: PeerConnectionFactory?,
        private var connectionMode: MeetingConnectionMode
) {
    private var observer: Observer? = null
    private var peerConnection: PeerConnection? = null
    /**
     * Set once the answer is created and read when the first local ICE candidate arrives; cleared
     * when reconnection starts.
     */
    private var answerSdp: String? = null
    /**
     * Null until the first local candidate appears; that first candidate travels with the answer
     * and is not added here, and later candidates are appended.
     */
    private var iceCandidates: ArrayList<IceCandidate>? = null
    private val mediaConstraints = MediaConstraints()
    /**
     * True from the start of a reconnection until the next CONNECTED state, so observer callbacks
     * can tell a fresh connect from a recovery.
     */
    private var reconnection = false
    private var reconnectionTimer: Timer? = null

    private var streamIds: List<String> = ArrayList<String>()
    /**
     * Keyed by the id of the first media stream of each added track.
     */
    private var videos = HashMap<String, MeetingVideo>()
    private var remoteIceCandidates: List<IceCandidate>? = null

    interface Observer {
        fun onAnswerCreated(sdp: String, iceCandidate: IceCandidate, reconnection: Boolean)
        fun onConnected(reconnection: Boolean)
        fun onReconnectionStarted()
        fun onFailed()
    }

    fun setObserver(observer: Observer?) {
        this.observer = observer
    }

    fun getObserver(): Observer? {
        return observer
    }

    fun getPeerConnectionFactory(): PeerConnectionFactory? {
        return peerConnectionFactory
    }

    fun setPeerConnectionFactory(peerConnectionFactory: PeerConnectionFactory?) {
        this.peerConnectionFactory = peerConnectionFactory
    }

    fun isConnectionCreated(): Boolean {
        return peerConnection != null
    }

    fun getConnectionMode(): MeetingConnectionMode {
        return connectionMode
    }

    fun setConnectionMode(connectionMode: MeetingConnectionMode) {
        this.connectionMode = connectionMode
    }

    fun isReconnecting(): Boolean {
        return reconnection
    }

    /**
     * Builds a single IceServer holding every URL from the turn server, with its username and
     * password and a secure TLS certificate policy.
     */
    private fun createIceServersList(turnServer: TurnServer): List<PeerConnection.IceServer> {
        val iceServers: MutableList<PeerConnection.IceServer> = ArrayList()
        val urls: MutableList<String> = ArrayList()
        for (url in turnServer.servers) {
            urls.add(url)
        }
        val iceServerBuilder = PeerConnection.IceServer.builder(urls)
        iceServerBuilder.setPassword(turnServer.credential)
        iceServerBuilder.setUsername(turnServer.userName)
        iceServerBuilder.setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE)
        val iceServer = iceServerBuilder.createIceServer()
        iceServers.add(iceServer)
        return iceServers
    }

    /**
     * Clears answer and candidate state, marks the reconnection, and polls every 1000 ms starting
     * at once. Any earlier timer is cancelled first, so only one poll runs at a time.
     */
    private fun startReconnection(webSocketConnected: () -> Boolean){
        iceCandidates = null
        remoteIceCandidates = null
        answerSdp = null
        reconnection = true
        reconnectionTimer?.cancel()
        reconnectionTimer = Timer()
        reconnectionTimer?.schedule(object : TimerTask(){
            override fun run() {
                // Holds the same lock as dispose so teardown here cannot interleave with it.
                synchronized(this@DownStreamConnection) {
                    if (webSocketConnected()) {
                        reconnectionTimer?.cancel()
                        reconnectionTimer?.purge()
                        peerConnection?.close()
                        peerConnection?.dispose()
                        // Nulling the connection lets a later createConnection build a new one,
                        // since it only acts when none exists.
                        peerConnection = null
                        observer?.onReconnectionStarted()
                    }
                }
            }
        },0,1000)
    }

    /**
     * Does nothing until setRemoteIceCandidates has stored a list and a peer connection exists, so
     * call it after both.
     */
    fun addRemoteIceCandidates(){
        if (remoteIceCandidates != null) {
            for (iceCandidate in remoteIceCandidates!!) {
                peerConnection?.addIceCandidate(iceCandidate)
            }
        }
    }

    /**
     * Does nothing if a connection already exists. The webSocketConnected check is kept by the
     * observer and used if ICE later fails.
     */
    fun createConnection(turnServer: TurnServer, webSocketConnected: () -> Boolean) {
        if (peerConnection == null) {
            val iceServers = createIceServersList(turnServer)
            val rtcConfig = PeerConnection.RTCConfiguration(iceServers)
            rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXCOMPAT
            // Unified plan delivers each remote track through onAddTrack rather than onAddStream,
            // which is left empty.
            rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
            peerConnection = peerConnectionFactory?.createPeerConnection(rtcConfig, object : PeerConnection.Observer {
                override fun onSignalingChange(newState: PeerConnection.SignalingState?) {
                }

                override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState?) {
                    if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                        // The flag is read before it is cleared, so a recovery reports true once
                        // and later connects report false.
                        observer?.onConnected(reconnection)
                        reconnection = false
                    } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                        // Starts the socket poll, reports the failure, then detaches every sink
                        // and empties the map so rebuilt tracks start clean.
                        startReconnection(webSocketConnected)
                        observer?.onFailed()
                        for ((_, value) in videos) {
                            value.videoTrack.removeSink(value.proxyVideoSink)
                        }
                        videos.clear()
                    } else {
                        // A disconnect only reports failure; no reconnection starts, because ICE
                        // may still recover or move on to FAILED.
                        if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                            observer?.onFailed()
                        }
                    }
                }

                override fun onIceConnectionReceivingChange(receiving: Boolean) {
                }

                override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState?) {
                }

                override fun onIceCandidate(candidate: IceCandidate?) {
                    if (candidate != null) {
                        if (iceCandidates == null) {
                            iceCandidates = ArrayList()
                            if (answerSdp != null) {
                                // The answer is only sent once there is a candidate to go with it;
                                // answerSdp is set in setOfferSdp before the local description, so
                                // it is normally present by now.
                                observer?.onAnswerCreated(answerSdp as String, candidate, reconnection)
                            }
                        }else {
                            iceCandidates?.add(candidate)
                        }
                    }
                }

                override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {
                }

                override fun onAddStream(stream: MediaStream?) {

                }

                override fun onRemoveStream(stream: MediaStream?) {
                }

                override fun onDataChannel(dataChannel: DataChannel?) {

                }

                override fun onRenegotiationNeeded() {
                }

                override fun onAddTrack(rtpReceiver: RtpReceiver?, mediaStreams: Array<out MediaStream>?) {
                    // Tracks are only registered in VIDEO mode; in other modes they are not kept
                    // in the map.
                    if (getConnectionMode() == MeetingConnectionMode.VIDEO) {
                        val stream = mediaStreams?.get(0)
                        stream?.let {
                            val videoTrack = rtpReceiver?.track() as VideoTrack
                            val proxyVideoSink = ProxyVideoSink(it.id)
                            videoTrack.addSink(proxyVideoSink)
                            // A second track with the same stream id replaces the earlier entry.
                            videos[it.id] = MeetingVideo(videoTrack, proxyVideoSink, null, false)
                        }
                    }
                }
            })
        }
    }

    fun getCollectedIceCandidates(): ArrayList<IceCandidate>? {
        return iceCandidates
    }

    fun getStreamIds(): List<String> {
        return streamIds
    }

    fun setStreamIds(streamIds: List<String>) {
        this.streamIds = streamIds
    }

    fun setVideos(videos: HashMap<String, MeetingVideo>) {
        this.videos = videos
    }

    fun getVideos(): HashMap<String, MeetingVideo> {
        return videos
    }

    fun getMeetingVideo(streamId: String): MeetingVideo? {
        return videos[streamId]
    }

    /**
     * In VIDEO mode an fmtp attribute line for payload 125 is inserted before its ccm fir feedback
     * line; other offers pass through unchanged.
     */
    fun setOfferSdp(offerSdp: String?){
        var offerSdpString = offerSdp
        if(connectionMode == MeetingConnectionMode.VIDEO)
            offerSdpString = offerSdp?.replace("a=rtcp-fb:125 ccm fir", "a=fmtp:125 profile-level-id=42e01f; packetization-mode=1; sprop-parameter-sets=Z00AH5Y1QWgUNNwEBAQI,aO48gA==\r\na=rtcp-fb:125 ccm fir")

        peerConnection?.setRemoteDescription(object : SdpObserver {
            override fun onCreateSuccess(sessionDescription: SessionDescription?) {

            }

            // The steps are chained: set the remote offer, then create the answer, then set it as
            // local description, which starts local ICE gathering and so the onIceCandidate path.
            override fun onSetSuccess() {
                peerConnection?.createAnswer(object : SdpObserver {
                    override fun onCreateSuccess(sessionDescription: SessionDescription?) {
                        answerSdp = sessionDescription?.description
                        peerConnection?.setLocalDescription(object : SdpObserver {
                            override fun onCreateSuccess(sessionDescription: SessionDescription?) {

                            }

                            override fun onSetSuccess() {

                            }

                            override fun onCreateFailure(p0: String?) {

                            }

                            override fun onSetFailure(p0: String?) {

                            }

                        }, sessionDescription)
                    }

                    override fun onSetSuccess() {

                    }

                    override fun onCreateFailure(p0: String?) {

                    }

                    override fun onSetFailure(p0: String?) {

                    }

                }, mediaConstraints)
            }

            override fun onCreateFailure(p0: String?) {
            }

            // Only failure to apply the remote offer is reported; failures in creating or applying
            // the answer are not.
            override fun onSetFailure(p0: String?) {
                observer?.onFailed()
            }

        }, SessionDescription(SessionDescription.Type.OFFER, offerSdpString))
    }

    /**
     * Leaves the videos map and stored SDP state untouched; only the timer and the peer connection
     * are released.
     */
    fun dispose() {
        synchronized(this) {
            reconnectionTimer?.cancel()
            reconnectionTimer?.purge()
            reconnectionTimer = null
            peerConnection?.dispose()
            peerConnection = null
        }
    }

    /**
     * An unknown stream id is ignored.
     */
    fun setTimestampToReceiveStream(streamId: String, timestamp: Long) {
        videos[streamId]?.proxyVideoSink?.setTimestampToReceiveStream(timestamp)
    }

    /**
     * Clears the sink target of every known stream missing from the active list; for example,
     * streamIds [a, b, c] with active [b] clears the targets of a and c.
     */
    fun removeIdleVideoTargets(activeStreamIds: java.util.ArrayList<String>) {
        streamIds.forEach {
            if(!activeStreamIds.contains(it)) {
                videos[it]?.proxyVideoSink?.setTarget(null)
            }
        }
    }

    fun setRemoteIceCandidates(remoteIceCandidates: List<IceCandidate>) {
        this.remoteIceCandidates = remoteIceCandidates
    }
}
