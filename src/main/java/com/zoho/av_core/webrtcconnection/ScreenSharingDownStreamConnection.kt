/*
 * Receives a remote screen-share video stream over a WebRTC peer connection that answers an offer
 * from the remote side. createConnection builds the peer connection, and setOfferSdp then creates
 * the answer. The first local ICE candidate is delivered to the observer together with that
 * answer, and later candidates are collected for getCollectedIceCandidates. Remote candidates must
 * be stored with setRemoteIceCandidates before addRemoteIceCandidates applies them. When ICE
 * fails, the state is reset and a one-second timer waits for the web socket, then tears down the
 * peer connection so that createConnection can build a new one.
 */
package com.zoho.av_core.webrtcconnection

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

class ScreenSharingDownStreamConnection(var peerConnectionFactory: PeerConnectionFactory?) {

    /**
     * Replaced on each ICE failure; it is cancelled when its poll succeeds, when a later failure
     * replaces it, and in dispose.
     */
    private var reconnectionTimer:Timer? = null
    /**
     * True from an ICE failure until the next CONNECTED state; it is passed to onAnswerCreated and
     * onConnected so the observer can tell a rebuilt connection from the first one.
     */
    private var reconnection = false
    private val mediaConstraints = MediaConstraints()

    /**
     * Null means no local candidate has arrived yet. The first candidate only turns it into an
     * empty list, so the list never holds that first candidate.
     */
    private var iceCandidates: ArrayList<IceCandidate>? = null
    private var remoteIceCandidates: List<IceCandidate>? = null
    private var peerConnection: PeerConnection? = null
    var videoTrack: VideoTrack?= null
    /**
     * Set before setLocalDescription is called, so it is in place when candidate gathering begins.
     */
    private var answerSdp: String? = null
    private var observer: Observer? = null
    var proxyVideoSink: ProxyVideoSink?= null
    private var screenShareVideo: MeetingVideo? = null

    interface Observer {
        fun onAnswerCreated(sdp: String, iceCandidate: IceCandidate,reconnection:Boolean)
        fun onRemoteVideo(streamID: String)
        fun onConnected(reconnection: Boolean)
        fun onFailed()
        fun onReconnectionStarted()
    }

    /**
     * Does nothing while a peer connection exists, so after a failure a new one can be built only
     * once the reconnection timer has nulled peerConnection. webSocketConnected is the check that
     * timer polls.
     */
    fun createConnection(turnServer: TurnServer,webSocketConnected: () -> Boolean) {
        val iceServers = createIceServersList(turnServer)
        var rtcConfiguration = PeerConnection.RTCConfiguration(iceServers)
        rtcConfiguration.bundlePolicy = PeerConnection.BundlePolicy.MAXCOMPAT
        rtcConfiguration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN

        if (peerConnection == null) {

            peerConnection = peerConnectionFactory?.createPeerConnection(rtcConfiguration, object : PeerConnection.Observer {
                override fun onSignalingChange(state: PeerConnection.SignalingState?) {
                }

                override fun onIceConnectionChange(state: PeerConnection.IceConnectionState?) {
                    when (state) {
                        PeerConnection.IceConnectionState.CONNECTED -> {
                            // The observer receives the flag before it is cleared, so only the
                            // first CONNECTED after a failure reports true.
                            observer?.onConnected(reconnection)
                            reconnection = false
                        }

                        PeerConnection.IceConnectionState.FAILED -> {
                            // The reset and timer start before onFailed is called, so the observer
                            // already sees isReconnecting() as true.
                            startReconnection(webSocketConnected)
                            observer?.onFailed()
                            videoTrack?.removeSink(proxyVideoSink)
                        }
                        else -> {

                        }
                    }
                }

                override fun onIceConnectionReceivingChange(receiving: Boolean) {
                }

                override fun onIceGatheringChange(state: PeerConnection.IceGatheringState?) {
                }

                override fun onIceCandidate(iceCandidate: IceCandidate?) {
                    iceCandidate?.let {
                        // The first gathered candidate is delivered together with the answer; later ones are collected.
                        if (iceCandidates == null) {
                            iceCandidates = ArrayList()
                            answerSdp?.let {
                                observer?.onAnswerCreated(it, iceCandidate,reconnection)
                            }
                        }
                        else {
                            iceCandidates?.add(iceCandidate)
                        }
                    }
                }

                override fun onIceCandidatesRemoved(iceCandidates: Array<out IceCandidate>?) {
                }

                override fun onAddStream(stream: MediaStream?) {
                }

                override fun onRemoveStream(stream: MediaStream?) {
                }

                override fun onDataChannel(dc: DataChannel?) {
                }

                override fun onRenegotiationNeeded() {
                }

                override fun onAddTrack(receiver: RtpReceiver?, streams: Array<out MediaStream>?) {
                    // Only the first stream is used; its id names the sink and is the id reported
                    // through onRemoteVideo.
                    val mediaTrack = streams?.get(0)
                    if (mediaTrack != null) {
                        // The received track is treated as video and wired to a new ProxyVideoSink
                        // before the observer is told.
                        val track = receiver?.track() as VideoTrack
                        videoTrack = track
                        proxyVideoSink = ProxyVideoSink(mediaTrack.id)
                        track.addSink(proxyVideoSink)
                        observer?.onRemoteVideo(mediaTrack.id)
                        screenShareVideo = MeetingVideo(track,proxyVideoSink!!, null, false)
                    }
                }
            })
        }
    }

    /**
     * Runs three steps in order: set the remote offer, create the answer, then set it as the local
     * description. Failures to set the offer or create the answer call onFailed.
     */
    fun setOfferSdp(offerSdp: String?) {
        peerConnection?.setRemoteDescription(object : SdpObserver {
            override fun onCreateSuccess(sessionDescription: SessionDescription?) {
            }

            override fun onSetSuccess() {
                peerConnection?.createAnswer(object : SdpObserver {
                    override fun onCreateSuccess(sessionDescription: SessionDescription?) {
                        // Kept so the first gathered ICE candidate can be sent out together with
                        // the answer text.
                        answerSdp = sessionDescription?.description
                        peerConnection?.setLocalDescription(object : SdpObserver {
                            override fun onCreateSuccess(sessionDescription: SessionDescription?) {

                            }

                            override fun onSetSuccess() {

                            }

                            override fun onCreateFailure(error: String?) {

                            }

                            override fun onSetFailure(error: String?) {

                            }

                        }, sessionDescription)
                    }

                    override fun onSetSuccess() {

                    }

                    override fun onCreateFailure(error: String?) {
                        observer?.onFailed()
                    }

                    override fun onSetFailure(error: String?) {

                    }

                }, mediaConstraints)
            }

            override fun onCreateFailure(error: String?) {
                observer?.onFailed()
            }

            override fun onSetFailure(error: String?) {
                observer?.onFailed()
            }

        }, SessionDescription(SessionDescription.Type.OFFER, offerSdp))
    }

    /**
     * Applies whatever list setRemoteIceCandidates last stored. It does nothing if no list was
     * stored or the list was cleared by a failure or dispose.
     */
    fun addRemoteIceCandidates() {
        remoteIceCandidates?.forEach {
            peerConnection?.addIceCandidate(it)
        }
    }

    fun getScreenShareVideo(): MeetingVideo?{
        return  screenShareVideo
    }

    fun setScreenShareVideo(screenShareVideo: MeetingVideo?) {
        this.screenShareVideo = screenShareVideo
    }

    fun getObserver(): Observer? {
        return observer
    }

    fun setObserver(observer: Observer?) {
        this.observer = observer
    }

    fun setRemoteIceCandidates(remoteIceCandidates: List<IceCandidate>) {
        this.remoteIceCandidates = remoteIceCandidates
    }

    /**
     * Returns null until the first local candidate arrives. The returned list leaves out that
     * first candidate, which went out with the answer.
     */
    fun getCollectedIceCandidates(): ArrayList<IceCandidate>? {
        return iceCandidates
    }

    fun isConnectionCreated(): Boolean {
        return peerConnection != null
    }

    fun isReconnecting(): Boolean {
        return reconnection
    }

    /**
     * Clears the answer and candidate state, so the next round again sends the answer with its
     * first candidate.
     */
    private fun startReconnection(webSocketConnected: () -> Boolean) {

        iceCandidates = null
        remoteIceCandidates = null
        answerSdp = null
        reconnection = true

        // Cancelling the previous timer keeps repeated failures from running two pollers at once.
        reconnectionTimer?.cancel()
        reconnectionTimer = Timer()
        // Polls every second until the web socket is connected, then drops the peer connection.
        reconnectionTimer?.schedule(object : TimerTask() {
            override fun run() {
                // Locks on the connection object, the same lock dispose takes, so this teardown
                // and dispose do not both act on peerConnection at the same time.
                synchronized(this@ScreenSharingDownStreamConnection) {
                    if(webSocketConnected()){
                        reconnectionTimer?.cancel()
                        reconnectionTimer?.purge()
                        peerConnection?.close()
                        peerConnection?.dispose()
                        // Setting this to null is what lets the next createConnection call build a
                        // fresh peer connection.
                        peerConnection = null
                        observer?.onReconnectionStarted()
                    }
                }

            }
        }, 0, 1000)

    }


    /**
     * The timer and peer connection are released under the lock shared with the reconnection poll;
     * the remaining fields are cleared after the lock is released.
     */
    fun dispose() {
        synchronized(this) {
            reconnectionTimer?.cancel()
            reconnectionTimer?.purge()
            reconnectionTimer = null
            peerConnection?.dispose()
            peerConnection = null
        }
        answerSdp = null
        iceCandidates = null
        remoteIceCandidates = null
        reconnection = false
        proxyVideoSink = null
    }

    /**
     * All server URIs go into one IceServer with the same username and password, so the returned
     * list always has exactly one entry, even when servers is empty.
     */
    private fun createIceServersList(turnServer: TurnServer): List<PeerConnection.IceServer> {
        val iceServers = ArrayList<PeerConnection.IceServer>()
        val uris = ArrayList<String>()
        turnServer.servers.forEach {
            uris.add(it)
        }
        PeerConnection.IceServer.builder(uris).apply {
            setPassword(turnServer.credential)
            setUsername(turnServer.userName)
            setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE)
        }.createIceServer().let {
            iceServers.add(it)
        }
        return iceServers
    }
}
